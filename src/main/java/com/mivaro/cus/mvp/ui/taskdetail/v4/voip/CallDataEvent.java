package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

/**
 * Posted on the default EventBus each time the customer is called; callNum is the number of calls
 * made, which the task detail adds to the task's call count.
 */
public class CallDataEvent {

    private String callNum;

    public CallDataEvent(String callNum) {
        this.callNum = callNum;
    }

    public String getCallNum() {
        return callNum;
    }
}

/*
 * Names the order whose work starts by serviceId, with a changeOrderPlan value beside it; an unset
 * field stays null.
 */
package com.mivaro.cus.mvp.data.model.request.taskDetailStartWork;

/**
 * Start of work on a service order.
 */
public class TaskStartWorkEntity {

    private String serviceId;
    private String changeOrderPlan;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setChangeOrderPlan(String changeOrderPlan) {
        this.changeOrderPlan = changeOrderPlan;
    }
}

package com.mivaro.cus.mvp.util.broadcast;

/**
 * The app's own broadcasts: a name to ask BroadcastPresenter for a receiver, and the content
 * that is the Intent action sent and listened for.
 */
public enum BroadcastEnums {

    CLOSE_TASK_DETAIL("closeTaskDetail", "com.mivaro.cus.action.CLOSE_TASK_DETAIL");

    private final String mName;
    private final String mContent;

    BroadcastEnums(String name, String content) {
        mName = name;
        mContent = content;
    }

    public String getName() {
        return mName;
    }

    public String getContent() {
        return mContent;
    }
}

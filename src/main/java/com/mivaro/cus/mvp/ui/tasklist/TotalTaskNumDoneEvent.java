/*
 * Carries the processed-order count, as a string, to TaskMainFragment's handler.
 */
package com.mivaro.cus.mvp.ui.tasklist;

public class TotalTaskNumDoneEvent {
    public String mTotalTaskNumDone;

    public TotalTaskNumDoneEvent(String totalTaskNumDone) {
        mTotalTaskNumDone = totalTaskNumDone;
    }
}

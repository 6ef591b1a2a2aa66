/*
 * Carries the pending-order count, as a string, to TaskMainFragment's handler.
 */
package com.mivaro.cus.mvp.ui.tasklist;

public class TotalTaskNumTodoEvent {
    public String mTotalTaskNumTodo;

    public TotalTaskNumTodoEvent(String totalTaskNumTodo) {
        mTotalTaskNumTodo = totalTaskNumTodo;
    }
}

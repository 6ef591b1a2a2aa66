/*
 * Creates the ButterKnife binding that assigns the fragment's annotated view fields.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListFragment_V3_ViewBinder implements ViewBinder<TaskListFragment_V3> {
    @Override
    public Unbinder bind(Finder finder, TaskListFragment_V3 target, Object source) {
        return new TaskListFragment_V3_ViewBinding<TaskListFragment_V3>(target, finder, source);
    }
}

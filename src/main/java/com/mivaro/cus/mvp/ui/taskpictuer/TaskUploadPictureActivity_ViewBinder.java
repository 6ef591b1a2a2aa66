/*
 * Butter Knife entry point for TaskUploadPictureActivity: bind passes target, finder and source to
 * a new TaskUploadPictureActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskUploadPictureActivity_ViewBinder implements ViewBinder<TaskUploadPictureActivity> {
    @Override
    public Unbinder bind(Finder finder, TaskUploadPictureActivity target, Object source) {
        return new TaskUploadPictureActivity_ViewBinding<>(target, finder, source);
    }
}

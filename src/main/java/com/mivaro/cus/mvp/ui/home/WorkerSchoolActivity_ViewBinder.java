/*
 * Hands a WorkerSchoolActivity and its view source to WorkerSchoolActivity_ViewBinding, which
 * fills the activity's view fields.
 */
package com.mivaro.cus.mvp.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkerSchoolActivity_ViewBinder implements ViewBinder<WorkerSchoolActivity> {

    @Override
    public Unbinder bind(Finder finder, WorkerSchoolActivity target, Object source) {
        return new WorkerSchoolActivity_ViewBinding<>(target, finder, source);
    }
}

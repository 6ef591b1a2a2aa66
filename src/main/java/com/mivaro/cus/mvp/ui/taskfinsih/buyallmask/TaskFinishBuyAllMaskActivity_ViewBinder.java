/*
 * ButterKnife binding entry for TaskFinishBuyAllMaskActivity: bind wraps the target and source in
 * a TaskFinishBuyAllMaskActivity_ViewBinding, which is returned as the Unbinder that later
 * releases those views.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.buyallmask;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskFinishBuyAllMaskActivity_ViewBinder implements ViewBinder<com.mivaro.cus.mvp.ui.taskfinsih.buyallmask.TaskFinishBuyAllMaskActivity> {
    @Override public Unbinder bind(Finder finder, com.mivaro.cus.mvp.ui.taskfinsih.buyallmask.TaskFinishBuyAllMaskActivity target, Object source) {
        return new com.mivaro.cus.mvp.ui.taskfinsih.buyallmask.TaskFinishBuyAllMaskActivity_ViewBinding<>(target, finder, source);
    }
}

/*
 * ButterKnife binding entry for DeclareActivity: bind builds a DeclareActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.declare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeclareActivity_ViewBinder implements ViewBinder<com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity> {
    @Override public Unbinder bind(Finder finder, com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity target, Object source) {
        return new com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity_ViewBinding<>(target, finder, source);
    }
}

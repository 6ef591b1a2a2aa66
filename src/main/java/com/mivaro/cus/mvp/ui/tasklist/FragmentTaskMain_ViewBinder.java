/*
 * Lets ButterKnife bind FragmentTaskMain: bind does every lookup and click hookup at once and
 * returns the Unbinder that later releases them.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentTaskMain_ViewBinder implements ViewBinder<FragmentTaskMain> {

    @Override
    public Unbinder bind(Finder finder, FragmentTaskMain target, Object source) {
        return new FragmentTaskMain_ViewBinding<>(target, finder, source);
    }
}

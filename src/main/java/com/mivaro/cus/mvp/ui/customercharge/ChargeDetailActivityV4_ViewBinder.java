/*
 * Hooks this screen into ButterKnife: bind wraps target, finder and source in a
 * ChargeDetailActivityV4_ViewBinding and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeDetailActivityV4_ViewBinder implements ViewBinder<ChargeDetailActivityV4> {
    @Override
    public Unbinder bind(Finder finder, ChargeDetailActivityV4 target, Object source) {
        return new ChargeDetailActivityV4_ViewBinding<>(target, finder, source);
    }
}

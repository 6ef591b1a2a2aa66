/*
 * Lets ButterKnife bind CalendarActivity: bind makes a CalendarActivity_ViewBinding, which looks
 * up the view at once, and returns it as the Unbinder that later releases it.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarActivity_ViewBinder implements ViewBinder<CalendarActivity> {

    @Override
    public Unbinder bind(Finder finder, CalendarActivity target, Object source) {
        return new CalendarActivity_ViewBinding<>(target, finder, source);
    }
}

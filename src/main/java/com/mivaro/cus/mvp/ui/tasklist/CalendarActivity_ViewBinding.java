/*
 * ButterKnife binding that sets CalendarActivity.calendar from R.id.calendar_view when it is
 * built, and clears the field again in unbind.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.squareup.timessquare.CalendarPickerView;
import com.mivaro.cus.R;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  protected T target;

  public CalendarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when source has no calendar_view or that view is not a CalendarPickerView.
    target.calendar = finder.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendar = null;

    this.target = null;
  }
}

/*
 * Looks up the reason list view of CancelReasonActivity in the given source and stores it on the
 * activity. unbind nulls that field and the stored target, and may run only once.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class CancelReasonActivity_ViewBinding<T extends CancelReasonActivity> implements Unbinder {
  protected T target;

  public CancelReasonActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvReason = finder.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReason = null;

    this.target = null;
  }
}

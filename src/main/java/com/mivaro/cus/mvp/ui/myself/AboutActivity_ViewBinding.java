/*
 * Puts the view tv_version into the screen's mVersionTv when constructed, and unbind clears that
 * field and the held screen, so a second unbind throws IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.myself;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: the layout must hold tv_version as a TextView.
    target.mVersionTv = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionTv = null;

    this.target = null;
  }
}

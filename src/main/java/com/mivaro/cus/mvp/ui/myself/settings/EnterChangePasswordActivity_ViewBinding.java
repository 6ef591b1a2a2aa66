/*
 * Looks up the reset-password row, which must exist, and routes its clicks through Butter Knife's
 * debouncing listener to the activity's onClick. The view is kept in view2131297252 so unbind can
 * detach the listener and release the view.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

// Generated code from Butter Knife. Do not modify!
public class EnterChangePasswordActivity_ViewBinding<T extends EnterChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131297252;

  public EnterChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_reset_password, "method 'onClick'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener keeps a click after unbind from reaching the activity.
    view2131297252.setOnClickListener(null);
    view2131297252 = null;

    this.target = null;
  }
}

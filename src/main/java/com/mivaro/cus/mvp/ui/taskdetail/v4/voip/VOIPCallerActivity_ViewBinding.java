/*
 * Finds the four views of VOIPCallerActivity by id and assigns them to its fields, routing
 * call-button clicks to onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener again, and may run only once.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class VOIPCallerActivity_ViewBinding<T extends VOIPCallerActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the call button so unbind can detach its click listener.
   */
  private View view2131296440;

  public VOIPCallerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSubStatusTv = finder.findRequiredViewAsType(source, R.id.sub_status_tv, "field 'mSubStatusTv'", TextView.class);
    target.mStatusTv = finder.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    // One lookup serves both as the mCallBtn field and as the target of the click listener.
    View view = finder.findRequiredView(source, R.id.call_btn, "field 'mCallBtn' and method 'onViewClicked'");
    target.mCallBtn = finder.castView(view, R.id.call_btn, "field 'mCallBtn'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPulseView = finder.findRequiredViewAsType(source, R.id.pulse_view, "field 'mPulseView'", PulseView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubStatusTv = null;
    target.mStatusTv = null;
    target.mCallBtn = null;
    target.mPulseView = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;

    this.target = null;
  }
}

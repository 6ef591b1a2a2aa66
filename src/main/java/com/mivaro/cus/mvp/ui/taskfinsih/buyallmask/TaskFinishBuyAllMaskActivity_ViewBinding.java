/*
 * Wires the buy-all-mask completion screen: the service id text goes into mServiceIdTv and the
 * finish destroy order button calls the activity's onClick. The button is kept so unbind can
 * detach its listener.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.buyallmask;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskFinishBuyAllMaskActivity_ViewBinding<T extends TaskFinishBuyAllMaskActivity> implements Unbinder {
  protected T target;

  private View viewBtFinishDestroyOrder;

  public TaskFinishBuyAllMaskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mServiceIdTv = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_finish_destroy_order, "method 'onClick'");
    viewBtFinishDestroyOrder = view;
    // The debouncing listener drops repeat taps that come before the previous tap has been
    // handled.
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

    target.mServiceIdTv = null;

    // Removing the listener makes the button drop its reference to the activity.
    viewBtFinishDestroyOrder.setOnClickListener(null);
    viewBtFinishDestroyOrder = null;

    this.target = null;
  }
}

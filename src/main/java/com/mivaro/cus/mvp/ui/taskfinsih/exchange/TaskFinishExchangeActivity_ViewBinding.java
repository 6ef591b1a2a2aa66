/*
 * Butter Knife binding for TaskFinishExchangeActivity. The constructor looks up eight views into
 * the activity's annotated fields and wires three clickable views to its single onClick; unbind
 * reverses all of it. Lookups are required, so a missing id or a wrong view type fails during
 * binding, with the field or method named in the message. The click listeners extend
 * DebouncingOnClickListener, which ignores further clicks on any debounced view until the main
 * thread has run its posted reset.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

// Generated code from Butter Knife. Do not modify!
public class TaskFinishExchangeActivity_ViewBinding<T extends TaskFinishExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener again.
   */
  private View viewModify;

  private View viewFinishDestroyOrder;

  private View viewOrderCopy;

  public TaskFinishExchangeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mServiceIdTv = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIdTv'", TextView.class);
    target.mCommodityNameTv = finder.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mCommodityNameTv'", TextView.class);
    target.mEvaluatePriceTv = finder.findRequiredViewAsType(source, R.id.et_evaluate_price, "field 'mEvaluatePriceTv'", TextView.class);
    target.mRealPriceEt = finder.findRequiredViewAsType(source, R.id.et_real_price, "field 'mRealPriceEt'", EditText.class);
    target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPrice'", TextView.class);
    target.mEditLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'", LinearLayout.class);
    target.mTotalLabelTv = finder.findRequiredViewAsType(source, R.id.total_label_tv, "field 'mTotalLabelTv'", TextView.class);
    target.mOrderStatusTv = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
    viewModify = finder.findRequiredView(source, R.id.bt_modify, "method 'onClick'");
    // All three clickable views call the same onClick, which tells them apart by view id.
    viewModify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewFinishDestroyOrder = finder.findRequiredView(source, R.id.bt_finish_destroy_order, "method 'onClick'");
    viewFinishDestroyOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewOrderCopy = finder.findRequiredView(source, R.id.tv_order_copy, "method 'onClick'");
    viewOrderCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mServiceIdTv = null;
    target.mCommodityNameTv = null;
    target.mEvaluatePriceTv = null;
    target.mRealPriceEt = null;
    target.mTotalPrice = null;
    target.mEditLayout = null;
    target.mTotalLabelTv = null;
    target.mOrderStatusTv = null;

    // Removing the listeners drops their hold on the activity.
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewFinishDestroyOrder.setOnClickListener(null);
    viewFinishDestroyOrder = null;
    viewOrderCopy.setOnClickListener(null);
    viewOrderCopy = null;

    this.target = null;
  }
}

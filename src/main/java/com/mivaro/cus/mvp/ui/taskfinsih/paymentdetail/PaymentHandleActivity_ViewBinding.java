/*
 * Assigns the activity's six annotated view fields and routes clicks on the order and re-pay
 * buttons to onViewClicked; unbind reverses this. The required lookups fail at bind time if a view
 * is absent from the layout. The binding keeps both button views so their listeners can be cleared
 * later.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentHandleActivity_ViewBinding<T extends PaymentHandleActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the order button's click listener.
   */
  private View view2131296407;

  /**
   * Held so unbind can clear the re-pay button's click listener.
   */
  private View view2131296418;

  public PaymentHandleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPayTextTv = finder.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'mPayTextTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onViewClicked'");
    target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'", Button.class);
    view2131296407 = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive before its reset
    // runs on the main thread, so a fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_re_pay, "field 'mBtnRePay' and method 'onViewClicked'");
    target.mBtnRePay = finder.castView(view, R.id.btn_re_pay, "field 'mBtnRePay'", Button.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingIv = finder.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingIv'", ImageView.class);
    target.mPayFailLayout = finder.findRequiredView(source, R.id.ll_pay_fail, "field 'mPayFailLayout'");
    target.mPayFailTextTv = finder.findRequiredViewAsType(source, R.id.tv_pay_fail_text, "field 'mPayFailTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayTextTv = null;
    target.mBtnOrder = null;
    target.mBtnRePay = null;
    target.mLoadingIv = null;
    target.mPayFailLayout = null;
    target.mPayFailTextTv = null;

    // Listeners are cleared so the buttons no longer call into the activity after unbinding.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;

    this.target = null;
  }
}

/*
 * Binds PaymentSignatureActivity's order, price, signature pad, slide view and price editor fields
 * to layout views. Taps on the order-copy, clear-pad and disclaimer views all go to the activity's
 * one onViewClicked method. The constructor resolves each view by resource id. A missing view, or
 * one of the wrong class, makes the lookup fail. The three clickable views are kept so that unbind
 * can detach their listeners. unbind then nulls every bound field and drops target last, so a
 * second call throws.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.SlideView;

public class PaymentSignatureActivity_ViewBinding<T extends PaymentSignatureActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener. The other two kept views serve the
   * same purpose for their own views.
   */
  private View viewOrderCopy;

  private View viewClearSignaturePad;

  private View viewDisclaimer;

  public PaymentSignatureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mOrderNumTv = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
    // One lookup serves both the typed field and the listener, so they share a single view
    // instance.
    view = finder.findRequiredView(source, R.id.tv_order_copy, "field 'mOrderCopyTv' and method 'onViewClicked'");
    target.mOrderCopyTv = finder.castView(view, R.id.tv_order_copy, "field 'mOrderCopyTv'", TextView.class);
    viewOrderCopy = view;
    // All three clickable views call the same onViewClicked, so the activity must branch on the
    // view id. The debouncing wrapper ignores taps that arrive too quickly after one it has
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOrderStatusTv = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mServicePriceTv = finder.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mServicePriceTv'", TextView.class);
    target.mPreferentialPriceTv = finder.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'mPreferentialPriceTv'", TextView.class);
    target.mActuallyPriceTv = finder.findRequiredViewAsType(source, R.id.tv_actually_price, "field 'mActuallyPriceTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_clear_signaturePad, "field 'mClearSignaturePadTv' and method 'onViewClicked'");
    target.mClearSignaturePadTv = finder.castView(view, R.id.tv_clear_signaturePad, "field 'mClearSignaturePadTv'", TextView.class);
    viewClearSignaturePad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSignaturePad = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'mTvDisclaimer' and method 'onViewClicked'");
    target.mTvDisclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'mTvDisclaimer'", TextView.class);
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSlideView = finder.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    // Like every lookup here, this fails if the layout has no view with this id.
    target.mOrderPriceEditText = finder.findRequiredViewAsType(source, R.id.edit_price, "field 'mOrderPriceEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here. Without this check it would reach the view fields below, which
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderNumTv = null;
    target.mOrderCopyTv = null;
    target.mOrderStatusTv = null;
    target.mRecyclerView = null;
    target.mServicePriceTv = null;
    target.mPreferentialPriceTv = null;
    target.mActuallyPriceTv = null;
    target.mClearSignaturePadTv = null;
    target.mSignaturePad = null;
    target.mTvDisclaimer = null;
    target.mSlideView = null;
    target.mOrderPriceEditText = null;

    // Detaching the listeners means the views no longer retain callbacks that capture the
    // activity.
    viewOrderCopy.setOnClickListener(null);
    viewOrderCopy = null;
    viewClearSignaturePad.setOnClickListener(null);
    viewClearSignaturePad = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;

    this.target = null;
  }
}

/*
 * Fills the activity's seven view fields from the layout when constructed and clears them again on
 * unbind. Each lookup throws if its id is missing or has the wrong type, naming the field in the
 * message.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentEppActivity_ViewBinding<T extends PaymentEppActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  protected T target;

  public PaymentEppActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSnLionImageView = finder.findRequiredViewAsType(source, R.id.iv_sn_lion, "field 'mSnLionImageView'", ImageView.class);
    target.mStatusTextView = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTextView'", TextView.class);
    target.mPayViaCashBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_via_cash, "field 'mPayViaCashBtn'", Button.class);
    target.mPayRefreshBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_refresh, "field 'mPayRefreshBtn'", Button.class);
    target.mPayTryAgainBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_try_again, "field 'mPayTryAgainBtn'", Button.class);
    target.mPayConfirmBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_confirm, "field 'mPayConfirmBtn'", Button.class);
    target.mOpsView = finder.findRequiredViewAsType(source, R.id.ll_ops, "field 'mOpsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be collected after unbind; the activity must
    // not touch them afterwards.
    target.mSnLionImageView = null;
    target.mStatusTextView = null;
    target.mPayViaCashBtn = null;
    target.mPayRefreshBtn = null;
    target.mPayTryAgainBtn = null;
    target.mPayConfirmBtn = null;
    target.mOpsView = null;

    this.target = null;
  }
}

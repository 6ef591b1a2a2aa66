/*
 * Assigns the five views of PaymentCreateActivity by id in its constructor and clears them again
 * in unbind.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentCreateActivity_ViewBinding<T extends PaymentCreateActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public PaymentCreateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of the wrong type, quoting the field
    // description in its message.
    target.mSnLionImageView = finder.findRequiredViewAsType(source, R.id.iv_sn_lion, "field 'mSnLionImageView'", ImageView.class);
    target.mPayViaCashButton = finder.findRequiredViewAsType(source, R.id.btn_pay_via_cash, "field 'mPayViaCashButton'", Button.class);
    target.mTryAgainButton = finder.findRequiredViewAsType(source, R.id.btn_pay_try_again, "field 'mTryAgainButton'", Button.class);
    target.mStatusImageView = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mStatusImageView'", ImageView.class);
    target.mStatusTextView = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSnLionImageView = null;
    target.mPayViaCashButton = null;
    target.mTryAgainButton = null;
    target.mStatusImageView = null;
    target.mStatusTextView = null;

    this.target = null;
  }
}

/*
 * Binds PaymentInfoActivity's text views, pay buttons and label layouts from the given source
 * during construction, and clears them on unbind. Every lookup is required and typed, so a missing
 * id or a view of another type fails in the constructor rather than leaving a null field. Unbind
 * may run only once.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentInfoActivity_ViewBinding<T extends PaymentInfoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a repeated call.
   */
  protected T target;

  public PaymentInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBpTextView = finder.findRequiredViewAsType(source, R.id.tv_bp, "field 'mBpTextView'", TextView.class);
    target.mSalerNameTextView = finder.findRequiredViewAsType(source, R.id.tv_saler_name, "field 'mSalerNameTextView'", TextView.class);
    target.mSalerNoTextView = finder.findRequiredViewAsType(source, R.id.tv_saler_no, "field 'mSalerNoTextView'", TextView.class);
    target.mPayeeNameTextView = finder.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'mPayeeNameTextView'", TextView.class);
    target.mPayeeNoTextView = finder.findRequiredViewAsType(source, R.id.tv_payee_no, "field 'mPayeeNoTextView'", TextView.class);
    target.mPayViaCashBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_via_cash, "field 'mPayViaCashBtn'", Button.class);
    target.mPayViaEppBtn = finder.findRequiredViewAsType(source, R.id.btn_pay_via_epp, "field 'mPayViaEppBtn'", Button.class);
    // These four label ids are bound as LinearLayout, so the layout must place a LinearLayout at
    // each of them for the typed lookup to succeed.
    target.mSalerNameLabel = finder.findRequiredViewAsType(source, R.id.tv_label_saler_name, "field 'mSalerNameLabel'", LinearLayout.class);
    target.mSalerNoLabel = finder.findRequiredViewAsType(source, R.id.tv_label_saler_no, "field 'mSalerNoLabel'", LinearLayout.class);
    target.mPayeeNameLabel = finder.findRequiredViewAsType(source, R.id.tv_label_payee_name, "field 'mPayeeNameLabel'", LinearLayout.class);
    target.mPayeeNoLabel = finder.findRequiredViewAsType(source, R.id.tv_label_payee_no, "field 'mPayeeNoLabel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBpTextView = null;
    target.mSalerNameTextView = null;
    target.mSalerNoTextView = null;
    target.mPayeeNameTextView = null;
    target.mPayeeNoTextView = null;
    target.mPayViaCashBtn = null;
    target.mPayViaEppBtn = null;
    target.mSalerNameLabel = null;
    target.mSalerNoLabel = null;
    target.mPayeeNameLabel = null;
    target.mPayeeNoLabel = null;

    // Dropping the target last releases the activity and arms the check above.
    this.target = null;
  }
}

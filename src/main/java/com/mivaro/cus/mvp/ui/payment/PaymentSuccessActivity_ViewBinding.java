/*
 * Binds PaymentSuccessActivity's six text views and attaches a click handler to the accomplish
 * button that calls the activity's onClick; unbind reverses both. The button is kept in a field so
 * that its listener can be removed later. Unbind throws if it is called after the bindings were
 * already cleared.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentSuccessActivity_ViewBinding<T extends PaymentSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the accomplish button only so that unbind can detach the listener, which references the
   * target.
   */
  private View view2131296370;

  public PaymentSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mOrderAmountTextView = finder.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mOrderAmountTextView'", TextView.class);
    target.mClientNameTextView = finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mClientNameTextView'", TextView.class);
    target.mOrderIdTextView = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTextView'", TextView.class);
    target.mPaymentCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_payment_code, "field 'mPaymentCodeTextView'", TextView.class);
    target.mDisamountTextView = finder.findRequiredViewAsType(source, R.id.tv_disamount, "field 'mDisamountTextView'", TextView.class);
    target.mCedateTextView = finder.findRequiredViewAsType(source, R.id.tv_cedate, "field 'mCedateTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_accomplish, "method 'onClick'");
    view2131296370 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderAmountTextView = null;
    target.mClientNameTextView = null;
    target.mOrderIdTextView = null;
    target.mPaymentCodeTextView = null;
    target.mDisamountTextView = null;
    target.mCedateTextView = null;

    // Removing the listener drops the anonymous class's reference to the target before the field
    // is cleared.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    this.target = null;
  }
}

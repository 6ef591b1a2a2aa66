/*
 * Looks up the three input fields of AddServiceProviderPriceActivity by id in the constructor and
 * assigns them to its package-visible fields; unbind sets them and the target back to null.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class AddServiceProviderPriceActivity_ViewBinding<T extends AddServiceProviderPriceActivity> implements Unbinder {
  protected T target;

  public AddServiceProviderPriceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDetailEt = finder.findRequiredViewAsType(source, R.id.et_detail, "field 'mDetailEt'", EditText.class);
    target.mNumberEt = finder.findRequiredViewAsType(source, R.id.et_number, "field 'mNumberEt'", EditText.class);
    target.mPriceEt = finder.findRequiredViewAsType(source, R.id.et_price, "field 'mPriceEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailEt = null;
    target.mNumberEt = null;
    target.mPriceEt = null;

    this.target = null;

  }
}

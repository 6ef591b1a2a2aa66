/*
 * Looks up the four text views of one order detail row by id and stores them in the holder's
 * fields; unbind clears them again.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding<T extends OrderDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails, naming the field in its message, when the row layout lacks this
    // id.
    target.materNameTextView = finder.findRequiredViewAsType(source, R.id.tv_mater_name, "field 'materNameTextView'", TextView.class);
    target.materInfoTextView = finder.findRequiredViewAsType(source, R.id.tv_mater_info, "field 'materInfoTextView'", TextView.class);
    target.materPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_mater_price, "field 'materPriceTextView'", TextView.class);
    target.materNumTextView = finder.findRequiredViewAsType(source, R.id.tv_mater_num, "field 'materNumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materNameTextView = null;
    target.materInfoTextView = null;
    target.materPriceTextView = null;
    target.materNumTextView = null;

    // Clearing the target makes any later unbind call throw instead of clearing twice.
    this.target = null;
  }
}

/*
 * Fills the four text fields of one ATP list row holder: name, quantity, price and result. It
 * looks each view up by id under the row view. Every lookup fails if the id is missing from
 * item_atp_check or the view is not a TextView. unbind clears the fields and the target, and a
 * second call throws.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class AtpCheckAdapter$ViewHolder_ViewBinding<T extends AtpCheckAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AtpCheckAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cmmdtyNameTextView = finder.findRequiredViewAsType(source, R.id.tv_atp_cmmdty_name, "field 'cmmdtyNameTextView'", TextView.class);
    target.cmmdtyNumTextView = finder.findRequiredViewAsType(source, R.id.tv_atp_cmmdty_num, "field 'cmmdtyNumTextView'", TextView.class);
    target.cmmdtyPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_atp_cmmdty_price, "field 'cmmdtyPriceTextView'", TextView.class);
    target.commdtyResultTextView = finder.findRequiredViewAsType(source, R.id.tv_atp_result, "field 'commdtyResultTextView'", TextView.class);
  }

  /**
   * The adapter never calls unbind, so row holders keep their views for as long as the rows are
   * reused.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cmmdtyNameTextView = null;
    target.cmmdtyNumTextView = null;
    target.cmmdtyPriceTextView = null;
    target.commdtyResultTextView = null;

    this.target = null;
  }
}

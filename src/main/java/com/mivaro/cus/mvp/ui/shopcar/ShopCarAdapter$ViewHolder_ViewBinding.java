/*
 * Looks up each row view by resource id in source through the Finder, casts it to its field's type
 * and stores it in the holder. unbind later nulls those fields and drops the target, so each
 * instance can unbind only once.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;

public class ShopCarAdapter$ViewHolder_ViewBinding<T extends ShopCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every id is required here; the quoted field description names the field if a view can't be
   * found or has the wrong type.
   */
  public ShopCarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cmmdtyNameTextView = finder.findRequiredViewAsType(source, R.id.tv_cmmdty_name, "field 'cmmdtyNameTextView'", TextView.class);
    target.cmmdtyCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_cmmdty_code, "field 'cmmdtyCodeTextView'", TextView.class);
    target.cmmdtyPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_cmmdty_price, "field 'cmmdtyPriceTextView'", TextView.class);
    target.cmmdtyNumNED = finder.findRequiredViewAsType(source, R.id.net_cmmdty_num, "field 'cmmdtyNumNED'", NumEditText.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cmmdtyNameTextView = null;
    target.cmmdtyCodeTextView = null;
    target.cmmdtyPriceTextView = null;
    target.cmmdtyNumNED = null;
    target.checkBox = null;

    this.target = null;
  }
}

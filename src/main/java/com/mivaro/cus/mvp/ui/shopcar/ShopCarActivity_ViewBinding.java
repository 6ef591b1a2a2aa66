/*
 * Fills the six view fields of a ShopCarActivity from the source when constructed and clears them
 * in unbind. Each field is found through Finder.findRequiredViewAsType by layout id and expected
 * class, with a field description for error text. The stored target is the only state: set after
 * construction, null after the first unbind, and a second unbind throws IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  protected T target;

  public ShopCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_shop_car, "field 'mListView'", SwipeDeleteListView.class);
    target.mTotalPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTextView'", TextView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.mShopCarContentView = finder.findRequiredViewAsType(source, R.id.ll_shop_car_content, "field 'mShopCarContentView'", LinearLayout.class);
    target.mShopCarBtn = finder.findRequiredViewAsType(source, R.id.btn_shop_car, "field 'mShopCarBtn'", Button.class);
    target.mCheckAllBox = finder.findRequiredViewAsType(source, R.id.cb_check_all, "field 'mCheckAllBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTotalPriceTextView = null;
    target.mEmptyView = null;
    target.mShopCarContentView = null;
    target.mShopCarBtn = null;
    target.mCheckAllBox = null;

    // Releases the activity so this binding no longer holds it.
    this.target = null;
  }
}

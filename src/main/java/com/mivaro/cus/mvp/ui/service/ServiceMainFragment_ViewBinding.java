/*
 * Copies twelve views out of the given source into fields of a ServiceMainFragment (or subclass)
 * as soon as it is constructed, and nulls the same fields again in unbind. Each lookup goes
 * through Finder.findRequiredViewAsType, passing the layout id, the expected view class and a
 * field description for the lookup's error text. The stored target is the only state and shows
 * whether the bindings are still live: it is set from construction until the first unbind.
 */
package com.mivaro.cus.mvp.ui.service;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ServiceMainFragment_ViewBinding<T extends ServiceMainFragment> implements Unbinder {
  /**
   * Holds the bound object until unbind; a null value is how a second unbind is detected.
   */
  protected T target;

  public ServiceMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All lookups run in the constructor, so every field is filled before the binding is returned;
    // a required view missing from the source stops binding with the lookup's failure rather than
    // leaving a field null.
    target.mActionWManage = finder.findRequiredViewAsType(source, R.id.action_service_w_manage, "field 'mActionWManage'", LinearLayout.class);
    target.mActionFittingOrder = finder.findRequiredViewAsType(source, R.id.action_service_fitting_order, "field 'mActionFittingOrder'", LinearLayout.class);
    target.mActionMaterialApply = finder.findRequiredViewAsType(source, R.id.action_service_material_apply, "field 'mActionMaterialApply'", LinearLayout.class);
    target.mActionDeviceApply = finder.findRequiredViewAsType(source, R.id.action_service_device_apply, "field 'mActionDeviceApply'", LinearLayout.class);
    target.mActionMyFav = finder.findRequiredViewAsType(source, R.id.action_service_my_fav, "field 'mActionMyFav'", LinearLayout.class);
    target.mActionShopCar = finder.findRequiredViewAsType(source, R.id.action_service_shop_car, "field 'mActionShopCar'", LinearLayout.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mLayoutWarrantySell = finder.findRequiredViewAsType(source, R.id.ll_extended_warranties_sell, "field 'mLayoutWarrantySell'", LinearLayout.class);
    target.mImgWarrantySell = finder.findRequiredViewAsType(source, R.id.img_extended_warranties_sell, "field 'mImgWarrantySell'", ImageView.class);
    target.mTvWarrantySell = finder.findRequiredViewAsType(source, R.id.tv_extended_warranties_sell, "field 'mTvWarrantySell'", TextView.class);
    target.tvToolbarBack = finder.findRequiredViewAsType(source, R.id.tv_toolbar_back, "field 'tvToolbarBack'", TextView.class);
    target.mImgNewTop = finder.findRequiredViewAsType(source, R.id.img_new_top, "field 'mImgNewTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionWManage = null;
    target.mActionFittingOrder = null;
    target.mActionMaterialApply = null;
    target.mActionDeviceApply = null;
    target.mActionMyFav = null;
    target.mActionShopCar = null;
    target.mTitleTextView = null;
    target.mLayoutWarrantySell = null;
    target.mImgWarrantySell = null;
    target.mTvWarrantySell = null;
    target.tvToolbarBack = null;
    target.mImgNewTop = null;

    // Dropping the reference frees the fragment from this object and makes any later unbind fail
    // the check above.
    this.target = null;
  }
}

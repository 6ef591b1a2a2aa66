/*
 * Connects a ServiceMainFragmentV4 to its layout. The constructor looks up six required views in
 * source through the finder and assigns them to the fragment's bound fields, and unbind sets those
 * same fields back to null. The binding holds the fragment only until unbind, and a second unbind
 * call throws because target is already null.
 */
package com.mivaro.cus.mvp.ui.service;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ServiceMainFragmentV4_ViewBinding<T extends ServiceMainFragmentV4> implements Unbinder {
  protected T target;

  public ServiceMainFragmentV4_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type, and the description
    // string names the field in that failure.
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.tvToolbarBack = finder.findRequiredViewAsType(source, R.id.tv_toolbar_back, "field 'tvToolbarBack'", TextView.class);
    target.mActionWManage = finder.findRequiredViewAsType(source, R.id.ll_action_service_w_manage, "field 'mActionWManage'", LinearLayout.class);
    target.mLayoutWarrantySell = finder.findRequiredViewAsType(source, R.id.ll_extended_warranties_sell, "field 'mLayoutWarrantySell'", LinearLayout.class);
    target.mImgWarrantySell = finder.findRequiredViewAsType(source, R.id.img_extended_warranties_sell, "field 'mImgWarrantySell'", ImageView.class);
    target.mTvWarrantySell = finder.findRequiredViewAsType(source, R.id.tv_extended_warranties_sell, "field 'mTvWarrantySell'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.tvToolbarBack = null;
    target.mActionWManage = null;
    target.mLayoutWarrantySell = null;
    target.mImgWarrantySell = null;
    target.mTvWarrantySell = null;

    this.target = null;
  }
}

/*
 * Binds the charge list screen's views into the fields of a CustomerChargeActivityV4 and sends
 * clicks on btn_add_charge and btn_enter to its onViewsClick. Each view is found by id in source
 * through the Finder and cast to its field type. The two clickable views are also kept here so
 * unbind can remove their listeners. unbind nulls all thirteen bound fields and may run only once,
 * since a second call finds target null and throws.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

public class CustomerChargeActivityV4_ViewBinding<T extends CustomerChargeActivityV4> implements Unbinder {
  /**
   * Null after unbind; this is also the flag that makes a repeated unbind fail.
   */
  protected T target;

  private View viewAddCharge;

  private View viewEnter;

  public CustomerChargeActivityV4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvNetErrorMsg = finder.findRequiredViewAsType(source, R.id.tv_net_error_msg, "field 'mTvNetErrorMsg'", TextView.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // findRequiredView keeps the raw View, so the same object both fills the field and receives
    // the listener. The description mentions the method, so the error for a missing view names
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_add_charge, "field 'mBtnAddCharge' and method 'onViewsClick'");
    target.mBtnAddCharge = finder.castView(view, R.id.btn_add_charge, "field 'mBtnAddCharge'", Button.class);
    viewAddCharge = view;
    // The debouncing listener ignores clicks that come too quickly after the previous one, so a
    // double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.mRlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewsClick'");
    target.mBtnEnter = finder.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.mHasData = finder.findRequiredViewAsType(source, R.id.has_data, "field 'mHasData'", LinearLayout.class);
    // The three lists and their sections are bound without listeners; the activity attaches swipe
    // deletion itself.
    target.lvMaterial = finder.findRequiredViewAsType(source, R.id.lv_material, "field 'lvMaterial'", SwipeDeleteListView.class);
    target.llMaterial = finder.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.lvParts = finder.findRequiredViewAsType(source, R.id.lv_parts, "field 'lvParts'", SwipeDeleteListView.class);
    target.llParts = finder.findRequiredViewAsType(source, R.id.ll_parts, "field 'llParts'", LinearLayout.class);
    target.lvService = finder.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", SwipeDeleteListView.class);
    target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvNetErrorMsg = null;
    target.mAppbar = null;
    target.mBtnAddCharge = null;
    target.mRlNoData = null;
    target.mBtnEnter = null;
    target.mHasData = null;
    target.lvMaterial = null;
    target.llMaterial = null;
    target.lvParts = null;
    target.llParts = null;
    target.lvService = null;
    target.llService = null;

    // Listeners are removed through the saved views because the target's button fields were
    // already nulled above.
    viewAddCharge.setOnClickListener(null);
    viewAddCharge = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;

    this.target = null;
  }
}

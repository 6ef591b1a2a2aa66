/*
 * Finds each annotated view in the source and stores it into the matching activity field. It also
 * sets click listeners on the search button and the toolbar menu, and both forward to the
 * activity's onClick. The two view fields keep those clicked views so unbind can detach their
 * listeners. unbind nulls every field it set and then its own target, so a second call throws
 * IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;

public class FittingTrackingActivity_ViewBinding<T extends com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity>
        implements Unbinder {
  protected T target;

  private View view2131296419;

  private View view2131297846;

  public FittingTrackingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtSearchCode = finder.findRequiredViewAsType(source, R.id.et_search_code, "field 'mEtSearchCode'", ClearEditText.class);
    target.mLvFittingList = finder.findRequiredViewAsType(source, R.id.lv_fitting_list, "field 'mLvFittingList'", ListView.class);
    target.mSmartRefresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mCurrentPageTextView = finder.findRequiredViewAsType(source, R.id.tv_current_page, "field 'mCurrentPageTextView'", TextView.class);
    target.mTotalPageTextView = finder.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTotalPageTextView'", TextView.class);
    target.mPageTipView = finder.findRequiredViewAsType(source, R.id.ll_page_tip, "field 'mPageTipView'", LinearLayout.class);
    target.layoutNoDataNotify = finder.findRequiredViewAsType(source, R.id.layout_no_data_notify, "field 'layoutNoDataNotify'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_research, "method 'onClick'");
    view2131296419 = view;
    // A debouncing listener is used, so taps in quick succession do not each reach onClick and
    // start several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onClick'");
    view2131297846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; the null target marks an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearchCode = null;
    target.mLvFittingList = null;
    target.mSmartRefresh = null;
    target.mCurrentPageTextView = null;
    target.mTotalPageTextView = null;
    target.mPageTipView = null;
    target.layoutNoDataNotify = null;

    // The listeners are detached before the references are dropped, so the views no longer point
    // back to the activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297846.setOnClickListener(null);
    view2131297846 = null;

    this.target = null;
  }
}

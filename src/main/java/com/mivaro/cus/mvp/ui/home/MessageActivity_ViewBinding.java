/*
 * Binds MessageActivity's list, empty-state, refresh, paging and badge views onto the activity's
 * fields and wires the back-home button to its no-argument onViewsClick. The constructor fills the
 * fields from source through the Finder, and unbind reverses this and may run only once.
 */
package com.mivaro.cus.mvp.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View btnBackHomeView;

  public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so layout and field
    // types must change together.
    target.mLvMsg = finder.findRequiredViewAsType(source, R.id.lv_msg, "field 'mLvMsg'", RecyclerView.class);
    target.mIvNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mLlNoMsg = finder.findRequiredViewAsType(source, R.id.ll_no_msg, "field 'mLlNoMsg'", LinearLayout.class);
    target.mSmartRefresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mCurrentPageTextView = finder.findRequiredViewAsType(source, R.id.tv_current_page, "field 'mCurrentPageTextView'", TextView.class);
    target.mTotalPageTextView = finder.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTotalPageTextView'", TextView.class);
    target.mPageTipView = finder.findRequiredViewAsType(source, R.id.ll_page_tip, "field 'mPageTipView'", LinearLayout.class);
    target.tvRedPoint = finder.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    // Only the button is kept in a private field, because it is the one view with a listener that
    // unbind must detach.
    view = finder.findRequiredView(source, R.id.btn_back_home, "method 'onViewsClick'");
    btnBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, since only this button routes here.
        target.onViewsClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvMsg = null;
    target.mIvNoData = null;
    target.mLlNoMsg = null;
    target.mSmartRefresh = null;
    target.mCurrentPageTextView = null;
    target.mTotalPageTextView = null;
    target.mPageTipView = null;
    target.tvRedPoint = null;

    // Detaching the listener drops its reference to the activity, so the button can no longer call
    // onViewsClick.
    btnBackHomeView.setOnClickListener(null);
    btnBackHomeView = null;

    this.target = null;
  }
}

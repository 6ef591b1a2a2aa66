/*
 * Connects OrderListActivity's view fields to the views in its layout, and sends clicks on eight
 * of those views to the activity's onViewsClick. The constructor looks up each view by id in the
 * source through the Finder, casts it and stores it in the target's field. For clickable views it
 * also keeps a reference here, so unbind can remove the listener later. unbind reverses all of
 * this: it clears the target's fields, removes each listener and then drops the target. It must
 * therefore run after the constructor, and a second call fails.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;

/**
 * The type parameter lets a subclass of OrderListActivity be bound through the same fields.
 */
public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each ...ViewRef field keeps a clickable view only so unbind can remove its listener after the
   * target's own fields are cleared.
   */
  private View tvMoreViewRef;

  private View tvTimeNarrowViewRef;

  private View tvOrderSearchViewRef;

  private View tvGotoTopViewRef;

  private View ivBackViewRef;

  private View tvSortDistancViewRef;

  private View tvSortTimeViewRef;

  private View tvOrderSelectViewRef;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, using the description text in
    // its message, so every id here must exist. The same view object is then cast for the field.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewsClick'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreViewRef = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every clickable view shares
    // onViewsClick, which tells the views apart by the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_narrow, "field 'tvTimeNarrow' and method 'onViewsClick'");
    target.tvTimeNarrow = finder.castView(view, R.id.tv_time_narrow, "field 'tvTimeNarrow'", TextView.class);
    tvTimeNarrowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_search, "field 'tv_OrderSearch' and method 'onViewsClick'");
    target.tv_OrderSearch = finder.castView(view, R.id.tv_order_search, "field 'tv_OrderSearch'", TextView.class);
    tvOrderSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goto_top, "field 'tvGotoTop' and method 'onViewsClick'");
    target.tvGotoTop = finder.castView(view, R.id.tv_goto_top, "field 'tvGotoTop'", TextView.class);
    tvGotoTopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.tvPageNum = finder.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.smart_refresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.tv_no_data = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_has_msg = finder.findRequiredViewAsType(source, R.id.tv_has_msg, "field 'tv_has_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewsClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    target.rl_more = finder.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'lv'", RecyclerView.class);
    // The three sort and filter labels get only a listener here and no single field; the activity
    // reaches them through the tvs list built at the end.
    view = finder.findRequiredView(source, R.id.tv_sort_distanc, "method 'onViewsClick'");
    tvSortDistancViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_time, "method 'onViewsClick'");
    tvSortTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_select, "method 'onViewsClick'");
    tvOrderSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    // tvs holds the same three views, looked up again by id, in the order distance, time, select;
    // index 0 is therefore tv_sort_distanc.
    target.tvs = Utils.listOf(
        finder.<TextView>findRequiredViewAsType(source, R.id.tv_sort_distanc, "field 'tvs'", TextView.class), 
        finder.<TextView>findRequiredViewAsType(source, R.id.tv_sort_time, "field 'tvs'", TextView.class), 
        finder.<TextView>findRequiredViewAsType(source, R.id.tv_order_select, "field 'tvs'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared as the last step below, so this check fires only on a call after a
    // full unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding the views after the bindings are
    // cleared.
    target.tvMore = null;
    target.tvTimeNarrow = null;
    target.tv_OrderSearch = null;
    target.tvGotoTop = null;
    target.tvPageNum = null;
    target.smart_refresh = null;
    target.tv_no_data = null;
    target.tv_has_msg = null;
    target.iv_back = null;
    target.rl_more = null;
    target.lv = null;
    target.tvs = null;

    // The anonymous handlers capture the target, so removing them also stops the views from
    // referencing the activity.
    tvMoreViewRef.setOnClickListener(null);
    tvMoreViewRef = null;
    tvTimeNarrowViewRef.setOnClickListener(null);
    tvTimeNarrowViewRef = null;
    tvOrderSearchViewRef.setOnClickListener(null);
    tvOrderSearchViewRef = null;
    tvGotoTopViewRef.setOnClickListener(null);
    tvGotoTopViewRef = null;
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvSortDistancViewRef.setOnClickListener(null);
    tvSortDistancViewRef = null;
    tvSortTimeViewRef.setOnClickListener(null);
    tvSortTimeViewRef = null;
    tvOrderSelectViewRef.setOnClickListener(null);
    tvOrderSelectViewRef = null;

    this.target = null;
  }
}

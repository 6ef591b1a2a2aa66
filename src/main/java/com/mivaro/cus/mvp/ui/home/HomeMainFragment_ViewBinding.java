/*
 * Binds the home fragment's layout views onto the fragment's fields and sends clicks on fifteen of
 * them to its onViewsClick method. The constructor looks up each id in source through the Finder
 * and casts the view wherever a target field receives it. It keeps every clickable view in a
 * private field so that unbind can later detach its listener. Display-only views get a target
 * field but no listener, and five clickable views get a listener but no target field. unbind
 * undoes the constructor and may run only once; afterwards the fragment holds no view references
 * and no view calls back into it.
 */
package com.mivaro.cus.mvp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.banner.RecyclerViewBanner;

/**
 * The type parameter lets this binding fill HomeMainFragment or any subclass, because it only
 * touches fields and onViewsClick declared on HomeMainFragment.
 */
public class HomeMainFragment_ViewBinding<T extends HomeMainFragment> implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; unbind sets it to null as its last step, which makes a
   * second unbind fail.
   */
  protected T target;

  /**
   * These private view fields are read only by unbind, which needs them to clear the click
   * listeners set in the constructor.
   */
  private View llSearchView;

  private View ivMsgsView;

  private View tvInstallView;

  private View tvRepairView;

  private View tvOtherTimeView;

  private View tvFinishView;

  private View bannerView;

  private View llMsgView;

  private View ivYanbaoView;

  private View uploadTaskTvView;

  private View ivDaxueView;

  private View ivPeiJianGengzongView;

  private View rollingView;

  private View ivSearchView;

  private View tvSearchView;

  /**
   * source is the root the Finder searches for each id. Every required lookup throws when the id
   * is missing from the layout, so a view removed from the XML fails here at bind time rather than
   * as a null later. The quoted descriptions appear only in those failure messages.
   */
  public HomeMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewsClick'");
    // castView throws if the view at ll_search is not a LinearLayout, so changing the widget type
    // in the XML means changing the field type and this binding together.
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener ignores further clicks until it re-arms on the next main-thread
    // pass, so a fast double tap calls onViewsClick once. Every handler passes the clicked view,
    // so onViewsClick must tell the fifteen views apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msgs, "field 'mTvMsg' and method 'onViewsClick'");
    target.mTvMsg = finder.castView(view, R.id.iv_msgs, "field 'mTvMsg'", TextView.class);
    ivMsgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_install, "field 'mTvInstall' and method 'onViewsClick'");
    target.mTvInstall = finder.castView(view, R.id.tv_install, "field 'mTvInstall'", TextView.class);
    tvInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'mTvRepair' and method 'onViewsClick'");
    target.mTvRepair = finder.castView(view, R.id.tv_repair, "field 'mTvRepair'", TextView.class);
    tvRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_time, "field 'mTvOtherTime' and method 'onViewsClick'");
    target.mTvOtherTime = finder.castView(view, R.id.tv_other_time, "field 'mTvOtherTime'", TextView.class);
    tvOtherTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewsClick'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner' and method 'onViewsClick'");
    // The cast means the layout must declare RecyclerViewBanner, or a subclass of it, at this id,
    // or binding throws.
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'", RecyclerViewBanner.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'mLlMsg' and method 'onViewsClick'");
    target.mLlMsg = finder.castView(view, R.id.ll_msg, "field 'mLlMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yanbao, "field 'mYbLayout' and method 'onViewsClick'");
    target.mYbLayout = finder.castView(view, R.id.iv_yanbao, "field 'mYbLayout'", RelativeLayout.class);
    ivYanbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call. No
    // listener and no private field are kept, because unbind only has to null the target's field.
    target.mYbNameTV = finder.findRequiredViewAsType(source, R.id.tv_yanbao, "field 'mYbNameTV'", TextView.class);
    target.tv_msg_num = finder.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
    view = finder.findRequiredView(source, R.id.upload_task_tv, "field 'mUploadTaskTv' and method 'onViewsClick'");
    target.mUploadTaskTv = finder.castView(view, R.id.upload_task_tv, "field 'mUploadTaskTv'", TextView.class);
    uploadTaskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    target.ybIconImg = finder.findRequiredViewAsType(source, R.id.yb_icon_img, "field 'ybIconImg'", ImageView.class);
    target.tv_msg2_time = finder.findRequiredViewAsType(source, R.id.tv_msg2_time, "field 'tv_msg2_time'", TextView.class);
    target.tv_msg1_time = finder.findRequiredViewAsType(source, R.id.tv_msg1_time, "field 'tv_msg1_time'", TextView.class);
    target.tv_msg2 = finder.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tv_msg2'", TextView.class);
    target.tv_msg1 = finder.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tv_msg1'", TextView.class);
    // From here the description names only the method. These views get a listener but no target
    // field, so the fragment reaches them only through the View passed to onViewsClick.
    view = finder.findRequiredView(source, R.id.iv_daxue, "method 'onViewsClick'");
    ivDaxueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pei_jian_gengzong, "method 'onViewsClick'");
    ivPeiJianGengzongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rolling_view, "method 'onViewsClick'");
    rollingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewsClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewsClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it nulls the target fields, detaches and forgets each
   * listener, and finally drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds this.target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases views from a discarded layout; fragment code that
    // reads these fields after unbind sees null.
    target.mLlSearch = null;
    target.mTvMsg = null;
    target.mTvInstall = null;
    target.mTvRepair = null;
    target.mTvOtherTime = null;
    target.mTvFinish = null;
    target.mBanner = null;
    target.mLlMsg = null;
    target.mYbLayout = null;
    target.mYbNameTV = null;
    target.tv_msg_num = null;
    target.mUploadTaskTv = null;
    target.ybIconImg = null;
    target.tv_msg2_time = null;
    target.tv_msg1_time = null;
    target.tv_msg2 = null;
    target.tv_msg1 = null;

    // Each anonymous listener holds target, so detaching it stops a view that outlives the binding
    // from calling into the fragment. The private field is then cleared because nothing else reads
    // it.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMsgsView.setOnClickListener(null);
    ivMsgsView = null;
    tvInstallView.setOnClickListener(null);
    tvInstallView = null;
    tvRepairView.setOnClickListener(null);
    tvRepairView = null;
    tvOtherTimeView.setOnClickListener(null);
    tvOtherTimeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    ivYanbaoView.setOnClickListener(null);
    ivYanbaoView = null;
    uploadTaskTvView.setOnClickListener(null);
    uploadTaskTvView = null;
    ivDaxueView.setOnClickListener(null);
    ivDaxueView = null;
    ivPeiJianGengzongView.setOnClickListener(null);
    ivPeiJianGengzongView = null;
    rollingView.setOnClickListener(null);
    rollingView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // This is cleared last, so the guard at the top trips only after a complete unbind.
    this.target = null;
  }
}

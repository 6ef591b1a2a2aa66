/*
 * ButterKnife binding for FragmentTaskMain. The constructor looks up twelve view fields of the
 * fragment in source and attaches a DebouncingOnClickListener to thirteen views, each of which
 * forwards to onViewsClick. The clicked views are kept in private fields so unbind can detach
 * their listeners. unbind clears the target's fields, then the listeners, and last target itself,
 * so a second call fails at once.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class FragmentTaskMain_ViewBinding<T extends FragmentTaskMain> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign of a repeat call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that was given a listener, kept only so unbind can remove
   * that listener.
   */
  private View viewSelectTime2;

  private View viewSearchOrder;

  private View viewAllOrder;

  private View viewServiceDeal;

  private View viewServiceOther;

  private View viewServiceCancel;

  private View viewServiceFinish;

  private View viewOrderReceiveWait;

  private View viewOrderReceiveFail;

  private View viewOrderReceiveSucess;

  private View viewMiaoShifu;

  private View viewYanbaozhuce;

  private View viewSelectTime;

  /**
   * target is final because every anonymous listener below captures it. findRequiredView and
   * findRequiredViewAsType throw when source lacks the id, and the typed form also throws when the
   * view has a different class. The quoted string names the field or method in that error.
   */
  public FragmentTaskMain_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

      // The eight counter TextViews are plain field lookups with no click handling.
      target.tv_num_deal=finder.findRequiredViewAsType(source, R.id.tv_num_deal, "field 'tv_num_deal'",TextView.class);
      target.tv_num_other=finder.findRequiredViewAsType(source, R.id.tv_num_other, "field 'tv_num_other'",TextView.class);
      target.tv_num_cancel=finder.findRequiredViewAsType(source, R.id.tv_num_cancel, "field 'tv_num_cancel'",TextView.class);
      target.tv_num_finish=finder.findRequiredViewAsType(source, R.id.tv_num_finish, "field 'tv_num_finish'",TextView.class);
      target.tv_num_income=finder.findRequiredViewAsType(source, R.id.tv_num_income, "field 'tv_num_income'",TextView.class);
      target.tv_num_fail=finder.findRequiredViewAsType(source, R.id.tv_num_fail, "field 'tv_num_fail'",TextView.class);
      target.tv_num_success=finder.findRequiredViewAsType(source, R.id.tv_num_success, "field 'tv_num_success'",TextView.class);
      target.tv_num_msf=finder.findRequiredViewAsType(source, R.id.tv_num_msf, "field 'tv_num_msf'",TextView.class);

      View view;
      // tv_select_time2 is both a field and a click target. It is looked up once untyped, cast for
      // the field, and the same view gets the listener.
      view = finder.findRequiredView(source, R.id.tv_select_time2, "field 'tv_select_time2' and method 'onViewsClick'");
      target.tv_select_time2 = finder.castView(view, R.id.tv_select_time2, "field 'tv_select_time2'", TextView.class);
      viewSelectTime2 = view;
      // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
      // main thread. For the date labels, onViewsClick adds its own one-second guard on top of
      // this.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewsClick(v);
          }
      });

      target.ll_reveiver_num=finder.findRequiredViewAsType(source, R.id.ll_reveiver_num, "field 'll_reveiver_num'",LinearLayout.class);
      target.ll_other_num=finder.findRequiredViewAsType(source, R.id.ll_other_num, "field 'll_other_num'",LinearLayout.class);
      target.ll_server_num=finder.findRequiredViewAsType(source, R.id.ll_server_num, "field 'll_server_num'",LinearLayout.class);

    // The remaining ids only get clicks: they have no field on the target, so each description
    // names just the method.
    view = finder.findRequiredView(source, R.id.tv_search_order, "method 'onViewsClick'");
    viewSearchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_order, "method 'onViewsClick'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_deal, "method 'onViewsClick'");
    viewServiceDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_other, "method 'onViewsClick'");
    viewServiceOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_cancel, "method 'onViewsClick'");
    viewServiceCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_finish, "method 'onViewsClick'");
    viewServiceFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_receive_wait, "method 'onViewsClick'");
    viewOrderReceiveWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_receive_fail, "method 'onViewsClick'");
    viewOrderReceiveFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_receive_sucess, "method 'onViewsClick'");
    viewOrderReceiveSucess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_miao_shifu, "method 'onViewsClick'");
    viewMiaoShifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    // tv_yanbaozhuce gets the same wiring as the others; the switch in onViewsClick decides what a
    // tap on it does.
    view = finder.findRequiredView(source, R.id.tv_yanbaozhuce, "method 'onViewsClick'");
    viewYanbaozhuce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_time, "method 'onViewsClick'");
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewsClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's view fields so it no longer points at views. It then removes each
   * listener, because every listener still holds target and so keeps the fragment reachable from
   * its view.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_num_deal=null;
      target.tv_num_other=null;
      target.tv_num_cancel=null;
      target.tv_num_finish=null;
      target.tv_num_income=null;
      target.tv_num_fail=null;
      target.tv_num_success=null;
      target.tv_num_msf=null;
      target.tv_select_time2=null;
      target.ll_reveiver_num=null;
      target.ll_other_num=null;
      target.ll_server_num=null;

    // Each listener is removed before its field is cleared, since that field is the only reference
    // to the view here.
    viewSelectTime2.setOnClickListener(null);
    viewSelectTime2 = null;
    viewSearchOrder.setOnClickListener(null);
    viewSearchOrder = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewServiceDeal.setOnClickListener(null);
    viewServiceDeal = null;
    viewServiceOther.setOnClickListener(null);
    viewServiceOther = null;
    viewServiceCancel.setOnClickListener(null);
    viewServiceCancel = null;
    viewServiceFinish.setOnClickListener(null);
    viewServiceFinish = null;
    viewOrderReceiveWait.setOnClickListener(null);
    viewOrderReceiveWait = null;
    viewOrderReceiveFail.setOnClickListener(null);
    viewOrderReceiveFail = null;
    viewOrderReceiveSucess.setOnClickListener(null);
    viewOrderReceiveSucess = null;
    viewMiaoShifu.setOnClickListener(null);
    viewMiaoShifu = null;
    viewYanbaozhuce.setOnClickListener(null);
    viewYanbaozhuce = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;

    // Cleared last, so the check at the top throws on any later call.
    this.target = null;
  }
}

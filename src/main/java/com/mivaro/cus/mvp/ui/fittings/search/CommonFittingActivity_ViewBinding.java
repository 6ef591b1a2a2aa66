/*
 * Connects CommonFittingActivity to its layout. The constructor looks up the four annotated views
 * and the three click targets, assigns the views to the activity's fields and routes every click
 * to its onClick. The click views are kept in fields so that unbind can detach their listeners and
 * drop every reference. After that the binding cannot be used again.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class CommonFittingActivity_ViewBinding<T extends CommonFittingActivity> implements Unbinder {
  protected T target;

  private View view2131296379;

  private View view2131296386;

  private View view2131297846;

  /**
   * Each findRequired call fails if the source lacks the id, so the layout must contain all seven
   * ids.
   */
  public CommonFittingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLvFittingList = finder.findRequiredViewAsType(source, R.id.lv_fitting_list, "field 'mLvFittingList'", ListView.class);
    target.mTvNotify = finder.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    target.mTvFittingName = finder.findRequiredViewAsType(source, R.id.tv_fitting_name, "field 'mTvFittingName'", TextView.class);
    target.mTvNotifyDetail = finder.findRequiredViewAsType(source, R.id.tv_notify_detail, "field 'mTvNotifyDetail'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131296379 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one quick burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_fitting, "method 'onClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onClick'");
    view2131297846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvFittingList = null;
    target.mTvNotify = null;
    target.mTvFittingName = null;
    target.mTvNotifyDetail = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297846.setOnClickListener(null);
    view2131297846 = null;

    this.target = null;
  }
}

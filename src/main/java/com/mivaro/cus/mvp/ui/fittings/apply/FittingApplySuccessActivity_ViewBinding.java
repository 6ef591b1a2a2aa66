/*
 * Attaches the success screen's views to its fields and routes both buttons' clicks to the
 * activity's single onClick, which tells them apart by view id. The two button views are also kept
 * here, because unbind must detach their listeners as well as null the fields.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

@SuppressWarnings("all")
public class FittingApplySuccessActivity_ViewBinding<T extends FittingApplySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View fittingDetailView;

  private View serviceChangeDateView;

  public FittingApplySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvSuccess = finder.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvServiceCode = finder.findRequiredViewAsType(source, R.id.tv_service_code, "field 'mTvServiceCode'", TextView.class);
    target.mTvEstimateDay = finder.findRequiredViewAsType(source, R.id.tv_estimate_day, "field 'mTvEstimateDay'", TextView.class);
    target.mTvEstimateTime = finder.findRequiredViewAsType(source, R.id.tv_estimate_time, "field 'mTvEstimateTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_fitting_detail, "field 'mBtnFittingDetail' and method 'onClick'");
    target.mBtnFittingDetail = finder.castView(view, R.id.btn_fitting_detail, "field 'mBtnFittingDetail'", Button.class);
    fittingDetailView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the first is
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service_change_date, "field 'mBtnServiceChangeDate' and method 'onClick'");
    target.mBtnServiceChangeDate = finder.castView(view, R.id.btn_service_change_date, "field 'mBtnServiceChangeDate'", Button.class);
    serviceChangeDateView = view;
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
    // A second unbind throws here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSuccess = null;
    target.mTvServiceCode = null;
    target.mTvEstimateDay = null;
    target.mTvEstimateTime = null;
    target.mBtnFittingDetail = null;
    target.mBtnServiceChangeDate = null;

    // Listeners are removed before the references are dropped. After this the buttons no longer
    // call back into the activity.
    fittingDetailView.setOnClickListener(null);
    fittingDetailView = null;
    serviceChangeDateView.setOnClickListener(null);
    serviceChangeDateView = null;

    this.target = null;
  }
}

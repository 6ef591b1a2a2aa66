/*
 * Connects each @BindView field of FittingTrackingDetailActivity to its layout view and later
 * clears those fields again. The constructor looks up every view by id through the ButterKnife
 * Finder and writes it into the target's matching field. unbind nulls the same fields and drops
 * the target, so it can run only once per binding.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class FittingTrackingDetailActivity_ViewBinding<T extends FittingTrackingDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as cleared.
   */
  protected T target;

  public FittingTrackingDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, and it uses the quoted field name in that failure message.
    target.mTvFitSaleOrder = finder.findRequiredViewAsType(source, R.id.tv_fit_sale_order, "field 'mTvFitSaleOrder'", TextView.class);
    target.mTvApplyStatus = finder.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'mTvApplyStatus'", TextView.class);
    target.mTvFitType = finder.findRequiredViewAsType(source, R.id.tv_fit_type, "field 'mTvFitType'", TextView.class);
    target.mTvFitServiceOrder = finder.findRequiredViewAsType(source, R.id.tv_fit_service_order, "field 'mTvFitServiceOrder'", TextView.class);
    target.mTvFitExpressCode = finder.findRequiredViewAsType(source, R.id.tv_fit_express_code, "field 'mTvFitExpressCode'", TextView.class);
    target.mTvFitCreateTime = finder.findRequiredViewAsType(source, R.id.tv_fit_create_time, "field 'mTvFitCreateTime'", TextView.class);
    target.mTvFitUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_fit_update_time, "field 'mTvFitUpdateTime'", TextView.class);
    target.mTvFitRemark = finder.findRequiredViewAsType(source, R.id.tv_fit_remark, "field 'mTvFitRemark'", TextView.class);
    target.mTvFitLineProduct = finder.findRequiredViewAsType(source, R.id.tv_fit_line_product, "field 'mTvFitLineProduct'", TextView.class);
    target.mTvFittingName = finder.findRequiredViewAsType(source, R.id.tv_fitting_name, "field 'mTvFittingName'", TextView.class);
    target.mTvGoodsCode = finder.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'mTvGoodsCode'", TextView.class);
    target.mTvProductLevel = finder.findRequiredViewAsType(source, R.id.tv_product_level, "field 'mTvProductLevel'", TextView.class);
    target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvFitCondition = finder.findRequiredViewAsType(source, R.id.tv_fit_condition, "field 'mTvFitCondition'", TextView.class);
    target.mTvFitBillCode = finder.findRequiredViewAsType(source, R.id.tv_fit_bill_code, "field 'mTvFitBillCode'", TextView.class);
    target.mTvFittingNumber = finder.findRequiredViewAsType(source, R.id.tv_fitting_number, "field 'mTvFittingNumber'", TextView.class);
    target.mTvFittingPrice = finder.findRequiredViewAsType(source, R.id.tv_fitting_price, "field 'mTvFittingPrice'", TextView.class);
    target.mTvFittingTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_fitting_total_price, "field 'mTvFittingTotalPrice'", TextView.class);
    // The placeholder and the express list are looked up as LinearLayout and ListView to match the
    // activity's field declarations; a layout that uses other view types for these ids fails here.
    target.mLlNoExpressView = finder.findRequiredViewAsType(source, R.id.ll_no_express_view, "field 'mLlNoExpressView'", LinearLayout.class);
    target.mLvExpressMessage = finder.findRequiredViewAsType(source, R.id.lv_express_message, "field 'mLvExpressMessage'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the activity's references to its views; after this, those
    // fields must not be used.
    target.mTvFitSaleOrder = null;
    target.mTvApplyStatus = null;
    target.mTvFitType = null;
    target.mTvFitServiceOrder = null;
    target.mTvFitExpressCode = null;
    target.mTvFitCreateTime = null;
    target.mTvFitUpdateTime = null;
    target.mTvFitRemark = null;
    target.mTvFitLineProduct = null;
    target.mTvFittingName = null;
    target.mTvGoodsCode = null;
    target.mTvProductLevel = null;
    target.mTvOrder = null;
    target.mTvStatus = null;
    target.mTvFitCondition = null;
    target.mTvFitBillCode = null;
    target.mTvFittingNumber = null;
    target.mTvFittingPrice = null;
    target.mTvFittingTotalPrice = null;
    target.mLlNoExpressView = null;
    target.mLvExpressMessage = null;

    // Cleared last so the check above catches any repeated call.
    this.target = null;
  }
}

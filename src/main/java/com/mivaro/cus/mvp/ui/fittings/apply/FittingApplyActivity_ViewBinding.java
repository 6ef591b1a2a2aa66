/*
 * Looks up each view of the fitting-apply screen in the given source and stores it in the matching
 * field of the target activity, then clears those fields again on unbind. The constructor does
 * every lookup at once, so every listed id must exist in the inflated layout before it runs.
 * Unbind must come after it, and only once, because it nulls the stored target and a second call
 * throws.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

@SuppressWarnings("all")
public class FittingApplyActivity_ViewBinding<T extends FittingApplyActivity> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Binding is eager: the target's fields are usable as soon as this constructor returns, and a
   * failed lookup leaves the fields after it unassigned.
   */
  public FittingApplyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // string names the field in that error, so a layout mismatch points straight at it.
    target.lvFittingsList = finder.findRequiredViewAsType(source, R.id.lv_fittings_list, "field 'lvFittingsList'", SwipeDeleteListView.class);
    target.mBtnCommitFitting = finder.findRequiredViewAsType(source, R.id.btn_commit_fitting, "field 'mBtnCommitFitting'", Button.class);
    target.mTvFitServiceOrder = finder.findRequiredViewAsType(source, R.id.tv_fit_service_order, "field 'mTvFitServiceOrder'", TextView.class);
    target.mTvCopyCode = finder.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'mTvCopyCode'", TextView.class);
    target.mTvAssuranceType = finder.findRequiredViewAsType(source, R.id.tv_assurance_type, "field 'mTvAssuranceType'", TextView.class);
    target.mTvFitSiteCode = finder.findRequiredViewAsType(source, R.id.tv_fit_site_code, "field 'mTvFitSiteCode'", TextView.class);
    target.mTvFitEmployeeCode = finder.findRequiredViewAsType(source, R.id.tv_fit_employee_code, "field 'mTvFitEmployeeCode'", TextView.class);
    target.mTvFitRemainCount = finder.findRequiredViewAsType(source, R.id.tv_fit_remain_count, "field 'mTvFitRemainCount'", TextView.class);
    target.mTvFitProductLevel = finder.findRequiredViewAsType(source, R.id.tv_fit_product_level, "field 'mTvFitProductLevel'", TextView.class);
    target.mTvFitGoodsGroup = finder.findRequiredViewAsType(source, R.id.tv_fit_goods_group, "field 'mTvFitGoodsGroup'", TextView.class);
    target.mEtFitInnerCode = finder.findRequiredViewAsType(source, R.id.et_fit_inner_code, "field 'mEtFitInnerCode'", EditText.class);
    target.mIvScanInnerCode = finder.findRequiredViewAsType(source, R.id.iv_scan_inner_code, "field 'mIvScanInnerCode'", ImageView.class);
    target.mEtFitOuterCode = finder.findRequiredViewAsType(source, R.id.et_fit_outer_code, "field 'mEtFitOuterCode'", EditText.class);
    target.mIvScanOuterCode = finder.findRequiredViewAsType(source, R.id.iv_scan_outer_code, "field 'mIvScanOuterCode'", ImageView.class);
    target.mEtFactoryGoodsName = finder.findRequiredViewAsType(source, R.id.et_factory_goods_name, "field 'mEtFactoryGoodsName'", EditText.class);
    target.mIvScanFactoryGoodsName = finder.findRequiredViewAsType(source, R.id.iv_scan_factory_goods_name, "field 'mIvScanFactoryGoodsName'", ImageView.class);
    target.mEtFactoryMaterialCode = finder.findRequiredViewAsType(source, R.id.et_factory_material_code, "field 'mEtFactoryMaterialCode'", EditText.class);
    target.mIvScanFactoryMaterialCode = finder.findRequiredViewAsType(source, R.id.iv_scan_factory_material_code, "field 'mIvScanFactoryMaterialCode'", ImageView.class);
    target.mEtFitBrand = finder.findRequiredViewAsType(source, R.id.et_fit_brand, "field 'mEtFitBrand'", EditText.class);
    target.footerView = finder.findRequiredViewAsType(source, R.id.layout_footer, "field 'footerView'", LinearLayout.class);
    target.layoutFitting = finder.findRequiredViewAsType(source, R.id.ll_fitting, "field 'layoutFitting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the last step below sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the target holds no view from this binding. Activity code that reads
    // these fields after unbind gets null.
    target.lvFittingsList = null;
    target.mBtnCommitFitting = null;
    target.mTvFitServiceOrder = null;
    target.mTvCopyCode = null;
    target.mTvAssuranceType = null;
    target.mTvFitSiteCode = null;
    target.mTvFitEmployeeCode = null;
    target.mTvFitRemainCount = null;
    target.mTvFitProductLevel = null;
    target.mTvFitGoodsGroup = null;
    target.mEtFitInnerCode = null;
    target.mIvScanInnerCode = null;
    target.mEtFitOuterCode = null;
    target.mIvScanOuterCode = null;
    target.mEtFactoryGoodsName = null;
    target.mIvScanFactoryGoodsName = null;
    target.mEtFactoryMaterialCode = null;
    target.mIvScanFactoryMaterialCode = null;
    target.mEtFitBrand = null;
    target.footerView = null;
    target.layoutFitting = null;

    // Cleared last so that a repeated call fails at the guard above rather than nulling the fields
    // again.
    this.target = null;
  }
}

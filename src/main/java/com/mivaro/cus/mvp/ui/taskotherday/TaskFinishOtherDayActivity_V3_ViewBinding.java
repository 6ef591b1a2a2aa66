/*
 * Fills the activity's @BindView fields from the layout and clears them again. The constructor
 * looks up each view by id through the finder, which reports the quoted field name when a required
 * view is missing or of another type. unbind nulls the same nine fields and drops the target.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

// Generated code from Butter Knife. Do not modify!
public class TaskFinishOtherDayActivity_V3_ViewBinding<T extends TaskFinishOtherDayActivity_V3> implements Unbinder {
  protected T target;

  public TaskFinishOtherDayActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mOtherDateText = finder.findRequiredViewAsType(source, R.id.tv_other_date, "field 'mOtherDateText'", TextView.class);
    target.mReasonText = finder.findRequiredViewAsType(source, R.id.tv_other_reason, "field 'mReasonText'", TextView.class);
    target.mRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemark'", EditText.class);
    target.mApplyMaterialLayout = finder.findRequiredViewAsType(source, R.id.ll_apply_material, "field 'mApplyMaterialLayout'", LinearLayout.class);
    target.mApplyTv = finder.findRequiredViewAsType(source, R.id.tv_apply, "field 'mApplyTv'", TextView.class);
    target.mMaterialsListView = finder.findRequiredViewAsType(source, R.id.lv_materials, "field 'mMaterialsListView'", SwipeDeleteListView.class);
    target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.ll_price_total, "field 'mPriceLayout'", LinearLayout.class);
    target.mTotalPriceView = finder.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTotalPriceView'", TextView.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.bt_submit, "field 'mSubmitBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOtherDateText = null;
    target.mReasonText = null;
    target.mRemark = null;
    target.mApplyMaterialLayout = null;
    target.mApplyTv = null;
    target.mMaterialsListView = null;
    target.mPriceLayout = null;
    target.mTotalPriceView = null;
    target.mSubmitBtn = null;

    this.target = null;
  }
}

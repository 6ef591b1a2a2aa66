/*
 * Binds the views of the task-finish screen to fields of a TaskFinishActivity_V3 and routes
 * check-state changes from five radio buttons to the activity's handler methods, using
 * ButterKnife's Finder to look views up by resource id inside source. The constructor does every
 * lookup and listener attachment at once, so the activity's fields are usable as soon as it
 * returns. The object keeps the target and the five listener-bearing views as shared state, and
 * unbind must run at most once afterwards: it nulls the activity's fields, detaches the listeners
 * and then clears the target.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.cus.R;

/**
 * The type parameter lets the same binding serve TaskFinishActivity_V3 or any subclass of it,
 * since only fields and methods declared on that class are touched.
 */
public class TaskFinishActivity_V3_ViewBinding<T extends TaskFinishActivity_V3> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null here as proof that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Kept as plain View because they are only needed later to remove the checked-change listeners
     * attached in the constructor.
     */
    private View boundInstallModeBtn1;
    private View boundInstallModeBtn2;

    /**
     * The three quality-assurance buttons kept for the same listener removal in unbind.
     */
    private View boundQualityAssuranceInnerBtn;
    private View boundQualityAssuranceOuterBtn;
    private View boundQualityAssuranceExtendBtn;

    /**
     * source is the root searched for each id through finder. Every required lookup fails with an
     * exception when the id is absent or the view has the wrong type, and the quoted description
     * string names the field or method in that error.
     */
    public TaskFinishActivity_V3_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // get no listener.
        target.mServiceId = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceId'", TextView.class);
        target.mBuyTimeView = finder.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mBuyTimeView'", TextView.class);

        target.mInnerMachineNum = finder.findRequiredViewAsType(source, R.id.et_inner_machine_num, "field 'mInnerMachineNum'", EditText.class);
        target.mOuterMachineNum = finder.findRequiredViewAsType(source, R.id.et_outer_machine_num, "field 'mOuterMachineNum'", EditText.class);

        target.mServiceCardEt = finder.findRequiredViewAsType(source, R.id.et_service_card, "field 'mServiceCardEt'", EditText.class);

        target.mInstallCardRow = finder.findRequiredViewAsType(source, R.id.tr_install_card, "field 'mInstallCardRow'", LinearLayout.class);
        target.mInstallCardText = finder.findRequiredViewAsType(source, R.id.et_install_card, "field 'mInstallCardText'", EditText.class);
        target.mInstallCardSpinner = finder.findRequiredViewAsType(source, R.id.sp_install_card, "field 'mInstallCardSpinner'", Spinner.class);

        target.mSpecificationTv = finder.findRequiredViewAsType(source, R.id.tv_goods_specification_content, "field 'mSpecificationTv'", TextView.class);

        target.mRemarkText = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkText'", EditText.class);

        target.mInstallModeRow = finder.findRequiredViewAsType(source, R.id.ll_install_mode, "field 'mInstallModeRow'", LinearLayout.class);

        // Lookup and cast are split here because the same View object is needed twice: typed, for
        // the activity field, and untyped, for the bound field that unbind uses to detach the
        // listener.
        View installModeBtn1View = finder.findRequiredView(source, R.id.rb_install_mode_1, "field 'mInstallModeBtn1' and method 'onCheckedChanged'");
        target.mInstallModeBtn1 = finder.castView(installModeBtn1View, R.id.rb_install_mode_1, "field 'mInstallModeBtn1'", RadioButton.class);
        boundInstallModeBtn1 = installModeBtn1View;
        ((CompoundButton) installModeBtn1View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Android calls this on every state change, including when the button becomes
            // unchecked, so p1 carries the new checked state and the handler receives calls with
            // false as well as true.
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam turns the CompoundButton into the RadioButton the handler expects; the
                // two zeros are the argument positions in the listener and in the target method,
                // used only to describe a failed cast.
                target.onCheckedChanged(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });

        // Both install-mode buttons call the same onCheckedChanged handler, so the activity can
        // tell them apart only by the button instance it receives.
        View installModeBtn2View = finder.findRequiredView(source, R.id.rb_install_mode_2, "field 'mInstallModeBtn2' and method 'onCheckedChanged'");
        target.mInstallModeBtn2 = finder.castView(installModeBtn2View, R.id.rb_install_mode_2, "field 'mInstallModeBtn2'", RadioButton.class);
        boundInstallModeBtn2 = installModeBtn2View;
        ((CompoundButton) installModeBtn2View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });

        target.mHookSequenceNumberRow = finder.findRequiredViewAsType(source, R.id.ll_hook_sequence_number, "field 'mHookSequenceNumberRow'", LinearLayout.class);
        target.mHookSequenceNumberEt = finder.findRequiredViewAsType(source, R.id.et_hook_sequence_number, "field 'mHookSequenceNumberEt'", EditText.class);

        target.mQualityAssuranceRow = finder.findRequiredViewAsType(source, R.id.ll_quality_assurance, "field 'mQualityAssuranceRow'", LinearLayout.class);

        // Although the description mentions onRadioButtonClicked, it is wired to checked-change
        // events and not clicks, so it also runs when a button is unchecked.
        View qualityAssuranceInnerBtnView = finder.findRequiredView(source, R.id.rb_quality_assurance_inner, "field 'mQualityAssuranceInnerBtn' and method 'onRadioButtonClicked'");
        target.mQualityAssuranceInnerBtn = finder.castView(qualityAssuranceInnerBtnView, R.id.rb_quality_assurance_inner, "field 'mQualityAssuranceInnerBtn'", RadioButton.class);
        boundQualityAssuranceInnerBtn = qualityAssuranceInnerBtnView;
        ((CompoundButton) qualityAssuranceInnerBtnView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // All three quality-assurance buttons share one handler, so it must branch on the
                // button passed in.
                target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioButtonClicked", 0), p1);
            }
        });

        View qualityAssuranceOuterBtnView = finder.findRequiredView(source, R.id.rb_quality_assurance_out, "field 'mQualityAssuranceOuterBtn' and method 'onRadioButtonClicked'");
        target.mQualityAssuranceOuterBtn = finder.castView(qualityAssuranceOuterBtnView, R.id.rb_quality_assurance_out, "field 'mQualityAssuranceOuterBtn'", RadioButton.class);
        boundQualityAssuranceOuterBtn = qualityAssuranceOuterBtnView;
        ((CompoundButton) qualityAssuranceOuterBtnView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioButtonClicked", 0), p1);
            }
        });

        View qualityAssuranceExtendBtnView = finder.findRequiredView(source, R.id.rb_quality_assurance_extend, "field 'mQualityAssuranceExtendBtn' and method 'onRadioButtonClicked'");
        target.mQualityAssuranceExtendBtn = finder.castView(qualityAssuranceExtendBtnView, R.id.rb_quality_assurance_extend, "field 'mQualityAssuranceExtendBtn'", RadioButton.class);
        boundQualityAssuranceExtendBtn = qualityAssuranceExtendBtnView;
        ((CompoundButton) qualityAssuranceExtendBtnView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioButtonClicked", 0), p1);
            }
        });

        // The remaining views are plain lookups with no listeners, so unbind only has to null
        // their fields.
        target.mFaultPromptRow = finder.findRequiredViewAsType(source, R.id.tr_fault_prompt, "field 'mFaultPromptRow'", LinearLayout.class);
        target.mFaultPrompt = finder.findRequiredViewAsType(source, R.id.tv_fault_prompt_content, "field 'mFaultPrompt'", TextView.class);

        target.mFixMeasureRow = finder.findRequiredViewAsType(source, R.id.tr_fix_measure, "field 'mFixMeasureRow'", LinearLayout.class);
        target.mFixMeasure = finder.findRequiredViewAsType(source, R.id.tv_fix_measure_content, "field 'mFixMeasure'", TextView.class);

        target.mNoServiceChargeTv = finder.findRequiredViewAsType(source, R.id.tv_no_service_charge, "field 'mNoServiceChargeTv'", TextView.class);

        target.mAddMaterialLayout = finder.findRequiredViewAsType(source, R.id.ll_add_material, "field 'mAddMaterialLayout'", LinearLayout.class);
        target.mAddMaterialtv = finder.findRequiredViewAsType(source, R.id.tv_add_material, "field 'mAddMaterialtv'", TextView.class);

        target.mTakePhotoWarnTv = finder.findRequiredViewAsType(source, R.id.tv_take_photo_warn, "field 'mTakePhotoWarnTv'", TextView.class);
        target.mPhotoDesc1Tv = finder.findRequiredViewAsType(source, R.id.tv_photo_desc_1, "field 'mPhotoDesc1Tv'", TextView.class);
        target.mPhotoDesc2Tv = finder.findRequiredViewAsType(source, R.id.tv_photo_desc_2, "field 'mPhotoDesc2Tv'", TextView.class);
        target.mPhotoDesc3Tv = finder.findRequiredViewAsType(source, R.id.tv_photo_desc_3, "field 'mPhotoDesc3Tv'", TextView.class);
        target.mPhotoDesc4Tv = finder.findRequiredViewAsType(source, R.id.tv_photo_desc_4, "field 'mPhotoDesc4Tv'", TextView.class);
        target.mPhotoLayout4 = finder.findRequiredViewAsType(source, R.id.ll_photo_4, "field 'mPhotoLayout4'", LinearLayout.class);

        // The swipe container comes from the daimajia swipe library; the lookup also confirms that
        // the view really is a SwipeLayout.
        target.mServiceProviderLayout = finder.findRequiredViewAsType(source, R.id.swipe_service_provider, "field 'mServiceProviderLayout'", SwipeLayout.class);
        target.mServiceProviderDetailTv = finder.findRequiredViewAsType(source, R.id.tv_service_provider_detail, "field 'mServiceProviderDetailTv'", TextView.class);
        target.mServiceProviderNumberTv = finder.findRequiredViewAsType(source, R.id.tv_service_provider_number, "field 'mServiceProviderNumberTv'", TextView.class);
        target.mServiceProviderPriceTv = finder.findRequiredViewAsType(source, R.id.tv_service_provider_price, "field 'mServiceProviderPriceTv'", TextView.class);
        target.mAddServiceProviderPriceBtn = finder.findRequiredViewAsType(source, R.id.btn_add_service_provider_price, "field 'mAddServiceProviderPriceBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the null check and the nulling below act on one
        // reference.
        T target = this.target;
        // A second unbind call lands here because the end of unbind sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on the activity's view fields read null, so activity code running after unbind
        // must not assume they are set.
        target.mServiceId = null;
        target.mBuyTimeView = null;

        target.mInnerMachineNum = null;
        target.mOuterMachineNum = null;

        target.mServiceCardEt = null;

        target.mInstallCardRow = null;
        target.mInstallCardText = null;
        target.mInstallCardSpinner = null;

        target.mSpecificationTv = null;

        target.mRemarkText = null;

        target.mInstallModeRow = null;
        target.mInstallModeBtn1 = null;
        target.mInstallModeBtn2 = null;

        target.mHookSequenceNumberRow = null;
        target.mHookSequenceNumberEt = null;

        target.mQualityAssuranceRow = null;
        target.mQualityAssuranceInnerBtn = null;
        target.mQualityAssuranceOuterBtn = null;
        target.mQualityAssuranceExtendBtn = null;

        target.mFaultPromptRow = null;
        target.mFaultPrompt = null;

        target.mFixMeasureRow = null;
        target.mFixMeasure = null;

        target.mNoServiceChargeTv = null;

        target.mAddMaterialLayout = null;
        target.mAddMaterialtv = null;

        target.mTakePhotoWarnTv = null;
        target.mPhotoDesc1Tv = null;
        target.mPhotoDesc2Tv = null;
        target.mPhotoDesc3Tv = null;
        target.mPhotoDesc4Tv = null;
        target.mPhotoLayout4 = null;

        target.mServiceProviderLayout = null;
        target.mServiceProviderDetailTv = null;
        target.mServiceProviderNumberTv = null;
        target.mServiceProviderPriceTv = null;
        target.mAddServiceProviderPriceBtn = null;

        ((CompoundButton) this.boundInstallModeBtn1).setOnCheckedChangeListener(null);
        // The listener is removed before this reference is dropped. The anonymous listeners
        // capture the constructor's target parameter, not this.target, so clearing this.target
        // alone would leave them able to call into the activity.
        this.boundInstallModeBtn1 = null;
        ((CompoundButton) this.boundInstallModeBtn2).setOnCheckedChangeListener(null);
        this.boundInstallModeBtn2 = null;

        ((CompoundButton) this.boundQualityAssuranceInnerBtn).setOnCheckedChangeListener(null);
        this.boundQualityAssuranceInnerBtn = null;
        ((CompoundButton) this.boundQualityAssuranceOuterBtn).setOnCheckedChangeListener(null);
        this.boundQualityAssuranceOuterBtn = null;
        ((CompoundButton) this.boundQualityAssuranceExtendBtn).setOnCheckedChangeListener(null);
        this.boundQualityAssuranceExtendBtn = null;

        // Done last, after all listeners are detached, so the null check at the top of unbind only
        // sees null once the whole teardown has finished.
        this.target = null;
    }
}

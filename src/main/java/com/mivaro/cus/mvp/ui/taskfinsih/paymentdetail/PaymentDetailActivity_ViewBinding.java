package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;
import com.mivaro.cus.mvp.widget.SlideView;

/**
 * 工单结算详情界面的视图绑定
 */
public class PaymentDetailActivity_ViewBinding<T extends PaymentDetailActivity> implements Unbinder {
    /**
     * Kept so unbind() can clear the activity's view fields. It is set to null at the end of
     * unbind(), so a second unbind() throws.
     */
    protected T target;

    /**
     * These two views are the only ones given click listeners. They are kept so unbind() can
     * detach those listeners.
     */
    private View view2131624185;
    private View view2131624177;

    /**
     * Every lookup is required. A missing id, or a view of the wrong type, throws here instead of
     * leaving a null field on the activity.
     */
    public PaymentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mServiceIdTv = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIdTv'", TextView.class);
        target.mProductDescTv = finder.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mProductDescTv'", TextView.class);
        target.mServiceProductTv = finder.findRequiredViewAsType(source, R.id.tv_service_product, "field 'mServiceProductTv'", TextView.class);
        // Fetched as a plain View first because the same view gets both the field and the click
        // listener. castView then checks that it is a TextView.
        View view = finder.findRequiredView(source, R.id.tv_payment_mode, "field 'mPaymentModeTv' and method 'onClick'");
        target.mPaymentModeTv = finder.castView(view, R.id.tv_payment_mode, "field 'mPaymentModeTv'", TextView.class);
        view2131624185 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views share target.onClick, which receives the view that was
                // clicked.
                target.onClick(clickedView);
            }
        });
        target.mNestFullListView = finder.findRequiredViewAsType(source, R.id.lv_materials, "field 'mNestFullListView'", NestFullListView.class);
        target.mSnServicePriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_service_price, "field 'mSnServicePriceTv'", TextView.class);
        target.mSnServiceDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_service_price_discount, "field 'mSnServiceDiscountPriceTv'", TextView.class);
        target.mSnMaterialPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_material_price, "field 'mSnMaterialPriceTv'", TextView.class);
        target.mSnMaterialDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_material_price_discount, "field 'mSnMaterialDiscountPriceTv'", TextView.class);
        target.mServiceProviderPriceTv = finder.findRequiredViewAsType(source, R.id.tv_service_provider_price, "field 'mServiceProviderPriceTv'", TextView.class);
        target.mTotalPriceTv = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClick'");
        target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
        view2131624177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDetailsView = finder.findRequiredViewAsType(source, R.id.ll_details, "field 'mDetailsView'", LinearLayout.class);
        target.mSlideView = finder.findRequiredViewAsType(source, R.id.slideview, "field 'mSlideView'", SlideView.class);
        target.mSignature = finder.findRequiredViewAsType(source, R.id.iv_signature, "field 'mSignature'", ImageView.class);
        target.mSignatureDelete = finder.findRequiredViewAsType(source, R.id.iv_signature_delete, "field 'mSignatureDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mServiceIdTv = null;
        target.mProductDescTv = null;
        target.mServiceProductTv = null;
        target.mPaymentModeTv = null;
        target.mNestFullListView = null;
        target.mSnServicePriceTv = null;
        target.mSnServiceDiscountPriceTv = null;
        target.mSnMaterialPriceTv = null;
        target.mSnMaterialDiscountPriceTv = null;
        target.mServiceProviderPriceTv = null;
        target.mTotalPriceTv = null;
        target.mPayBtn = null;
        target.mDetailsView = null;
        target.mSlideView = null;
        target.mSignature = null;
        target.mSignatureDelete = null;

        // The anonymous listeners capture target, so they are removed to stop the views from
        // keeping the activity reachable.
        view2131624185.setOnClickListener(null);
        view2131624185 = null;
        view2131624177.setOnClickListener(null);
        view2131624177 = null;

        this.target = null;
    }
}

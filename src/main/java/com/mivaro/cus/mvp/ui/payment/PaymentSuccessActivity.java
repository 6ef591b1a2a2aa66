/*
 * Shows the details of a finished payment passed in by the starting screen, and when the
 * accomplish button is pressed it reports RESULT_OK and closes. The PaymentInfo is read once from
 * the intent in initViewsAndEvents, and each of its fields is copied into its own text view.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

/**
 * 支付结果显示界面
 */
public class PaymentSuccessActivity extends BaseActivity {

    public static final String BUNDLE_KEY_PAYMENT_INFO = "paymentInfo";

    @BindView(R.id.tv_order_amount)
    TextView mOrderAmountTextView;
    @BindView(R.id.tv_client_name)
    TextView mClientNameTextView;
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTextView;
    @BindView(R.id.tv_payment_code)
    TextView mPaymentCodeTextView;
    @BindView(R.id.tv_disamount)
    TextView mDisamountTextView;
    @BindView(R.id.tv_cedate)
    TextView mCedateTextView;

    private PaymentInfo mPaymentInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initViewsAndEvents() {
        // The intent must carry a PaymentInfo under BUNDLE_KEY_PAYMENT_INFO, because the lines
        // below read it without a null check.
        mPaymentInfo = (PaymentInfo) getIntent().getSerializableExtra(BUNDLE_KEY_PAYMENT_INFO);

        mOrderAmountTextView.setText(mPaymentInfo.getOrderAmount());
        mClientNameTextView.setText(mPaymentInfo.getClientName());
        mOrderIdTextView.setText(mPaymentInfo.getOrderId());
        // TextUtils.isEmpty is also true for null, so a missing payment code shows as blank text.
        mPaymentCodeTextView.setText(TextUtils.isEmpty(mPaymentInfo.getPaymentCode()) ? "" : mPaymentInfo.getPaymentCode());
        mDisamountTextView.setText(mPaymentInfo.getDisamount());
        mCedateTextView.setText(mPaymentInfo.getCedate());
    }

    @OnClick(R.id.btn_accomplish)
    public void onClick() {
        setResult(RESULT_OK);
        finish();
    }
}

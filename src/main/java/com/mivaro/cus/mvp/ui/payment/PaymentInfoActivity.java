/*
 * Lets the user pick cash or EPP payment for a confirmed service and shows the merchant and payee
 * details it was given. Start-up reads the order bean and four optional account strings from the
 * intent and hides the row of any that is empty. Choosing EPP opens the scanner, and a scanned
 * code opens PaymentEppActivity with that code and the bean. A RESULT_OK from there, like the cash
 * button, closes this screen with RESULT_OK.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ServiceConfirmProBean_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.zxing.activity.CaptureActivity;

/**
 * 支付方式选择页面
 */
public class PaymentInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only the bean is required, since its bp is shown without a check; the four account strings
     * may be missing.
     */
    public static final String BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN = "serviceConfirmProBean";
    public static final String BUNDLE_KEY_SALER_NO = "salerno";
    public static final String BUNDLE_KEY_PAYEE_NO = "payeeno";
    public static final String BUNDLE_KEY_SALER_NAME = "salerName";
    public static final String BUNDLE_KEY_PAYEE_NAME = "payeeName";

    /**
     * Request codes are per activity, so these values can differ from PaymentEppActivity's without
     * conflict.
     */
    private static final int REQUEST_CODE_PAY = 1;
    private static final int REQUST_CODE_SACN_CODE = 2;

    @BindView(R.id.tv_bp)
    TextView mBpTextView;

    @BindView(R.id.btn_pay_via_cash)
    Button mPayViaCashBtn;

    @BindView(R.id.btn_pay_via_epp)
    Button mPayViaEppBtn;

    @BindView(R.id.tv_payee_no)
    TextView mPayeeNoTextView;

    @BindView(R.id.tv_saler_no)
    TextView mSalerNoTextView;

    @BindView(R.id.tv_payee_name)
    TextView mPayeeNameTextView;

    @BindView(R.id.tv_saler_name)
    TextView mSalerNameTextView;

    @BindView(R.id.tv_label_payee_name)
    LinearLayout mPayeeNameLabel;

    @BindView(R.id.tv_label_saler_name)
    LinearLayout mSalerNameLabel;

    @BindView(R.id.tv_label_payee_no)
    LinearLayout mPayeeNoLabel;

    @BindView(R.id.tv_label_saler_no)
    LinearLayout mSalerNoLabel;

    private ServiceConfirmProBean_V3 mServiceConfirmProBean;
    private String mSalerno;
    private String mPayeeno;
    private String mSalerName;
    private String mPayeeName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_info;
    }

    @Override
    protected void initViewsAndEvents() {
        mServiceConfirmProBean = (ServiceConfirmProBean_V3) getIntent().getSerializableExtra(BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN);
        mSalerno = getIntent().getStringExtra(BUNDLE_KEY_SALER_NO);
        mPayeeno = getIntent().getStringExtra(BUNDLE_KEY_PAYEE_NO);
        mSalerName = getIntent().getStringExtra(BUNDLE_KEY_SALER_NAME);
        mPayeeName = getIntent().getStringExtra(BUNDLE_KEY_PAYEE_NAME);

        mBpTextView.setText(mServiceConfirmProBean.getBp());

        //商户名称
        if (!TextUtils.isEmpty(mSalerName) && mSalerName != null) {
            mSalerNameLabel.setVisibility(View.VISIBLE);
            mSalerNameTextView.setText(mSalerName);
        } else {
            mSalerNameLabel.setVisibility(View.INVISIBLE);
        }
        //商户编码
        if (!TextUtils.isEmpty(mSalerno) && mSalerno != null) {
            mSalerNoLabel.setVisibility(View.VISIBLE);
            mSalerNoTextView.setText(mSalerno);
        } else {
            mSalerNoLabel.setVisibility(View.INVISIBLE);
        }
        //收款方名称
        if (!TextUtils.isEmpty(mPayeeName) && mPayeeName != null) {
            mPayeeNameLabel.setVisibility(View.VISIBLE);
            mPayeeNameTextView.setText(mPayeeName);
        } else {
            mPayeeNameLabel.setVisibility(View.INVISIBLE);
        }
        //收款方编码
        if (!TextUtils.isEmpty(mPayeeno) && mPayeeno != null) {
            mPayeeNoLabel.setVisibility(View.VISIBLE);
            mPayeeNoTextView.setText(mPayeeno);
        } else {
            mPayeeNoLabel.setVisibility(View.INVISIBLE);
        }
        mPayViaCashBtn.setOnClickListener(this);
        mPayViaEppBtn.setOnClickListener(this);
    }

    /**
     * Back is ignored, so the screen is left only by choosing cash or by a successful EPP payment.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_via_cash://现金支付
                // Cash returns RESULT_OK straight away, the same result an EPP payment produces.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_pay_via_epp://空中账户支付
                Intent it = new Intent(PaymentInfoActivity.this, CaptureActivity.class);
                it.putExtra("need_verify", true);
                // Scanning comes first; the payment screen is opened only from onActivityResult
                // once a code is returned.
                startActivityForResult(it, REQUST_CODE_SACN_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned code is forwarded as is with the same bean; a cancelled scan or payment
        // leaves this screen open for another choice.
        if (requestCode == REQUST_CODE_SACN_CODE && resultCode == RESULT_OK) {
            String paymentCode = data.getStringExtra("scan_result");
            Intent intent = new Intent(PaymentInfoActivity.this, PaymentEppActivity.class);
            intent.putExtra(PaymentEppActivity.BUNDLE_KEY_PAYMENT_CODE, paymentCode);
            intent.putExtra(PaymentEppActivity.BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN, mServiceConfirmProBean);
            startActivityForResult(intent, REQUEST_CODE_PAY);
        } else if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            // Passes the payment screen's RESULT_OK on to this screen's caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}

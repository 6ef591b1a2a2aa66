/*
 * Shows the receipt after a successful scan payment: it reads the payment details from the
 * launching Intent's string extras and fills the matching TextViews. Both ways out finish the
 * screen with RESULT_OK. The back button only closes it, while the toolbar "complete" menu also
 * opens the service order detail for the received serviceId. Each optional field is written only
 * when its extra is non-empty; otherwise the layout's own text stays.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.utils.SPUtils;

public class PayScanSuccessActivity extends BaseActivity {

    private String mOrderamount;
    private String mServiceId;
    private String mPaymentcode;
    private String mOrderid;
    private String mCedate;
    private String mDisamount;
    private String mPayType;
    private String mClientName;
    private TextView mTvYsPrice;
    private TextView mTvName;
    private TextView mTvPayType;
    private TextView mTvEppCode;
    private TextView mTvPaymentCode;
    private TextView mTvDiscountMoney;
    private TextView mTvCreateTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_scan_success;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set on back as well, so the caller gets the same result whichever
                // way the screen is left.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        setToolbarMenuText(getString(R.string.complete), false);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult and finish run before the detail screen is opened; finish only
                // schedules the close, so the detail activity is still started from this context,
                // with request code 100 and mServiceId.
                setResult(Activity.RESULT_OK);
                finish();
                //跳转到服务单详情界面
                ExtendOrderDetailActivity.open(PayScanSuccessActivity.this,100, mServiceId);
            }
        });
        // Every extra is read as a String; a missing key yields null, which the isEmpty checks
        // below treat as empty.
        Intent intent = getIntent();
        mOrderamount = intent.getStringExtra("orderamount");
        mServiceId = intent.getStringExtra("serviceId");
        mPaymentcode = intent.getStringExtra("paymentcode");
        mOrderid = intent.getStringExtra("orderid");
        mCedate = intent.getStringExtra("cedate");
        mDisamount = intent.getStringExtra("disamount");
        mPayType = intent.getStringExtra("payType");
        mClientName = intent.getStringExtra("clientName");
        mTvYsPrice = (TextView) findViewById(R.id.tv_ysPrice);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvEppCode = (TextView) findViewById(R.id.tv_epp_code);
        mTvPaymentCode = (TextView) findViewById(R.id.tv_payment_code);
        mTvDiscountMoney = (TextView) findViewById(R.id.tv_discount_money);
        mTvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        // Read from shared preferences with "" as the default when no name is stored.
        String mEmployeeName = (String) SPUtils.get(this, Constants.EMPLOYEE_NAME, "");
        // Unlike the optional fields below, the amount is formatted through the price resource
        // with no emptiness check.
        mTvYsPrice.setText(getString(R.string.price, mOrderamount));
        if (!TextUtils.isEmpty(mClientName)) {
            mTvName.setText(mClientName);
        }
        // The label is set only when payType is "1", "2" or "3"; any other value, including null,
        // leaves the layout's text. equals on the literal avoids a NullPointerException.
        if ("1".equals(mPayType)) {
            mTvPayType.setText("交易号");
        } else if ("2".equals(mPayType)) {
            mTvPayType.setText("交易号");
        } else if ("3".equals(mPayType)) {
            mTvPayType.setText("交易号");
        }
        if (!TextUtils.isEmpty(mOrderid)) {
            mTvEppCode.setText(mOrderid);
        }
        if (!TextUtils.isEmpty(mPaymentcode)) {
            mTvPaymentCode.setText(mPaymentcode);
        }
        if (!TextUtils.isEmpty(mDisamount)) {
            // The discount uses the same price resource as the amount, so both show in one format.
            mTvDiscountMoney.setText(getString(R.string.price, mDisamount));
        }
        if (!TextUtils.isEmpty(mCedate)) {
            mTvCreateTime.setText(mCedate);
        }

    }

}

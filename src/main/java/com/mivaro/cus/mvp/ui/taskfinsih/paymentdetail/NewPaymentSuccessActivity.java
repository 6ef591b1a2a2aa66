/*
 * Shows the receipt of a completed payment, built from intent extras: amount, masked client name,
 * transaction numbers, discount and time. The back arrow and the toolbar menu both close with
 * RESULT_OK. Only the menu also reopens task detail, and only when the screen was started from the
 * task list. Each field other than the amount keeps its layout default when its extra is empty or
 * missing.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.util.ClientUtils;

public class NewPaymentSuccessActivity extends BaseActivity {
	private TextView mTvYsPrice;
	private TextView mTvName;
	private TextView mTvPayType;
	private TextView mTvEppCode;
	private TextView mTvPaymentCode;
	private TextView mTvDiscountMoney;
	private TextView mTvCreateTime;

	private String mServiceId;
	private String mEmployeeId;
	private String mIsFromTaskList;
	private String mImei;
	private String mOrderamount;
	private String mPaymentcode;
	private String mOrderid;
	private String mCedate;
	private String mDisamount;
	private String mPayType;
	private String mClientName;
	@Override
	protected void initViewsAndEvents() {
		// Back closes with RESULT_OK but never opens task detail, unlike the menu below.
		mToolbarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		setToolbarMenuText(getString(R.string.complete), false);
		// The listener reads mIsFromTaskList and the ids when clicked, not now. Registering it
		// before the extras are read below still sees their values.
		mToolbarMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
				if(mIsFromTaskList!=null&&"IsFromTaskList".equals(mIsFromTaskList)){
					Intent intents=new Intent(NewPaymentSuccessActivity.this, TaskDetailActivity_V3.class);
					intents.putExtra("employeeId",mEmployeeId);
					intents.putExtra("imei",mImei);
					intents.putExtra("serviceId",mServiceId);
					startActivity(intents);
				}
			}
		});
		Intent intent=getIntent();
		mIsFromTaskList = intent.getStringExtra("IsFromTaskList");
		mServiceId = intent.getStringExtra("serviceId");
		mEmployeeId = intent.getStringExtra("employeeId");
		mImei = intent.getStringExtra("imei");
		mOrderamount = intent.getStringExtra("orderamount");
		mPaymentcode = intent.getStringExtra("paymentcode");
		mOrderid = intent.getStringExtra("orderid");
		mCedate = intent.getStringExtra("cedate");
		mDisamount = intent.getStringExtra("disamount");
		mPayType = intent.getStringExtra("payType");
		mClientName = intent.getStringExtra("clientName");
		mTvYsPrice = (TextView)findViewById(R.id.tv_ysPrice);
		mTvName = (TextView)findViewById(R.id.tv_name);
		mTvPayType = (TextView)findViewById(R.id.tv_pay_type);
		mTvEppCode = (TextView)findViewById(R.id.tv_epp_code);
		mTvPaymentCode = (TextView)findViewById(R.id.tv_payment_code);
		mTvDiscountMoney = (TextView)findViewById(R.id.tv_discount_money);
		mTvCreateTime = (TextView)findViewById(R.id.tv_create_time);

		// The amount is always set, even when its extra is missing. The fields below are set only
		// when their extras are non-empty.
		mTvYsPrice.setText(getString(R.string.price,mOrderamount));
		if(!TextUtils.isEmpty(mClientName)){
			mTvName.setText(ClientUtils.getEncryptName(mClientName));
		}
		// A pay type other than "1", "2" or "3", including a missing one, leaves the label as the
		// layout defines it.
		if("1".equals(mPayType)){
			mTvPayType.setText("交易号");
		}else if("2".equals(mPayType)){
			mTvPayType.setText("交易号");
		}else if("3".equals(mPayType)){
			mTvPayType.setText("交易号");
		}
		if (!TextUtils.isEmpty(mOrderid)){
			mTvEppCode.setText(mOrderid);
		}
		if (!TextUtils.isEmpty(mPaymentcode)){
			mTvPaymentCode.setText(mPaymentcode);
		}
		if (!TextUtils.isEmpty(mDisamount)){
			mTvDiscountMoney.setText(getString(R.string.price,mDisamount));
		}
		if (!TextUtils.isEmpty(mCedate)){
			mTvCreateTime.setText(mCedate);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_new_payment_success;
	}
}

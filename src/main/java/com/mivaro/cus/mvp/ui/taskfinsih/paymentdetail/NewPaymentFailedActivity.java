/*
 * Shows a payment that did not complete and offers ways forward. With eppStatus "C" (收款中,
 * collecting payment) the screen has one button that asks the server for the result again. Any
 * other status shows the failed screen, with buttons to retry or to pay through the cashier. Order
 * and amount values arrive as intent extras and go unchanged to NewPaymentFailedPresenter, which
 * reports back through the View callbacks below. The cashier path runs the payment task on a
 * worker thread and receives its result on the main thread through mHandler. Every successful
 * outcome sets RESULT_OK and finishes.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.snpay.sdk.app.PayResultStatus;
import com.snpay.sdk.app.PayTask;
import com.snpay.sdk.model.PayResult;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.T;

public class NewPaymentFailedActivity extends BaseActivity implements View.OnClickListener ,
		NewPaymentFailedContract.View {
	private TextView mTvContent;
	private TextView mTvFailedMessage;
	private TextView mTvFreshPayment;
	private TextView mTvAgainPayment;
	private TextView mTvRealMoneyPayment;
	private TextView mTvLookOrder;
	private DialogProgressSn mProgressDialog;

	private String mMessage;
	private String mServiceId;
	private String mEmployeeId;
	/**
	 * The detail screen is reopened only when this extra equals the exact text "IsFromTaskList".
	 * Any other value, or a missing extra, just closes this screen.
	 */
	private String mIsFromTaskList;
	private String mImei;
	/**
	 * Chooses the layout in freshUI. It starts from the intent extra and is replaced by the status
	 * of each query result that is not "S".
	 */
	private String mEppStatus;
	private String mStatusCode;
	private String mIp;
	private String mYsamount;
	private String mWbamount;
	private String mOrderamount;
	private String mBp;
	private String mServiceProduct;
	private NewPaymentFailedPresenter mPresenter;
	/**
	 * The handler is bound to the looper of the thread that creates the activity, which is the
	 * main thread. So handleMessage may touch views and finish the activity.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages reach this private handler only from the payment thread in
			// onscanPaymentCashierSuccess, so obj is a PayResult.
			PayResult resultObj = (PayResult) msg.obj;
			String rawResult = resultObj.getResult();
			String resultStatus = resultObj.getResultStatus();
			// TextUtils.equals accepts a null status, which counts as not successful. The raw
			// result text is then shown as a toast and the screen stays open.
			if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
				setResult(RESULT_OK);
				finish();
			} else {
				T.showShort(NewPaymentFailedActivity.this, rawResult);
			}
		}
	};

	@Override
	protected void initViewsAndEvents() {
		// The presenter is created before any click can reach it, and it shows and hides the
		// loading dialog through this view.
		mPresenter=new NewPaymentFailedPresenter(this,AppRepository.getInstance());
		Intent intent=getIntent();
		mIsFromTaskList=intent.getStringExtra("IsFromTaskList");
		mEppStatus=intent.getStringExtra("eppStatus");
		mStatusCode=intent.getStringExtra("statusCode");
		mMessage=intent.getStringExtra("message");
		mServiceId=intent.getStringExtra("serviceId");//工单编号
		mEmployeeId=intent.getStringExtra("employeeId");//员工编号
		mIp=intent.getStringExtra("ip");
		mYsamount=intent.getStringExtra("ysamount");//应收金额
		mWbamount = intent.getStringExtra("wbamount");
		mOrderamount = intent.getStringExtra("orderamount");//支付金额
		mBp = intent.getStringExtra("bp");
		mServiceProduct = intent.getStringExtra("serviceProduct");
		mImei = intent.getStringExtra("imei");
		mTvContent = (TextView)findViewById(R.id.tv_content);
		mTvFailedMessage = (TextView)findViewById(R.id.tv_failed_message);
		mTvFreshPayment = (TextView)findViewById(R.id.tv_fresh_payment);
		mTvAgainPayment = (TextView)findViewById(R.id.tv_again_payment);
		mTvRealMoneyPayment = (TextView)findViewById(R.id.tv_real_money_payment);
		mTvLookOrder = (TextView)findViewById(R.id.tv_look_order);
		mTvFreshPayment.setOnClickListener(this);
		mTvAgainPayment.setOnClickListener(this);
		mTvRealMoneyPayment.setOnClickListener(this);
		mTvLookOrder.setOnClickListener(this);
		// Runs last because it needs both the extras and the looked-up views.
		freshUI();
	}
	/**
	 * Redraws from mMessage and mEppStatus. It runs at start and again after each query whose
	 * status is not "S". "C" shows only the refresh button. Any other value, null included, shows
	 * the retry and cashier buttons. For example, a query that returns neither "S" nor "C"
	 * switches an in-progress screen to the failed layout.
	 */
	private void freshUI() {
		mTvFailedMessage.setText(mMessage);
		if("C".equals(mEppStatus)){
			mToolbarTitle.setText("收款中");
			mTvContent.setText("收款中");
			mTvAgainPayment.setVisibility(View.GONE);
			mTvRealMoneyPayment.setVisibility(View.GONE);
			mTvFreshPayment.setVisibility(View.VISIBLE);
		}else{
			mToolbarTitle.setText("收款失败");
			mTvContent.setText("收款失败");
			mTvAgainPayment.setVisibility(View.VISIBLE);
			mTvRealMoneyPayment.setVisibility(View.VISIBLE);
			mTvFreshPayment.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_new_payment_failed;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){
			case R.id.tv_again_payment:
				// Finishes without calling setResult, so the previous screen gets the default
				// RESULT_CANCELED.
				finish();
				break;
			case R.id.tv_fresh_payment:
				// The server's answer comes back in onScanPayQueryResult.
				mPresenter.scanPayQuery(mServiceId,mEmployeeId,mImei);
				break;
			case R.id.tv_real_money_payment:
				// authCode is always sent empty from this screen.
				mPresenter.scanPaymentCashier(mServiceId,"",mEmployeeId,mIp,mYsamount,mWbamount,mOrderamount,mBp,mServiceProduct,mImei);
				break;
			case R.id.tv_look_order:
				setResult(RESULT_OK);
				finish();
				// The task detail screen opens only when this screen came from the task list. It
				// receives the same employee, imei and service ids.
				if(mIsFromTaskList!=null&&"IsFromTaskList".equals(mIsFromTaskList)){
					Intent intents=new Intent(NewPaymentFailedActivity.this, TaskDetailActivity_V3.class);
					intents.putExtra("employeeId",mEmployeeId);
					intents.putExtra("imei",mImei);
					intents.putExtra("serviceId",mServiceId);
					startActivity(intents);
				}
				break;
		}
	}

	@Override
	public void setPresenter(NewPaymentFailedContract.Presenter presenter) {

	}

	@Override
	public void onQueryPayResultFromAsesSuccess() {

	}

	@Override
	public void showLoading(String msg) {
		showLoadingDialog(msg);
	}

	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	/**
	 * Creates the dialog once and reuses it. Touches outside cannot dismiss it, so it stays until
	 * hideLoadingDialog.
	 */
	@Override
	public void showLoadingDialog(@NonNull String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new DialogProgressSn(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	@Override
	public void hideLoadingDialog() {
		// Does nothing when no dialog has been created yet or when it is already hidden.
		if ( mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void showError(String msg) {
		T.showShort(this,msg);
	}

	@Override
	public void onScanPayQueryResult(JsonPayResult result) {
		// Only "S" counts as paid. The user is told, the caller gets RESULT_OK, and a screen
		// opened from the task list goes on to task detail. Any other status, in progress
		// included, replaces the stored status and message and redraws.
		if("S".equals(result.getEppStatus())){
			T.showShort(NewPaymentFailedActivity.this,"支付成功");
			setResult(RESULT_OK);
			finish();
			if(mIsFromTaskList!=null&&"IsFromTaskList".equals(mIsFromTaskList)){
				Intent intent=new Intent(NewPaymentFailedActivity.this, TaskDetailActivity_V3.class);
				intent.putExtra("employeeId",mEmployeeId);
				intent.putExtra("imei",mImei);
				intent.putExtra("serviceId",mServiceId);
				startActivity(intent);
			}
		}else{
			mEppStatus = result.getEppStatus();
			mMessage = result.getErrorDesc();
			freshUI();
		}
	}

	@Override
	public void onScanPayCommonResult(JsonPayResult result) {
		// This is the result of a direct scan payment. "S" closes with RESULT_OK; any other status
		// toasts the error text and keeps the screen open.
		if("S".equals(result.getEppStatus())) {
			setResult(RESULT_OK);
			finish();
		} else {
			T.showShort(this, result.getErrorDesc());
		}
	}

	// 在后台线程调起收银台支付，结果交给 mHandler 处理
	@Override
	public void onscanPaymentCashierSuccess(final String data) {
		// pay() returns its PayResult only when the payment flow ends, so it runs off the main
		// thread. The result is posted to mHandler to be handled on the main thread.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(NewPaymentFailedActivity.this);
				PayResult result = alipay.pay(data, true);
				Log.i("msp", result + "");

				// The handler reads only obj; the what value is not checked.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}

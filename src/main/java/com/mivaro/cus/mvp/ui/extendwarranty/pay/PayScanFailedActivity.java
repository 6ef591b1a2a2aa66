/*
 * Shows the outcome of a scan payment that did not return status "S" and lets the user act on it.
 * The status, message and ids arrive as intent extras. freshUI draws the screen from mEppStatus
 * and mMessage. The refresh button re-queries through PayScanFailedPresenter, whose result either
 * ends the flow or redraws the screen with the new status. Finishing with RESULT_OK tells the scan
 * screen to close as well.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.T;

public class PayScanFailedActivity extends BaseActivity implements View.OnClickListener, PayScanFailedContract.View {
    private TextView mTvContent,mTvFailedMessage,mTvFreshPayment,mTvAgainPayment,mTvLookOrder;
    private DialogProgressSn mProgressDialog;
    private PayScanFailedPresenter mPresenter;
    private String mEppStatus,mMessage,mStatusCode,mServiceId,mEmployeeId,mImei;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_scan_failed;
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter=new PayScanFailedPresenter(this, AppRepository.getInstance());
        Intent intent=getIntent();
        mEppStatus=intent.getStringExtra("eppStatus");
        mStatusCode=intent.getStringExtra("statusCode");
        mMessage=intent.getStringExtra("message");
        mServiceId=intent.getStringExtra("serviceId");
        mEmployeeId=intent.getStringExtra("employeeId");
        mImei=intent.getStringExtra("imei");

         mTvContent=(TextView)findViewById(R.id.tv_content);
         mTvFailedMessage=(TextView)findViewById(R.id.tv_failed_message);
         mTvFreshPayment=(TextView)findViewById(R.id.tv_fresh_payment);
         mTvAgainPayment=(TextView)findViewById(R.id.tv_again_payment);
         mTvLookOrder=(TextView)findViewById(R.id.tv_look_order);
        mTvFreshPayment.setOnClickListener(this);
        mTvAgainPayment.setOnClickListener(this);
        mTvLookOrder.setOnClickListener(this);
        freshUI();
    }


    private void freshUI() {
        mTvFailedMessage.setText(mMessage);
        // Status "C" shows the refresh button and hides retry; every other status, including null,
        // shows retry and hides refresh, each with its own title and heading.
        if ("C".equals(mEppStatus)){
            mToolbarTitle.setText("收款中");
            mTvContent.setText("收款中");
            mTvAgainPayment.setVisibility(View.GONE);
            mTvFreshPayment.setVisibility(View.VISIBLE);            }
            else{
            mToolbarTitle.setText("收款失败");
            mTvContent.setText("收款失败");
            mTvAgainPayment.setVisibility(View.VISIBLE);
            mTvFreshPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            // Retry finishes without setting a result, so the scan screen stays open and scans
            // again.
            case R.id.tv_again_payment:
                finish();
                break;
            case R.id.tv_fresh_payment:
                mPresenter.scanPayQuery(mServiceId,mEmployeeId,mImei);
                break;
            case R.id.tv_look_order:
                // RESULT_OK is set before finish so the scan screen closes too; the order detail
                // screen is then started with request code 100 and the service id.
                setResult(RESULT_OK);
                finish();
                ExtendOrderDetailActivity.open(PayScanFailedActivity.this,100,mServiceId);
                break;
        }
    }

    @Override
    public void setPresenter(PayScanFailedContract.Presenter presenter) {

    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoadingDialog(@NonNull String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(PayScanFailedActivity.this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        T.showShort(PayScanFailedActivity.this, msg);
    }

    @Override
    public void onScanPayQueryResult(JsonPayResult result) {
        if ("S".equals(result.getEppStatus())){
            T.showShort(PayScanFailedActivity.this,"支付成功");
            setResult(RESULT_OK);
            finish();
            ExtendOrderDetailActivity.open(PayScanFailedActivity.this,100,mServiceId);
        }
        else{
            mEppStatus=result.getEppStatus();
            mMessage=result.getErrorDesc();
            freshUI();
        }
    }
}

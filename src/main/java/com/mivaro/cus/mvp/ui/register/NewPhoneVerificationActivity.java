/*
 * Verifies a new phone number by SMS and then binds the current device to the employee. On open it
 * reads the employeeId and PhoneNumber extras, shows the number masked, and sends a code at once.
 * Each send stores the returned jym. A check that passes replaces jym and triggers
 * insertNewDevice. When the device is bound, the screen returns RESULT_OK and finishes. A
 * countdown on the resend text is created per send and cancelled in onDestroy.
 */
package com.mivaro.cus.mvp.ui.register;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

/**
 * 新手机号码验证
 */

public class NewPhoneVerificationActivity extends BaseActivity implements View.OnClickListener, NewPhoneVerificationContract.View {

    private TextView mTvNewPhoneNumber;
    private EditText mVerificationCode;
    private ImageView mImgClear;
    private TextView mResendCode;
    private Button mBtnSubmit;
    private String mStrPhoneNumber;
    private String mStrJym;
    private String mEmployeeId;
    /**
     * The device IMEI is sent as the type argument of both SMS calls and as the imei of the device
     * binding.
     */
    private String mImei;
    private NewPhoneVerificationPresenter mPresenter;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    private TimeCount timeCount;

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new NewPhoneVerificationPresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);
        mTvNewPhoneNumber = (TextView) findViewById(R.id.tv_new_phone_number);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mImgClear = (ImageView) findViewById(R.id.img_clear);
        mResendCode = (TextView) findViewById(R.id.tv_resend_Verification_code);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mImgClear.setOnClickListener(this);
        mResendCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        //从Intent得到电话号码
        Intent intent = getIntent();
        mEmployeeId = intent.getStringExtra("employeeId");
        mStrPhoneNumber = intent.getStringExtra("PhoneNumber");
        // Requires a non-null PhoneNumber extra of at least 9 characters. The first three
        // characters and everything from index 9 on stay visible, so ABCDEFGHIJK becomes
        // ABC******JK.
        String str = mStrPhoneNumber.substring(0, 3) + "******" + mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
        mTvNewPhoneNumber.setText(str);
        // The first code is requested as soon as the screen opens, without waiting for a tap.
        sendVerificationCode();
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnSubmit.setTextColor(NewPhoneVerificationActivity.this.getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnSubmit.setTextColor(NewPhoneVerificationActivity.this.getResources().getColor(R.color.next_color));
                }
            }
        });
    }

    private void sendVerificationCode() {
        // Each send creates and starts a new TimeCount of 120000 ms with 1000 ms ticks on the
        // resend view, and then requests the SMS with business type "YW02".
        timeCount = new TimeCount(this, mResendCode, "重新发送", 120 * 1000, 1000);
        timeCount.start();
        mPresenter.smsCodeSend(mImei, mEmployeeId, "YW02", mStrPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the countdown from running on after the screen is gone. The null
        // check covers a destroy before any send.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear://删除手机验证码
                mVerificationCode.setText("");
                break;
            case R.id.tv_resend_Verification_code://重新发送
                sendVerificationCode();
                break;
            case R.id.btn_submit://下一步
                if (TextUtils.isEmpty(mVerificationCode.getText())) {
                    T.showShort(this, "验证码不能为空！");
                } else if (mVerificationCode.getText().length() < 6) {
                    T.showShort(this, "请输入正确的验证码！");
                } else {
                    mPresenter.smsCodeCheck(mImei, mEmployeeId, "YW02", mStrPhoneNumber, mStrJym, mVerificationCode.getText().toString());
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_phone_verification;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    @Override
    public void onSmsCodeSendSuccess(String jym) {
        // Kept so the next smsCodeCheck can send it back with the code.
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess(String jym) {
        // The jym from the check replaces the send value. Build.MODEL is sent as both model and
        // name, with "Android" and the release string as the system details.
        mStrJym = jym;
        //验证新手机通过后，绑定新设备
        mPresenter.insertNewDevice(mEmployeeId, mImei, Build.MODEL, Build.MODEL, "Android", Build.VERSION.RELEASE);
    }

    /**
     * RESULT_OK tells the launching screen that the new phone was verified and the device was
     * bound.
     */
    @Override
    public void onInsertNewDeviceSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}

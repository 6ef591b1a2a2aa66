/*
 * Verifies the user's phone by SMS before a password reset. On start it reads the employee id and
 * phone number from the "cus" preferences, shows the number masked and requests a code at once;
 * the presenter's reply stores the returned jym in mStrJym. Pressing next checks the length of the
 * entered code and sends it with that jym to smsCodeCheck. On success the phone, the employee id
 * and the newly returned jym go to ResetNewPasswordActivity and this screen closes. A TimeCount
 * starts with each send, runs on the resend view and is cancelled in onDestroy.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.register.ResetNewPasswordActivity;
import com.mivaro.cus.mvp.ui.register.TimeCount;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

public class ModifyPwdVerificationActivity extends BaseActivity implements View.OnClickListener, ModifyPwdVerificationContract.View {

    private TextView mTvPhoneNumber;
    private EditText mVerificationCode;
    private ImageView mImgClear;
    private TextView mResendCode;
    private Button mBtnNext;
    private TimeCount timeCount;
    private ModifyPwdVerificationPresenter mPresenter;

    private String mStrEmployeeId;
    private String mStrPhoneNumber;
    /**
     * Set by onSmsCodeSendSuccess; it stays null until a send succeeds and is passed as it is to
     * smsCodeCheck.
     */
    private String mStrJym;
    private String mImei;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_pwd_verification;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The device IMEI goes as the first argument of both SMS requests.
        mImei = PhoneInfo.getIMEI(this);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mImgClear = (ImageView) findViewById(R.id.img_clear);
        mResendCode = (TextView) findViewById(R.id.tv_resend_Verification_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mImgClear.setOnClickListener(this);
        mResendCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mPresenter = new ModifyPwdVerificationPresenter(this, AppRepository.getInstance());
        //获取用户信息
        SharedPreferences sp = getSharedPreferences("cus", MODE_PRIVATE);
        // Missing values default to empty strings, so the masking and the requests never see null.
        mStrEmployeeId = sp.getString(Constants.EMPLOYEE_ID, "");
        mStrPhoneNumber = sp.getString(Constants.EMPLOYEE_PHONE_NUMBER, "");
        // Keeps the first three characters and everything from index 9 on, so "12345678901" shows
        // "123******01". A number shorter than nine characters is shown as it is.
        String phone = mStrPhoneNumber.length() < 9 ? mStrPhoneNumber
                : mStrPhoneNumber.substring(0, 3) + "******" + mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
        mTvPhoneNumber.setText(phone);

        //验证码验证
        sendVerificationCode();
        // The watcher only restyles the clear icon and the next button; the length check happens
        // on click.
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });
    }

    private void sendVerificationCode() {
        // 2 * 60 * 1000 = 120000 ms in 1000 ms steps, with the resend view and its label passed to
        // TimeCount.
        timeCount = new TimeCount(this, mResendCode, "重新发送", 2 * 60 * 1000, 1000);
        timeCount.start();
        //获取验证码，用于下一步重置密码
        mPresenter.smsCodeSend(mImei, mStrEmployeeId, "YW05", mStrPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and drops the reference so the timer no longer runs after the
        // screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend_Verification_code: //重新发送验证码
                sendVerificationCode();
                break;
            case R.id.btn_next: //下一步
                // An empty code, or one shorter than six characters, gets a toast and nothing is
                // sent; a code of six or more characters goes to the server check, so five digits
                // are refused here.
                if (TextUtils.isEmpty(mVerificationCode.getText())) {
                    T.showShort(this, "验证码不能为空！");
                    return;
                } else if (mVerificationCode.getText().length() < 6) {
                    T.showShort(this, "请输入正确的验证码！");
                    return;
                }
                mPresenter.smsCodeCheck(mImei, mStrEmployeeId, "YW05", mStrPhoneNumber, mStrJym, mVerificationCode.getText().toString());
                break;
            case R.id.img_clear:
                // Clearing the text also fires the watcher, which hides this icon and dims the
                // next button.
                mVerificationCode.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmsCodeSendSuccess(String jym) {
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess(String jym) {
        // Uses the jym from the check response, not mStrJym from the send.
        Intent intent = new Intent(ModifyPwdVerificationActivity.this, ResetNewPasswordActivity.class);
        intent.putExtra("phone", mStrPhoneNumber);
        intent.putExtra("employeeId", mStrEmployeeId);
        intent.putExtra("jym", jym);
        intent.putExtra("from_where", "3");
        startActivity(intent);
        // Finishing takes this screen off the back stack, so going back from the reset screen
        // skips the verification step.
        finish();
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
}

/*
 * Binds a phone number to an employee through a two-step SMS exchange driven by
 * BindPhonePresenter. Tapping the get-code text checks the number, starts a countdown on that text
 * and asks the presenter to send a code with business type "YW04". When the send succeeds, the
 * server's jym is stored. Submitting checks both fields, then sends the number, the jym and the
 * typed code for verification. On success the activity returns RESULT_OK to its caller and closes,
 * and the presenter reports progress and failures back through the View callbacks.
 */
package com.mivaro.cus.mvp.ui.register;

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
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;

public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View, View.OnClickListener {

    private Button mBtnSubmit;
    private EditText mEtPhoneNumber;
    private EditText mVerificationCode;
    private ImageView mImgClearPhone;
    private ImageView mImgClearCode;
    private TextView mTvGetCode;                  //获取验证码按钮
    /**
     * Holds the countdown started by the most recent send, so onDestroy can cancel it.
     */
    private TimeCount timeCount;                  //时间倒计时
    private String mImei;                         //手机IMEI
    /**
     * Read once from the "employeeId" extra; it is null if the caller did not supply it.
     */
    private String mStrEmployeeId;                //从前一个页面接受的员工编号
    /**
     * Set only by onSmsCodeSendSuccess, so it stays null until a send has succeeded and is then
     * passed unchanged to the check request.
     */
    private String mStrJym;                       //上传验证码时需要使用的校验码

    private BindPhonePresenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is held directly here because setPresenter below leaves this field
        // untouched.
        mPresenter = new BindPhonePresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mImgClearPhone = (ImageView) findViewById(R.id.img_clear_phone);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mImgClearCode = (ImageView) findViewById(R.id.img_clear_verification);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_verification_code);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mImgClearPhone.setOnClickListener(this);
        mImgClearCode.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mStrEmployeeId = getIntent().getStringExtra("employeeId");

        // Shows the clear icon only while the phone field has text: typing "1" shows it and
        // deleting back to "" hides it.
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    mImgClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mImgClearPhone.setVisibility(View.GONE);
                }
            }
        });

        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    mImgClearCode.setVisibility(View.VISIBLE);
                } else {
                    mImgClearCode.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_phone:
                mEtPhoneNumber.setText("");
                break;
            case R.id.img_clear_verification:
                mVerificationCode.setText("");
                break;
            case R.id.tv_get_verification_code:
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                // The checks run in this order, and the first failure shows its message and stops,
                // so no request is made until all four pass.
                if (TextUtils.isEmpty(mEtPhoneNumber.getText())) {
                    T.showShort(this, "手机号码不能为空！");
                    break;
                }
                if (TextUtils.isEmpty(mVerificationCode.getText())) {
                    T.showShort(this, "验证码不能为空！");
                    break;
                }
                if (!RegexUtils.isMobileNum(mEtPhoneNumber.getText().toString())) {
                    T.showShort(this, "请输入正确的手机号！");
                    break;
                }
                // Only a minimum of six characters is enforced; a longer code passes this check.
                if (mVerificationCode.getText().length() < 6) {
                    T.showShort(this, "请输入正确的验证码！");
                    break;
                }
                // The IMEI fills the presenter's type parameter, and mStrJym is whatever the last
                // successful send returned, or null if no send has succeeded.
                mPresenter.smsCodeCheck(mImei, mStrEmployeeId, "YW04", mEtPhoneNumber.getText().toString(),mStrJym, mVerificationCode.getText().toString());
                break;
        }
    }

    private void sendVerificationCode() {
        if (TextUtils.isEmpty(mEtPhoneNumber.getText())) {
            T.showShort(this, "手机号码不能为空！");
        } else if (!RegexUtils.isMobileNum(mEtPhoneNumber.getText().toString())) {
            T.showShort(this, "请输入正确的手机号！");
        } else {
            // The countdown starts before the request goes out, so it runs even if the send later
            // fails; it is given 120000 and 1000 with "重新发送" as its label.
            timeCount = new TimeCount(this, mTvGetCode, "重新发送", 120000, 1000);
            timeCount.start();
            mPresenter.smsCodeSend(mImei, mStrEmployeeId, "YW04", mEtPhoneNumber.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating mTvGetCode after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void onSmsCodeSendSuccess(String jym) {
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess() {
        T.showShort(this, "绑定成功");
        // RESULT_OK tells the activity that started this one that the binding succeeded.
        setResult(RESULT_OK);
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
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}

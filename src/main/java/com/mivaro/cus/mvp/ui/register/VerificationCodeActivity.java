/*
 * Runs the SMS-code step of registration. It reads a phone number and a jym value from the
 * launching intent, shows the number masked, starts a countdown on the resend label, and sends
 * resend and check requests through VerificationCodePresenter. The presenter answers through the
 * View callbacks: a successful resend replaces the stored jym, and a successful check opens
 * SetPasswordActivity with the phone number and the jym from that response. Opening the screen
 * only starts the countdown; no send request goes out until the resend label is tapped.
 */
package com.mivaro.cus.mvp.ui.register;

import android.content.Intent;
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

public class VerificationCodeActivity extends BaseActivity
        implements View.OnClickListener,VerificationCodeContract.View {

    /**
     * Replaced on every sendVerificationCode call, so onDestroy cancels only the most recent
     * instance.
     */
    private TimeCount timeCount;
    private EditText mVerificationCode; //验证码
    private TextView mTvPhoneNumber; //发送验证码手机号码
    private ImageView mImgClear; //清除验证码
    private TextView mResendCode; //重新发送
    private Button mBtnSubmit; //提交

    private String mStrPhoneNumber;
    private String mStrJym;
    private VerificationCodePresenter mPresenter;

    /**
     * Passed as the type argument of both presenter requests.
     */
    private String mImei;

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new VerificationCodePresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_send_phone_number);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mImgClear = (ImageView) findViewById(R.id.img_clear);
        mResendCode = (TextView) findViewById(R.id.tv_resend_Verification_code);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mImgClear.setOnClickListener(this);
        mResendCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        Intent intent = getIntent();
        mStrJym = intent.getStringExtra("jym");
        mStrPhoneNumber = intent.getStringExtra("PhoneNumber");
        // Keeps characters 0 to 2 and everything from index 9, so 13812345678 becomes
        // 138******678. A missing extra, or a number shorter than nine characters, makes this line
        // throw.
        String enexPhoneNumberStr = mStrPhoneNumber.substring(0,3) + "******" + mStrPhoneNumber.substring(9,mStrPhoneNumber.length());
        mTvPhoneNumber.setText(enexPhoneNumberStr);
        sendVerificationCode();
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the clear icon and the button colour follow the text. The submit button
                // stays clickable, and onClick does the length checks.
                if (!s.toString().isEmpty()){
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnSubmit.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });

    }

    private void sendVerificationCode(){
        // Passes the resend label, its text, 60 * 2 * 1000 = 120000 and a step of 1000. A new
        // instance is built on each call.
        timeCount = new TimeCount(this, mResendCode,"重新发送", 60 * 2 * 1000,1000);

        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_clear:
                mVerificationCode.setText("");
                break;
            case R.id.tv_resend_Verification_code:
                sendVerificationCode();
                // The countdown restarts before the request and whatever its outcome. The account
                // argument is empty and the business type is YW06.
                mPresenter.smsCodeSend(mImei,"","YW06",mStrPhoneNumber);
                //重新发送验证码 的方法
                break;
            case R.id.btn_submit:
                // Empty input and input under six characters are rejected here. For example, 12345
                // shows the second message, while 123456 goes to the presenter with the current
                // jym.
                if (TextUtils.isEmpty(mVerificationCode.getText())){
                    T.showShort(VerificationCodeActivity.this, "验证码不能为空！");
                } else if (mVerificationCode.getText().length()<6){
                    T.showShort(VerificationCodeActivity.this, "请输入正确的验证码！");
                } else {
                    //验证验证码，成功后跳转到设置密码页面
                    mPresenter.smsCodeCheck(mImei,"","YW06"
                            ,mStrPhoneNumber
                            ,mStrJym
                            ,mVerificationCode.getText().toString());
                }
                break;
        }
    }

    /**
     * The presenter calls this from its constructor. The activity already holds it in mPresenter,
     * so nothing is stored.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onSmsCodeSendSuccess(String jym) {
        // A later check sends this newer jym instead of the one from the intent.
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess(String Jym) {
        Intent intent = new Intent(VerificationCodeActivity.this, SetPasswordActivity.class);
        intent.putExtra("PhoneNumber",mStrPhoneNumber);
        // Forwards the jym from the check response, not mStrJym.
        intent.putExtra("jym",Jym);
        startActivity(intent);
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
        T.showShort(VerificationCodeActivity.this, msg);
    }
}

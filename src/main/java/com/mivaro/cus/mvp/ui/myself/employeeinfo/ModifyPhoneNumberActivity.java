/*
 * Verifies a mobile number with an SMS code for an employee. On start it reads the employee id,
 * the number and an optional fromFlag from the intent, shows the number masked, and requests a
 * code at once through ModifyPhoneNumberPresenter while a 120-second TimeCount runs on the resend
 * label. The presenter answers through the contract callbacks. A successful send stores the
 * returned jym, which Next later sends with the typed code to smsCodeCheck. A successful check
 * finishes the activity, and first opens EnterNewPhoneActivity only when fromFlag is
 * "showPhoneNumber".
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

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
import com.mivaro.cus.mvp.ui.register.TimeCount;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

public class ModifyPhoneNumberActivity extends BaseActivity implements View.OnClickListener, ModifyPhoneNumberContract.View {

    private ModifyPhoneNumberPresenter mPresenter;

    private EditText mVerificationCode;
    private TextView mTvPhoneNumber;
    private ImageView mImgClear;
    private TextView mResendCode;
    private Button mBtnNext;
    /**
     * Current countdown, replaced on each send and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    private String mStrEmployeeId;
    private String mStrPhoneNumber;
    private String mStrJym;
    /**
     * Set only by onSmsCodeSendSuccess. It stays null until a send succeeds and is passed as-is to
     * smsCodeCheck.
     */
    private String mImei;
    /**
     * Null when the launching intent has no "fromFlag" extra, as when EnterNewPhoneActivity starts
     * this screen.
     */
    private String formFlag;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_phone_number;
    }

    @Override
    protected void initViewsAndEvents() {

        // Created before anything else because sendVerificationCode, called further down, uses it.
        // The constructor also calls setPresenter on this activity.
        mPresenter = new ModifyPhoneNumberPresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);

        mTvPhoneNumber = findViewById(R.id.tv_send_phone_number);
        mVerificationCode = findViewById(R.id.et_verification_code);
        mImgClear = findViewById(R.id.img_clear);
        mResendCode = findViewById(R.id.tv_resend_Verification_code);
        mBtnNext = findViewById(R.id.btn_next);

        mImgClear.setOnClickListener(this);
        mResendCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        Intent intent = getIntent();
        formFlag = intent.getStringExtra("fromFlag");
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrPhoneNumber = intent.getStringExtra("phone");

        // Same masking as EnterNewPhoneActivity: 13812345678 is shown as 138******78.
        String displayPhone = mStrPhoneNumber.substring(0, 3) + "******" +
                mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
        mTvPhoneNumber.setText(displayPhone);

        // A code is requested as soon as the screen opens, with no user action.
        sendVerificationCode();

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
        // Each call builds a new countdown of 120000 ms in 1000 ms steps on the resend label and
        // stores it in timeCount before the request goes out.
        timeCount = new TimeCount(this, mResendCode, "重新发送", 120000L, 1000L);
        timeCount.start();

        //发送验证码
        mPresenter.smsCodeSend(mImei, mStrEmployeeId, "YW03",  mStrPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from updating the resend label after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                mVerificationCode.setText("");
                break;
            case R.id.btn_next:
                //校验验证码
                if (TextUtils.isEmpty(mVerificationCode.getText())) {
                    T.showShort(this, "验证码不能为空！");
                } else if (mVerificationCode.getText().length() < 6) {
                    T.showShort(this, "请输入正确的验证码！");
                } else {
                    // Sends the jym from the last successful send together with the typed code,
                    // using the same "YW03" business type as the send.
                    mPresenter.smsCodeCheck(mImei, mStrEmployeeId, "YW03", mStrPhoneNumber, mStrJym, mVerificationCode.getText().toString());
                }
                break;
            case R.id.tv_resend_Verification_code:
                //重新发送
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmsCodeSendSuccess(String jym) {
        // Overwritten on every successful send, so after a resend the newest jym is the one
        // checked.
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess(String jym) {
        // Without the "showPhoneNumber" flag, a successful check only closes this screen.
        if (formFlag != null) {
            if (formFlag.equals("showPhoneNumber")) {
                Intent intent = new Intent(this, EnterNewPhoneActivity.class);
                intent.putExtra("phone", mStrPhoneNumber);
                intent.putExtra("employeeId", mStrEmployeeId);
                startActivity(intent);
            }
        }

        finish();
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
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}

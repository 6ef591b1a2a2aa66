/*
 * Second step of password recovery: reads the employee id, phone and ID number from the intent,
 * shows the phone masked and sends an SMS code with business type "YW01" as soon as it opens. The
 * jym returned by the send is kept and submitted with the typed code. A successful check opens
 * ResetNewPasswordActivity with the jym from that check. The "unfind code" text offers a resend,
 * plus a switch to IDVerificationActivity when an ID number is known. Each move to another screen
 * finishes this one.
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

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

/**
 * Description: 忘记密码
 * 输入验证码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordContract.View {
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;      //手机号码
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;   //输入框
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;            //提交
    @BindView(R.id.img_clear)
    ImageView mImgClear;          //清除
    @BindView(R.id.tv_unfind_code)
    TextView mTvUnfindCode;       //收不到短信按钮

    //页面数据
    private String mStrPhoneNumber;     //手机号
    /**
     * Replaced by every successful send, so a check always uses the jym of the latest code; it is
     * null until the first send succeeds.
     */
    private String mStrJym;             //校验码
    private String mImei;               //手机IMEI
    private String mStrEmployeeId;      //员工号
    private String mStrIdCard;          //身份证
    /**
     * Only the latest countdown is kept, and onDestroy cancels that one.
     */
    private TimeCount timeCount;         //计时器

    private ForgetPasswordPresenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password;
    }


    @Override
    protected void initViewsAndEvents() {
        mPresenter = new ForgetPasswordPresenter(this, AppRepository.getInstance());

        mImei = PhoneInfo.getIMEI(this);

        mImgClear.setOnClickListener(this);
        mTvUnfindCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        Intent intent = getIntent();
        mStrIdCard = intent.getStringExtra("idCard");
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrPhoneNumber = intent.getStringExtra("phone");
        // Keeps the first three characters and everything from the tenth character on. For
        // example, "12345678901" becomes "123******01", and a nine-character number ends right
        // after the stars. A shorter or missing number leaves the text view as laid out.
        if (mStrPhoneNumber != null && mStrPhoneNumber.length() >= 9) {
            String s = mStrPhoneNumber.substring(0, 3) + "******" + mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
            mTvPhoneNumber.setText(s);
        }

        // The code is sent before the text watcher is attached; the send needs no input from the
        // user because the phone came from the previous screen.
        sendVerificationCode();

        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon and whitens the submit text only while a code is typed; the
                // button stays clickable either way.
                if (!TextUtils.isEmpty(s)) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnSubmit.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });

    }

    private void sendVerificationCode() {

        // The countdown drives mTvUnfindCode with "收不到短信" as its label and is given 120000 and
        // 1000.
        timeCount = new TimeCount(this, mTvUnfindCode, "收不到短信", 120000, 1000);
        timeCount.start();
        // mStrPhoneNumber is sent unmasked, and it is null here if the phone extra was missing.
        mPresenter.smsCodeSend(mImei, mStrEmployeeId, "YW01", mStrPhoneNumber);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                mVerificationCode.setText("");
                break;
            case R.id.tv_unfind_code:
                String buttons[];
                // Without an ID number only the resend choice is offered, so index 1 can only
                // occur when identity recovery is listed.
                if (TextUtils.isEmpty(mStrIdCard)) {    //身份证号码为空
                    buttons = new String[]{"重新获取验证码"};
                } else {
                    buttons = new String[]{"重新获取验证码", "身份信息找回"};
                }
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(buttons)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 0 is always the resend choice; any other index opens
                                // identity verification with the same three extras.
                                if (index == 0) {
                                    sendVerificationCode();
                                } else {
                                    Intent intent = new Intent(ForgetPasswordActivity.this, IDVerificationActivity.class);
                                    intent.putExtra("idCard", mStrIdCard);
                                    intent.putExtra("employeeId", mStrEmployeeId);
                                    intent.putExtra("phone", mStrPhoneNumber);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }).show();
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(mVerificationCode.getText())) {
                    T.showLongFailed(this, "验证码不能为空！");
                    break;
                }
                // Only a minimum of six characters is required; a longer code passes.
                if (mVerificationCode.getText().length() < 6) {
                    T.showLongFailed(this, "请输入正确的验证码！");
                    break;
                }

                //验证码校验 进入密码重置页面
                mPresenter.smsCodeCheck(mImei, mStrEmployeeId, "YW01", mStrPhoneNumber, mStrJym, mVerificationCode.getText().toString());
                break;
        }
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
    public void onSmsCodeSendSuccess(String jym) {
        mStrJym = jym;
    }

    @Override
    public void onSmsCodeCheckSuccess(String jym) {
        // The jym here is the one returned by the check, not mStrJym, and "from_where" with value
        // "1" goes along with it.
        Intent intent = new Intent(this, ResetNewPasswordActivity.class);
        intent.putExtra("phone", mStrPhoneNumber);
        intent.putExtra("employeeId", mStrEmployeeId);
        intent.putExtra("jym", jym);
        intent.putExtra("from_where", "1");
        startActivity(intent);
        finish();
    }

    /**
     * Empty; the presenter is kept in mPresenter from initViewsAndEvents instead.
     */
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
        // Server error descriptions and network messages both arrive here from the presenter.
        T.showLongWithoutImage(this, msg);
    }
}

/*
 * Collects a phone number, checks it locally and asks RegisterPresenter to send an SMS code for
 * it. When the reply succeeds, it starts VerificationCodeActivity and closes. All listeners are
 * attached in initViewsAndEvents. The presenter calls back into the View methods here for the
 * loading dialog, errors and success.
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
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    private RegisterPresenter mPresenter;
    private EditText mEditPhoneNumber;
    private ImageView mImgClear;
    private Button mBtnNext;
    private TextView mTvAgreement;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    /**
     * Left empty. RegisterPresenter's constructor calls this, but mPresenter is already assigned
     * from the constructor's return value in initViewsAndEvents.
     */
    @Override
    public void setPresenter(Object presenter) {}

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new RegisterPresenter(this, AppRepository.getInstance());
        mEditPhoneNumber = findViewById(R.id.et_phone_number);
        mImgClear = findViewById(R.id.img_clear);
        mBtnNext = findViewById(R.id.btn_next);
        mTvAgreement = findViewById(R.id.tv_user_agreement);

        mEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear below. Non-empty text
                // shows the clear icon and whitens the button text, and empty text reverses both.
                // The button stays clickable either way.
                if(!s.toString().isEmpty()){
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                }else{
                    mImgClear.setVisibility(View.GONE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });

        mImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon again.
                mEditPhoneNumber.setText("");
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so an empty field never reaches RegexUtils.isMobileNum.
                // Only a number that passes both checks is sent.
                if(TextUtils.isEmpty(mEditPhoneNumber.getText())){
                    T.showShort(RegisterActivity.this, "手机号码不能为空！");
                }else if (!RegexUtils.isMobileNum(mEditPhoneNumber.getText().toString())) {
                    T.showShort(RegisterActivity.this, "请输入正确的手机号！");
                } else {
                    String imei = PhoneInfo.getIMEI(RegisterActivity.this);
                    // The IMEI goes in as the first argument, which the contract names type. The
                    // account is an empty string and the business code is the fixed "YW06".
                    mPresenter.smsCodeSend(imei, "", "YW06", mEditPhoneNumber.getText().toString());
                }
            }
        });

        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, UersAgreementActivity.class);
                intent.putExtra("BUNDLE_KEY_URL", ServerConfig.USER_AGRSSMENT);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSmsCodeSendSuccess(JsonIdentifyingCode data) {
        Intent intent = new Intent(RegisterActivity.this, VerificationCodeActivity.class);
        // The number is read from the field again, not stored at send time. The extra keys
        // PhoneNumber and jym are the same strings SetPasswordActivity reads.
        intent.putExtra("PhoneNumber", mEditPhoneNumber.getText().toString());
        intent.putExtra("jym", data.getJym());
        startActivity(intent);
        // Finishing drops this screen from the back stack, so backing out of the next screen does
        // not return here.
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
        T.showShort(RegisterActivity.this, msg);
    }
}

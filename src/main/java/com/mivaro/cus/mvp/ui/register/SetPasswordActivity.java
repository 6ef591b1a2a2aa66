/*
 * Takes the password for a new account and validates it with the same rules as the reset screen.
 * It converts the password with MD5.getMD5Str and asks SetPasswordPresenter to register the phone
 * number. The phone number and jym come from the PhoneNumber and jym extras. Clicks on the clear
 * icon and next button are handled by view id in onClick. A successful registration closes only
 * this screen.
 */
package com.mivaro.cus.mvp.ui.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, SetPasswordContract.View {
    private String mStrJym;
    private EditText mEtPassword;
    private ImageView mImgClear;
    private CheckBox mShowPwdCheckBox;
    private Button mBtnNext;
    private String mStrPhoneNumber;
    private SetPasswordPresenter mpPresenter;

    @Override
    protected int getLayoutResource(){
        return R.layout.activity_set_password;
    }

    @Override
    public void setPresenter(Object presenter){
    }

    @Override
    protected void initViewsAndEvents() {
        mpPresenter = new SetPasswordPresenter(this, AppRepository.getInstance());
        // Extras are read before the views are looked up. A missing key leaves its field null, and
        // register receives that null.
        Intent intent = getIntent();
        mStrJym = intent.getStringExtra("jym");
        mStrPhoneNumber = intent.getStringExtra("PhoneNumber");
        mEtPassword = this.findViewById(R.id.et_set_pwd);
        mImgClear = this.findViewById(R.id.img_clear);
        mShowPwdCheckBox = this.findViewById(R.id.checkbox_show_pwd);
        mBtnNext = this.findViewById(R.id.btn_next);
        mImgClear.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mShowPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and white button text signal non-empty input. Clicking next on an
                // empty field still reaches the empty check in onClick.
                if(!s.toString().isEmpty()){
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnNext .setTextColor(getResources().getColor(R.color.white));
                }else{
                    mImgClear.setVisibility(View.GONE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                //清除按钮被点击
                mEtPassword.setText("");
                break;
            case R.id.btn_next:
                //下一步按钮被点击
                if(TextUtils.isEmpty(mEtPassword.getText())){
                    T.showShort(this, "密码不能为空！");
                }else if(mEtPassword.getText().length() < 6){
                    T.showShort(this, "对不起！密码只允许6-20位！");
                }else if(!checkPassword(mEtPassword.getText().toString())){
                    T.showShort(this, "密码由数字，英文字母和符号任意组合，且至少有两种组合方式！");
                }else{
                    String md5Password = MD5.getMD5Str(mEtPassword.getText().toString());
                    // There is no IMEI or business code here. Only the phone number, the converted
                    // password and jym are sent.
                    mpPresenter.register(mStrPhoneNumber, md5Password, mStrJym);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Same pattern as ResetNewPasswordActivity.checkPassword, so the rules stay alike only if both
     * copies change together. Example: "pass12" passes, and "password" fails as letters only.
     */
    public static boolean checkPassword(String passwordStr) {
        Pattern pattern = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$");
        Matcher matcher = pattern.matcher(passwordStr);
        return matcher.matches();
    }

    @Override
    public void onRegisterSuccess() {
        T.showShort(SetPasswordActivity.this, "注册成功！");
        // Only this activity finishes, and no next screen is started here.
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

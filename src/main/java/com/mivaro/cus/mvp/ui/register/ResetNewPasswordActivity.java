/*
 * Takes a new password, validates it locally, converts it with MD5.getMD5Str and asks
 * ResetNewPasswordPresenter to change it. The jym value, employee id, id card and phone number
 * arrive as intent extras. The from_where extra decides which business code and account value the
 * request carries. This activity is the click listener for both the clear icon and the next
 * button, and onClick dispatches on view id. A successful change opens the login screen in a fresh
 * task.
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
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetNewPasswordActivity extends BaseActivity implements View.OnClickListener, ResetNewPasswordContract.View {
    private String mStrJym;
    private EditText mEtNewPassword;
    private ImageView mImgClear;
    private CheckBox mShowPwdCheckBox;
    private Button mBtnNext;
    private ResetNewPasswordPresenter mPresenter;
    /**
     * Read from the from_where extra. "1" and "2" select particular request forms in onClick, and
     * any other value, null included, takes the default form.
     */
    private String mFromWhere;
    private String mStrIdCard;
    private String mStrPhoneNumber;
    private String mStrEmployeeId;

    @Override
    protected int getLayoutResource(){
        return R.layout.activity_reset_new_password;
    }

    @Override
    public void setPresenter(Object presenter){
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new ResetNewPasswordPresenter(this, AppRepository.getInstance());
        mEtNewPassword = this.findViewById(R.id.et_set_new_pwd);
        mImgClear = this.findViewById(R.id.img_clear);
        mShowPwdCheckBox = this.findViewById(R.id.checkbox_show_pwd);
        mBtnNext = this.findViewById(R.id.btn_next);
        mImgClear.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // A missing extra reads as null here. These fields are only used when next is pressed.
        Intent intent = getIntent();
        mStrJym = intent.getStringExtra("jym");
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrIdCard = intent.getStringExtra("idCard");
        mStrPhoneNumber = intent.getStringExtra("phone");
        //标记从哪里进入当前页面
        mFromWhere = intent.getStringExtra("from_where");
        mShowPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Checked shows the password as plain text, and unchecked masks it again.
                    mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and white button text appear only while the field holds text. The
                // button is never disabled, so onClick does its own empty check.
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
                mEtNewPassword.setText("");
                break;
            case R.id.btn_next:
                //下一步按钮被点击
                if(TextUtils.isEmpty(mEtNewPassword.getText())){
                    T.showFailed(this, "密码不能为空！");
                }else if(mEtNewPassword.getText().length() < 6){
                    T.showLongFailed(this, "对不起！密码只允许6-20位！");
                }else if(!checkPassword(mEtNewPassword.getText().toString())){
                    T.showLongFailed(this, "密码由数字，英文字母和符号任意组合，且至少有两种组合方式！");
                }else{
                    // Only this converted value is sent, and the typed text never reaches the
                    // presenter.
                    String sDecodedPassword = MD5.getMD5Str(mEtNewPassword.getText().toString());
                    // Example: from_where "1" sends "YW01" with the phone number as account. "2"
                    // sends "YW01" with the id card. Anything else, such as a missing extra, sends
                    // "YW05" with the phone number.
                    if ("1".equals(mFromWhere)) {
                        mPresenter.changePassword(PhoneInfo.getIMEI(this), mStrEmployeeId, "YW01", sDecodedPassword, mStrJym, mStrPhoneNumber);
                    } else if ("2".equals(mFromWhere)) {
                        mPresenter.changePassword(PhoneInfo.getIMEI(this), mStrEmployeeId,  "YW01", sDecodedPassword, mStrJym, mStrIdCard);
                    }else {
                        mPresenter.changePassword(PhoneInfo.getIMEI(this), mStrEmployeeId, "YW05", sDecodedPassword, mStrJym, mStrPhoneNumber);
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Matches 6 to 20 characters that are not all digits, not all ASCII letters and not all other
     * characters, so at least two kinds appear. Example: "abc123" and "abc!!!" pass, while
     * "123456", "abcdef", "!!!!!!" and any 21-character string fail. The dot does not match line
     * terminators. SetPasswordActivity holds an identical copy.
     */
    public static boolean checkPassword(String passwordStr) {
        Pattern pattern = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$");
        Matcher matcher = pattern.matcher(passwordStr);
        return matcher.matches();
    }

    @Override
    public void onChangePasswordSuccess() {
        T.showSuccess(this, "密码重置成功！");
        Intent intent = new Intent();
        intent.setClass(ResetNewPasswordActivity.this, LoginActivity.class);
        // 清空任务栈后进入登录页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Because the task is cleared, pressing back from the login screen cannot reach the reset
        // flow.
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
        // Errors from both presenter callbacks arrive here: the reply's errorDesc or the transport
        // error message.
        T.showWithoutImage(this, msg);
    }
}

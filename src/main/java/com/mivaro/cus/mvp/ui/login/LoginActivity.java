/*
 * Reads saved flags at start to either skip straight to the main screen or restore the form, then
 * sends the typed credentials to the presenter. The presenter answers through onLoginSuccess,
 * which writes the session to SharedPreferences and to the two CusServiceApplication globals. Or
 * it answers through onLoginFailed, which may detour through SMS device verification and then
 * retry the same login. Linked listeners keep the remember and auto-login checkboxes consistent.
 */
package com.mivaro.cus.mvp.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.register.EnterAccountActivity;
import com.mivaro.cus.mvp.ui.register.NewPhoneVerificationActivity;
import com.mivaro.cus.mvp.ui.register.RegisterActivity;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

/**
 * 登录界面: account and password, remember password, auto login, show password; register and
 * forgotten password. A successful login stores the employee's data in Constants.SP_NAME (read
 * through SpCoookieUtils by the rest of the app) and opens MainActivityV3. When the splash screen
 * has renewed the stored session (extra isPersistLogin) and auto login is on, the main screen
 * opens at once. A login from a device the account has not used yet is verified by SMS first.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Anchor for the account drop-down in showAccountList.
     */
    @BindView(R.id.ll_name)
    LinearLayout mNameLayout;
    @BindView(R.id.et_name)
    EditText mNameView;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIv;
    @BindView(R.id.et_password)
    EditText mPasswordView;
    @BindView(R.id.bt_login)
    Button mLoginBtn;
    @BindView(R.id.cb_remember_password)
    CheckBox mRememberPassword;
    /**
     * The auto-login checkbox; its state is saved as IS_AUTO_LOGIN on success.
     */
    @BindView(R.id.cb_auto_login)
    CheckBox mAudioLogin;
    @BindView(R.id.checkbox_show_password)
    CheckBox mShowPwdCheckBox;

    /** statusCode of a login answer for a device the account has not used yet. */
    private static final String NEW_DEVICE = "NEW_DEVICE";
    /**
     * Request code of the device verification screen, checked in onActivityResult.
     */
    private static final int REQUEST_NEW_DEVICE = 1;

    /**
     * Assigned only through setPresenter; the LoginPresenter built in initViewsAndEvents is not
     * kept here otherwise.
     */
    private LoginContract.Presenter mPresenter;

    /**
     * The store that is read on start and written in onLoginSuccess.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        new LoginPresenter(this, AppRepository.getInstance());
        mSharedPreferences = getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE);

        // Both flags default to false when nothing was saved yet, so a first start shows an empty,
        // unchecked form.
        boolean isRememberPassword = mSharedPreferences.getBoolean(Constants.IS_REMEMBER_PASSWORD, false);
        boolean isAutoLogin = mSharedPreferences.getBoolean(Constants.IS_AUTO_LOGIN, false);

        // The splash screen renewed the stored session: with auto login on, no form is needed.
        if (isAutoLogin && getIntent().getBooleanExtra("isPersistLogin", false)) {
            // onLoginSuccess is skipped on this path, so the globals it normally sets are restored
            // from what it saved last time.
            CusServiceApplication.EMPLOYEE_ID = mSharedPreferences.getString(Constants.EMPLOYEE_ID, "");
            CusServiceApplication.IMEI = mSharedPreferences.getString(Constants.IMEI, "");
            goToMain();
            return;
        }

        // The last account is filled in whether or not the password is remembered.
        mNameView.setText(mSharedPreferences.getString(Constants.LOGIN_ACCOUNT, ""));
        if (isRememberPassword) {
            mPasswordView.setText(mSharedPreferences.getString(Constants.PASSWORD, ""));
        }
        // The boxes are set before their listeners are attached, so restoring the saved values
        // does not run the linked changes below.
        mRememberPassword.setChecked(isRememberPassword);
        mAudioLogin.setChecked(isAutoLogin);

        // Auto login needs the password, so it turns remembering on; forgetting the password
        // turns auto login off.
        mAudioLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking remember from here fires its listener with true, which leaves auto
                    // login alone, so the two listeners do not loop.
                    mRememberPassword.setChecked(true);
                }
            }
        });
        mRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Same guard the other way: unchecking auto login fires its listener with
                    // false, which does nothing.
                    mAudioLogin.setChecked(false);
                }
            }
        });
        mShowPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Plain text while the box is checked, masked dots otherwise.
                    mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                mPasswordView.setSelection(mPasswordView.getText().length());
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    @OnClick({R.id.iv_arrow, R.id.tv_register, R.id.tv_get_back_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                showAccountList();
                break;
            case R.id.tv_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.tv_get_back_password:
                readyGo(EnterAccountActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Drops the account last logged in with below the account field; picking it fills the field
     * (and the password, when it is remembered).
     */
    private void showAccountList() {
        // Only one account is ever stored, so the list has at most one entry; with none saved, the
        // arrow does nothing.
        final String account = mSharedPreferences.getString(Constants.LOGIN_ACCOUNT, "");
        if (TextUtils.isEmpty(account)) {
            return;
        }
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{account}));
        popupWindow.setAnchorView(mNameLayout);
        // Modal, so a touch outside closes the list instead of reaching the form.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mNameView.setText(account);
                mNameView.setSelection(account.length());
                // Reads the saved flag, not the checkbox, so the password filled in matches what
                // was stored for that account.
                if (mSharedPreferences.getBoolean(Constants.IS_REMEMBER_PASSWORD, false)) {
                    mPasswordView.setText(mSharedPreferences.getString(Constants.PASSWORD, ""));
                } else {
                    mPasswordView.setText("");
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Runs from the login button and again after device verification, each time reading the
     * current field contents.
     */
    private void attemptLogin() {
        String name = mNameView.getText().toString().trim();
        // The account is trimmed but the password is not, so any spaces in the password are part
        // of what is hashed.
        String password = mPasswordView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            T.showFailed(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.showFailed(this, "请输入密码");
            return;
        }
        // The password travels as its MD5, like in the register and reset-password screens.
        mPresenter.login(name, MD5.getMD5Str(password), PhoneInfo.getIMEI(this), PhoneInfo.getIpAddress(this), "");
    }

    @Override
    public void showLoading() {
        showLoadingDialog("登录中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoginSuccess(JsonUser user) {
        String account = mNameView.getText().toString().trim();
        // Falls back to the typed account when the answer has no employee id; example: account
        // 10086 with an empty employeeId stores 10086 as EMPLOYEE_ID.
        String employeeId = TextUtils.isEmpty(user.getEmployeeId()) ? account : user.getEmployeeId();
        String imei = PhoneInfo.getIMEI(this);
        boolean isRememberPassword = mRememberPassword.isChecked();

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(Constants.LOGIN_ACCOUNT, account);
        editor.putString(Constants.EMPLOYEE_ID, employeeId);
        // Missing profile fields are saved as empty strings.
        editor.putString(Constants.EMPLOYEE_NAME, emptyIfNull(user.getEmployeeName()));
        editor.putString(Constants.BP, emptyIfNull(user.getBp()));
        editor.putString(Constants.EMPLOYEE_PHONE_NUMBER, emptyIfNull(user.getEmployeePhoneNumber()));
        editor.putString(Constants.COMPANY_ID, emptyIfNull(user.getCompanyId()));
        editor.putString(Constants.EPP_ACCOUNT, emptyIfNull(user.getEppId()));
        // Saved so that the auto-login path can restore CusServiceApplication.IMEI from the
        // preferences.
        editor.putString(Constants.IMEI, imei);
        editor.putBoolean(Constants.IS_REMEMBER_PASSWORD, isRememberPassword);
        editor.putBoolean(Constants.IS_AUTO_LOGIN, mAudioLogin.isChecked());
        // Keeps the password only while remember is checked; otherwise any older copy is removed,
        // so the next start finds none to prefill.
        if (isRememberPassword) {
            editor.putString(Constants.PASSWORD, mPasswordView.getText().toString());
        } else {
            editor.remove(Constants.PASSWORD);
        }
        // apply writes in the background; the new values are already visible to later reads of
        // these preferences in this process.
        editor.apply();

        // Mirrors the saved id and IMEI into the application globals, the same pair the auto-login
        // path restores.
        CusServiceApplication.EMPLOYEE_ID = employeeId;
        CusServiceApplication.IMEI = imei;
        goToMain();
    }

    @Override
    public void onLoginFailed(JsonUser jsonUser) {
        // A null answer or an empty errorDesc shows the generic 登录失败.
        String reason = jsonUser == null ? null : jsonUser.getErrorDesc();
        T.showLongFailed(this, TextUtils.isEmpty(reason) ? "登录失败" : reason);
        // A device the account has not used yet: the account's phone verifies it first
        // (NewPhoneVerificationActivity registers the device), then the login runs again.
        if (jsonUser != null && NEW_DEVICE.equals(jsonUser.getStatusCode())) {
            // The account's id and phone go to the verification screen as employeeId and
            // PhoneNumber.
            Intent intent = new Intent(this, NewPhoneVerificationActivity.class);
            intent.putExtra("employeeId", jsonUser.getEmployeeId());
            intent.putExtra("PhoneNumber", jsonUser.getEmployeePhoneNumber());
            startActivityForResult(intent, REQUEST_NEW_DEVICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification retries; any other result leaves the form as it is.
        if (requestCode == REQUEST_NEW_DEVICE && resultCode == RESULT_OK) {
            attemptLogin();
        }
    }

    @Override
    public void showError(String error) {
        // Errors of the request itself use the same fallback text as a refused login.
        T.showLongFailed(this, TextUtils.isEmpty(error) ? "登录失败" : error);
    }

    private void goToMain() {
        // Login is finished after opening the main screen, so going back does not return to it.
        readyGo(MainActivityV3.class);
        finish();
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}

/*
 * Lets the user change the password. submit checks the three fields in a fixed order and, only
 * when all pass, hands the MD5 of the old and new password to the presenter. The presenter answers
 * through showLoading, hideLoading, showError or onModifySuccess. mPresenter is filled only
 * through setPresenter, so submit depends on that call having happened. On success a remembered
 * password is overwritten and the screen closes.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.register.ResetNewPasswordActivity;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.T;

/**
 * 修改密码: the old password and the new one twice; the save action of the title bar sends the
 * change. Passwords travel as their MD5, like in the other password screens.
 */
public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordContract.View {

    @BindView(R.id.et_old_pwd)
    EditText oldPwd;
    @BindView(R.id.et_new_pwd)
    EditText newPwd;
    @BindView(R.id.ed_confirm_pwd)
    EditText confirmPwd;

    private ModifyPasswordContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void setPresenter(ModifyPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // The instance is not kept here; only the setPresenter call fills mPresenter for later
        // clicks.
        new ModifyPasswordPresenter(this, AppRepository.getInstance());
        setToolbarMenuText(getString(R.string.save), false);
        // Without a toolbar menu view no listener is attached, and submit can never run.
        if (mToolbarMenu != null) {
            mToolbarMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    private void submit() {
        String oldPassword = oldPwd.getText().toString();
        String newPassword = newPwd.getText().toString();
        String confirmPassword = confirmPwd.getText().toString();
        // Only the first failing check shows its message, and nothing is sent. For example, a
        // valid new password with an empty confirmation fails at the mismatch check, because ""
        // differs from it.
        if (TextUtils.isEmpty(oldPassword)) {
            T.showFailed(this, "请输入原密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            T.showFailed(this, "请输入新密码");
        } else if (!ResetNewPasswordActivity.checkPassword(newPassword)) {
            T.showLongFailed(this, "密码为6-20位，由数字，英文字母和符号任意组合，且至少有两种组合方式！");
        } else if (!newPassword.equals(confirmPassword)) {
            T.showFailed(this, "两次输入的新密码不一致");
        } else if (newPassword.equals(oldPassword)) {
            T.showFailed(this, "新密码不能与原密码相同");
        } else {
            // The presenter gets only the MD5 strings, never the plain text of the fields.
            mPresenter.modifyPassword(MD5.getMD5Str(oldPassword), MD5.getMD5Str(newPassword));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("提交中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onModifySuccess() {
        // A remembered password is replaced by the new one, so the next login form is right.
        SharedPreferences sp = getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE);
        if (sp.getBoolean(Constants.IS_REMEMBER_PASSWORD, false)) {
            // The plain text is read from the field again rather than its MD5. It matches what
            // submit checked unless the field was edited during the request.
            sp.edit().putString(Constants.PASSWORD, newPwd.getText().toString()).apply();
        }
        T.showSuccess(this, "密码修改成功！");
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        T.showLongFailed(this, errorMsg);
    }
}

/*
 * Shows the settings menu. Each row opens its screen through readyGo, and the logout button asks
 * for confirmation before the presenter sends the logout with the phone's IMEI. The presenter
 * reports through showLoading, hideLoading, showError and onLogoutComplete. As SettingsPresenter
 * is written, onLogoutComplete follows both success and error, so the local logout runs even if
 * the server request fails. That local logout clears auto login and the cookie store, starts the
 * login screen in a fresh task, and then calls cleanActivity on the application.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.content.Intent;
import android.view.View;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.log.CrushLogListActivity;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.ui.myself.AboutActivity;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

/**
 * 设置: change password, logged-in devices, crash logs, about, and logout. Logout ends the
 * session on the server, turns auto login off, closes every screen and opens the login screen.
 */
public class SettingsActivity extends BaseActivity implements SettingsContract.View, View.OnClickListener {

    private SettingsContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter calls setPresenter from its constructor, so mPresenter is set before any
        // click reaches onClick.
        new SettingsPresenter(this, AppRepository.getInstance());
        findViewById(R.id.rl_change_password).setOnClickListener(this);
        findViewById(R.id.rl_device_manage).setOnClickListener(this);
        findViewById(R.id.rl_crash_log).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_password:
                readyGo(EnterChangePasswordActivity.class);
                break;
            case R.id.rl_device_manage:
                readyGo(DeviceManageActivity.class);
                break;
            case R.id.rl_crash_log:
                readyGo(CrushLogListActivity.class);
                break;
            case R.id.rl_about:
                readyGo(AboutActivity.class);
                break;
            case R.id.btn_logout:
                // Only the confirm button starts the logout; the cancel callback does nothing
                // here.
                new DialogTips(this, "提示", "确定退出登录吗？", DialogTips.DialogType.ENTER_AND_CANCEL,
                        new DialogTips.DialogTipCallback() {
                            @Override
                            public void onEnterClick(String editString) {
                                // The IMEI is read when the user confirms and passed on as the
                                // logout's imei argument.
                                mPresenter.logout(PhoneInfo.getIMEI(SettingsActivity.this));
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在退出");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        T.showLongFailed(this, message);
    }

    @Override
    public void onLogoutComplete() {
        // The account and a remembered password stay for the login form; only auto login ends.
        getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE).edit()
                .putBoolean(Constants.IS_AUTO_LOGIN, false)
                .apply();
        // The shared cookie store is cleared before the login screen is started, so that screen
        // never sees the old value.
        CusServiceApplication.COOKIE_STORE = null;
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task's activities and makes
        // LoginActivity the root of a new task, so Back cannot return to settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // cleanActivity runs after startActivity, so the login screen is already requested
        // whatever cleanActivity closes.
        CusServiceApplication.getInstance().cleanActivity();
    }
}

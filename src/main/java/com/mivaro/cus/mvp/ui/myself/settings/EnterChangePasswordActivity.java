/*
 * A screen with a single row: its reset-password row, wired by the generated binding, passes
 * ModifyPwdVerificationActivity to readyGo.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.view.View;

import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

public class EnterChangePasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_enter_change_password;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @OnClick(R.id.rl_reset_password)
    public void onClick(View view) {
        // The switch on id lets more rows share this handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_reset_password:
                readyGo(ModifyPwdVerificationActivity.class);
                break;
            default:
                break;
        }
    }

}

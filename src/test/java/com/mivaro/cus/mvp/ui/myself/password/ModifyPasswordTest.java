/*
 * Tests the older password change form, logged in by loginAs and started with an empty intent
 * before each test. save fills the three fields and taps the toolbar button, and each test awaits
 * the toast that answers it.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.register.AccountScreenTest;

import org.junit.Before;
import org.junit.Test;

/** The older password change screen (old password, new one twice), started by its intent. */
public class ModifyPasswordTest extends AccountScreenTest {

    private ModifyPasswordActivity mScreen;

    @Before
    public void logInAndOpen() {
        loginAs("E10086", "Pass1234");
        mScreen = start(ModifyPasswordActivity.class, new Intent());
    }

    private void save(String oldPassword, String newPassword, String confirm) {
        type(mScreen, R.id.et_old_pwd, oldPassword);
        type(mScreen, R.id.et_new_pwd, newPassword);
        type(mScreen, R.id.ed_confirm_pwd, confirm);
        click(mScreen, R.id.tv_toolbar_menu);
    }

    @Test
    public void changesThePasswordOnTheServer() {
        save("Pass1234", "Mod2468", "Mod2468");
        awaitToast("密码修改成功！");
        assertTrue(mScreen.isFinishing());
        // A fresh login with the new password returning "S" proves the change reached the server.
        assertEquals("S", login("E10086", "Mod2468").data.getIsSuccess());
    }

    @Test
    public void theFormAndTheServerRefuseWrongInput() {
        // The refusals come in the order the form checks: empty old password, mismatched
        // confirmation, a letters-only password refused by the policy, and last a wrong old
        // password, which only the server can reject.
        save("", "Mod2468", "Mod2468");
        awaitToast("请输入原密码");
        save("Pass1234", "Mod2468", "Mod2469");
        awaitToast("两次输入的新密码不一致");
        save("Pass1234", "abcdefg", "abcdefg");
        awaitToast("密码为6-20位，由数字，英文字母和符号任意组合，且至少有两种组合方式！");
        save("Wrong123", "Mod2468", "Mod2468");
        awaitToast("原密码错误");
    }
}

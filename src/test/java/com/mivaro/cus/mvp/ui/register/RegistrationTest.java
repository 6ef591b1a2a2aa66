/*
 * Covers sign-up from the login screen's register link. A new phone moves to the SMS code screen
 * and then to the set-password screen, and the tests check that the new account exists on the
 * server and can log in. Other tests cover the agreement link, the checks on the phone number and
 * the code, the password length and mix rules, and binding a new phone to a logged-in employee
 * through BindPhoneActivity. Each step taps a view and follows the activity it starts, with toasts
 * giving the outcome of each refused input.
 */
package com.mivaro.cus.mvp.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;
import com.mivaro.cus.mvp.ui.login.LoginActivity;

import org.junit.Test;

/** Registration from the login screen's link, the user agreement, and binding a phone. */
public class RegistrationTest extends AccountScreenTest {

    private RegisterActivity openRegister() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        return follow(login, RegisterActivity.class);
    }

    @Test
    public void registersAPhoneWithItsSmsCodeAndThePasswordLogsIn() {
        // The phone used here must not be on the server yet; the third test shows that
        // "13800138000" already is.
        RegisterActivity register = openRegister();
        type(register, R.id.et_phone_number, "13500135000");
        click(register, R.id.btn_next);

        VerificationCodeActivity verification = follow(register, VerificationCodeActivity.class);
        // The phone screen finishes as soon as it hands off to the code screen, so going back from
        // the code screen skips it.
        assertTrue(register.isFinishing());
        assertEquals("135******00", text(verification, R.id.tv_send_phone_number));
        type(verification, R.id.et_verification_code, "123456");
        click(verification, R.id.btn_submit);

        SetPasswordActivity setPassword = follow(verification, SetPasswordActivity.class);
        // Six characters made of letters and digits: the shortest length allowed, with two kinds
        // of character.
        type(setPassword, R.id.et_set_pwd, "Abc123");
        click(setPassword, R.id.btn_next);
        awaitToast("注册成功！");
        assertTrue(setPassword.isFinishing());

        // account fails the test unless the server now holds a record with this phone. The login
        // that follows uses the phone as the account name.
        account("phone", "13500135000");
        assertEquals("S", login("13500135000", "Abc123").data.getIsSuccess());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        RegisterActivity register = openRegister();
        click(register, R.id.tv_user_agreement);
        Intent next = awaitNext(register);
        // The agreement page is a web view screen. The URL it loads travels in the intent under
        // BaseWebViewActivity's key, and the test then starts the page with that same intent to
        // check it opens.
        assertEquals(UersAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerConfig.USER_AGRSSMENT, next.getStringExtra(BaseWebViewActivity.BUNDLE_KEY_URL));
        start(UersAgreementActivity.class, next);
    }

    @Test
    public void thePhoneNumberIsCheckedHereAndByTheServer() {
        RegisterActivity register = openRegister();
        // Checked in order: an empty field, a number of the wrong form, then a well-formed number
        // that the server reports as already registered.
        click(register, R.id.btn_next);
        awaitToast("手机号码不能为空！");
        type(register, R.id.et_phone_number, "12345");
        click(register, R.id.btn_next);
        awaitToast("请输入正确的手机号！");
        type(register, R.id.et_phone_number, "13800138000");
        click(register, R.id.btn_next);
        awaitToast("该手机号已注册");
    }

    @Test
    public void aWrongCodeOrAWeakPasswordStopsTheRegistration() {
        RegisterActivity register = openRegister();
        type(register, R.id.et_phone_number, "13500135000");
        click(register, R.id.btn_next);
        VerificationCodeActivity verification = follow(register, VerificationCodeActivity.class);
        // A three-digit code fails the local length check before it reaches the server. "654321"
        // has the right form but is refused as wrong, and only "123456" is accepted.
        type(verification, R.id.et_verification_code, "123");
        click(verification, R.id.btn_submit);
        awaitToast("请输入正确的验证码！");
        type(verification, R.id.et_verification_code, "654321");
        click(verification, R.id.btn_submit);
        awaitToast("验证码错误");

        type(verification, R.id.et_verification_code, "123456");
        click(verification, R.id.btn_submit);
        SetPasswordActivity setPassword = follow(verification, SetPasswordActivity.class);
        // "Ab1" mixes kinds but has three characters, below the 6 to 20 range. "abcdefg" has a
        // valid length but only one kind of character.
        type(setPassword, R.id.et_set_pwd, "Ab1");
        click(setPassword, R.id.btn_next);
        awaitToast("对不起！密码只允许6-20位！");
        type(setPassword, R.id.et_set_pwd, "abcdefg");
        click(setPassword, R.id.btn_next);
        awaitToast("密码由数字，英文字母和符号任意组合，且至少有两种组合方式！");
    }

    @Test
    public void bindsANewPhoneToTheEmployeeWithItsSmsCode() {
        // Binding runs for a logged-in employee, and the employee id is passed to the screen in
        // the intent.
        loginAs("E10086", "Pass1234");
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent().putExtra("employeeId", "E10086"));
        click(bind, R.id.btn_submit);
        awaitToast("手机号码不能为空！");
        type(bind, R.id.et_phone_number, "13600136000");
        // The code is requested for the typed phone first, and the test waits for that request
        // before typing the code and submitting.
        click(bind, R.id.tv_get_verification_code);
        awaitAnswer();
        type(bind, R.id.et_verification_code, "123456");
        click(bind, R.id.btn_submit);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("13600136000", field(account("employeeId", "E10086"), "phone"));
    }
}

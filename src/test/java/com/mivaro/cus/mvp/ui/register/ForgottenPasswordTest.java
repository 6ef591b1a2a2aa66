/*
 * Walks the forgotten-password route from the login screen's link to the enter-account screen and
 * then to ForgetPasswordActivity. From there the password is reset either with an SMS code or,
 * after the "code not received" link and a dialog choice, with the ID card on
 * IDVerificationActivity. Both routes end on ResetNewPasswordActivity, which must show its success
 * toast, start LoginActivity and finish. The tests then check the outcome against the repository
 * server, either by logging in or by reading the stored password hash. Each screen is reached by
 * tapping a view and following the activity that the previous screen started.
 */
package com.mivaro.cus.mvp.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.utils.MD5;

import org.junit.Test;

/** The forgotten password from the login screen's link: by SMS code or by the ID card, then back to login. */
public class ForgottenPasswordTest extends AccountScreenTest {

    /**
     * Goes from the login link through the account entry to the password screen. The account is
     * typed exactly as given, so a lowercase id is passed to the screens unchanged.
     */
    private ForgetPasswordActivity openForAccount(String account) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_get_back_password);
        EnterAccountActivity enterAccount = follow(login, EnterAccountActivity.class);
        type(enterAccount, R.id.et_account, account);
        click(enterAccount, R.id.btn_next);
        return follow(enterAccount, ForgetPasswordActivity.class);
    }

    /**
     * Shared last step of both routes. The new password must be accepted, and the reset screen
     * must both start login and finish, so that going back does not return to the reset form.
     */
    private void resetTo(ResetNewPasswordActivity reset, String password) {
        type(reset, R.id.et_set_new_pwd, password);
        click(reset, R.id.btn_next);
        awaitToast("密码重置成功！");
        Intent next = awaitNext(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(reset.isFinishing());
    }

    /** The ID-card route of an account whose SMS code does not come. */
    private IDVerificationActivity idVerificationFor(String account) {
        // The ID-card route is reached from the SMS screen itself, so it waits on awaitAnswer
        // before tapping the "code not received" link and picking the identity option in the
        // dialog.
        ForgetPasswordActivity forget = openForAccount(account);
        awaitAnswer();
        click(forget, R.id.tv_unfind_code);
        clickInDialog("身份信息找回");
        return follow(forget, IDVerificationActivity.class);
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeOfTheAccountsPhone() {
        // The account is typed in lowercase, yet the logins below use "E10086", so the lookup is
        // expected to ignore case. The phone is shown masked, with its first three and last two
        // digits kept.
        ForgetPasswordActivity forget = openForAccount("e10086");
        assertEquals("138******00", text(forget, R.id.tv_phone_number));
        awaitAnswer();
        type(forget, R.id.et_verification_code, "123456");
        click(forget, R.id.btn_submit);

        resetTo(follow(forget, ResetNewPasswordActivity.class), "New4567");
        // A successful login returns "S" and the old seed password now returns "E", which shows
        // the password was replaced rather than a second one added.
        assertEquals("S", login("E10086", "New4567").data.getIsSuccess());
        assertEquals("E", login("E10086", "Pass1234").data.getIsSuccess());
    }

    @Test
    public void resetsThePasswordByTheIdCardWhenNoSmsComes() {
        IDVerificationActivity idVerification = idVerificationFor("E10088");
        // The ID number is masked down to its first two characters and the final check character:
        // two kept, fifteen stars and the "X", eighteen characters in all.
        assertEquals("11***************X", text(idVerification, R.id.tv_id_verification));

        // Three attempts in order. Five digits fail the format check. A well-formed
        // eighteen-character number that belongs to a different person is refused as not matching
        // the account. Only the account's own number moves the screen on.
        type(idVerification, R.id.et_id_verification, "12345");
        click(idVerification, R.id.btn_submit);
        awaitToast("请输入正确的身份证号码！");
        type(idVerification, R.id.et_id_verification, "320102199001011232");
        click(idVerification, R.id.btn_submit);
        awaitToast("身份证号与帐号不匹配");
        type(idVerification, R.id.et_id_verification, "11010519491231002X");
        click(idVerification, R.id.btn_submit);

        resetTo(follow(idVerification, ResetNewPasswordActivity.class), "Id#2024");
        // The server keeps the MD5 hex digest of the password. The comparison ignores case because
        // the digest's letter case can differ between the client and the stored value.
        assertTrue(MD5.getMD5Str("Id#2024").equalsIgnoreCase(field(account("employeeId", "E10088"), "password")));
    }

    @Test
    public void theSeedAccountsIdCardPassesTheCheckAndResetsThePassword() {
        IDVerificationActivity idVerification = idVerificationFor("E10086");
        // Reads the ID number from the server's own record of the seed account, so the test does
        // not depend on a number written into the test.
        type(idVerification, R.id.et_id_verification, field(account("employeeId", "E10086"), "sfz"));
        click(idVerification, R.id.btn_submit);

        resetTo(follow(idVerification, ResetNewPasswordActivity.class), "Id#2024");
        assertEquals("S", login("E10086", "Id#2024").data.getIsSuccess());
    }

    @Test
    public void anAccountWithAnIdCardButNoPhoneIsRecoveredByTheIdCard() {
        // Empties the phone on the record that account returns, before any screen is opened. The
        // ID-card route and its masked number are still expected to appear.
        account("employeeId", "E10088").addProperty("phone", "");
        IDVerificationActivity idVerification = idVerificationFor("E10088");
        assertEquals("11***************X", text(idVerification, R.id.tv_id_verification));
    }

    @Test
    public void anEmptyOrUnknownAccountIsRefused() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_get_back_password);
        EnterAccountActivity enterAccount = follow(login, EnterAccountActivity.class);
        // Tapping next with the account field untouched gives the empty-account toast. An id that
        // no record holds gives the unknown-account toast.
        click(enterAccount, R.id.btn_next);
        awaitToast("帐号不能为空！");
        type(enterAccount, R.id.et_account, "E99999");
        click(enterAccount, R.id.btn_next);
        awaitToast("帐号不存在");
    }

    @Test
    public void aWrongCodeOrAWeakNewPasswordIsRefused() {
        ForgetPasswordActivity forget = openForAccount("E10086");
        awaitAnswer();
        // "111111" is refused and "123456" is accepted, so only the second attempt reaches the
        // reset screen.
        type(forget, R.id.et_verification_code, "111111");
        click(forget, R.id.btn_submit);
        awaitToast("验证码错误");
        type(forget, R.id.et_verification_code, "123456");
        click(forget, R.id.btn_submit);

        ResetNewPasswordActivity reset = follow(forget, ResetNewPasswordActivity.class);
        click(reset, R.id.btn_next);
        awaitToast("密码不能为空！");
        // Eight digits are long enough but are only one kind of character. The rule needs at least
        // two of digits, letters and symbols.
        type(reset, R.id.et_set_new_pwd, "12345678");
        click(reset, R.id.btn_next);
        awaitToast("密码由数字，英文字母和符号任意组合，且至少有两种组合方式！");
    }
}

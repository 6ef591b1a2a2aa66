/*
 * Runs the login screen against the test server. A form login for an account on a device it has
 * not used leads to phone verification. A correct code records the device on the server, and once
 * the verification's result comes back, the login screen moves on to the main screen. The tests
 * also cover the form's own field checks, the server's refusal of a wrong password, and a screen
 * whose session the server no longer knows, which sends the user back to login.
 */
package com.mivaro.cus.mvp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.myself.settings.DeviceManageActivity;
import com.mivaro.cus.mvp.ui.register.AccountScreenTest;
import com.mivaro.cus.mvp.ui.register.NewPhoneVerificationActivity;

import org.junit.Test;

/** A login on a device the account has not used yet, and a login the server no longer knows. */
public class NewDeviceAndLostLoginTest extends AccountScreenTest {

    /**
     * Starts a fresh login screen on each call. Empty strings are typed as they are, so the form's
     * checks see blank fields.
     */
    private LoginActivity logInOnTheForm(String account, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_name, account);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return login;
    }

    private boolean knowsThisDevice(String employeeId) {
        // Looks for an entry in the account's devices array whose deviceImei equals IMEI; an empty
        // array gives false. The server record must carry a devices array.
        for (JsonElement d : account("employeeId", employeeId).getAsJsonArray("devices")) {
            if (IMEI.equals(field((JsonObject) d, "deviceImei"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewDeviceIsVerifiedByTheAccountsPhoneAndThenLogsIn() {
        LoginActivity login = logInOnTheForm("E10088", "Xyz12345");
        awaitToast("新设备登录，请验证手机号");
        Intent request = awaitNext(login);
        assertEquals(NewPhoneVerificationActivity.class.getName(), request.getComponent().getClassName());

        NewPhoneVerificationActivity verification = start(NewPhoneVerificationActivity.class, request);
        // Only the first three and the last two digits of the account's phone are shown.
        assertEquals("137******00", text(verification, R.id.tv_new_phone_number));
        awaitAnswer();
        type(verification, R.id.et_verification_code, "123456");
        click(verification, R.id.btn_submit);
        // A correct code finishes the verification screen with RESULT_OK, and the server then
        // lists this device for the account.
        Await.until(verification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        assertTrue(knowsThisDevice("E10088"));

        // Each screen is built on its own here, so the verification's result is handed to the
        // login screen by hand; login then starts the main screen and finishes.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(MainActivityV3.class.getName(), awaitNext(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheNewDeviceOut() {
        LoginActivity login = logInOnTheForm("E10088", "Xyz12345");
        NewPhoneVerificationActivity verification = start(NewPhoneVerificationActivity.class, awaitNext(login));
        awaitAnswer();
        type(verification, R.id.et_verification_code, "000000");
        click(verification, R.id.btn_submit);
        awaitToast("验证码错误");
        // A wrong code keeps the verification screen open, and the server still does not know the
        // device.
        assertFalse(verification.isFinishing());
        assertFalse(knowsThisDevice("E10088"));
    }

    @Test
    public void theLoginFormChecksItsFieldsAndTheServerThePassword() {
        // The account is checked first, then the password; only a filled form reaches the server,
        // which refuses the wrong password.
        LoginActivity login = logInOnTheForm("", "");
        awaitToast("请输入账号");
        type(login, R.id.et_name, "E10086");
        click(login, R.id.bt_login);
        awaitToast("请输入密码");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.bt_login);
        awaitToast("帐号或密码错误");
    }

    @Test
    public void aLostLoginTakesTheUserToTheLoginScreen() {
        // no session on the server: its answer is "L"
        keep("E10086", "BP7001");
        // The screen's first request gets the "L" answer, which starts login, finishes the screen
        // and shows the expired-login toast.
        DeviceManageActivity screen = start(DeviceManageActivity.class, new Intent());
        Intent next = awaitNext(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        awaitToast("登录已失效，请重新登录");
    }
}

/*
 * Tests the settings screen and the screens it opens, each after a real login through the login
 * form. A test taps a row with click and follows the started intent into the next screen, then
 * checks what the server record holds. Device tests match rows to this device by IMEI, password
 * tests go through the stored phone's SMS code, and logout tests confirm or cancel the dialog and
 * then probe the server with a request.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.DeviceDetialInfo;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.ui.myself.AboutActivity;
import com.mivaro.cus.mvp.ui.register.AccountScreenTest;
import com.mivaro.cus.mvp.ui.register.ResetNewPasswordActivity;
import com.mivaro.cus.utils.PhoneInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen of the "my" tab and what it leads to: about, devices, password change, logout. */
public class SettingsTest extends AccountScreenTest {

    private SettingsActivity mSettings;

    /** Logs in on the login form, as the program does, and opens the settings. */
    @Before
    public void logInAndOpenSettings() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_name, "E10086");
        type(login, R.id.et_password, "Pass1234");
        click(login, R.id.bt_login);
        // The main screen being the next started activity shows the login succeeded before the
        // settings open.
        assertEquals(MainActivityV3.class.getName(), awaitNext(login).getComponent().getClassName());
        mSettings = start(SettingsActivity.class, new Intent());
    }

    @Test
    public void aboutShowsTheVersion() {
        click(mSettings, R.id.rl_about);
        AboutActivity about = follow(mSettings, AboutActivity.class);
        // The version text is checked in full, label included.
        assertEquals("版本号：4.1.0.3", text(about, R.id.tv_version));
    }

    @Test
    public void theDeviceListShowsThisDeviceAndSilencesAnother() {
        click(mSettings, R.id.rl_device_manage);
        DeviceManageActivity devices = follow(mSettings, DeviceManageActivity.class);
        ListView list = devices.findViewById(R.id.lv_device_listview);
        Await.until(() -> list.getAdapter() != null);
        // The device model shown is the one Build reports for this device.
        assertEquals(Build.MODEL, text(devices, R.id.tv_device_model));
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());

        // The server's order of devices is not assumed: this device's row is found by its IMEI,
        // and the other row is at 1 minus that.
        int mine = PhoneInfo.getIMEI(devices).equals(imeiAt(adapter, 0)) ? 0 : 1;
        adapter.getView(mine, null, list).findViewById(R.id.img_delete).performClick();
        // The device in use is refused and stays in the list.
        awaitToast("该设备正在使用");
        adapter.getView(1 - mine, null, list).findViewById(R.id.img_delete).performClick();
        // The other device leaves the list; on the server it is the first entry of the devices
        // array, and it gets silence "1".
        Await.until(() -> adapter.getCount() == 1);
        JsonObject other = (JsonObject) account("employeeId", "E10086").getAsJsonArray("devices").get(0);
        Await.until(() -> "1".equals(field(other, "silence")));
    }

    @Test
    public void aDeviceTheServerRefusesToSilenceStaysInTheList() {
        click(mSettings, R.id.rl_device_manage);
        DeviceManageActivity devices = follow(mSettings, DeviceManageActivity.class);
        ListView list = devices.findViewById(R.id.lv_device_listview);
        Await.until(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        int other = PhoneInfo.getIMEI(devices).equals(imeiAt(adapter, 0)) ? 1 : 0;
        // the other phone's record is gone from the server meanwhile
        account("employeeId", "E10086").getAsJsonArray("devices").remove(0);
        adapter.getView(other, null, list).findViewById(R.id.img_delete).performClick();
        awaitToast("设备不存在");
        // After the server's refusal the row stays, so the list still has both devices.
        assertEquals(2, adapter.getCount());
    }

    private static String imeiAt(ListAdapter adapter, int position) {
        // Rows are DeviceDetialInfo items; this reads the IMEI stored with the row.
        return ((DeviceDetialInfo) adapter.getItem(position)).getDeviceImei();
    }

    @Test
    public void changesThePasswordWithTheSmsCodeOfTheStoredPhone() {
        click(mSettings, R.id.rl_change_password);
        EnterChangePasswordActivity enter = follow(mSettings, EnterChangePasswordActivity.class);
        click(enter, R.id.rl_reset_password);
        ModifyPwdVerificationActivity verification = follow(enter, ModifyPwdVerificationActivity.class);
        // The verification screen shows the stored phone masked to its first three and last two
        // digits.
        assertEquals("138******00", text(verification, R.id.tv_phone_number));
        awaitAnswer();
        click(verification, R.id.btn_next);
        // Without a code, the next step is refused locally.
        awaitToast("验证码不能为空！");
        type(verification, R.id.et_verification_code, "123456");
        click(verification, R.id.btn_next);

        ResetNewPasswordActivity reset = follow(verification, ResetNewPasswordActivity.class);
        type(reset, R.id.et_set_new_pwd, "Chg9876");
        click(reset, R.id.btn_next);
        awaitToast("密码重置成功！");
        // A successful reset sends the user to the login screen, and the server then accepts the
        // new password.
        assertEquals(LoginActivity.class.getName(), awaitNext(reset).getComponent().getClassName());
        assertEquals("S", login("E10086", "Chg9876").data.getIsSuccess());
    }

    @Test
    public void thePasswordChangeOpensForAnAccountWithoutAStoredPhone() {
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_PHONE_NUMBER, "").commit();
        click(mSettings, R.id.rl_change_password);
        EnterChangePasswordActivity enter = follow(mSettings, EnterChangePasswordActivity.class);
        click(enter, R.id.rl_reset_password);
        ModifyPwdVerificationActivity verification = follow(enter, ModifyPwdVerificationActivity.class);
        // With no stored phone, the screen still opens and shows an empty number.
        assertEquals("", text(verification, R.id.tv_phone_number));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        click(mSettings, R.id.btn_logout);
        // tv_enter confirms the logout in the dialog.
        tappable(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter)).performClick();
        assertEquals(LoginActivity.class.getName(), awaitNext(mSettings).getComponent().getClassName());
        assertTrue(mSettings.isFinishing());
        // The default of true means an absent key would fail here, so logout must write false.
        assertFalse(mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(Constants.IS_AUTO_LOGIN, true));

        // the server no longer knows the login: its next answer is "L"
        boolean[] lost = new boolean[1];
        // A receiver on "login_invalid_action" shows that the app treats the server's next answer
        // as a lost login.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lost[0] = true;
            }
        }, new IntentFilter("login_invalid_action"));
        // The device query is made with no callback, so only the broadcast is observed.
        mRepository.queryDevinfo("E10086", PhoneInfo.getIMEI(mContext), null);
        Await.until(() -> lost[0]);
    }

    @Test
    public void cancellingTheLogoutKeepsTheSession() {
        click(mSettings, R.id.btn_logout);
        tappable(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).performClick();
        // Cancelling leaves the screen open and starts nothing.
        assertFalse(mSettings.isFinishing());
        assertNull(shadowOf(mSettings).getNextStartedActivity());
    }
}

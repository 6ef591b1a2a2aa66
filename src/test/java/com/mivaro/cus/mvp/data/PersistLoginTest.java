/*
 * Calls persistLogin with the employee id kept in preferences and the device id PhoneInfo.getIMEI
 * gives, once from a device the seed account knows and once from one it does not.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.utils.PhoneInfo;

import org.junit.Test;

import java.time.LocalDate;

/** persistLogin, as InitialActivity calls it at a new start with the employee id kept from the last login. */
public class PersistLoginTest extends RepositoryTest {

    /**
     * keep writes the preferences first, as a prior login would have.
     */
    private Answer<JsonBase_V3> persistLogin() {
        keep("E10086", "BP7001");
        return call(cb -> mRepository.persistLogin(PhoneInfo.getIMEI(mContext), "E10086", cb));
    }

    @Test
    public void knownDeviceIsLoggedInAgain() {
        // the account's working phone of the seed data
        Settings.Secure.putString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID, "867530900000001");

        // PhoneInfo.getIMEI now falls back to the known device id set just above.
        Answer<JsonBase_V3> answer = persistLogin();

        assertNull(answer.error);
        assertEquals("S", answer.data.getIsSuccess());
        JsonObject device = mServer.store().find("accounts", "employeeId", "E10086").getAsJsonArray("devices").get(0).getAsJsonObject();
        // The device's logonTime starts with today's date in yyyy-MM-dd form.
        assertTrue(device.get("logonTime").getAsString().startsWith(LocalDate.now().toString()));
    }

    @Test
    public void unknownDeviceMustLogInAgain() {
        // ANDROID_ID still holds the value startServer set, which the account does not list as a
        // device, so the call ends in onError.
        Answer<JsonBase_V3> answer = persistLogin();

        assertNull(answer.data);
        assertEquals("登录已失效，请重新登录", answer.error);
    }
}

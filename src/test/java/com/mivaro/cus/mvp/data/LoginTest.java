package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.model.json.JsonUser;

import org.junit.Test;

/** login: the account's data on a right password, the server's reason on a wrong one. */
public class LoginTest extends RepositoryTest {

    @Test
    public void rightPasswordGivesTheEmployeeAndRegistersTheDevice() {
        JsonUser user = login("E10086", "Pass1234").data;

        assertEquals("S", user.getIsSuccess());
        assertEquals("E10086", user.getEmployeeId());
        assertEquals("张师傅", user.getEmployeeName());
        assertEquals("BP7001", user.getBp());
        assertEquals("13800138000", user.getEmployeePhoneNumber());
        assertEquals("C3201", user.getCompanyId());
        // the phone is now a device of the account
        assertTrue(mServer.store().find("accounts", "employeeId", "E10086").getAsJsonArray("devices")
                .toString().contains(IMEI));
    }

    @Test
    public void wrongPasswordGivesTheReason() {
        // the login answer reaches onSuccess whatever its flag; LoginPresenter sorts it by isSuccess
        Answer<JsonUser> answer = login("13800138000", "Pass12345");

        assertEquals("E", answer.data.getIsSuccess());
        assertEquals("帐号或密码错误", answer.data.getErrorDesc());
        JsonObject account = mServer.store().find("accounts", "employeeId", "E10086");
        assertFalse(account.getAsJsonArray("devices").toString().contains(IMEI));
    }
}

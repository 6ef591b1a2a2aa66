package com.mivaro.cus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.Constants;

/**
 * Reads the logged-in employee's data that the login stores in the SharedPreferences
 * Constants.SP_NAME. Every getter gives "" when nothing is stored. The preferences are read
 * through the application, so a screen may call a getter from a field initializer, before it
 * has a base context of its own.
 */
public class SpCoookieUtils {

    private SpCoookieUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getEmployeeId(Context context) {
        return getString(context, Constants.EMPLOYEE_ID);
    }

    public static String getImei(Context context) {
        return getString(context, Constants.IMEI);
    }

    public static String getBpSp(Context context) {
        return getString(context, Constants.BP);
    }

    public static String getEmployeeName(Context context) {
        return getString(context, Constants.EMPLOYEE_NAME);
    }

    public static String getEmployeePhoneSp(Context context) {
        return getString(context, Constants.EMPLOYEE_PHONE_NUMBER);
    }

    public static String getCompanyId(Context context) {
        return getString(context, Constants.COMPANY_ID);
    }

    private static String getString(Context context, String key) {
        SharedPreferences sp = CusServiceApplication.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}

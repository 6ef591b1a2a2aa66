/*
 * Defines string key names for user and device values such as account, employee identity,
 * password, login flags, network details and the login cookie.
 */
package com.mivaro.cus.constants;

public interface UserConstants {

	/** 是否第一次启动 */
	public static final String IS_FIRST_START = "is_first_start";

	/** 用户账号 */
	public static final String BP = "bp";

	/** 用户员工号 */
	public static final String EMPLOYEE_ID = "employeeId";

	/** 员工姓名 */
	public static final String EMPLOYEE_NAME = "employeeName";

	/** 密码 */
	public static final String PASSWORD = "password";

	/** 是否自动登录 */
	public static final String IS_AUTO_LOGIN = "is_auto_login";

	/** 是否记住密码 */
	public static final String IS_REMEMBER_PASSWORD = "is_remember_password";

	/**
	 * ip
	 */
	public static final String IP = "ip";

	public static final String ADDRESS = "address";

	/**
	 * IMEI and MAC hold only key names, not the device values themselves.
	 */
	public static final String IMEI = "imei";

	public static final String MAC = "mac";

	/** 已登录用户的cookie */
	public static final String COOKIE_STORE = "cookieStore";

}

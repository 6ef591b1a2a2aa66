package com.mivaro.cus.constants;

/**
 * 基础常量类 主要存放经常用到的基础配置
 */
public interface BaseConstants {

	/** 默认的SharedPreferences名称 */
	public static final String SP_NAME = "cus";

	/** 用户查看工单的返回的resultCode */
	public static final int W_MANAGE_RESULT_CODE = 0x00000100;

	/** 是否有新通知 */
	public static final String SP_KEY_NEW_NOTICE = "newNotice";

	/** 上次定位的经度 */
	String SP_KEY_LOCATION_LONGITUDE = "longitude";
	/** 上次定位的纬度 */
	String SP_KEY_LOCATION_LATITUDE = "latitude";

	/** 默认每页显示数量 */
	String DEFAULT_PAGE_SIZE = "10";

}

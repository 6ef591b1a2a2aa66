/*
 * Holds shared string keys and codes: login and account keys, two intent action names,
 * business-type codes, payment types and argument keys. Anything that reads them depends only on
 * the values, so changing a value breaks data or components already using the old one, while
 * renaming a constant does not.
 */
package com.mivaro.cus.mvp;

public class Constants {
  public static final String LOGIN_PID = "login_pid";

  /**
   * From here to COMPANY_ID, only the four PIC_ keys are final; the rest are not compile-time
   * constants, so they cannot be switch case labels and are read from the field at run time.
   */
  public static String LOGIN_ACCOUNT = "login_account";
  public static String EPP_ACCOUNT = "epp_account";
  public static String PASSWORD = "password";
  public static String IS_REMEMBER_PASSWORD = "is_remember_password";
  public static String IS_AUTO_LOGIN = "is_auto_login";
  public static String EMPLOYEE_ID = "employeeId";
  public static String SP_NAME = "cus";
  public static String BP = "bp";
  public static String IMEI = "imei";
  public static final String PIC_PATH = "pic_path";
  public static final String PIC_ONE = "pic_one";
  public static final String PIC_TWO = "pic_two";
  public static final String PIC_THREE = "pic_three";
  public static String EMPLOYEE_PHONE_NUMBER = "employeePhoneNumber";
  public static String EMPLOYEE_NAME = "employeeName";
  public static String COMPANY_ID = "company_id";

  /**
   * Both actions end in UploadPictureIntentService and differ only in the timing versus
   * immediately segment; the second is a concatenation the compiler folds into one constant.
   */
  public static final String UPLOAD_PICTURE_TIMING_INTENT_ACTION =
      "com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService";

  public static final String UPLOAD_PICTURE_IMMEDIATELY_INTENT_ACTION =
      "com.mivaro.cus.mvp.ui.taskpictuer.immediately"
          + ".UploadPictureIntentService";
  /**
   * The business-type codes after this line run YW01 to YW08, one distinct value per constant.
   */
  public static final String  YANBAO_EPPSWITCHCODE = "EppSwitchCode";
  /**
   * 业务参数:报价生效验证码YW01
   */
  public static final String BUSINESSTYPE_FIND_PWD = "YW01";
  /**
   * 业务参数:修改设备YW02
   */
  public static final String BUSINESSTYPE_NEW_DEVICE = "YW02";
  /**
   * 业务参数:修改手机号码YW03
   */
  public static final String BUSINESSTYPE_CHANGE_PHONE = "YW03";
  /**
   * 业务参数:密保手机号码YW04
   */
  public static final String BUSINESSTYPE_BIND_PHONE = "YW04";
  /**
   * 业务参数:修改登录密码YW05
   */
  public static final String BUSINESSTYPE_CHANGE_PWD = "YW05";
  /**
   * 业务参数:修改注册YW06
   */
  public static final String BUSINESSTYPE_REGISTER = "YW06";
  /**
   * 业务参数:eppId名称YW07
   */
  public static final String BUSINESSTYPE_BIND_EPPID = "YW07";
  /**
   * 业务参数:预算费用YW08
   */
  public static final String BUSINESSTYPE_BUDGET = "YW08";
  /**
   * 支付方式
   */
  public static final String PAY_TYPE_WECHAT = "wechat";
  /**
   * Payment-type values are lowercase and matched as whole strings, so epp and eppdf are separate
   * values and comparisons are case-sensitive.
   */
  public static final String PAY_TYPE_ALIPAY = "alipay";
  public static final String PAY_TYPE_CASH = "cash";
  public static final String PAY_TYPE_EPP = "epp";
  public static final String PAY_TYPE_EPPDF = "eppdf";
  /**
   * Numeric-looking codes kept as strings; compare them with equals, since == compares references.
   */
  public static final String TASK_PAY_TYPE = "11";
  public static final String YANBAO_PAY_TYPE = "12";
  /**
   * 任务列表和工单详情之间跳转的变量
   */
  public static final String ARG_TASK_DETAIL = "taskDetail";
  /**
   * The key is the string value, not the constant name; values mix camelCase (payType) and
   * snake_case (material_name), so use the constant rather than retyping the text.
   */
  public static final String ARG_PAY_TYPE = "payType";
  public static final String ARG_TASK_ORDER_AMOUNT = "orderAmount";
  public static final String ARG_SERVICE_PROVIDER_PRICE = "serviceProviderPrice";
  public static final String ARG_TASK_SERVICE_PRODUCT = "serviceProduct";
  public static final String ARG_TASK_SERVICE_ID = "serviceId";
  public static final String ARG_TASK_BOOK_DATE = "taskBookDate";
  public static final String ARG_ORDER_DETAIL_URL = "orderDetailUrl";
  public static final String ARG_IS_FROM_TASK_FINISH = "isFromTaskFinish";
  public static final String SERVICE_ORDER_TYPE = "serviceOrderType";//工单类型代码
  /**
   * 硬件采购权益
   */
  public static final String ARG_MATERIAL = "material";
  public static final String ARG_ITEM_NUMBER = "itemNumber";
  public static final String ARG_MATERIAL_NAME = "material_name";
  public static final String ARG_MATERIAL_TYPE = "material_type";
  public static final String ARG_PRODUCT_TYPE = "product_type";
  public static final String ARG_MATERIAL_PRICE = "material_price";
  public static final String ARG_MATERIAL_PRICE_LIST = "material_price_list";
  public static final String ARG_PRODUCT_DESC = "product_desc";
  public static final String ARG_MATERIAL_CODE = "material_code";
  public static final String ARG_PRODUCT_CODE = "product_code";
  public static final String ARG_MATERIAL_INNER_PRICE_LIST = "material_inner_price_list";
  public static final String ARG_MATERIAL_OUTER_PRICE_LIST = "material_outer_price_list";
  public static final String ARG_SN_SERVICE_PRICE_LIST = "snServicePriceList";
}

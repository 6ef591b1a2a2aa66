package com.mivaro.cus.constants;

/**
 * Values are request parameter names. MATER_CODES has the same value as
 * MaterialConstants.MATERIAL_CODES.
 */
public interface ManageConstants {

	/** 工单查询参数：商品code名 */
	String CMMDTY_CODE = "cmmdtyCode";

	/** 工单查询参数：当前页名字 */
	String CURRENT_PAGE = "currentPage";

	/** 工单查询参数：分页大小 */
	String PAGE_SIZE = "pageSize";

	/** 工单查询参数：工单来源 */
	String SOURCE_TYPE = "sourceType";

	/** 接单工单 请求参数 员工ID */
	String EMPLOYEE_ID = "employeeId";

	/** 接单工单 请求参数 商品列表 */
	String COMMODITY_LIST = "commodityList";

	/** 请求参数 配件编码 */
	String MATER_CODES = "materCodes";

}

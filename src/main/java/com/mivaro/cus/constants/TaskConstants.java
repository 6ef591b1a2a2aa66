package com.mivaro.cus.constants;

/**
 * 工单查询参数
 */
public interface TaskConstants {

	/** 服务单号 */
	String TASK_SERVICE_ID = "serviceId";

	/** 维护日期 */
	String TASK_DATE = "taskDate";

	/** 结束日期 */
	String TASK_END_DATE = "taskEndDate";

	/** 当前页 */
	String CURRENT_PAGE = "currentPage";

	/** 页面大小 */
	String PAGE_SIZE = "pageSize";

	/** 服务类型：安维单，送修单 */
	String SERVICE_ORDER_TYPE = "serviceOrderType";

	/** 查询状态：全部、没改派改签、改派改签，多人服务 */
	String QUERY_STATUS = "queryStatus";

}

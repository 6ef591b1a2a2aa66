package com.mivaro.cus.mvp.data.model.request.taskdetailventory;

/**
 * 任务列表库存查询接口
 */
public class TaskDetailVentoryEntity {
}

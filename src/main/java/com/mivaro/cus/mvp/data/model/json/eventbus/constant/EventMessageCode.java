/*
 * Integer codes that tag event-bus messages by sender and receiver; each of the four values must
 * stay distinct.
 */
package com.mivaro.cus.mvp.data.model.json.eventbus.constant;

/**
 * 描述: EventBus消息码
 */
public interface EventMessageCode {

    int MSG_FROM_COLLECT_TO_FAULT = 1001;        // 采集端发给故障码
    int MSG_FROM_COLLECT_TO_MAINTAIN = 1002;     // 采集端发给维修端
    int MSG_FROM_FAULT_TO_COLLECT = 1003;        // 故障码发给采集端
    int MSG_FROM_MAINTAIN_TO_COLLECT = 1004;     // 维修端发给采集端

}

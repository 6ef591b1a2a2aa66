package com.mivaro.cus.mvp.data.model.json;

/**
 *  任务中心的服务确认
 */
public class JsonServiceConfirm_V3 extends JsonBase_V3 {
}

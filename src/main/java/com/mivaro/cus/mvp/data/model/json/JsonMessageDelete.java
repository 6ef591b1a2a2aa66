package com.mivaro.cus.mvp.data.model.json;

/**
 * 消息删除
 */

public class JsonMessageDelete extends JsonBase_V3 {
}

package com.mivaro.cus.mvp.data.model.request;

/**
 * 业务请求封装
 * <p>
 * Wraps a business request object so that it travels in the field request, next to the common
 * fields of BaseRequest. Gson writes the wrapped object with its own runtime type.
 */
public class BaseBizRequest extends BaseRequest {

    private Object request;

    public BaseBizRequest(Object request) {
        this.request = request;
    }
}

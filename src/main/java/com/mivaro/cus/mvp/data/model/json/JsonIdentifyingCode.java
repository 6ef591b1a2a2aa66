/*
 * Adds two Strings, jym and code, to JsonBase_V3; each is null until set and is never checked
 * here.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * 获取验证码接口参数
 */

public class JsonIdentifyingCode extends JsonBase_V3 {
    private String jym;
    private String code;

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

package com.mivaro.cus.mvp.data.model.json;

/**
 * 接口返回基类
 * <p>
 * Every answer of the server carries these fields next to its own data. isSuccess is "S" for
 * success, "E" for an error and "L" when the login has expired; errorDesc holds the reason of a
 * failure, successDesc an optional success text and statusCode a business code (for example
 * "E0024" or "Y"). Subclasses must not declare fields of these names, since Gson rejects a class
 * that holds two fields of one JSON name.
 */
public class JsonBase_V3 {

    private String isSuccess;
    private String errorDesc;
    private String successDesc;
    private String statusCode;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getSuccessDesc() {
        return successDesc;
    }

    public String getStatusCode() {
        return statusCode;
    }
}

package com.mivaro.cus.mvp.data.model.request;

/**
 * Deletes an uploaded picture by the name it is kept under.
 */
public class DeleteImgRequest extends BaseRequest {

    private String fileName;
    private String workerId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}

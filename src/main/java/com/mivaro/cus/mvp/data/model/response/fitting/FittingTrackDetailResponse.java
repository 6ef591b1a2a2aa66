/*
 * Holds the fields of one part application at the top level of the answer, next to the common
 * fields of JsonBase_V3, with its logistics nodes in resultList. Every value is text, so the
 * caller compares or parses the status, number and price.
 */
package com.mivaro.cus.mvp.data.model.response.fitting;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * Detail of one part application with its logistics nodes.
 */
public class FittingTrackDetailResponse extends JsonBase_V3 {

    private String serviceId;
    private String materCode;
    private String materName;
    private String num;
    private String price;
    private String batch;
    private String applyStatus; //"1" applied
    private String applyType;
    private String receiveStatus;
    private String invoice;
    private String extension; //remark
    private String wayBillNum;
    private String createTime;
    private String updateTime;
    /**
     * Under Gson this stays null when the answer has no resultList key, and the getter returns
     * this same list, not a copy.
     */
    private List<ResultListBean> resultList;

    public String getServiceId() {
        return serviceId;
    }

    public String getMaterCode() {
        return materCode;
    }

    public String getMaterName() {
        return materName;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getBatch() {
        return batch;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getExtension() {
        return extension;
    }

    public String getWayBillNum() {
        return wayBillNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One logistics step: the node text and its time, both as sent, in the order the answer lists
     * them.
     */
    public static class ResultListBean {

        private String logisticsNode;
        private String time;

        public String getLogisticsNode() {
            return logisticsNode;
        }

        public String getTime() {
            return time;
        }
    }
}

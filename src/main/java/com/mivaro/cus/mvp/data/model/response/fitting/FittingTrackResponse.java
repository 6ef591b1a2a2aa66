/*
 * Holds one page of part applications in resultList and the page count in totalPage at the top
 * level, beside the common answer fields.
 */
package com.mivaro.cus.mvp.data.model.response.fitting;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * One page of the part applications, each with its newest logistics node.
 */
public class FittingTrackResponse extends JsonBase_V3 {

    /**
     * totalPage is text, so callers parse it before comparing pages, for example "3" to 3.
     */
    private String totalPage;
    private List<ResultListBean> resultList;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One row per application: its serviceId and part name, with the newest node and its time.
     */
    public static class ResultListBean {

        private String serviceId;
        private String materName;
        private String newestNode;
        private String newestTime;

        public String getServiceId() {
            return serviceId;
        }

        public String getMaterName() {
            return materName;
        }

        public String getNewestNode() {
            return newestNode;
        }

        public String getNewestTime() {
            return newestTime;
        }
    }
}

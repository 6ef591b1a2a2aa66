/*
 * Holds an answer listing VoIP calls. Each row ties an order id to the calling and called uuids,
 * next to the status fields that JsonBase_V3 carries.
 */
package com.mivaro.cus.mvp.data.model.response.voip;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * VoIP calls whose communication result is still to be fetched.
 */
public class VoipReviewsResponse extends JsonBase_V3 {

    /**
     * No member here assigns this list, so it is null unless the answer fills it; check for null
     * before looping.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String guid;
        private String orderId;
        /**
         * The two uuids name the two sides of one call.
         */
        private String callingUuid;
        private String calledUuid;

        public String getGuid() {
            return guid;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCallingUuid() {
            return callingUuid;
        }

        public String getCalledUuid() {
            return calledUuid;
        }
    }
}

/*
 * Sends the date range nested under the field request, beside the common fields inherited from
 * BaseRequest, which stay null until they are set.
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the number of tasks finished between two dates.
 */
public class TotalNumRequest extends BaseRequest {

    private Request request;

    public TotalNumRequest(Request request) {
        this.request = request;
    }

    /**
     * Prints only the nested range and not the inherited common fields; a null range prints as
     * request=null.
     */
    @Override
    public String toString() {
        return "TotalNumRequest{" +
                "request=" + request +
                '}';
    }

    public static class Request {

        /**
         * The dates are kept as the given text, and no format or order check is made here.
         */
        private String startDate;
        private String endDate;

        public Request(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public String toString() {
            return "Request{" +
                    "startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    '}';
        }
    }
}

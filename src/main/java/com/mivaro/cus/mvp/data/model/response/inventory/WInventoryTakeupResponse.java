/*
 * Holds the answer to a query for orders that take up warehouse stock. It adds one Data row per
 * order to the fields that JsonBase_V3 carries, and each row is read back through getters only.
 */
package com.mivaro.cus.mvp.data.model.response.inventory;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * Orders that take up stock of the W warehouse.
 */
public class WInventoryTakeupResponse extends JsonBase_V3 {

    /**
     * Nothing here assigns this field, so it stays null unless the answer fills it.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String serviceOrder;
        private String productCode;
        /**
         * The quantity is kept as text, as are the date and the codes, so parse it before doing
         * any arithmetic.
         */
        private String num;
        private String date;

        public String getServiceOrder() {
            return serviceOrder;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getNum() {
            return num;
        }

        public String getDate() {
            return date;
        }
    }
}

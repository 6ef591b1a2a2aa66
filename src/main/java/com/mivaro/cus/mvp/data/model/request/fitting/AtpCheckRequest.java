package com.mivaro.cus.mvp.data.model.request.fitting;

import java.util.List;

/**
 * ATP (stock availability) check of commodities.
 */
public class AtpCheckRequest {

    private List<Commodity> commodityList;

    public void setCommodityList(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }

    /**
     * A commodity and the number wanted; an inner class, made through a request instance.
     */
    public class Commodity {

        private String commodity;
        private String commodityNumber;

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public void setCommodityNumber(String commodityNumber) {
            this.commodityNumber = commodityNumber;
        }
    }
}

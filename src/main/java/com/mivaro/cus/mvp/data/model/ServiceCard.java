/*
 * Holds a service card reply on top of JsonBase_V3: one text field and a list of PriceListBean
 * entries. It has getters and setters only, with no logic.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;

/**
 * 服务卡bean
 *
 */
public class ServiceCard extends JsonBase_V3 {

    private String cxhd;
    /**
     * Stays null until setPriceList is called. The getter returns this same list object, so a
     * caller that edits it also edits this card.
     */
    private ArrayList<PriceListBean> priceList;

    public String getCxhd() {
        return cxhd;
    }

    public void setCxhd(String cxhd) {
        this.cxhd = cxhd;
    }

    public ArrayList<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<PriceListBean> priceList) {
        this.priceList = priceList;
    }

}

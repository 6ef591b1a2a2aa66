/*
 * Adds a list of CustomerPriceDetail entries to JsonBase_V3; the list is held by reference and is
 * null until set.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.CustomerPriceDetail;

import java.util.List;

public class JsonCustomerPriceDetail extends JsonBase_V3 {

    private List<CustomerPriceDetail> detail;

    public List<CustomerPriceDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<CustomerPriceDetail> detail) {
        this.detail = detail;
    }
}

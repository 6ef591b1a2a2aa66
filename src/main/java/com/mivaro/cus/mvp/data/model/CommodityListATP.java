/*
 * Mutable bean pairing a commodity string with a commodityNumber string; both start null and are
 * returned exactly as set, with no parsing.
 */
package com.mivaro.cus.mvp.data.model;

public class CommodityListATP {
  private String commodity;
  private String commodityNumber;

  public String getCommodity() {
    return commodity;
  }

  public void setCommodity(String commodity) {
    this.commodity = commodity;
  }

  public String getCommodityNumber() {
    return commodityNumber;
  }

  public void setCommodityNumber(String commodityNumber) {
    this.commodityNumber = commodityNumber;
  }
}

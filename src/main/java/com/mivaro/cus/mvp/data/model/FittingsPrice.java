/*
 * Holds a material code, its price and a quantity, all as strings stored and returned unchanged;
 * callers must parse price and quantity before computing totals.
 */
package com.mivaro.cus.mvp.data.model;

public class FittingsPrice {

  private String materCode;
  private String materPrice;
  private String quantity;

  public String getMaterCode() {
    return materCode;
  }

  public void setMaterCode(String materCode) {
    this.materCode = materCode;
  }

  public String getMaterPrice() {
    return materPrice;
  }

  public void setMaterPrice(String materPrice) {
    this.materPrice = materPrice;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }
}

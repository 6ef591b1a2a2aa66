/*
 * Plain bean for one price sub-entry: eleven string fields, each with a getter and setter that
 * store and return the value unchanged, with no parsing, validation or defaults. Every value,
 * including resultFlag, is kept as text and is null until set, so callers that need numbers or
 * booleans must convert them and handle null.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * 价格的内部属性子条目
 */
public class CustomerPriceDetail {
  private String custNoChargesNo;
  private String errorMsg;
  private String itemNo;
  private String kbetr;
  private String krech;
  private String kschl;
  private String orderNo;
  private String platformServiceNo;
  private String productId;
  /**
   * resultFlag and errorMsg are independent strings; nothing here ties a flag value to whether a
   * message is present.
   */
  private String resultFlag;
  private String zzcustomerH0733;

  public String getCustNoChargesNo() {
    return custNoChargesNo;
  }

  public void setCustNoChargesNo(String custNoChargesNo) {
    this.custNoChargesNo = custNoChargesNo;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public String getItemNo() {
    return itemNo;
  }

  public void setItemNo(String itemNo) {
    this.itemNo = itemNo;
  }

  public String getKbetr() {
    return kbetr;
  }

  public void setKbetr(String kbetr) {
    this.kbetr = kbetr;
  }

  public String getKrech() {
    return krech;
  }

  public void setKrech(String krech) {
    this.krech = krech;
  }

  public String getKschl() {
    return kschl;
  }

  public void setKschl(String kschl) {
    this.kschl = kschl;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public String getPlatformServiceNo() {
    return platformServiceNo;
  }

  public void setPlatformServiceNo(String platformServiceNo) {
    this.platformServiceNo = platformServiceNo;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getResultFlag() {
    return resultFlag;
  }

  public void setResultFlag(String resultFlag) {
    this.resultFlag = resultFlag;
  }

  public String getZzcustomerH0733() {
    return zzcustomerH0733;
  }

  public void setZzcustomerH0733(String zzcustomerH0733) {
    this.zzcustomerH0733 = zzcustomerH0733;
  }
}

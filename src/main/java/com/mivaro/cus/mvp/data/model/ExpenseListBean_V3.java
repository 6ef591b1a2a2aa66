/*
 * Serializable bean for one used-benefit line: material name, id, price and count, all as strings.
 * With no declared serialVersionUID, Java derives one from the class structure, so adding or
 * renaming fields changes it and older serialized copies no longer deserialize.
 */
package com.mivaro.cus.mvp.data.model;

import java.io.Serializable;

/**
 * 已使用权益明细列表子集
 */
public class ExpenseListBean_V3 implements Serializable {

  private String materName;
  private String materId;
  /**
   * Price and count are both text; any line total needs both parsed first.
   */
  private String materPrice;
  private String materNum;

  public String getMaterName() {
    return materName;
  }

  public void setMaterName(String materName) {
    this.materName = materName;
  }

  public String getMaterId() {
    return materId;
  }

  public void setMaterId(String materId) {
    this.materId = materId;
  }

  public String getMaterPrice() {
    return materPrice;
  }

  public void setMaterPrice(String materPrice) {
    this.materPrice = materPrice;
  }

  public String getMaterNum() {
    return materNum;
  }

  public void setMaterNum(String materNum) {
    this.materNum = materNum;
  }
}

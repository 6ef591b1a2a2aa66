/*
 * Mutable holder for one reasonDate string, null until setReasonDate is called.
 */
package com.mivaro.cus.mvp.data.model;

public class AvailableDate {
  private String reasonDate;

  public String getReasonDate() {
    return reasonDate;
  }

  public void setReasonDate(String reasonDate) {
    this.reasonDate = reasonDate;
  }
}

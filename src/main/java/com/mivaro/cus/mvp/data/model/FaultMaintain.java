/*
 * Pairs a currentId code string with a desc string; neither setter checks the code against any
 * list.
 */
package com.mivaro.cus.mvp.data.model;

public class FaultMaintain {
  private String currentId;//4651-----安装调试 5022-----维修复机 0000-----其他
  private String desc;

  public String getCurrentId() {
    return currentId;
  }

  public void setCurrentId(String currentId) {
    this.currentId = currentId;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
}

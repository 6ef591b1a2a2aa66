/*
 * Carries one customer record of nine string fields plus two selection flags and implements
 * Android Parcelable so it can be passed in a Parcel. writeToParcel writes the fields in a fixed
 * order, and the protected Parcel constructor reads them back in that same order; CREATOR is what
 * Android uses to rebuild instances. An added field must be written and read at the same position
 * in both methods, or every later field is read from the wrong slot.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerMainData implements Parcelable {
  private String uuid;
  private String maintainer;
  private String createTime;
  private String updateTime;
  private String title;
  private String styles;
  private String categoryCode;
  private String categoryDesc;
  private String mark;
  private boolean isSelect;//支持多选，是否被选中
  private boolean cantSelect;//是否能选中

  public boolean isCantSelect() {
    return cantSelect;
  }

  public void setCantSelect(boolean cantSelect) {
    this.cantSelect = cantSelect;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }



  public String getCategoryCode() {
    return categoryCode;
  }

  public void setCategoryCode(String categoryCode) {
    this.categoryCode = categoryCode;
  }

  public String getCategoryDesc() {
    return categoryDesc;
  }

  public void setCategoryDesc(String categoryDesc) {
    this.categoryDesc = categoryDesc;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getMaintainer() {
    return maintainer;
  }

  public void setMaintainer(String maintainer) {
    this.maintainer = maintainer;
  }

  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }

  public String getStyles() {
    return styles;
  }

  public void setStyles(String styles) {
    this.styles = styles;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }





  /**
   * Leaves every string null and both flags false; callers fill it through the setters.
   */
  public CustomerMainData() {
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A Parcel keeps no field names, only positions, so this order must match the reads in the
    // Parcel constructor exactly.
    dest.writeString(this.uuid);
    dest.writeString(this.maintainer);
    dest.writeString(this.createTime);
    dest.writeString(this.updateTime);
    dest.writeString(this.title);
    dest.writeString(this.styles);
    dest.writeString(this.categoryCode);
    dest.writeString(this.categoryDesc);
    dest.writeString(this.mark);
    // Each boolean is written as byte 1 or 0, isSelect first, then cantSelect.
    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    dest.writeByte(this.cantSelect ? (byte) 1 : (byte) 0);
  }

  /**
   * Rebuilds an instance by reading nine strings and then two bytes, in the order writeToParcel
   * wrote them.
   */
  protected CustomerMainData(Parcel in) {
    this.uuid = in.readString();
    this.maintainer = in.readString();
    this.createTime = in.readString();
    this.updateTime = in.readString();
    this.title = in.readString();
    this.styles = in.readString();
    this.categoryCode = in.readString();
    this.categoryDesc = in.readString();
    this.mark = in.readString();
    // Any nonzero byte reads as true, so the 1 or 0 written earlier restores the original flag.
    this.isSelect = in.readByte() != 0;
    this.cantSelect = in.readByte() != 0;
  }

  /**
   * Parcelable requires a public static field named CREATOR; Android finds it by that name, so
   * renaming it stops the class from being unparcelled.
   */
  public static final Creator<CustomerMainData> CREATOR = new Creator<CustomerMainData>() {
    public CustomerMainData createFromParcel(Parcel source) {
      return new CustomerMainData(source);
    }

    public CustomerMainData[] newArray(int size) {
      // Returns an array of nulls of the requested size, for parcels that hold arrays of this
      // type.
      return new CustomerMainData[size];
    }
  };

}

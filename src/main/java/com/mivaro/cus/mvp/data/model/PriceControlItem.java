/*
 * Holds twelve String values for one item and makes them Parcelable so the item can be passed
 * between Android components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, called by CREATOR, reads them back in that same order, so the two lists must be
 * changed together. Unlike the payment models, this class extends nothing.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceControlItem implements Parcelable {
    private String guid;
    private String jglx;
    private String jglxMs;
    private String dw;
    /**
     * Text, not a number. If callers order items by comparing this string directly, 10 sorts
     * before 9, so numeric ordering needs parsing first.
     */
    private String sort;
    private String sfyxsgs;
    private String ybjglx;
    private String ywbjglx;
    private String fybjglx;
    private String bwjglx;
    private String createId;
    /**
     * Kept as text, with no date parsing or format check here.
     */
    private String createTime;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getJglx() {
        return jglx;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public String getJglxMs() {
        return jglxMs;
    }

    public void setJglxMs(String jglxMs) {
        this.jglxMs = jglxMs;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSfyxsgs() {
        return sfyxsgs;
    }

    public void setSfyxsgs(String sfyxsgs) {
        this.sfyxsgs = sfyxsgs;
    }

    public String getYbjglx() {
        return ybjglx;
    }

    public void setYbjglx(String ybjglx) {
        this.ybjglx = ybjglx;
    }

    public String getYwbjglx() {
        return ywbjglx;
    }

    public void setYwbjglx(String ywbjglx) {
        this.ywbjglx = ywbjglx;
    }

    public String getFybjglx() {
        return fybjglx;
    }

    public void setFybjglx(String fybjglx) {
        this.fybjglx = fybjglx;
    }

    public String getBwjglx() {
        return bwjglx;
    }

    public void setBwjglx(String bwjglx) {
        this.bwjglx = bwjglx;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0, meaning there are no file descriptors among the contents, which fits since only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twelve fields, null ones included, since writeString accepts null; flags is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.jglx);
        dest.writeString(this.jglxMs);
        dest.writeString(this.dw);
        dest.writeString(this.sort);
        dest.writeString(this.sfyxsgs);
        dest.writeString(this.ybjglx);
        dest.writeString(this.ywbjglx);
        dest.writeString(this.fybjglx);
        dest.writeString(this.bwjglx);
        dest.writeString(this.createId);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves all twelve fields null. It is needed because the Parcel constructor is protected and
     * there is no other public way to create an item.
     */
    public PriceControlItem() {
    }

    /**
     * Each readString takes the next value in sequence, so this order must match writeToParcel
     * line for line, from guid through createTime.
     */
    protected PriceControlItem(Parcel in) {
        this.guid = in.readString();
        this.jglx = in.readString();
        this.jglxMs = in.readString();
        this.dw = in.readString();
        this.sort = in.readString();
        this.sfyxsgs = in.readString();
        this.ybjglx = in.readString();
        this.ywbjglx = in.readString();
        this.fybjglx = in.readString();
        this.bwjglx = in.readString();
        this.createId = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<PriceControlItem> CREATOR = new Parcelable.Creator<PriceControlItem>() {
        @Override
        public PriceControlItem createFromParcel(Parcel source) {
            return new PriceControlItem(source);
        }

        @Override
        public PriceControlItem[] newArray(int size) {
            return new PriceControlItem[size];
        }
    };
}

/*
 * Holds one row of price-control settings as twelve plain strings and passes it between Android
 * components through a Parcel. The setters store values as given, so nothing checks a code, a flag
 * or the sort key. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them in that order. CREATOR connects that constructor to the platform, and the
 * write and read lists must be edited together.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 价格管控数据
 */

public class PriceControlDataListBean implements Parcelable {

    /**
     * No field is derived from another, so jglx and jglxMs, or any other pair, stay as each setter
     * left them; the caller must set every value it needs.
     */
    private String bwjglx;
    private String createId;
    private String createTime;
    private String dw;
    private String fybjglx;
    private String guid;
    private String jglx;
    private String jglxMs;
    private String sfyxsgs;
    /**
     * sort is kept as text, so comparing two values with String.compareTo puts "10" before "9".
     * Ordering rows numerically needs parsing first, and a null or empty value needs a rule of its
     * own.
     */
    private String sort;
    private String ybjglx;
    private String ywbjglx;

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

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getFybjglx() {
        return fybjglx;
    }

    public void setFybjglx(String fybjglx) {
        this.fybjglx = fybjglx;
    }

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

    public String getSfyxsgs() {
        return sfyxsgs;
    }

    public void setSfyxsgs(String sfyxsgs) {
        this.sfyxsgs = sfyxsgs;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve strings with no names or count and ignores flags; null values come back as
     * null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bwjglx);
        dest.writeString(this.createId);
        dest.writeString(this.createTime);
        dest.writeString(this.dw);
        dest.writeString(this.fybjglx);
        dest.writeString(this.guid);
        dest.writeString(this.jglx);
        dest.writeString(this.jglxMs);
        dest.writeString(this.sfyxsgs);
        dest.writeString(this.sort);
        dest.writeString(this.ybjglx);
        dest.writeString(this.ywbjglx);
    }

    public PriceControlDataListBean() {
    }

    /**
     * Reads in exactly the order the fields were written. If createTime were read before createId,
     * for instance, each would silently receive the other's value.
     */
    protected PriceControlDataListBean(Parcel in) {
        this.bwjglx = in.readString();
        this.createId = in.readString();
        this.createTime = in.readString();
        this.dw = in.readString();
        this.fybjglx = in.readString();
        this.guid = in.readString();
        this.jglx = in.readString();
        this.jglxMs = in.readString();
        this.sfyxsgs = in.readString();
        this.sort = in.readString();
        this.ybjglx = in.readString();
        this.ywbjglx = in.readString();
    }

    /**
     * The platform finds this constant by the name CREATOR, so it must stay public, static and
     * final under that name.
     */
    public static final Parcelable.Creator<PriceControlDataListBean> CREATOR = new Parcelable.Creator<PriceControlDataListBean>() {
        @Override
        public PriceControlDataListBean createFromParcel(Parcel source) {
            return new PriceControlDataListBean(source);
        }

        @Override
        public PriceControlDataListBean[] newArray(int size) {
            // Returns an array of nulls that the platform then fills.
            return new PriceControlDataListBean[size];
        }
    };
}

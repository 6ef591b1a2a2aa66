/*
 * Pairs a code with a description, both Strings, and makes the pair Parcelable. writeToParcel
 * writes code then desc, and the Parcel constructor, reached through CREATOR, reads them in that
 * order.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonBean implements Parcelable {
    private String code;
    private String desc;

    public ReasonBean() {
    }

    /**
     * Stores both values as given, with no null or empty check.
     */
    public ReasonBean(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Each value is quoted, so new ReasonBean("1", null) prints ReasonBean{code='1', desc='null'}.
     */
    @Override
    public String toString() {
        return "ReasonBean{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Swapping these two writes without swapping the reads would hand desc's text to code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.desc);
    }

    protected ReasonBean(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<ReasonBean> CREATOR = new Creator<ReasonBean>() {
        @Override
        public ReasonBean createFromParcel(Parcel source) {
            return new ReasonBean(source);
        }

        @Override
        public ReasonBean[] newArray(int size) {
            return new ReasonBean[size];
        }
    };
}

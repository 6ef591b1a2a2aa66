/*
 * Holds one tracking entry, a message with its status code and two time values, and carries it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor handle the
 * four strings in the same order, and CREATOR links that constructor to the platform.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流信息
 */

public class LogisticsInfoListBean implements Parcelable {

    private String message;
    private String statusCode;
    /**
     * time and timeL are separate strings with nothing keeping them in step, so setting one leaves
     * the other as it was.
     */
    private String time;
    private String timeL;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeL() {
        return timeL;
    }

    public void setTimeL(String timeL) {
        this.timeL = timeL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Position alone identifies each value, so this order and the constructor's reads must match;
     * nulls are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.statusCode);
        dest.writeString(this.time);
        dest.writeString(this.timeL);
    }

    public LogisticsInfoListBean() {
    }

    protected LogisticsInfoListBean(Parcel in) {
        this.message = in.readString();
        this.statusCode = in.readString();
        this.time = in.readString();
        this.timeL = in.readString();
    }

    public static final Parcelable.Creator<LogisticsInfoListBean> CREATOR = new Parcelable.Creator<LogisticsInfoListBean>() {
        @Override
        public LogisticsInfoListBean createFromParcel(Parcel source) {
            return new LogisticsInfoListBean(source);
        }

        @Override
        public LogisticsInfoListBean[] newArray(int size) {
            return new LogisticsInfoListBean[size];
        }
    };
}

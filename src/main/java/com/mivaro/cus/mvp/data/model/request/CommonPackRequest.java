/*
 * Parcelable holder for an order id, a category field and a city code, so the request can cross
 * Android component boundaries through a Parcel.
 */
package com.mivaro.cus.mvp.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPackRequest implements Parcelable {
    private String orderId;
    private String cmmdtyCtgry;
    private String cityCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCmmdtyCtgry() {
        return cmmdtyCtgry;
    }

    public void setCmmdtyCtgry(String cmmdtyCtgry) {
        this.cmmdtyCtgry = cmmdtyCtgry;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "CommonPackRequest{" +
                "orderId='" + orderId + '\'' +
                ", cmmdtyCtgry='" + cmmdtyCtgry + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in a fixed order (orderId, cmmdtyCtgry, cityCode); writeString
     * accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.cmmdtyCtgry);
        dest.writeString(this.cityCode);
    }

    public CommonPackRequest() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field means changing
     * both methods together, or values land in the wrong fields.
     */
    protected CommonPackRequest(Parcel in) {
        this.orderId = in.readString();
        this.cmmdtyCtgry = in.readString();
        this.cityCode = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<CommonPackRequest> CREATOR = new Parcelable.Creator<CommonPackRequest>() {
        @Override
        public CommonPackRequest createFromParcel(Parcel source) {
            return new CommonPackRequest(source);
        }

        @Override
        public CommonPackRequest[] newArray(int size) {
            return new CommonPackRequest[size];
        }
    };
}

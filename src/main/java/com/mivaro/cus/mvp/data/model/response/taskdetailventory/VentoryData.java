/*
 * Holds four string values of an inventory-related reply and flattens them to an Android Parcel in
 * a fixed order. The Parcel constructor reads them back in that same order, and CREATOR is the way
 * the framework reaches that constructor.
 */
package com.mivaro.cus.mvp.data.model.response.taskdetailventory;

import android.os.Parcel;
import android.os.Parcelable;

public class VentoryData implements Parcelable {
    private String NUMBER;
    private String SALESORG;
    private String SMONEY;
    private String MESSAGE;
    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }

    public String getSALESORG() {
        return SALESORG;
    }

    public void setSALESORG(String SALESORG) {
        this.SALESORG = SALESORG;
    }

    public String getSMONEY() {
        return SMONEY;
    }

    public void setSMONEY(String SMONEY) {
        this.SMONEY = SMONEY;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads the four strings by
        // position, so reordering or adding a field here needs the same change there, or values
        // land in the wrong fields.
        dest.writeString(this.NUMBER);
        dest.writeString(this.SALESORG);
        dest.writeString(this.SMONEY);
        dest.writeString(this.MESSAGE);
    }

    public VentoryData() {
    }

    protected VentoryData(Parcel in) {
        this.NUMBER = in.readString();
        this.SALESORG = in.readString();
        this.SMONEY = in.readString();
        this.MESSAGE = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors; only strings are written.
        return 0;
    }

    public static final Parcelable.Creator<VentoryData> CREATOR = new Parcelable.Creator<VentoryData>() {
        @Override
        public VentoryData createFromParcel(Parcel source) {
            return new VentoryData(source);
        }

        @Override
        public VentoryData[] newArray(int size) {
            return new VentoryData[size];
        }
    };
}

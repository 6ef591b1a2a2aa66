/*
 * Holds one named charge with its number and price as strings, editable through setters, and
 * carries it between screens as a Parcelable. writeToParcel and the Parcel constructor handle the
 * three strings in the order name, number, price, and that order must stay the same on both sides.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A price the service provider charges on completion (metering, base installation fee,
 * freight, labour, adjustment).
 */
public class ServiceProviderPrice implements Parcelable {

    private String name;
    /**
     * The class keeps number and price apart and computes nothing from them.
     */
    private String number;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.price);
    }

    public ServiceProviderPrice() {
    }

    protected ServiceProviderPrice(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.price = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild the object; a null string written for any field reads
     * back as null.
     */
    public static final Creator<ServiceProviderPrice> CREATOR = new Creator<ServiceProviderPrice>() {
        @Override
        public ServiceProviderPrice createFromParcel(Parcel source) {
            return new ServiceProviderPrice(source);
        }

        @Override
        public ServiceProviderPrice[] newArray(int size) {
            return new ServiceProviderPrice[size];
        }
    };
}

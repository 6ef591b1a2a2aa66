/*
 * Holds one material line of a service order with every value kept as a string, and carries it
 * between screens as a Parcelable. Most fields have a getter and a setter; serviceId, unit and
 * formSys are set here but read back only by writeToParcel. The write method and the Parcel
 * constructor pass the fourteen strings in the same order, which is the only thing tying each
 * value to its field.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A material line of a service order, as the server lists it and as it is sent back on completion.
 */
public class MaterialItem implements Parcelable {

    /**
     * Stays null on new MaterialItem() until setUuid is called; it is the first string in the
     * parcel.
     */
    private String uuid;
    private String serviceId;
    private String itemNo;
    private String materType;
    private String materProduct; //material code
    private String materdesc;
    private String batch;
    private String plant;
    private String unit;
    /**
     * Price, discounted price and count are strings; this class does no parsing, so an empty or
     * malformed value passes through parcelling unchanged.
     */
    private String materPrice;
    private String disPrice; //discounted price
    private String materNumber;
    private String materAssurance; //01 within warranty, 02 out of warranty
    private String formSys;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getMaterType() {
        return materType;
    }

    public void setMaterType(String materType) {
        this.materType = materType;
    }

    public String getMaterProduct() {
        return materProduct;
    }

    public void setMaterProduct(String materProduct) {
        this.materProduct = materProduct;
    }

    public String getMaterdesc() {
        return materdesc;
    }

    public void setMaterdesc(String materdesc) {
        this.materdesc = materdesc;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaterPrice() {
        return materPrice;
    }

    public void setMaterPrice(String materPrice) {
        this.materPrice = materPrice;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getMaterNumber() {
        return materNumber;
    }

    public void setMaterNumber(String materNumber) {
        this.materNumber = materNumber;
    }

    public String getMaterAssurance() {
        return materAssurance;
    }

    public void setMaterAssurance(String materAssurance) {
        this.materAssurance = materAssurance;
    }

    public void setFormSys(String formSys) {
        this.formSys = formSys;
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and reads back as null, not as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.serviceId);
        dest.writeString(this.itemNo);
        dest.writeString(this.materType);
        dest.writeString(this.materProduct);
        dest.writeString(this.materdesc);
        dest.writeString(this.batch);
        dest.writeString(this.plant);
        dest.writeString(this.unit);
        dest.writeString(this.materPrice);
        dest.writeString(this.disPrice);
        dest.writeString(this.materNumber);
        dest.writeString(this.materAssurance);
        dest.writeString(this.formSys);
    }

    /**
     * Leaves all fourteen fields null; callers fill them through the setters.
     */
    public MaterialItem() {
    }

    /**
     * Must read in the same order as writeToParcel writes: if the unit read were dropped,
     * materPrice would receive the unit string and every later field would be one step off.
     */
    protected MaterialItem(Parcel in) {
        this.uuid = in.readString();
        this.serviceId = in.readString();
        this.itemNo = in.readString();
        this.materType = in.readString();
        this.materProduct = in.readString();
        this.materdesc = in.readString();
        this.batch = in.readString();
        this.plant = in.readString();
        this.unit = in.readString();
        this.materPrice = in.readString();
        this.disPrice = in.readString();
        this.materNumber = in.readString();
        this.materAssurance = in.readString();
        this.formSys = in.readString();
    }

    /**
     * TaskDetail_V3 passes this CREATOR to createTypedArrayList to rebuild its materLists.
     */
    public static final Creator<MaterialItem> CREATOR = new Creator<MaterialItem>() {
        @Override
        public MaterialItem createFromParcel(Parcel source) {
            return new MaterialItem(source);
        }

        @Override
        public MaterialItem[] newArray(int size) {
            return new MaterialItem[size];
        }
    };
}

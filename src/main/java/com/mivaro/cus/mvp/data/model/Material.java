/*
 * Carries one material line through the selection and task screens, with plain getters and setters
 * that do no checks or conversions. Objects cross screens by Parcel, where writeToParcel and the
 * Parcel constructor must walk the fields in the same order, because a Parcel holds no field
 * names. Adding a field means adding it at the same position in both methods.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A material chosen for a task.
 *
 * The code, description, type, prices and numbers come from the material search answer; the
 * price lists, the assurance list and the flags (enable, existInServer, needToSubmit, favorite)
 * are kept by the screens. Passed between screens as a Parcelable.
 */
public class Material implements Parcelable {

    private String uuid;
    private String materCode;
    private String materDesc;
    private String materType;
    private String materItemNo;
    private String batch;
    private String plant;
    private String unit;
    private String store; //count in stock
    private String quantity;
    private String materNumber;
    private String materPrice;
    private String discountMaterPrice;
    private String materAssurance; //01 within warranty, 02 out of warranty
    /**
     * Parcelled with writeStringList, so a null list comes back null and an empty list comes back
     * empty.
     */
    private ArrayList<String> assuranceList;
    /**
     * Three price lists, each parcelled as a typed list through TaskMaterialFittingsPrice.CREATOR;
     * the getters return the stored list itself, so changes a caller makes show up in this object.
     */
    private ArrayList<TaskMaterialFittingsPrice> taskPrices;
    private ArrayList<TaskMaterialFittingsPrice> innerTaskPrices;
    private ArrayList<TaskMaterialFittingsPrice> outerTaskPrices;
    /**
     * All four flags are false on new Material() until a screen sets them through the setters.
     */
    private boolean enable;
    private boolean existInServer;
    private boolean needToSubmit;
    private boolean favorite;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMaterCode() {
        return materCode;
    }

    public void setMaterCode(String materCode) {
        this.materCode = materCode;
    }

    public String getMaterDesc() {
        return materDesc;
    }

    public void setMaterDesc(String materDesc) {
        this.materDesc = materDesc;
    }

    public String getMaterType() {
        return materType;
    }

    public void setMaterType(String materType) {
        this.materType = materType;
    }

    public String getMaterItemNo() {
        return materItemNo;
    }

    public void setMaterItemNo(String materItemNo) {
        this.materItemNo = materItemNo;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMaterNumber() {
        return materNumber;
    }

    public void setMaterNumber(String materNumber) {
        this.materNumber = materNumber;
    }

    public String getMaterPrice() {
        return materPrice;
    }

    public void setMaterPrice(String materPrice) {
        this.materPrice = materPrice;
    }

    public String getDiscountMaterPrice() {
        return discountMaterPrice;
    }

    public void setDiscountMaterPrice(String discountMaterPrice) {
        this.discountMaterPrice = discountMaterPrice;
    }

    public String getMaterAssurance() {
        return materAssurance;
    }

    public void setMaterAssurance(String materAssurance) {
        this.materAssurance = materAssurance;
    }

    public ArrayList<String> getAssuranceList() {
        return assuranceList;
    }

    public void setAssuranceList(ArrayList<String> assuranceList) {
        this.assuranceList = assuranceList;
    }

    public ArrayList<TaskMaterialFittingsPrice> getTaskPrices() {
        return taskPrices;
    }

    public void setTaskPrices(ArrayList<TaskMaterialFittingsPrice> taskPrices) {
        this.taskPrices = taskPrices;
    }

    public ArrayList<TaskMaterialFittingsPrice> getInnerTaskPrices() {
        return innerTaskPrices;
    }

    public void setInnerTaskPrices(ArrayList<TaskMaterialFittingsPrice> innerTaskPrices) {
        this.innerTaskPrices = innerTaskPrices;
    }

    public ArrayList<TaskMaterialFittingsPrice> getOuterTaskPrices() {
        return outerTaskPrices;
    }

    public void setOuterTaskPrices(ArrayList<TaskMaterialFittingsPrice> outerTaskPrices) {
        this.outerTaskPrices = outerTaskPrices;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isExistInServer() {
        return existInServer;
    }

    public void setExistInServer(boolean existInServer) {
        this.existInServer = existInServer;
    }

    public boolean isNeedToSubmit() {
        return needToSubmit;
    }

    public void setNeedToSubmit(boolean needToSubmit) {
        this.needToSubmit = needToSubmit;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen strings, then the string list, the three typed lists and the four flag
     * bytes; Material(Parcel) reads them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.materCode);
        dest.writeString(this.materDesc);
        dest.writeString(this.materType);
        dest.writeString(this.materItemNo);
        dest.writeString(this.batch);
        dest.writeString(this.plant);
        dest.writeString(this.unit);
        dest.writeString(this.store);
        dest.writeString(this.quantity);
        dest.writeString(this.materNumber);
        dest.writeString(this.materPrice);
        dest.writeString(this.discountMaterPrice);
        dest.writeString(this.materAssurance);
        // writeStringList and writeTypedList mark a null list with a length of -1, which the
        // reading side turns back into null.
        dest.writeStringList(this.assuranceList);
        dest.writeTypedList(this.taskPrices);
        dest.writeTypedList(this.innerTaskPrices);
        dest.writeTypedList(this.outerTaskPrices);
        // Each flag is stored as one byte, 1 for true and 0 for false, in the order enable,
        // existInServer, needToSubmit, favorite.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.existInServer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needToSubmit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every String and list null and every flag false; the getters never fill in defaults,
     * so callers must set what they later read.
     */
    public Material() {
    }

    /**
     * Rebuilds a Material from a parcel written by writeToParcel; a change in the order or number
     * of reads shifts every later value onto the wrong field.
     */
    protected Material(Parcel in) {
        this.uuid = in.readString();
        this.materCode = in.readString();
        this.materDesc = in.readString();
        this.materType = in.readString();
        this.materItemNo = in.readString();
        this.batch = in.readString();
        this.plant = in.readString();
        this.unit = in.readString();
        this.store = in.readString();
        this.quantity = in.readString();
        this.materNumber = in.readString();
        this.materPrice = in.readString();
        this.discountMaterPrice = in.readString();
        this.materAssurance = in.readString();
        // createStringArrayList builds a new list, so the unparcelled Material shares no list
        // object with the sender.
        this.assuranceList = in.createStringArrayList();
        this.taskPrices = in.createTypedArrayList(TaskMaterialFittingsPrice.CREATOR);
        this.innerTaskPrices = in.createTypedArrayList(TaskMaterialFittingsPrice.CREATOR);
        this.outerTaskPrices = in.createTypedArrayList(TaskMaterialFittingsPrice.CREATOR);
        // Any non-zero byte reads as true, matching the 1 or 0 written for each flag.
        this.enable = in.readByte() != 0;
        this.existInServer = in.readByte() != 0;
        this.needToSubmit = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name when it unparcels a Material, for example out
     * of a Bundle or inside a typed list.
     */
    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel source) {
            return new Material(source);
        }

        @Override
        public Material[] newArray(int size) {
            // Returns an array of nulls of the requested size; Parcel uses it when reading an
            // array of Material.
            return new Material[size];
        }
    };
}

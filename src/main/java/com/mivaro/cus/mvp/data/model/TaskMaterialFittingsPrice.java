/*
 * Carries one priced fitting line as nine strings and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together. Price and quantity values stay text, so nothing here checks or parses them.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no validation or derived values; every field starts null and only the setters or the Parcel
 * constructor fill it.
 */
public class TaskMaterialFittingsPrice implements Parcelable{

    /**对象*/
    private String objectId;
    /**组件代码*/
    private String itemsNo;
    /**配件名称*/
    private String good;
    /**价格分类说明*/
    private String jgCateDesc;
    /**价格分类*/
    private String jgCategories;
    /**公司价*/
    private String worth;
    /**原总账价*/
    private String zworth;
    /**数量*/
    private String quantity;
    /**原工单累加数量*/
    private String krech;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getItemsNo() {
        return itemsNo;
    }

    public void setItemsNo(String itemsNo) {
        this.itemsNo = itemsNo;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getJgCateDesc() {
        return jgCateDesc;
    }

    public void setJgCateDesc(String jgCateDesc) {
        this.jgCateDesc = jgCateDesc;
    }

    public String getJgCategories() {
        return jgCategories;
    }

    public void setJgCategories(String jgCategories) {
        this.jgCategories = jgCategories;
    }

    /**
     * Returns the stored text as is; a caller doing price arithmetic must parse it and handle
     * null, which is the value until setWorth or unparcelling supplies one.
     */
    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    public String getZworth() {
        return zworth;
    }

    public void setZworth(String zworth) {
        this.zworth = zworth;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getKrech() {
        return krech;
    }

    public void setKrech(String krech) {
        this.krech = krech;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR flag is not needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: the Parcel constructor reads these nine strings back
        // by position, so adding, removing or reordering one here needs the same edit there. For
        // example, dropping the write of good would put the value of jgCateDesc into good and
        // shift every later value one field up.
        dest.writeString(this.objectId);
        dest.writeString(this.itemsNo);
        dest.writeString(this.good);
        dest.writeString(this.jgCateDesc);
        dest.writeString(this.jgCategories);
        dest.writeString(this.worth);
        dest.writeString(this.zworth);
        dest.writeString(this.quantity);
        dest.writeString(this.krech);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one; code that
     * builds an instance setter by setter relies on it.
     */
    public TaskMaterialFittingsPrice() {
    }

    /**
     * Reads in exactly the write order of writeToParcel; a null written there comes back as null
     * here.
     */
    protected TaskMaterialFittingsPrice(Parcel in) {
        this.objectId = in.readString();
        this.itemsNo = in.readString();
        this.good = in.readString();
        this.jgCateDesc = in.readString();
        this.jgCategories = in.readString();
        this.worth = in.readString();
        this.zworth = in.readString();
        this.quantity = in.readString();
        this.krech = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name and type.
     */
    public static final Parcelable.Creator<TaskMaterialFittingsPrice> CREATOR = new Parcelable.Creator<TaskMaterialFittingsPrice>() {
        @Override
        public TaskMaterialFittingsPrice createFromParcel(Parcel source) {
            return new TaskMaterialFittingsPrice(source);
        }

        @Override
        public TaskMaterialFittingsPrice[] newArray(int size) {
            // Returns an array of nulls of the requested length; the slots are filled by the
            // caller.
            return new TaskMaterialFittingsPrice[size];
        }
    };
}

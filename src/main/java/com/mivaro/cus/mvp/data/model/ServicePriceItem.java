/*
 * A custom service line item whose thirteen text fields can be filled by setters and carried
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the protected Parcel constructor reads them back in that same order. CREATOR exposes that
 * constructor to the framework. The sample in the comment shows amounts and quantity kept as
 * decimal text such as 0.00 and 1.000, so nothing here checks or converts numbers.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义服务项目
 */

public class ServicePriceItem implements Parcelable {
    /**
     * createDate : 20180502
     * djWorth : 0.00
     * good : 二次安装不含增项/升级
     * itemsNo : 01
     * jgCateDesc :
     * jgCategories :
     * krech :
     * objectOrd : 1
     * quantity : 1.000
     * worth : 0.00
     * zworth : 0.00
     */

    private String createDate;
    private String createId;
    private String djWorth;
    private String good;
    private String itemsNo;
    private String jgCateDesc;
    private String jgCategories;
    private String krech;
    private String objectOrd;
    private String quantity;
    /**
     * Not shown in the sample payload above. It is still parceled, between quantity and worth.
     */
    private String uuid;
    private String worth;
    private String zworth;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getDjWorth() {
        return djWorth;
    }

    public void setDjWorth(String djWorth) {
        this.djWorth = djWorth;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getItemsNo() {
        return itemsNo;
    }

    public void setItemsNo(String itemsNo) {
        this.itemsNo = itemsNo;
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

    public String getKrech() {
        return krech;
    }

    public void setKrech(String krech) {
        this.krech = krech;
    }

    public String getObjectOrd() {
        return objectOrd;
    }

    public void setObjectOrd(String objectOrd) {
        this.objectOrd = objectOrd;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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


    /**
     * Returns 0 because the item holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen strings in declaration order. Adding, removing or reordering a field
     * here without the same change in the Parcel constructor shifts every later value into the
     * wrong field. Null strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDate);
        dest.writeString(this.createId);
        dest.writeString(this.djWorth);
        dest.writeString(this.good);
        dest.writeString(this.itemsNo);
        dest.writeString(this.jgCateDesc);
        dest.writeString(this.jgCategories);
        dest.writeString(this.krech);
        dest.writeString(this.objectOrd);
        dest.writeString(this.quantity);
        dest.writeString(this.uuid);
        dest.writeString(this.worth);
        dest.writeString(this.zworth);

    }

    /**
     * Leaves every field null; values are then filled through the setters.
     */
    public ServicePriceItem() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: createDate first and zworth last.
     */
    protected ServicePriceItem(Parcel in) {
        this.createDate = in.readString();
        this.createId = in.readString();
        this.djWorth = in.readString();
        this.good = in.readString();
        this.itemsNo = in.readString();
        this.jgCateDesc = in.readString();
        this.jgCategories = in.readString();
        this.krech = in.readString();
        this.objectOrd = in.readString();
        this.quantity = in.readString();
        this.uuid = in.readString();
        this.worth = in.readString();
        this.zworth = in.readString();

    }

    /**
     * Android looks up this public static field to rebuild items from a Parcel. createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ServicePriceItem> CREATOR = new Parcelable.Creator<ServicePriceItem>() {
        @Override
        public ServicePriceItem createFromParcel(Parcel source) {
            return new ServicePriceItem(source);
        }

        @Override
        public ServicePriceItem[] newArray(int size) {
            return new ServicePriceItem[size];
        }
    };
}

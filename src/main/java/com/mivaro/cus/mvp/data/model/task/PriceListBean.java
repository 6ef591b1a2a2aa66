/*
 * Holds one price list row as thirteen String fields with plain getters and setters, and lets
 * Android pass it through a Parcel. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always change together. Every value stays a String, quantity and the worth fields
 * included, so callers that need numbers must parse them and cope with null or malformed text.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceListBean implements Parcelable {

    /**
     * createDate : string
     * djWorth : string
     * itemsNo : string
     * jgCateDesc : string
     * jgCategories : string
     * krech : string
     * object : string
     * orderId : string
     * quantity : string
     * sfyxsgs : string
     * uuid : string
     * worth : string
     * zworth : string
     */

    private String createDate;
    /**
     * Each field matches a key in the comment above and stays null until a setter or the Parcel
     * constructor fills it.
     */
    private String djWorth;
    private String itemsNo;
    private String jgCateDesc;
    private String jgCategories;
    private String krech;
    private String object;
    private String orderId;
    private String quantity;
    private String sfyxsgs;
    private String uuid;
    private String worth;
    private String zworth;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDjWorth() {
        return djWorth;
    }

    public void setDjWorth(String djWorth) {
        this.djWorth = djWorth;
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

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSfyxsgs() {
        return sfyxsgs;
    }

    public void setSfyxsgs(String sfyxsgs) {
        this.sfyxsgs = sfyxsgs;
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

    @Override
    public String toString() {
        // Null fields print as null; for example, with only orderId set to 7, the text shows
        // orderId='7' and every other value as null.
        return "PriceListBean{" +
                "createDate=" + createDate +
                ", djWorth='" + djWorth + '\'' +
                ", itemsNo='" + itemsNo + '\'' +
                ", jgCateDesc='" + jgCateDesc + '\'' +
                ", jgCategories='" + jgCategories + '\'' +
                ", krech='" + krech + '\'' +
                ", object='" + object + '\'' +
                ", orderId='" + orderId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", sfyxsgs='" + sfyxsgs + '\'' +
                ", uuid='" + uuid + '\'' +
                ", worth='" + worth + '\'' +
                ", zworth='" + zworth + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel carries no field names, only values in sequence. Swapping two writes here
        // without swapping the matching reads in the constructor would silently put, say, djWorth
        // into createDate. Null strings are written as null markers and read back as null.
        dest.writeString(this.createDate);
        dest.writeString(this.djWorth);
        dest.writeString(this.itemsNo);
        dest.writeString(this.jgCateDesc);
        dest.writeString(this.jgCategories);
        dest.writeString(this.krech);
        dest.writeString(this.object);
        dest.writeString(this.orderId);
        dest.writeString(this.quantity);
        dest.writeString(this.sfyxsgs);
        dest.writeString(this.uuid);
        dest.writeString(this.worth);
        dest.writeString(this.zworth);
    }

    public PriceListBean() {
    }

    protected PriceListBean(Parcel in) {
        // Must read exactly the thirteen values writeToParcel wrote, in its order; otherwise later
        // fields pick up their neighbours' values.
        this.createDate = in.readString();
        this.djWorth = in.readString();
        this.itemsNo = in.readString();
        this.jgCateDesc = in.readString();
        this.jgCategories = in.readString();
        this.krech = in.readString();
        this.object = in.readString();
        this.orderId = in.readString();
        this.quantity = in.readString();
        this.sfyxsgs = in.readString();
        this.uuid = in.readString();
        this.worth = in.readString();
        this.zworth = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when readParcelable or a Bundle rebuilds the
     * bean, and code can also pass it straight to createTypedArrayList. Renaming or removing it
     * breaks unparceling at runtime.
     */
    public static final Parcelable.Creator<PriceListBean> CREATOR = new Parcelable.Creator<PriceListBean>() {
        @Override
        public PriceListBean createFromParcel(Parcel source) {
            return new PriceListBean(source);
        }

        @Override
        public PriceListBean[] newArray(int size) {
            // All slots start null; the Parcel machinery fills them afterwards.
            return new PriceListBean[size];
        }
    };
}

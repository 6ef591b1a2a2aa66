/*
 * Holds one material line of a task as a flat set of string values and moves it between Android
 * components through a Parcel. Each value is set and read only through its paired getter and
 * setter, with no checks or parsing, so null is a legal value in every field. writeToParcel writes
 * every field in declaration order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry the platform calls to rebuild an instance or an array. Adding, removing or
 * reordering a field means changing both methods in step, or later values land in the wrong
 * fields.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物料清单
 */

public class ItemBean implements Parcelable {
    /**
     * Every field is a String, including ones that hold prices, quantities and dates, so callers
     * that compute with them must parse the text themselves; nothing here validates format or
     * range.
     */
    private String by1;
    private String by2;
    private String createDate;
    private String createId;
    private String depotSite;
    private String disPrice;
    private String discounts;
    private String goods;
    private String goodsDesc;
    private String guid;
    private String itemsNo;
    private String itemsType;
    private String nr;
    private String objectStatus;
    private String orderId;
    private String oriFlag;
    private String pc;
    private String pjkyDate;
    private String plant;
    /**
     * price, disPrice and discounts are kept exactly as received; no arithmetic ties them together
     * in this class, so changing one leaves the others as they were.
     */
    private String price;
    private String quantity;
    private String salesOrderItem;
    private String salesOrderNo;
    private String salesOrderType;
    private String unit;
    private String updateDate;
    private String updateId;
    private String uuid;
    private String zzcpzbbs;

    public String getBy1() {
        return by1;
    }

    public void setBy1(String by1) {
        this.by1 = by1;
    }

    public String getBy2() {
        return by2;
    }

    public void setBy2(String by2) {
        this.by2 = by2;
    }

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

    public String getDepotSite() {
        return depotSite;
    }

    public void setDepotSite(String depotSite) {
        this.depotSite = depotSite;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getItemsNo() {
        return itemsNo;
    }

    public void setItemsNo(String itemsNo) {
        this.itemsNo = itemsNo;
    }

    public String getItemsType() {
        return itemsType;
    }

    public void setItemsType(String itemsType) {
        this.itemsType = itemsType;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getObjectStatus() {
        return objectStatus;
    }

    public void setObjectStatus(String objectStatus) {
        this.objectStatus = objectStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriFlag() {
        return oriFlag;
    }

    public void setOriFlag(String oriFlag) {
        this.oriFlag = oriFlag;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getPjkyDate() {
        return pjkyDate;
    }

    public void setPjkyDate(String pjkyDate) {
        this.pjkyDate = pjkyDate;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSalesOrderItem() {
        return salesOrderItem;
    }

    public void setSalesOrderItem(String salesOrderItem) {
        this.salesOrderItem = salesOrderItem;
    }

    public String getSalesOrderNo() {
        return salesOrderNo;
    }

    public void setSalesOrderNo(String salesOrderNo) {
        this.salesOrderNo = salesOrderNo;
    }

    public String getSalesOrderType() {
        return salesOrderType;
    }

    public void setSalesOrderType(String salesOrderType) {
        this.salesOrderType = salesOrderType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getZzcpzbbs() {
        return zzcpzbbs;
    }

    public void setZzcpzbbs(String zzcpzbbs) {
        this.zzcpzbbs = zzcpzbbs;
    }

    /**
     * Returns 0 because no field is a file descriptor; the CONTENTS_FILE_DESCRIPTOR bit would
     * matter only if one were added.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 29 strings one after another with no count or field names, so the stream carries
     * position only. The flags argument goes unused because all values are plain strings.
     * Parcel.writeString accepts null, and the reader gets null back for that slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.by1);
        dest.writeString(this.by2);
        dest.writeString(this.createDate);
        dest.writeString(this.createId);
        dest.writeString(this.depotSite);
        dest.writeString(this.disPrice);
        dest.writeString(this.discounts);
        dest.writeString(this.goods);
        dest.writeString(this.goodsDesc);
        dest.writeString(this.guid);
        dest.writeString(this.itemsNo);
        dest.writeString(this.itemsType);
        dest.writeString(this.nr);
        dest.writeString(this.objectStatus);
        dest.writeString(this.orderId);
        dest.writeString(this.oriFlag);
        dest.writeString(this.pc);
        dest.writeString(this.pjkyDate);
        dest.writeString(this.plant);
        dest.writeString(this.price);
        dest.writeString(this.quantity);
        dest.writeString(this.salesOrderItem);
        dest.writeString(this.salesOrderNo);
        dest.writeString(this.salesOrderType);
        dest.writeString(this.unit);
        dest.writeString(this.updateDate);
        dest.writeString(this.updateId);
        dest.writeString(this.uuid);
        // zzcpzbbs is written last, so the constructor must also read it last; a field appended to
        // the class goes after this line and after its matching read.
        dest.writeString(this.zzcpzbbs);
    }

    /**
     * Leaves every field null; objects that do not come from a Parcel are filled through the
     * setters.
     */
    public ItemBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. For example, swapping the reads of
     * goods and goodsDesc would put each value into the other field without any error, since both
     * are strings. It is protected so that rebuilding from a Parcel goes through CREATOR or a
     * subclass.
     */
    protected ItemBean(Parcel in) {
        this.by1 = in.readString();
        this.by2 = in.readString();
        this.createDate = in.readString();
        this.createId = in.readString();
        this.depotSite = in.readString();
        this.disPrice = in.readString();
        this.discounts = in.readString();
        this.goods = in.readString();
        this.goodsDesc = in.readString();
        this.guid = in.readString();
        this.itemsNo = in.readString();
        this.itemsType = in.readString();
        this.nr = in.readString();
        this.objectStatus = in.readString();
        this.orderId = in.readString();
        this.oriFlag = in.readString();
        this.pc = in.readString();
        this.pjkyDate = in.readString();
        this.plant = in.readString();
        this.price = in.readString();
        this.quantity = in.readString();
        this.salesOrderItem = in.readString();
        this.salesOrderNo = in.readString();
        this.salesOrderType = in.readString();
        this.unit = in.readString();
        this.updateDate = in.readString();
        this.updateId = in.readString();
        this.uuid = in.readString();
        this.zzcpzbbs = in.readString();
    }

    /**
     * The platform finds this constant by the name CREATOR when unparcelling, so it must stay
     * public, static and final and keep that name.
     */
    public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new ItemBean(source);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };
}

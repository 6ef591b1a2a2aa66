/*
 * Holds one budgeted price line of an order as strings: unit labour price, line item, category
 * code and description, accounting item, internal price code, name, sub-order id, quantity and
 * amount. It is Parcelable so lists of it can travel inside ChargeInfoBean. The ten values are
 * written and read in one fixed order.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class BudgetPrice implements Parcelable {

    private String djWorth; //工时单价
    private String itemsNo; //订单上的行项目
    private String jgCateDesc; //范畴描述
    private String jgCategories; //范畴
    private String krech; //会计科目
    private String object; //价格内码
    private String objectName; //名称
    private String orderId; //子订单号
    /**
     * quantity and worth are strings. The class does not parse them or check that worth equals
     * djWorth times quantity, so any such check or sum is left to the caller.
     */
    private String quantity; //数量
    private String worth; //金额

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

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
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

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads these ten strings back by position, so a
        // mismatch silently puts values in the wrong fields instead of failing.
        dest.writeString(this.djWorth);
        dest.writeString(this.itemsNo);
        dest.writeString(this.jgCateDesc);
        dest.writeString(this.jgCategories);
        dest.writeString(this.krech);
        dest.writeString(this.object);
        dest.writeString(this.objectName);
        dest.writeString(this.orderId);
        dest.writeString(this.quantity);
        dest.writeString(this.worth);
    }

    public BudgetPrice() {
    }

    /**
     * Mirrors writeToParcel; readString returns null for a field that was null when it was
     * written.
     */
    protected BudgetPrice(Parcel in) {
        this.djWorth = in.readString();
        this.itemsNo = in.readString();
        this.jgCateDesc = in.readString();
        this.jgCategories = in.readString();
        this.krech = in.readString();
        this.object = in.readString();
        this.objectName = in.readString();
        this.orderId = in.readString();
        this.quantity = in.readString();
        this.worth = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are flattened and no file descriptors.
        return 0;
    }

    /**
     * ChargeInfoBean's Parcel constructor passes this to createTypedArrayList to rebuild
     * budgetPriceList entries one by one.
     */
    public static final Parcelable.Creator<BudgetPrice> CREATOR = new Parcelable.Creator<BudgetPrice>() {
        @Override
        public BudgetPrice createFromParcel(Parcel source) {
            return new BudgetPrice(source);
        }

        @Override
        public BudgetPrice[] newArray(int size) {
            return new BudgetPrice[size];
        }
    };
}

/*
 * Collects the charging details of an order: total, discount and split amounts, the payment
 * method, whether a payment code photo is needed, the repair confirmation status, and several
 * nested lists of items, price control data, prices and budget price lines. It is Parcelable.
 * writeToParcel and the Parcel constructor share an order that differs from the field declaration
 * order, and only the agreement between those two methods matters. Amounts stay strings, so sums
 * such as the total against the discount are left to callers.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChargeInfoBean implements Parcelable {
    /**
     * An upper bound per the note, kept as text; nothing in this class compares orderAmount or
     * disCountAmount against it.
     */
    private String maxSjje; //收款金额的总上限(含减免)
    private List<PriceControlDataListBean> priceControlDataList;
    private List<PriceListBean> priceList;

    /**
     * Kept as a string, so any check must compare text codes, not integers.
     */
    private String eppStatus; //维修确认状态 0：无需维修 1：待维修 2：已加修
    private List<ItemBean> items;
    private String orderAmount; //总收款金额
    private String orderId;
    private String payMethod; //0：POS机 10：支付宝
    private String payMethodDes; //POS刷卡 、支付宝
    /**
     * Raw switch value; this class does not say which strings mean on or off.
     */
    private String paySwitch; //是否需要拍摄支付码
    private String wbAmount; //物保收款金额
    private String ysAmount; //原厂收款金额
    private String evaluatePrice;
    private String disCountAmount; //减免金额
    private List<BudgetPrice> budgetPriceList;

    public String getDisCountAmount() {
        return disCountAmount;
    }

    public void setDisCountAmount(String disCountAmount) {
        this.disCountAmount = disCountAmount;
    }

    public List<BudgetPrice> getBudgetPriceList() {
        return budgetPriceList;
    }

    public void setBudgetPriceList(List<BudgetPrice> budgetPriceList) {
        this.budgetPriceList = budgetPriceList;
    }

    public String getEppStatus() {
        return eppStatus;
    }

    public void setEppStatus(String eppStatus) {
        this.eppStatus = eppStatus;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodDes() {
        return payMethodDes;
    }

    public void setPayMethodDes(String payMethodDes) {
        this.payMethodDes = payMethodDes;
    }

    public String getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(String paySwitch) {
        this.paySwitch = paySwitch;
    }

    public String getWbAmount() {
        return wbAmount;
    }

    public void setWbAmount(String wbAmount) {
        this.wbAmount = wbAmount;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public void setYsAmount(String ysAmount) {
        this.ysAmount = ysAmount;
    }

    public List<PriceControlDataListBean> getPriceControlDataList() {
        return priceControlDataList;
    }

    public void setPriceControlDataList(List<PriceControlDataListBean> priceControlDataList) {
        this.priceControlDataList = priceControlDataList;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    public String getMaxSjje() {
        return maxSjje;
    }

    public void setMaxSjje(String maxSjje) {
        this.maxSjje = maxSjje;
    }

    public String getEvaluatePrice() {
        return evaluatePrice;
    }

    public void setEvaluatePrice(String evaluatePrice) {
        this.evaluatePrice = evaluatePrice;
    }

    /**
     * 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ChargeInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order starts with eppStatus and ends with budgetPriceList, unlike the
        // declaration order above. The constructor below must read in exactly this sequence, and
        // adding a field on only one side shifts every later value.
        dest.writeString(this.eppStatus);
        // Each typed list is written as a count, or -1 for null, followed by its elements, so
        // ItemBean, PriceControlDataListBean, PriceListBean and BudgetPrice must all stay
        // Parcelable.
        dest.writeTypedList(this.items);
        dest.writeString(this.orderAmount);
        dest.writeString(this.orderId);
        dest.writeString(this.payMethod);
        dest.writeString(this.payMethodDes);
        dest.writeString(this.paySwitch);
        dest.writeString(this.wbAmount);
        dest.writeString(this.ysAmount);
        dest.writeTypedList(this.priceControlDataList);
        dest.writeTypedList(this.priceList);
        dest.writeString(this.maxSjje);
        dest.writeString(this.evaluatePrice);
        dest.writeString(this.disCountAmount);
        dest.writeTypedList(this.budgetPriceList);
    }

    protected ChargeInfoBean(Parcel in) {
        this.eppStatus = in.readString();
        // Each list is rebuilt by its element type's CREATOR into a new ArrayList; null stays null
        // and an empty list stays empty.
        this.items = in.createTypedArrayList(ItemBean.CREATOR);
        this.orderAmount = in.readString();
        this.orderId = in.readString();
        this.payMethod = in.readString();
        this.payMethodDes = in.readString();
        this.paySwitch = in.readString();
        this.wbAmount = in.readString();
        this.ysAmount = in.readString();
        this.priceControlDataList = in.createTypedArrayList(PriceControlDataListBean.CREATOR);
        this.priceList = in.createTypedArrayList(PriceListBean.CREATOR);
        this.maxSjje = in.readString();
        this.evaluatePrice = in.readString();
        this.disCountAmount = in.readString();
        // BudgetPrice.CREATOR rebuilds each budget line through BudgetPrice's Parcel constructor,
        // which reads the ten strings that BudgetPrice wrote.
        this.budgetPriceList = in.createTypedArrayList(BudgetPrice.CREATOR);
    }

    /**
     * Lets the framework rebuild a ChargeInfoBean from a Parcel, including when it is nested
     * inside another Parcelable.
     */
    public static final Parcelable.Creator<ChargeInfoBean> CREATOR = new Parcelable.Creator<ChargeInfoBean>() {
        @Override
        public ChargeInfoBean createFromParcel(Parcel source) {
            return new ChargeInfoBean(source);
        }

        @Override
        public ChargeInfoBean[] newArray(int size) {
            return new ChargeInfoBean[size];
        }
    };
}

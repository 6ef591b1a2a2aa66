/*
 * Holds one line of material data and lets it pass between Android components as a Parcelable. The
 * data covers codes, name, quantity, price, a min and max price pair, order and item identifiers,
 * a result flag with an error message, and a selection flag. Setters and getters store values as
 * given. writeToParcel and the Parcel constructor flatten and rebuild all twenty fields, and
 * CREATOR is how the platform reaches that constructor. The write and read sequences must stay in
 * the same order, because a Parcel keeps no field names.
 */
package com.mivaro.cus.mvp.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPackBean implements Parcelable {

    private String maxPrice;
    private String minPrice;

    private String cmmdtyCtgry;
    private String cityCode;
    private String materialCode;

    private String materialName;
    private String quantity;
    private String materialPrice;

    private boolean isSelect;//是否被选中

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Because the accessors are named isSelect and setSelect, the JavaBeans naming rule sees a
     * boolean property called select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCmmdtyCtgry() {
        return cmmdtyCtgry;
    }

    public void setCmmdtyCtgry(String cmmdtyCtgry) {
        this.cmmdtyCtgry = cmmdtyCtgry;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(String materialPrice) {
        this.materialPrice = materialPrice;
    }

    /**
     * These fields are declared after the accessors above, yet they are parcelled in the middle of
     * the sequence. writeToParcel, not source position, decides parcel order.
     */
    private String kschl;
    private String jgCateDesc;
    private String orderNo;
    private String custNoChargesNo;
    private String productId;
    private String itemNo;
    private String krech;
    private String resultFlag;
    private String errorMsg;
    private String zzcustomerH0733;
    private String platformServiceNo;

    public String getKschl() {
        return kschl;
    }

    public void setKschl(String kschl) {
        this.kschl = kschl;
    }

    public String getJgCateDesc() {
        return jgCateDesc;
    }

    public void setJgCateDesc(String jgCateDesc) {
        this.jgCateDesc = jgCateDesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCustNoChargesNo() {
        return custNoChargesNo;
    }

    public void setCustNoChargesNo(String custNoChargesNo) {
        this.custNoChargesNo = custNoChargesNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getKrech() {
        return krech;
    }

    public void setKrech(String krech) {
        this.krech = krech;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getZzcustomerH0733() {
        return zzcustomerH0733;
    }

    public void setZzcustomerH0733(String zzcustomerH0733) {
        this.zzcustomerH0733 = zzcustomerH0733;
    }

    public String getPlatformServiceNo() {
        return platformServiceNo;
    }

    public void setPlatformServiceNo(String platformServiceNo) {
        this.platformServiceNo = platformServiceNo;
    }



    /**
     * Returns 0 because only strings and one byte are written, with no file descriptors that would
     * need the descriptor flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen strings and then one byte. maxPrice and minPrice go near the end even though
     * they are declared first. writeString accepts null, so unset fields come back as null after
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmmdtyCtgry);
        dest.writeString(this.cityCode);
        dest.writeString(this.materialCode);
        dest.writeString(this.materialName);
        dest.writeString(this.quantity);
        dest.writeString(this.materialPrice);
        dest.writeString(this.kschl);
        dest.writeString(this.jgCateDesc);
        dest.writeString(this.orderNo);
        dest.writeString(this.custNoChargesNo);
        dest.writeString(this.productId);
        dest.writeString(this.itemNo);
        dest.writeString(this.krech);
        dest.writeString(this.resultFlag);
        dest.writeString(this.errorMsg);
        dest.writeString(this.zzcustomerH0733);
        dest.writeString(this.platformServiceNo);
        dest.writeString(this.maxPrice);
        dest.writeString(this.minPrice);
        // Example: isSelect true becomes byte 1, and the reader turns any nonzero byte back into
        // true, while 0 gives false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Empty constructor for building an instance through the setters, with every field starting
     * null or false.
     */
    public CommonPackBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: nineteen strings, then the flag. Swapping
     * two reads would silently put cityCode's text into cmmdtyCtgry, and adding a field to only
     * one of the two methods shifts every later value.
     */
    protected CommonPackBean(Parcel in) {
        this.cmmdtyCtgry = in.readString();
        this.cityCode = in.readString();
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.quantity = in.readString();
        this.materialPrice = in.readString();
        this.kschl = in.readString();
        this.jgCateDesc = in.readString();
        this.orderNo = in.readString();
        this.custNoChargesNo = in.readString();
        this.productId = in.readString();
        this.itemNo = in.readString();
        this.krech = in.readString();
        this.resultFlag = in.readString();
        this.errorMsg = in.readString();
        this.zzcustomerH0733 = in.readString();
        this.platformServiceNo = in.readString();
        this.maxPrice = in.readString();
        this.minPrice = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * The Parcelable contract has the platform look up this static field by name to rebuild
     * instances. createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<CommonPackBean> CREATOR = new Parcelable.Creator<CommonPackBean>() {
        @Override
        public CommonPackBean createFromParcel(Parcel source) {
            return new CommonPackBean(source);
        }

        @Override
        public CommonPackBean[] newArray(int size) {
            return new CommonPackBean[size];
        }
    };
}

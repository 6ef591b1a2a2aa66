/*
 * Holds one parts record as five strings: apply and common part codes, a part name, an update time
 * and an operator. It is Parcelable, so it can travel alone or as an element of
 * CommonFittingResponse's list. The five fields are written and read back in one fixed order.
 */
package com.mivaro.cus.mvp.data.model.response.fitting;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonFittingData implements Parcelable {

    private String applyPartsCode;
    private String commonPartsCode;
    private String commonPartsName;
    private String updateTime;
    private String operator;

    public String getApplyPartsCode() {
        return applyPartsCode;
    }

    public void setApplyPartsCode(String applyPartsCode) {
        this.applyPartsCode = applyPartsCode;
    }

    public String getCommonPartsCode() {
        return commonPartsCode;
    }

    public void setCommonPartsCode(String commonPartsCode) {
        this.commonPartsCode = commonPartsCode;
    }

    public String getCommonPartsName() {
        return commonPartsName;
    }

    public void setCommonPartsName(String commonPartsName) {
        this.commonPartsName = commonPartsName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes applyPartsCode, commonPartsCode, commonPartsName, updateTime and operator, in
        // that order. The Parcel constructor reads the same five in the same order, so the two
        // methods must change together or values land in the wrong fields.
        dest.writeString(this.applyPartsCode);
        dest.writeString(this.commonPartsCode);
        dest.writeString(this.commonPartsName);
        dest.writeString(this.updateTime);
        dest.writeString(this.operator);
    }

    public CommonFittingData() {
    }

    /**
     * Each readString returns null where null was written, so unset fields stay null.
     */
    protected CommonFittingData(Parcel in) {
        this.applyPartsCode = in.readString();
        this.commonPartsCode = in.readString();
        this.commonPartsName = in.readString();
        this.updateTime = in.readString();
        this.operator = in.readString();
    }

    /**
     * Used by CommonFittingResponse's createTypedArrayList to rebuild each list element, and by
     * the platform for a standalone instance.
     */
    public static final Parcelable.Creator<CommonFittingData> CREATOR = new Parcelable.Creator<CommonFittingData>() {
        @Override
        public CommonFittingData createFromParcel(Parcel source) {
            return new CommonFittingData(source);
        }

        @Override
        public CommonFittingData[] newArray(int size) {
            return new CommonFittingData[size];
        }
    };
}

/*
 * Describes one configurable attribute: its codes, description, type, unit, current value, an
 * optional list of PropFieldValuesBean choices and a guid. It is Parcelable for passing between
 * Android components. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, and the nested list is written and read through PropFieldValuesBean's CREATOR.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttributeListBean implements Parcelable {
    private String valueCode ;
    private String propFieldCode ;
    private String propFieldDesc ;
    private String propFieldType ;
    private String propFieldUnit ;
    private String value ;
    /**
     * May be null or empty, and the parcel round trip keeps that difference, as the read step
     * below shows.
     */
    private List<PropFieldValuesBean> propFieldValues ;
    private String guid ;

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    public String getPropFieldCode() {
        return propFieldCode;
    }

    public void setPropFieldCode(String propFieldCode) {
        this.propFieldCode = propFieldCode;
    }

    public String getPropFieldDesc() {
        return propFieldDesc;
    }

    public void setPropFieldDesc(String propFieldDesc) {
        this.propFieldDesc = propFieldDesc;
    }

    public String getPropFieldType() {
        return propFieldType;
    }

    public void setPropFieldType(String propFieldType) {
        this.propFieldType = propFieldType;
    }

    public String getPropFieldUnit() {
        return propFieldUnit;
    }

    public void setPropFieldUnit(String propFieldUnit) {
        this.propFieldUnit = propFieldUnit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<PropFieldValuesBean> getPropFieldValues() {
        return propFieldValues;
    }

    public void setPropFieldValues(List<PropFieldValuesBean> propFieldValues) {
        this.propFieldValues = propFieldValues;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.valueCode);
        dest.writeString(this.propFieldCode);
        dest.writeString(this.propFieldDesc);
        dest.writeString(this.propFieldType);
        dest.writeString(this.propFieldUnit);
        dest.writeString(this.value);
        // writeTypedList writes the element count, or -1 for null, and then each element's own
        // fields, so PropFieldValuesBean must stay Parcelable.
        dest.writeTypedList(this.propFieldValues);
        dest.writeString(this.guid);
    }

    public AttributeListBean() {
    }

    protected AttributeListBean(Parcel in) {
        this.valueCode = in.readString();
        this.propFieldCode = in.readString();
        this.propFieldDesc = in.readString();
        this.propFieldType = in.readString();
        this.propFieldUnit = in.readString();
        this.value = in.readString();
        // createTypedArrayList reads that count back: -1 gives null, 0 gives an empty ArrayList,
        // and 3 rebuilds three new PropFieldValuesBean objects in a new ArrayList.
        this.propFieldValues = in.createTypedArrayList(PropFieldValuesBean.CREATOR);
        // guid is read after the list because it was written after it; moving either line alone
        // shifts every later read.
        this.guid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AttributeListBean> CREATOR = new Parcelable.Creator<AttributeListBean>() {
        @Override
        public AttributeListBean createFromParcel(Parcel source) {
            return new AttributeListBean(source);
        }

        @Override
        public AttributeListBean[] newArray(int size) {
            return new AttributeListBean[size];
        }
    };
}

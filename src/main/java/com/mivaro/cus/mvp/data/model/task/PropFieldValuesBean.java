/*
 * Carries one selectable value, a code and its description, plus a local isSelect flag, and can
 * travel through a Parcel. The flag is not among the keys in the comment below and is false until
 * setSelect is called. It is parceled along with the two strings, so a selection made before
 * parceling is still there after.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class PropFieldValuesBean implements Parcelable {


    /**
     * propFieldValCode : string
     * propFieldValDesc : string
     */

    private String propFieldValCode;
    private String propFieldValDesc;

    private boolean isSelect;

    public String getPropFieldValCode() {
        return propFieldValCode;
    }

    public void setPropFieldValCode(String propFieldValCode) {
        this.propFieldValCode = propFieldValCode;
    }

    public String getPropFieldValDesc() {
        return propFieldValDesc;
    }

    public void setPropFieldValDesc(String propFieldValDesc) {
        this.propFieldValDesc = propFieldValDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propFieldValCode);
        dest.writeString(this.propFieldValDesc);
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true, so true goes to 1 and comes back as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public PropFieldValuesBean() {
    }

    protected PropFieldValuesBean(Parcel in) {
        // Reads the code, the description and then the flag byte, the same order writeToParcel
        // wrote them.
        this.propFieldValCode = in.readString();
        this.propFieldValDesc = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PropFieldValuesBean> CREATOR = new Parcelable.Creator<PropFieldValuesBean>() {
        @Override
        public PropFieldValuesBean createFromParcel(Parcel source) {
            return new PropFieldValuesBean(source);
        }

        @Override
        public PropFieldValuesBean[] newArray(int size) {
            return new PropFieldValuesBean[size];
        }
    };
}

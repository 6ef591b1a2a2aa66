/*
 * One selectable option of a task attribute: a value code, its description, and a local isSelect
 * flag. It implements Parcelable so option lists inside TaskDetailAttributeItem survive being
 * passed between Android components.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 属性paramvalues值
 *
 */

public class TaskDetailFieldValues implements Parcelable {


    /**
     * propFieldValCode : 0
     * propFieldValDesc : 周边防盗类
     */

    private String propFieldValCode;
    private String propFieldValDesc;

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

    /**
     * Not part of the sample payload, so it starts false unless set. The flag is written to the
     * parcel as a byte of 1 or 0.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public TaskDetailFieldValues() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propFieldValCode);
        dest.writeString(this.propFieldValDesc);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the two strings and then the flag byte, in the order writeToParcel writes them. Any
     * nonzero byte is read as true.
     */
    protected TaskDetailFieldValues(Parcel in) {
        this.propFieldValCode = in.readString();
        this.propFieldValDesc = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Used by TaskDetailAttributeItem through createTypedArrayList to rebuild option lists from a
     * Parcel.
     */
    public static final Creator<TaskDetailFieldValues> CREATOR = new Creator<TaskDetailFieldValues>() {
        @Override
        public TaskDetailFieldValues createFromParcel(Parcel source) {
            return new TaskDetailFieldValues(source);
        }

        @Override
        public TaskDetailFieldValues[] newArray(int size) {
            return new TaskDetailFieldValues[size];
        }
    };
}

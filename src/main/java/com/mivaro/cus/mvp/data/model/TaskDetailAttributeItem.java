/*
 * Describes one configurable task attribute: its field code, description, type, current value,
 * unit, and a list of TaskDetailFieldValues options as in the sample. The attribute and its option
 * list move between Android components as one Parcelable. Five strings are written first, then the
 * typed option list, and the Parcel constructor reads them back in that order. Each option's own
 * selection flag travels with it, so selection state survives the parcel round trip.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaskDetailAttributeItem implements Parcelable {

    /**
     * propFieldCode : S_AFXLX
     * propFieldDesc : 安防报警类型
     * propFieldType : 4
     * propFieldValues : [{"propFieldValCode":"0","propFieldValDesc":"周边防盗类"},{"propFieldValCode":"1","propFieldValDesc":"出入口控制类"},{"propFieldValCode":"2","propFieldValDesc":"脉冲电子围栏类"},{"propFieldValCode":"3","propFieldValDesc":"综合布线类"},{"propFieldValCode":"4","propFieldValDesc":"数字集群对讲类"},{"propFieldValCode":"5","propFieldValDesc":"电视监控"},{"propFieldValCode":"6","propFieldValDesc":"视频精灵"},{"propFieldValCode":"7","propFieldValDesc":"人脸智能"},{"propFieldValCode":"8","propFieldValDesc":"车牌智能"},{"propFieldValCode":"9","propFieldValDesc":"会议/（扩声）智能化类"},{"propFieldValCode":"10","propFieldValDesc":"智慧教室及学校"},{"propFieldValCode":"11","propFieldValDesc":"应急事件处置平台"}]
     */

    private String propFieldCode;
    private String propFieldDesc;
    private String propFieldType;
    /**
     * Not in the sample payload. It is parceled after propFieldType and before propFieldUnit.
     */
    private String value;
    private String propFieldUnit;
    /**
     * propFieldValCode : 0
     * propFieldValDesc : 周边防盗类
     */

    private ArrayList<TaskDetailFieldValues> propFieldValues;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPropFieldUnit() {
        return propFieldUnit;
    }

    public void setPropFieldUnit(String propFieldUnit) {
        this.propFieldUnit = propFieldUnit;
    }

    public ArrayList<TaskDetailFieldValues> getPropFieldValues() {
        return propFieldValues;
    }

    public void setPropFieldValues(ArrayList<TaskDetailFieldValues> propFieldValues) {
        this.propFieldValues = propFieldValues;
    }

    /**
     * Leaves every field null, including the option list.
     */
    public TaskDetailAttributeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propFieldCode);
        dest.writeString(this.propFieldDesc);
        dest.writeString(this.propFieldType);
        dest.writeString(this.value);
        dest.writeString(this.propFieldUnit);
        // writeTypedList writes each option through its own writeToParcel. A null list is written
        // as a -1 length marker rather than as an empty list.
        dest.writeTypedList(this.propFieldValues);
    }

    protected TaskDetailAttributeItem(Parcel in) {
        this.propFieldCode = in.readString();
        this.propFieldDesc = in.readString();
        this.propFieldType = in.readString();
        this.value = in.readString();
        this.propFieldUnit = in.readString();
        // Uses the option class's CREATOR to rebuild the list as an ArrayList. A -1 marker comes
        // back as null, so a null list stays null after the round trip and an empty list stays
        // empty.
        this.propFieldValues = in.createTypedArrayList(TaskDetailFieldValues.CREATOR);
    }

    /**
     * Android needs this static field to unparcel items. createFromParcel delegates to the
     * protected constructor above.
     */
    public static final Creator<TaskDetailAttributeItem> CREATOR = new Creator<TaskDetailAttributeItem>() {
        @Override
        public TaskDetailAttributeItem createFromParcel(Parcel source) {
            return new TaskDetailAttributeItem(source);
        }

        @Override
        public TaskDetailAttributeItem[] newArray(int size) {
            return new TaskDetailAttributeItem[size];
        }
    };
}

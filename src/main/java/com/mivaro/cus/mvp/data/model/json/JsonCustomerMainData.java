/*
 * Carries one page of a message list with its paging counts and can travel inside an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * four Strings and then the typed list, and CREATOR calls that constructor when a parcel is read
 * back. Values held by JsonBase_V3 are not written by this class.
 */
package com.mivaro.cus.mvp.data.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.response.CommonPackBean;

import java.util.List;

/**
 * 客户主数据（分页消息列表）
 */

public class JsonCustomerMainData extends JsonBase_V3 implements Parcelable {
    /**
     * The paging values are Strings, so a pageSize of "20", for example, is never parsed or
     * range-checked here.
     */
    private String totalPageNum;
    private String pageSize;
    private String totalNum;
    private String pageCount;
    private List<CommonPackBean> messageList;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<CommonPackBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<CommonPackBean> messageList) {
        this.messageList = messageList;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(String totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    /**
     * Builds a debug string; a null field prints as null, and the list prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "JsonCustomerMainData{" +
                "totalPageNum='" + totalPageNum + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", messageList=" + messageList +
                '}';
    }

    public JsonCustomerMainData() {
    }

    /**
     * Reads in the exact order writeToParcel writes: totalPageNum, pageSize, totalNum, pageCount,
     * then the list; a new field must go at the same spot in both methods. A list written as null
     * comes back as null.
     */
    protected JsonCustomerMainData(Parcel in) {
        totalPageNum = in.readString();
        pageSize = in.readString();
        totalNum = in.readString();
        pageCount = in.readString();
        messageList = in.createTypedArrayList(CommonPackBean.CREATOR);
    }

    /**
     * Android finds this Creator by the field name CREATOR, so it must stay public static final
     * under that name.
     */
    public static final Creator<JsonCustomerMainData> CREATOR = new Creator<JsonCustomerMainData>() {
        @Override
        public JsonCustomerMainData createFromParcel(Parcel in) {
            return new JsonCustomerMainData(in);
        }

        @Override
        public JsonCustomerMainData[] newArray(int size) {
            return new JsonCustomerMainData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(totalPageNum);
        parcel.writeString(pageSize);
        parcel.writeString(totalNum);
        parcel.writeString(pageCount);
        parcel.writeTypedList(messageList);
    }
}

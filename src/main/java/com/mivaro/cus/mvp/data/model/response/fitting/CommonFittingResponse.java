/*
 * Wraps a page of CommonFittingData items, with a total count and a current page kept as strings,
 * on top of JsonBase_V3, and makes the page Parcelable. writeToParcel writes the two strings and
 * then the list. The Parcel constructor reads them back in that order and leaves each list element
 * to CommonFittingData's own parcel code.
 */
package com.mivaro.cus.mvp.data.model.response.fitting;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

public class CommonFittingResponse extends JsonBase_V3 implements Parcelable {

    private String totalNum;
    private String currentPage;
    private List<CommonFittingData> data;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<CommonFittingData> data) {
        this.data = data;
    }

    public List<CommonFittingData> getData() {
        return data;
    }

    /**
     * Prints data through List.toString, which calls each element's toString. CommonFittingData
     * defines none, so elements show as class name and hash code.
     */
    @Override
    public String toString() {
        return "CommonFittingResponse{" +
                "totalNum='" + totalNum + '\'' +
                ", currentPage='" + currentPage + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalNum);
        dest.writeString(this.currentPage);
        // writeTypedList writes the size, or -1 for a null list, before the elements.
        // createTypedArrayList returns null for -1, so a null data stays null rather than becoming
        // an empty list.
        dest.writeTypedList(this.data);
    }

    public CommonFittingResponse() {
    }

    protected CommonFittingResponse(Parcel in) {
        this.totalNum = in.readString();
        this.currentPage = in.readString();
        this.data = in.createTypedArrayList(CommonFittingData.CREATOR);
    }

    public static final Parcelable.Creator<CommonFittingResponse> CREATOR = new Parcelable.Creator<CommonFittingResponse>() {
        @Override
        public CommonFittingResponse createFromParcel(Parcel source) {
            return new CommonFittingResponse(source);
        }

        @Override
        public CommonFittingResponse[] newArray(int size) {
            return new CommonFittingResponse[size];
        }
    };
}

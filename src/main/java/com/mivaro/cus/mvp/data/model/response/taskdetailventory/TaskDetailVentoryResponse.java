/*
 * Wraps a task-detail reply around one VentoryData payload, built on the shared JsonBase_V3 base.
 * It is Parcelable so it can cross Android component boundaries, and it flattens only that
 * payload.
 */
package com.mivaro.cus.mvp.data.model.response.taskdetailventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class TaskDetailVentoryResponse extends JsonBase_V3 implements Parcelable {
    private VentoryData data;

    public VentoryData getData() {
        return data;
    }

    public void setData(VentoryData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the payload's class name before its fields, so a null data value
        // is written and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public TaskDetailVentoryResponse() {
    }

    protected TaskDetailVentoryResponse(Parcel in) {
        // The class loader given here must be able to find VentoryData to rebuild the object
        // written above.
        this.data = in.readParcelable(VentoryData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskDetailVentoryResponse> CREATOR = new Creator<TaskDetailVentoryResponse>() {
        @Override
        public TaskDetailVentoryResponse createFromParcel(Parcel source) {
            return new TaskDetailVentoryResponse(source);
        }

        @Override
        public TaskDetailVentoryResponse[] newArray(int size) {
            return new TaskDetailVentoryResponse[size];
        }
    };
}

/*
 * Carries a single serviceId for a request and can be passed through a Parcel, where that id is
 * the only value written and read.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.request.BaseRequest;

public class TaskdetailV4Request extends BaseRequest implements Parcelable {

    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only serviceId goes into the parcel; nothing inherited from BaseRequest is written here,
        // so after unparcelling, any superclass state is whatever its no-arg constructor leaves.
        dest.writeString(this.serviceId);
    }

    public TaskdetailV4Request() {
    }

    protected TaskdetailV4Request(Parcel in) {
        this.serviceId = in.readString();
    }

    /**
     * Android needs this exact field name to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<TaskdetailV4Request> CREATOR = new Parcelable.Creator<TaskdetailV4Request>() {
        @Override
        public TaskdetailV4Request createFromParcel(Parcel source) {
            return new TaskdetailV4Request(source);
        }

        @Override
        public TaskdetailV4Request[] newArray(int size) {
            return new TaskdetailV4Request[size];
        }
    };
}

/*
 * Carries one serviceId and makes it Parcelable for Android Intents or Bundles. writeToParcel
 * writes the value, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetailV4Entity implements Parcelable {

    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Any field added later must be written here and read in the same order in the Parcel
     * constructor, or the values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceId);
    }

    public TaskDetailV4Entity() {
    }

    protected TaskDetailV4Entity(Parcel in) {
        this.serviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskDetailV4Entity> CREATOR = new Creator<TaskDetailV4Entity>() {
        @Override
        public TaskDetailV4Entity createFromParcel(Parcel source) {
            return new TaskDetailV4Entity(source);
        }

        @Override
        public TaskDetailV4Entity[] newArray(int size) {
            return new TaskDetailV4Entity[size];
        }
    };
}

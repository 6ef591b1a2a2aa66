/*
 * Carries up to nine photo urls of an order and lets them pass between Android components as a
 * Parcelable. writeToParcel writes the nine strings in slot order. The Parcel constructor, which
 * CREATOR calls when a parcel is unpacked, reads them back in that same order.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Urls of the up to nine work photos of an order; an empty slot is null or "".
 */
public class PhotosBean implements Parcelable {

    /**
     * Any slot may be null, and Parcel.writeString and readString keep a null as null.
     */
    private String photoOne;
    private String photoTwo;
    private String photoThree;
    private String photoFour;
    private String photoFive;
    private String photoSix;
    private String photoSeven;
    private String photoEight;
    private String photoNine;

    public String getPhotoOne() {
        return photoOne;
    }

    public String getPhotoTwo() {
        return photoTwo;
    }

    public String getPhotoThree() {
        return photoThree;
    }

    public String getPhotoFour() {
        return photoFour;
    }

    public String getPhotoFive() {
        return photoFive;
    }

    public String getPhotoSix() {
        return photoSix;
    }

    public String getPhotoSeven() {
        return photoSeven;
    }

    public String getPhotoEight() {
        return photoEight;
    }

    public String getPhotoNine() {
        return photoNine;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new photo slot
        // has to go in the same position in both, or every later field comes back shifted.
        dest.writeString(this.photoOne);
        dest.writeString(this.photoTwo);
        dest.writeString(this.photoThree);
        dest.writeString(this.photoFour);
        dest.writeString(this.photoFive);
        dest.writeString(this.photoSix);
        dest.writeString(this.photoSeven);
        dest.writeString(this.photoEight);
        dest.writeString(this.photoNine);
    }

    /**
     * Leaves all nine slots null.
     */
    public PhotosBean() {
    }

    protected PhotosBean(Parcel in) {
        this.photoOne = in.readString();
        this.photoTwo = in.readString();
        this.photoThree = in.readString();
        this.photoFour = in.readString();
        this.photoFive = in.readString();
        this.photoSix = in.readString();
        this.photoSeven = in.readString();
        this.photoEight = in.readString();
        this.photoNine = in.readString();
    }

    public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
        @Override
        public PhotosBean createFromParcel(Parcel source) {
            return new PhotosBean(source);
        }

        @Override
        public PhotosBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as the Parcelable contract
            // expects.
            return new PhotosBean[size];
        }
    };
}

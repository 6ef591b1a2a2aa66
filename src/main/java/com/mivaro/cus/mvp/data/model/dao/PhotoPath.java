/*
 * Row of the local photo table that holds up to four photo paths and one signature path for a
 * single serviceId, keyed by the @Id field id. serviceId and signaturePath have setters but no
 * getters, so only code that reads the fields directly, such as the database layer, sees them
 * again.
 */
package com.mivaro.cus.mvp.data.model.dao;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Local paths of the completion photos and the signature, one row per service order.
 */
public class PhotoPath {

    @Id
    private int id;
    private String serviceId;
    /**
     * The four slots are independent, and any slot that is never set stays null.
     */
    private String photoPath1;
    private String photoPath2;
    private String photoPath3;
    private String photoPath4;
    private String signaturePath;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPhotoPath1() {
        return photoPath1;
    }

    public void setPhotoPath1(String photoPath1) {
        this.photoPath1 = photoPath1;
    }

    public String getPhotoPath2() {
        return photoPath2;
    }

    public void setPhotoPath2(String photoPath2) {
        this.photoPath2 = photoPath2;
    }

    public String getPhotoPath3() {
        return photoPath3;
    }

    public void setPhotoPath3(String photoPath3) {
        this.photoPath3 = photoPath3;
    }

    public String getPhotoPath4() {
        return photoPath4;
    }

    public void setPhotoPath4(String photoPath4) {
        this.photoPath4 = photoPath4;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }
}

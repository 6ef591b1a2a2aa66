/*
 * Holds one locally stored photo-upload record for xUtils DbUtils: key fields (id, serviceId,
 * serviceType, partsId, employeeId), a status and a save time, and up to nine photos, where each
 * slot has a local path, a zip path and a URL. Every accessor is a plain field read or write with
 * no checks, so null or empty strings pass through untouched. The class does not tie the three
 * sets of nine slots together; keeping slot n of each set about the same photo is left to the code
 * that fills the record.
 */
package com.mivaro.cus.mvp.data.model.dao;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 图片上传数据类
 */

public class UploadPhotosDao {

    @Id
    private int id;
    private String serviceId;
    private String serviceType;
    /**
     * Stored as free text: no set of allowed status values is defined or checked here, so any
     * comparison with it happens in calling code.
     */
    private String uploadStatus;
    /**
     * Kept as a String, so no date format is parsed or enforced; sorting records by it only orders
     * them correctly if every writer uses a format that sorts as text.
     */
    private String saveTime;
    /**
     * First of nine separate local-path fields; there is no array or count, so code that walks the
     * photos must name each getter from 1 to 9, and a tenth photo would need a new field, getter
     * and setter.
     */
    private String photoLocalPath1;
    private String photoLocalPath2;
    private String photoLocalPath3;
    private String photoLocalPath4;
    private String photoLocalPath5;
    private String photoLocalPath6;
    private String photoLocalPath7;
    private String photoLocalPath8;
    private String photoLocalPath9;
    /**
     * Zip paths form a second set of nine fields, kept apart from the local paths; setting
     * photoLocalPath1 does not fill photoZipPath1.
     */
    private String photoZipPath1;
    private String photoZipPath2;
    private String photoZipPath3;
    private String photoZipPath4;
    private String photoZipPath5;
    private String photoZipPath6;
    private String photoZipPath7;
    private String photoZipPath8;
    private String photoZipPath9;
    /**
     * URLs form the third set of nine; each is null until its setter is called, and nothing here
     * records which slots are in use other than which fields hold a value.
     */
    private String photoURL1;
    private String photoURL2;
    private String photoURL3;
    private String photoURL4;
    private String photoURL5;
    private String photoURL6;
    private String photoURL7;
    private String photoURL8;
    private String photoURL9;
    /**
     * orderStatusCode, partsId and employeeId are plain Strings with no format checks, stored
     * beside the photo fields in the same record.
     */
    private String orderStatusCode;
    private String partsId;
    private String employeeId;

    /**
     * Only stored here; nothing in this class applies the text to any photo.
     */
    private String watermarkText;

    /**
     * Returns 0 on a new object because the field is a primitive int and starts at 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Writes the key directly; no check stops two objects from holding the same id or a negative
     * one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Each photo getter returns the stored String as is, or null when that slot was never set.
     */
    public String getPhotoLocalPath1() {
        return photoLocalPath1;
    }

    public void setPhotoLocalPath1(String photoLocalPath1) {
        this.photoLocalPath1 = photoLocalPath1;
    }

    public String getPhotoLocalPath2() {
        return photoLocalPath2;
    }

    public void setPhotoLocalPath2(String photoLocalPath2) {
        this.photoLocalPath2 = photoLocalPath2;
    }

    public String getPhotoLocalPath3() {
        return photoLocalPath3;
    }

    public void setPhotoLocalPath3(String photoLocalPath3) {
        this.photoLocalPath3 = photoLocalPath3;
    }

    public String getPhotoLocalPath4() {
        return photoLocalPath4;
    }

    public void setPhotoLocalPath4(String photoLocalPath4) {
        this.photoLocalPath4 = photoLocalPath4;
    }

    public String getPhotoLocalPath5() {
        return photoLocalPath5;
    }

    public void setPhotoLocalPath5(String photoLocalPath5) {
        this.photoLocalPath5 = photoLocalPath5;
    }

    public String getPhotoLocalPath6() {
        return photoLocalPath6;
    }

    public void setPhotoLocalPath6(String photoLocalPath6) {
        this.photoLocalPath6 = photoLocalPath6;
    }

    public String getPhotoLocalPath7() {
        return photoLocalPath7;
    }

    public void setPhotoLocalPath7(String photoLocalPath7) {
        this.photoLocalPath7 = photoLocalPath7;
    }

    public String getPhotoLocalPath8() {
        return photoLocalPath8;
    }

    public void setPhotoLocalPath8(String photoLocalPath8) {
        this.photoLocalPath8 = photoLocalPath8;
    }

    public String getPhotoLocalPath9() {
        return photoLocalPath9;
    }

    public void setPhotoLocalPath9(String photoLocalPath9) {
        this.photoLocalPath9 = photoLocalPath9;
    }

    public String getPhotoZipPath1() {
        return photoZipPath1;
    }

    public void setPhotoZipPath1(String photoZipPath1) {
        this.photoZipPath1 = photoZipPath1;
    }

    public String getPhotoZipPath2() {
        return photoZipPath2;
    }

    public void setPhotoZipPath2(String photoZipPath2) {
        this.photoZipPath2 = photoZipPath2;
    }

    public String getPhotoZipPath3() {
        return photoZipPath3;
    }

    public void setPhotoZipPath3(String photoZipPath3) {
        this.photoZipPath3 = photoZipPath3;
    }

    public String getPhotoZipPath4() {
        return photoZipPath4;
    }

    public void setPhotoZipPath4(String photoZipPath4) {
        this.photoZipPath4 = photoZipPath4;
    }

    public String getPhotoZipPath5() {
        return photoZipPath5;
    }

    public void setPhotoZipPath5(String photoZipPath5) {
        this.photoZipPath5 = photoZipPath5;
    }

    public String getPhotoZipPath6() {
        return photoZipPath6;
    }

    public void setPhotoZipPath6(String photoZipPath6) {
        this.photoZipPath6 = photoZipPath6;
    }

    public String getPhotoZipPath7() {
        return photoZipPath7;
    }

    public void setPhotoZipPath7(String photoZipPath7) {
        this.photoZipPath7 = photoZipPath7;
    }

    public String getPhotoZipPath8() {
        return photoZipPath8;
    }

    public void setPhotoZipPath8(String photoZipPath8) {
        this.photoZipPath8 = photoZipPath8;
    }

    public String getPhotoZipPath9() {
        return photoZipPath9;
    }

    public void setPhotoZipPath9(String photoZipPath9) {
        this.photoZipPath9 = photoZipPath9;
    }

    public String getPhotoURL1() {
        return photoURL1;
    }

    public void setPhotoURL1(String photoURL1) {
        this.photoURL1 = photoURL1;
    }

    public String getPhotoURL2() {
        return photoURL2;
    }

    public void setPhotoURL2(String photoURL2) {
        this.photoURL2 = photoURL2;
    }

    public String getPhotoURL3() {
        return photoURL3;
    }

    public void setPhotoURL3(String photoURL3) {
        this.photoURL3 = photoURL3;
    }

    public String getPhotoURL4() {
        return photoURL4;
    }

    public void setPhotoURL4(String photoURL4) {
        this.photoURL4 = photoURL4;
    }

    public String getPhotoURL5() {
        return photoURL5;
    }

    public void setPhotoURL5(String photoURL5) {
        this.photoURL5 = photoURL5;
    }

    public String getPhotoURL6() {
        return photoURL6;
    }

    public void setPhotoURL6(String photoURL6) {
        this.photoURL6 = photoURL6;
    }

    public String getPhotoURL7() {
        return photoURL7;
    }

    public void setPhotoURL7(String photoURL7) {
        this.photoURL7 = photoURL7;
    }

    public String getPhotoURL8() {
        return photoURL8;
    }

    public void setPhotoURL8(String photoURL8) {
        this.photoURL8 = photoURL8;
    }

    public String getPhotoURL9() {
        return photoURL9;
    }

    public void setPhotoURL9(String photoURL9) {
        this.photoURL9 = photoURL9;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getPartsId() {
        return partsId;
    }

    public void setPartsId(String partsId) {
        this.partsId = partsId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }
}

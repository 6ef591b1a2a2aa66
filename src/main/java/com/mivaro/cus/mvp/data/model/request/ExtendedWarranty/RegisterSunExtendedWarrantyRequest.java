/*
 * Adds sunshine-package years and a photo file to the inherited registration fields, so one object
 * carries the shared fields and these two extras.
 */
package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

import java.io.File;

/**
 * Function: 提交阳光包数据request
 */
public class RegisterSunExtendedWarrantyRequest extends RegisterExtendedWarrantyRequest {
    /**
     * 阳光包年限
     */
    private String sunshinePackageYears;
    /**
     * 阳光包照片
     */
    private File sunshinePackagePhoto;

    public String getSunshinePackageYears() {
        return sunshinePackageYears;
    }

    public void setSunshinePackageYears(String sunshinePackageYears) {
        this.sunshinePackageYears = sunshinePackageYears;
    }

    /**
     * Like the inherited photo fields, this holds only a File reference; nothing checks that the
     * file exists.
     */
    public File getSunshinePackagePhoto() {
        return sunshinePackagePhoto;
    }

    public void setSunshinePackagePhoto(File sunshinePackagePhoto) {
        this.sunshinePackagePhoto = sunshinePackagePhoto;
    }
}

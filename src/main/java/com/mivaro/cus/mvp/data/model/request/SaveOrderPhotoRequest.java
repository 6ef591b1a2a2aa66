/*
 * Carries the photo links of one service order in nine fixed slots, photo1 to photo9, next to
 * serviceId, code, status and partsId; there is no list, so a tenth url has no place.
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * Links the urls of up to nine uploaded photos to a service order.
 */
public class SaveOrderPhotoRequest {

    private String serviceId;
    private String code;
    private String status;
    private String partsId;
    /**
     * The slots are independent, so filling photo1 and photo3 leaves photo2 null; with Gson's
     * default settings, null fields are left out of the JSON, so an unused slot is simply absent.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;
    private String photo7;
    private String photo8;
    private String photo9;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPartsId(String partsId) {
        this.partsId = partsId;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public void setPhoto5(String photo5) {
        this.photo5 = photo5;
    }

    public void setPhoto6(String photo6) {
        this.photo6 = photo6;
    }

    public void setPhoto7(String photo7) {
        this.photo7 = photo7;
    }

    public void setPhoto8(String photo8) {
        this.photo8 = photo8;
    }

    public void setPhoto9(String photo9) {
        this.photo9 = photo9;
    }
}

/*
 * Gathers everything a part application needs into one flat object: the service order and its
 * inner and outer unit numbers, the part's code and name, the machine, stock and sale data, and
 * the wanted number with its price and unit. Each field has its own setter and no getter, and
 * nothing here checks that a field was set, so an unset field stays null.
 */
package com.mivaro.cus.mvp.data.model.request.fitting;

/**
 * Application for a part for a service order, filled from the ATP check of the part.
 */
public class FittingApplyRequest {

    /**
     * innerNo and outerNo also appear in InnerOuterRequest.
     */
    private String serviceId;
    private String innerNo;
    private String outerNo;
    private String factoryMaterCode;
    private String factoryMaterName;
    private String machineModel;
    private String machineType;
    private String guid;
    private String seq;
    private String stockCode;
    private String stockArea;
    private String area;
    private String saleCertType;
    private String saleOrder;
    /**
     * business, batch, price, unit and desc share their names with fields of
     * AtpCheckResponse.ResponseData.
     */
    private String business;
    private String productCode;
    private String batch;
    /**
     * price and num are text, not numbers, so nothing is rounded or parsed here, and a value such
     * as "12.50" is sent as written.
     */
    private String price;
    private String num;
    private String unit;
    private String desc;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setInnerNo(String innerNo) {
        this.innerNo = innerNo;
    }

    public void setOuterNo(String outerNo) {
        this.outerNo = outerNo;
    }

    public void setFactoryMaterCode(String factoryMaterCode) {
        this.factoryMaterCode = factoryMaterCode;
    }

    public void setFactoryMaterName(String factoryMaterName) {
        this.factoryMaterName = factoryMaterName;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockArea(String stockArea) {
        this.stockArea = stockArea;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSaleCertType(String saleCertType) {
        this.saleCertType = saleCertType;
    }

    public void setSaleOrder(String saleOrder) {
        this.saleOrder = saleOrder;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

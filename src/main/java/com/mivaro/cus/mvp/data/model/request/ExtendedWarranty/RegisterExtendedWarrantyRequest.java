/*
 * Mutable bean gathering what an extended-warranty registration needs: contract company, product
 * and category details, purchase and warranty terms, user contact and address, engineer account,
 * location and three photo files. Every value except the photos is a String, so dates, prices,
 * years and coordinates pass through without parsing or range checks. Callers fill it through
 * setters in any order, and fields left unset stay null. RegisterSunExtendedWarrantyRequest
 * extends this class, so changes here also change that subclass.
 */
package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

import java.io.File;

/**
 * Function: 提交延保申请数据request
 */
public class RegisterExtendedWarrantyRequest {
    /**
     * 签约公司
     */
    private String companyName;
    /**
     * 延保类别  (固定值：“0”)
     */
    private String extendedWarrantyType;
    /**
     * 服务单编号
     */
    private String serviceOrderNumber;
    /**
     * 延保名称
     */
    private String extendedWarrantyName;
    /**
     * 品种
     */
    private String productType;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 三级分类编码
     */
    private String secondaryCategoryCode;
    /**
     * 三级分类名称
     */
    private String secondaryCategoryName;
    /**
     * 机型(品规)名称
     */
    private String productModel;
    /**
     * 容量规格
     */
    private String productSize;
    /**
     * 购买日期
     */
    private String purchaseDate;
    /**
     * 整机质保年限
     */
    private String machineRepairYears;
    /**
     * 总成质保年限
     */
    private String assemblyRepairYears;
    /**
     * 延保年限
     */
    private String extendedWarrantyYears;
    /**
     * 用户联系方式
     */
    private String userPhoneNumber;
    /**
     * 购买价格
     */
    private String purchasePrice;
    /**
     * 安装地址
     */
    private String userAddress;
    /**
     * 延保编码
     */
    private String extendedWarrantyCode;
    /**
     * 维保工程师账号
     */
    private String engineerAccountNumber;
    /**
     * 定位经度
     */
    private String longitude;
    /**
     * 定位纬度
     */
    private String latitude;

    /**
     * 机器照片
     */
    private File machinePhoto;
    /**
     * 发票铭牌照片
     */
    private File invoiceNamePlatePhoto;
    /**
     * 条形码型号照片
     */
    private File barcodeModelPhoto;

    /**
     * The field note gives a fixed value of "0" for this request, but the setter stores whatever
     * string it receives, so the caller must set "0" itself.
     */
    public String getExtendedWarrantyType() {
        return extendedWarrantyType;
    }

    public void setExtendedWarrantyType(String extendedWarrantyType) {
        this.extendedWarrantyType = extendedWarrantyType;
    }

    /**
     * Kept as a string, so leading zeros or a leading plus sign in the number are preserved
     * exactly as entered.
     */
    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /**
     * The date is text in whatever format the caller chose; this class neither parses nor
     * reformats it.
     */
    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Whole-machine and assembly warranty years are separate strings; a value such as "1" stays
     * text, so any arithmetic on them must parse it first.
     */
    public String getMachineRepairYears() {
        return machineRepairYears;
    }

    public void setMachineRepairYears(String machineRepairYears) {
        this.machineRepairYears = machineRepairYears;
    }

    public String getAssemblyRepairYears() {
        return assemblyRepairYears;
    }

    public void setAssemblyRepairYears(String assemblyRepairYears) {
        this.assemblyRepairYears = assemblyRepairYears;
    }

    /**
     * Price is a string, so "1299.00" and "1299" are different values here, and an empty string is
     * accepted unchanged.
     */
    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Longitude and latitude are stored as separate strings; nothing checks their ranges or that
     * both are set together.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getServiceOrderNumber() {
        return serviceOrderNumber;
    }

    public void setServiceOrderNumber(String serviceOrderNumber) {
        this.serviceOrderNumber = serviceOrderNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    /**
     * Each photo field holds a java.io.File, which is only a path; the file need not exist when
     * set, and nothing here opens or reads it.
     */
    public File getMachinePhoto() {
        return machinePhoto;
    }

    public void setMachinePhoto(File machinePhoto) {
        this.machinePhoto = machinePhoto;
    }

    public File getInvoiceNamePlatePhoto() {
        return invoiceNamePlatePhoto;
    }

    public void setInvoiceNamePlatePhoto(File invoiceNamePlatePhoto) {
        this.invoiceNamePlatePhoto = invoiceNamePlatePhoto;
    }

    public File getBarcodeModelPhoto() {
        return barcodeModelPhoto;
    }

    public void setBarcodeModelPhoto(File barcodeModelPhoto) {
        this.barcodeModelPhoto = barcodeModelPhoto;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public String getExtendedWarrantyName() {
        return extendedWarrantyName;
    }

    public void setExtendedWarrantyName(String extendedWarrantyName) {
        this.extendedWarrantyName = extendedWarrantyName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Category code and category name are set independently, so nothing keeps the two consistent
     * with each other.
     */
    public String getSecondaryCategoryCode() {
        return secondaryCategoryCode;
    }

    public void setSecondaryCategoryCode(String secondaryCategoryCode) {
        this.secondaryCategoryCode = secondaryCategoryCode;
    }

    public String getSecondaryCategoryName() {
        return secondaryCategoryName;
    }

    public void setSecondaryCategoryName(String secondaryCategoryName) {
        this.secondaryCategoryName = secondaryCategoryName;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    /**
     * Extended warranty years are separate from the machine and assembly years above and are just
     * as unchecked.
     */
    public String getExtendedWarrantyYears() {
        return extendedWarrantyYears;
    }

    public void setExtendedWarrantyYears(String extendedWarrantyYears) {
        this.extendedWarrantyYears = extendedWarrantyYears;
    }

    public String getExtendedWarrantyCode() {
        return extendedWarrantyCode;
    }

    public void setExtendedWarrantyCode(String extendedWarrantyCode) {
        this.extendedWarrantyCode = extendedWarrantyCode;
    }

    /**
     * The engineer account travels with the request alongside the user's details and is stored
     * exactly as set.
     */
    public String getEngineerAccountNumber() {
        return engineerAccountNumber;
    }

    public void setEngineerAccountNumber(String engineerAccountNumber) {
        this.engineerAccountNumber = engineerAccountNumber;
    }
}

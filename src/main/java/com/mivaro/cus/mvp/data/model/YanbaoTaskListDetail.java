/*
 * Holds the full set of fields for one order record as plain strings: identifiers, customer and
 * engineer details, purchase data, photos, location, extended warranty product data, amounts,
 * payment switches and a status code. Nothing is computed or validated. Each getter returns
 * exactly what the matching setter stored, and every field is null until set. Because dates,
 * prices, coordinates and flags all stay text, any comparison, sum or parse is left to the caller,
 * which must also handle null.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * Has only the implicit no-arg constructor, so an instance is filled field by field through the
 * setters.
 */
public class YanbaoTaskListDetail {

    /**
     * orderNumber and serviceOrderNumber are separate fields with no link kept between them, so
     * setting one never changes the other.
     */
    private String orderNumber;//订单号
    private String bp;//客户代码
    private String websiteName;//门店名称/ 渠道名称
    private String engineerAccountNumber;//工程师账号
    private String employeeId;//工号
    private String employeeName;//工程师姓名
    /**
     * Customer contact details are held exactly as given; no formatting or masking happens in this
     * class.
     */
    private String userPhoneNumber;//客户联系电话
    /**
     * Date and time values such as this one, purchaseExtensionDatetimestamp and orderCreationTime
     * are unparsed strings with no format enforced here. Comparing them as text only orders them
     * correctly if every source uses one fixed-width format; for example, an unpadded 9 sorts
     * after 10 as text.
     */
    private String  purchaseDate;//购机日期
    /**
     * Prices and amounts in this class are text, so adding them needs parsing first. A null makes
     * Double.parseDouble throw NullPointerException, and a non-numeric value makes it throw
     * NumberFormatException.
     */
    private String purchasePrice;//购机价格
    /**
     * Each photo field holds one string; nothing here splits or checks it, so its format is
     * whatever the setter received.
     */
    private String  sunshinePackagePhoto;//阳光包服图片
    private String  sunshinePackageYears;//阳光包服年限
    private String  machineRepairYears;//整机维修年限
    private String  assemblyRepairYears;//配件维修年限
    /**
     * Longitude and latitude are separate strings, so a caller must parse both and treat a null in
     * either one as no position.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String serviceOrderNumber;//服务订单号
    private String brand;//品牌
    private String machinePhoto;//整机图片
    private String invoiceNameplatePhoto;//发票铭牌图片
    private String barcodeModelPhoto;//后盖/条形码/型号图片
    private String purchaseExtensionDatetimestamp ;//购机完成时间
    private String companyNumber;//组织码
    private String companyName;//工单所属公司(组织名称)
    private String suningAreaCode;//苏宁区域编码
    private String suningAreaName;//苏宁区域名称
    private String userAddress;//客户安装地址
    /**
     * The five extended warranty fields are independent strings; the class does not check that
     * type, name, price, years and code describe the same product.
     */
    private String extendedWarrantyType;//延保类型
    private String extendedWarrantyName;//延保产品名称
    private String extendedWarrantyPrice;//延保产品价格
    private String extendedWarrantyYears;//延保产品期限
    private String extendedWarrantyCode;//延保产品代码
    private String productSize;//规格（单位：英寸，适用于电视机）
    private String productModel;//型号
    private String productType;//种类描述
    private String orderCreationTime;//订单创建时的
    /**
     * orderStatus and orderStatusDescription are set independently; nothing keeps the description
     * in step with the code.
     */
    private String orderStatus;//订单状态
    private String orderStatusDescription;//订单状态描述
    private String orderAmount;//延保单的总金额（方便后续万涞加）
    /**
     * Each partial amount is its own field; nothing here checks that the parts add up to
     * orderAmount.
     */
    private String ysAmount;//延保单中免收现金部分
    private String wbAmount;//延保单单中维保卡部分
    private String grAmount;//延保单单中个人刷卡部分
    private String ybAmount;//延保券
    private String jkxz;//缴款凭证
    /**
     * Both switches are strings, not booleans, so callers must compare them against the exact text
     * the source sends rather than test them for truth.
     */
    private String alipaySwitch;//支付宝开关
    private String wechatSwitch;//微信开关
    private String queryCode;//查询码
    /**缴费通知书状态：2：通知书申请中;3：通知书已生成;7：商户收款中;8：用户支付宝缴款中;9：用户微信缴款中;10：用户扫码缴款中;0：不显示*/
    private String tksqzt;

    @Deprecated
    private String statusDesc;


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getEngineerAccountNumber() {
        return engineerAccountNumber;
    }

    public void setEngineerAccountNumber(String engineerAccountNumber) {
        this.engineerAccountNumber = engineerAccountNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getSunshinePackagePhoto() {
        return sunshinePackagePhoto;
    }

    public void setSunshinePackagePhoto(String sunshinePackagePhoto) {
        this.sunshinePackagePhoto = sunshinePackagePhoto;
    }

    public String getSunshinePackageYears() {
        return sunshinePackageYears;
    }

    public void setSunshinePackageYears(String sunshinePackageYears) {
        this.sunshinePackageYears = sunshinePackageYears;
    }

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

    public String getMachinePhoto() {
        return machinePhoto;
    }

    public void setMachinePhoto(String machinePhoto) {
        this.machinePhoto = machinePhoto;
    }

    public String getInvoiceNameplatePhoto() {
        return invoiceNameplatePhoto;
    }

    public void setInvoiceNameplatePhoto(String invoiceNameplatePhoto) {
        this.invoiceNameplatePhoto = invoiceNameplatePhoto;
    }

    public String getBarcodeModelPhoto() {
        return barcodeModelPhoto;
    }

    public void setBarcodeModelPhoto(String barcodeModelPhoto) {
        this.barcodeModelPhoto = barcodeModelPhoto;
    }

    public String getPurchaseExtensionDatetimestamp() {
        return purchaseExtensionDatetimestamp;
    }

    public void setPurchaseExtensionDatetimestamp(String purchaseExtensionDatetimestamp) {
        this.purchaseExtensionDatetimestamp = purchaseExtensionDatetimestamp;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSuningAreaCode() {
        return suningAreaCode;
    }

    public void setSuningAreaCode(String suningAreaCode) {
        this.suningAreaCode = suningAreaCode;
    }

    public String getSuningAreaName() {
        return suningAreaName;
    }

    public void setSuningAreaName(String suningAreaName) {
        this.suningAreaName = suningAreaName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getExtendedWarrantyType() {
        return extendedWarrantyType;
    }

    public void setExtendedWarrantyType(String extendedWarrantyType) {
        this.extendedWarrantyType = extendedWarrantyType;
    }

    public String getExtendedWarrantyName() {
        return extendedWarrantyName;
    }

    public void setExtendedWarrantyName(String extendedWarrantyName) {
        this.extendedWarrantyName = extendedWarrantyName;
    }

    public String getExtendedWarrantyPrice() {
        return extendedWarrantyPrice;
    }

    public void setExtendedWarrantyPrice(String extendedWarrantyPrice) {
        this.extendedWarrantyPrice = extendedWarrantyPrice;
    }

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

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getOrderCreationTime() {
        return orderCreationTime;
    }

    public void setOrderCreationTime(String orderCreationTime) {
        this.orderCreationTime = orderCreationTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDescription() {
        return orderStatusDescription;
    }

    public void setOrderStatusDescription(String orderStatusDescription) {
        this.orderStatusDescription = orderStatusDescription;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public void setYsAmount(String ysAmount) {
        this.ysAmount = ysAmount;
    }

    public String getWbAmount() {
        return wbAmount;
    }

    public void setWbAmount(String wbAmount) {
        this.wbAmount = wbAmount;
    }

    public String getGrAmount() {
        return grAmount;
    }

    public void setGrAmount(String grAmount) {
        this.grAmount = grAmount;
    }

    public String getYbAmount() {
        return ybAmount;
    }

    public void setYbAmount(String ybAmount) {
        this.ybAmount = ybAmount;
    }

    public String getJkxz() {
        return jkxz;
    }

    public void setJkxz(String jkxz) {
        this.jkxz = jkxz;
    }

    public String getAlipaySwitch() {
        return alipaySwitch;
    }

    public void setAlipaySwitch(String alipaySwitch) {
        this.alipaySwitch = alipaySwitch;
    }

    public String getWechatSwitch() {
        return wechatSwitch;
    }

    public void setWechatSwitch(String wechatSwitch) {
        this.wechatSwitch = wechatSwitch;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns the status as a string, so checks must compare text, as in "3".equals(getTksqzt()),
     * which also returns false on null instead of throwing. A comparison with == or against the
     * int 3 does not match.
     */
    public String getTksqzt() {
        return tksqzt;
    }

    /**
     * Accepts any string. A value outside the listed codes is stored unchanged, and the class has
     * no fallback for it.
     */
    public void setTksqzt(String tksqzt) {
        this.tksqzt = tksqzt;
    }


}

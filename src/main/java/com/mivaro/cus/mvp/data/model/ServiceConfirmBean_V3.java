/*
 * Carries the details confirmed for one service order: customer, product, serial numbers,
 * estimated fees, provider and sales codes, warranty text, flags and a list of expense entries.
 * Every member is a plain field with a getter and a setter, and the class has no logic of its own.
 * It implements Serializable so the whole bean can be passed around as one serialized object.
 * ServiceConfirmProBean_V3 extends it and copies every field through these getters and setters in
 * its constructor, so a field added here must also be copied there or it will be lost in the
 * subclass.
 */
package com.mivaro.cus.mvp.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 确认服务信息
 *
 */
public class ServiceConfirmBean_V3 implements Serializable {
    private String serviceId; //服务ID
    private String customerName; //用户姓名
    private String materName;//产品描述
    private String serviceProduct; //产品信息字符串
    private String snCpf; //服务SN
    private String snYs; //产品SN
    /**
     * Like the fee fields below, the amount is kept as text, so any arithmetic on it must parse it
     * first and handle null or non-numeric values.
     */
    private String  fwkPrice;//服务卡
    private String fwsYs; //服务费预估价格
    private String bp;    //服务商代码
    private String saleorg;  //云商代码
    private String qualityAssurance;    //质保
    private String informationFlag; //是否可对接信息 X-非对接
    /**
     * This is a boxed Boolean, so it has three states: true, false, or null when never set.
     * Unboxing a null value into a primitive boolean throws NullPointerException.
     */
    private Boolean hasBaoneiMater;//判断是否包含包内物料，true：有 false：没有
    private String  serviceType; //记账类型：精灵的传0 非精灵的传1
    /**
     * The setter and getter pass the list reference through unchanged, so the caller and this bean
     * share one list. The subclass constructor shares it in the same way.
     */
    private List<ExpenseListBean_V3> expanseList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMaterName() {
        return materName;
    }

    public void setMaterName(String materName) {
        this.materName = materName;
    }

    public String getServiceProduct() {
        return serviceProduct;
    }

    public void setServiceProduct(String serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    public String getSnCpf() {
        return snCpf;
    }

    public void setSnCpf(String snCpf) {
        this.snCpf = snCpf;
    }

    public String getSnYs() {
        return snYs;
    }

    public void setSnYs(String snYs) {
        this.snYs = snYs;
    }

    public String getFwsYs() {
        return fwsYs;
    }

    public void setFwsYs(String fwsYs) {
        this.fwsYs = fwsYs;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getSaleorg() {
        return saleorg;
    }

    public void setSaleorg(String saleorg) {
        this.saleorg = saleorg;
    }

    public String getQualityAssurance() {
        return qualityAssurance;
    }

    public void setQualityAssurance(String qualityAssurance) {
        this.qualityAssurance = qualityAssurance;
    }

    public String getInformationFlag() {
        return informationFlag;
    }

    public void setInformationFlag(String informationFlag) {
        this.informationFlag = informationFlag;
    }

    public Boolean getHasBaoneiMater() {
        return hasBaoneiMater;
    }

    public void setHasBaoneiMater(Boolean hasBaoneiMater) {
        this.hasBaoneiMater = hasBaoneiMater;
    }

    public List<ExpenseListBean_V3> getExpanseList() {
        return expanseList;
    }

    public void setExpanseList(List<ExpenseListBean_V3> expanseList) {
        this.expanseList = expanseList;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFwkPrice() {
        return fwkPrice;
    }

    public void setFwkPrice(String fwkPrice) {
        this.fwkPrice = fwkPrice;
    }

}

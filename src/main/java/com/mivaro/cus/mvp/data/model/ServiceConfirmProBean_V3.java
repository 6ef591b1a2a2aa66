/*
 * Extends the service confirmation bean with an order amount. An instance is built by copying an
 * existing ServiceConfirmBean_V3 field by field.
 */
package com.mivaro.cus.mvp.data.model;

public class ServiceConfirmProBean_V3 extends ServiceConfirmBean_V3 {
    private String orderAmount;


    /**
     * Copies all fifteen inherited fields through the setters; the expense list ends up as the
     * same list instance in both beans. orderAmount stays null until setOrderAmount is called. A
     * null source throws NullPointerException on the first getter call.
     */
    public ServiceConfirmProBean_V3(ServiceConfirmBean_V3 serviceConfirmBean) {
        setServiceId(serviceConfirmBean.getServiceId());
        setCustomerName(serviceConfirmBean.getCustomerName());
        setMaterName(serviceConfirmBean.getMaterName());
        setServiceProduct(serviceConfirmBean.getServiceProduct());
        setSnYs(serviceConfirmBean.getSnYs());
        setSnCpf(serviceConfirmBean.getSnCpf());
        setFwsYs(serviceConfirmBean.getFwsYs());
        setBp(serviceConfirmBean.getBp());
        setSaleorg(serviceConfirmBean.getSaleorg());
        setQualityAssurance(serviceConfirmBean.getQualityAssurance());
        setInformationFlag(serviceConfirmBean.getInformationFlag());
        setHasBaoneiMater(serviceConfirmBean.getHasBaoneiMater());
        setExpanseList(serviceConfirmBean.getExpanseList());
        setServiceType(serviceConfirmBean.getServiceType());
        setFwkPrice(serviceConfirmBean.getFwkPrice());

    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

}

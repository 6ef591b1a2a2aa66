/*
 * Bundles a repair task's data into one mutable object: fault description and code, the
 * TaskDetail_V4, order id and type, category code, a PriceListBean list, two fault-maintenance
 * lists, a quality-assurance flag and cxgzh. It has only the default constructor, so a sender
 * fills it through setters and a receiver reads the same instance. List fields are stored by
 * reference, so changes made to a list after it is set show through the getter.
 */
package com.mivaro.cus.mvp.data.model.json.eventbus;

import com.mivaro.cus.mvp.data.model.FaultMaintain;
import com.mivaro.cus.mvp.data.model.json.FaultMaintainV4;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;

import java.util.ArrayList;
import java.util.List;

public class CollectionEvent {
    private String faultDesc;//故障描述
    private String faultCode;//故障代码
    /**
     * Holds the whole TaskDetail_V4 alongside orderId and orderType, which are set separately
     * rather than derived from it, so the two can differ if only one is updated.
     */
    private TaskDetail_V4 taskDetail_v4;
    private String orderId;
    private String orderType;
    private String categoryCode;
    /**
     * Typed as the concrete ArrayList, unlike the two List fields below, so callers must pass an
     * ArrayList.
     */
    private ArrayList<PriceListBean> snPrice;
    /**
     * faultDatas and maintainDatas are separate lists of FaultMaintain and FaultMaintainV4;
     * nothing keeps them in step, and either may be null.
     */
    private List<FaultMaintain> faultDatas;
    private List<FaultMaintainV4> maintainDatas;
    private String qualityAssurance;//0 有   1无   用来判断维修记录那个选项能够选择
    private String cxgzh;//工转号
    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public TaskDetail_V4 getTaskDetail_v4() {
        return taskDetail_v4;
    }

    public void setTaskDetail_v4(TaskDetail_V4 taskDetail_v4) {
        this.taskDetail_v4 = taskDetail_v4;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public ArrayList<PriceListBean> getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(ArrayList<PriceListBean> snPrice) {
        this.snPrice = snPrice;
    }

    public List<FaultMaintain> getFaultDatas() {
        return faultDatas;
    }

    public void setFaultDatas(List<FaultMaintain> faultDatas) {
        this.faultDatas = faultDatas;
    }

    public List<FaultMaintainV4> getMaintainDatas() {
        return maintainDatas;
    }

    public void setMaintainDatas(List<FaultMaintainV4> maintainDatas) {
        this.maintainDatas = maintainDatas;
    }

    public String getQualityAssurance() {
        return qualityAssurance;
    }

    public void setQualityAssurance(String qualityAssurance) {
        this.qualityAssurance = qualityAssurance;
    }

    public String getCxgzh() {
        return cxgzh;
    }

    public void setCxgzh(String cxgzh) {
        this.cxgzh = cxgzh;
    }
}

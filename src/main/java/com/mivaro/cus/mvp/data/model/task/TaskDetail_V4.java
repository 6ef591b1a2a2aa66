/*
 * Holds one task's full detail, mixing flat String fields with nested beans and lists, and makes
 * the whole tree Parcelable so it can be handed between Android components. writeToParcel walks
 * the fields in a fixed order: Strings directly, nested objects with writeParcelable and lists
 * with writeTypedList. The protected Parcel constructor mirrors that order with readString,
 * readParcelable and createTypedArrayList, using each nested class's loader or CREATOR. Getters
 * and setters hand out and store the very objects and lists held in the fields, so changes made
 * through a returned list or bean show up in this task.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.ArrayList;

/**
 * Parceling covers the fields declared here: writeToParcel and the Parcel constructor name each of
 * them and nothing else.
 */
public class TaskDetail_V4 extends JsonBase_V3 implements Parcelable {

    /**
     * basicInfo : {"address":"string","employeeNo":"string","invoiceTitle":"string","linkMobile":"string","pickupLinkMobile":"","pickupLinkMan":"","sourceCode":"string","sourceDesc":"string"}
     * chageType : string
     * chargeInfo : {"chargeOnsiteTotalNum":0,"chargeOnsiteTotalPrice":0,"chargeRemoteTotalNum":0,"chargeRemoteTotalPrice":0}
     * distance : string
     * fj5 : string
     * integratedDeliFlag : string
     * jobInfo : {"jobDate":"2017.12.14","today":"2017.12.14","tomorrow":"2017.12.15"}
     * orderPlan : string
     * orderSource : string
     * sapOrderType : string
     * serviceSale : string
     * srvCmmdtyName : string
     * srvTime : string
     * wdPayType : string
     * attributeList : [{"isBlank":"string","isMutliVal":"string","operatorDec":"string","operatorId":"string","propFieldId":"string","propFieldName":"string","propFieldValues":[{"propFieldValCode":"string","propFieldValDesc":"string"}],"propType":"string","required":"string","value":"string"}]
     * photo : {"planNodeCode":"string","photoList":[{"fileGroupCode":"string","isUpload":"string","packfileId":"string","photoDesc":"string","photoTypeCode":"string","proFileId":"string"}]}
     * questionList : [{"answerCode":"string","answerDesc":"string","createTime":"string","isSelected":"string","objectId":"string","objectIdBtc":"string","questionCode":"string","questionDesc":"string","questionSort":"string","questionType":"string"}]
     * tmallSubOrderList : [{"tmallOrderNo":"string"}]
     * guid : sdfdasf
     * orderStatusCode : 100
     * saleOrg : 100
     * maintenanceMeasureCode : localFix
     * faultTypeCode : localFix
     * wd : asdfasdfas
     * innerMachineNumber : string
     * outerMachineNumber : string
     * srvCmmdtyCode : string
     * createdTime : string
     * operateTime : string
     * serviceCardNumber : string
     * cmmdtyName : string
     * maintenanceMeasureDec : string
     * faultTypeCodeDec : string
     * srvMemo : string
     * orderReadStatus : 0   未读状态不做请求
     * orderDetailUrl : htpppp
     * callNumber : 2222222222222222
     * budgetFlag : string  预算标记   00  普通任务    02 预算服务组返回的任务   03 预算待审核的任务
     * budgetAllow : string   预算已审核标记 测试由预算标记 02 改为 03
     */

    private BasicInfoBean basicInfo;
    private String chageType;
    /**
     * Nested objects are parceled with writeParcelable: this one, basicInfo, jobInfo and photo. It
     * records the class name so readParcelable can rebuild the right type, and each of them stays
     * null until set.
     */
    private ChargeInfoBean chargeInfo;
    private String distance;
    private String fj5;
    private String integratedDeliFlag;
    private JobInfoBean jobInfo;
    private String orderPlan;
    private String orderSource;
    private String sapOrderType;
    private String serviceSale;
    private String srvCmmdtyName;
    private String srvTime;
    private String wdPayType;
    /**
     * A null list and an empty list both round-trip unchanged. writeTypedList writes -1 for null
     * and the real size otherwise, and createTypedArrayList turns -1 back into null.
     */
    private ArrayList<AttributeListBean> attributeList;
    private PhotosBean photo;
    private ArrayList<QuestionListBean> questionList;
    private ArrayList<TmallSubOrderListBean> tmallSubOrderList;
    private String guid;
    /**
     * Codes such as this one and saleOrg appear as numbers in the sample above but are held as
     * Strings. Comparisons must therefore be text comparisons, for example "100".equals(code), not
     * numeric ones.
     */
    private String orderStatusCode;
    private String saleOrg;
    private String maintenanceMeasureCode;
    private String faultTypeCode;
    private String wd;
    private String innerMachineNumber;
    private String outerMachineNumber;
    private String srvCmmdtyCode;
    private String createdTime;
    private String operateTime;
    private String serviceCardNumber;
    private String cmmdtyName;
    private String maintenanceMeasureDec;
    private String faultTypeCodeDec;
    private String srvMemo;
    private String orderReadStatus;
    private String orderDetailUrl;
    private String callNumber;
    private String budgetFlag;
    private String budgetAllow;


    /**
     * Returns the nested bean itself. It is null until setBasicInfo or the Parcel constructor
     * assigns it, so callers must check for null before reading through it.
     */
    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getChageType() {
        return chageType;
    }

    public void setChageType(String chageType) {
        this.chageType = chageType;
    }

    public ChargeInfoBean getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfoBean chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFj5() {
        return fj5;
    }

    public void setFj5(String fj5) {
        this.fj5 = fj5;
    }

    public String getIntegratedDeliFlag() {
        return integratedDeliFlag;
    }

    public void setIntegratedDeliFlag(String integratedDeliFlag) {
        this.integratedDeliFlag = integratedDeliFlag;
    }

    public JobInfoBean getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(JobInfoBean jobInfo) {
        this.jobInfo = jobInfo;
    }

    public String getOrderPlan() {
        return orderPlan;
    }

    public void setOrderPlan(String orderPlan) {
        this.orderPlan = orderPlan;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getSapOrderType() {
        return sapOrderType;
    }

    public void setSapOrderType(String sapOrderType) {
        this.sapOrderType = sapOrderType;
    }

    public String getServiceSale() {
        return serviceSale;
    }

    public void setServiceSale(String serviceSale) {
        this.serviceSale = serviceSale;
    }

    public String getSrvCmmdtyName() {
        return srvCmmdtyName;
    }

    public void setSrvCmmdtyName(String srvCmmdtyName) {
        this.srvCmmdtyName = srvCmmdtyName;
    }

    public String getSrvTime() {
        return srvTime;
    }

    public void setSrvTime(String srvTime) {
        this.srvTime = srvTime;
    }

    public String getWdPayType() {
        return wdPayType;
    }

    public void setWdPayType(String wdPayType) {
        this.wdPayType = wdPayType;
    }

    /**
     * Returns the stored list, not a copy. Adding or removing entries changes this bean and what
     * the next writeToParcel writes.
     */
    public ArrayList<AttributeListBean> getAttributeList() {
        return attributeList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here too; null is accepted.
     */
    public void setAttributeList(ArrayList<AttributeListBean> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * The field is named photo but holds a PhotosBean. writeParcelable and readParcelable carry
     * the whole nested object, including any list it holds.
     */
    public PhotosBean getPhoto() {
        return photo;
    }

    public void setPhoto(PhotosBean photo) {
        this.photo = photo;
    }

    /**
     * Each QuestionListBean in the returned list is the live object, so setting a field on one of
     * them alters this task's data directly.
     */
    public ArrayList<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * After a parcel round trip, each entry is a fresh object built by the element class's
     * CREATOR. Identity with the sender's list is not kept, only the values.
     */
    public ArrayList<TmallSubOrderListBean> getTmallSubOrderList() {
        return tmallSubOrderList;
    }

    public void setTmallSubOrderList(ArrayList<TmallSubOrderListBean> tmallSubOrderList) {
        this.tmallSubOrderList = tmallSubOrderList;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Kept as text, so compare with equals rather than ==.
     */
    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getMaintenanceMeasureCode() {
        return maintenanceMeasureCode;
    }

    public void setMaintenanceMeasureCode(String maintenanceMeasureCode) {
        this.maintenanceMeasureCode = maintenanceMeasureCode;
    }

    public String getFaultTypeCode() {
        return faultTypeCode;
    }

    public void setFaultTypeCode(String faultTypeCode) {
        this.faultTypeCode = faultTypeCode;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getInnerMachineNumber() {
        return innerMachineNumber;
    }

    public void setInnerMachineNumber(String innerMachineNumber) {
        this.innerMachineNumber = innerMachineNumber;
    }

    public String getOuterMachineNumber() {
        return outerMachineNumber;
    }

    public void setOuterMachineNumber(String outerMachineNumber) {
        this.outerMachineNumber = outerMachineNumber;
    }

    public String getSrvCmmdtyCode() {
        return srvCmmdtyCode;
    }

    public void setSrvCmmdtyCode(String srvCmmdtyCode) {
        this.srvCmmdtyCode = srvCmmdtyCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getServiceCardNumber() {
        return serviceCardNumber;
    }

    public void setServiceCardNumber(String serviceCardNumber) {
        this.serviceCardNumber = serviceCardNumber;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getMaintenanceMeasureDec() {
        return maintenanceMeasureDec;
    }

    public void setMaintenanceMeasureDec(String maintenanceMeasureDec) {
        this.maintenanceMeasureDec = maintenanceMeasureDec;
    }

    public String getFaultTypeCodeDec() {
        return faultTypeCodeDec;
    }

    public void setFaultTypeCodeDec(String faultTypeCodeDec) {
        this.faultTypeCodeDec = faultTypeCodeDec;
    }

    public String getSrvMemo() {
        return srvMemo;
    }

    public void setSrvMemo(String srvMemo) {
        this.srvMemo = srvMemo;
    }

    public String getOrderReadStatus() {
        return orderReadStatus;
    }

    public void setOrderReadStatus(String orderReadStatus) {
        this.orderReadStatus = orderReadStatus;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getBudgetFlag() {
        return budgetFlag;
    }

    public void setBudgetFlag(String budgetFlag) {
        this.budgetFlag = budgetFlag;
    }

    public String getBudgetAllow() {
        return budgetAllow;
    }

    public void setBudgetAllow(String budgetAllow) {
        this.budgetAllow = budgetAllow;
    }

    /**
     * Leaves every field null, the nested beans and lists included. Callers must null-check before
     * calls such as getQuestionList().size().
     */
    public TaskDetail_V4() {
    }

    @Override
    public String toString() {
        // Nested beans and lists print through their own toString. String fields are wrapped in
        // quotes, so a null one appears as 'null' while a null nested bean appears as a bare null.
        return "TaskDetail_V4{" +
                "basicInfo=" + basicInfo +
                ", chageType='" + chageType + '\'' +
                ", chargeInfo=" + chargeInfo +
                ", distance='" + distance + '\'' +
                ", fj5='" + fj5 + '\'' +
                ", integratedDeliFlag='" + integratedDeliFlag + '\'' +
                ", jobInfo=" + jobInfo +
                ", orderPlan='" + orderPlan + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", sapOrderType='" + sapOrderType + '\'' +
                ", serviceSale='" + serviceSale + '\'' +
                ", srvCmmdtyName='" + srvCmmdtyName + '\'' +
                ", srvTime='" + srvTime + '\'' +
                ", wdPayType='" + wdPayType + '\'' +
                ", attributeList=" + attributeList +
                ", photo=" + photo +
                ", questionList=" + questionList +
                ", tmallSubOrderList=" + tmallSubOrderList +
                ", guid='" + guid + '\'' +
                ", orderStatusCode='" + orderStatusCode + '\'' +
                ", saleOrg='" + saleOrg + '\'' +
                ", maintenanceMeasureCode='" + maintenanceMeasureCode + '\'' +
                ", faultTypeCode='" + faultTypeCode + '\'' +
                ", wd='" + wd + '\'' +
                ", innerMachineNumber='" + innerMachineNumber + '\'' +
                ", outerMachineNumber='" + outerMachineNumber + '\'' +
                ", srvCmmdtyCode='" + srvCmmdtyCode + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", serviceCardNumber='" + serviceCardNumber + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", maintenanceMeasureDec='" + maintenanceMeasureDec + '\'' +
                ", faultTypeCodeDec='" + faultTypeCodeDec + '\'' +
                ", srvMemo='" + srvMemo + '\'' +
                ", orderReadStatus='" + orderReadStatus + '\'' +
                ", orderDetailUrl='" + orderDetailUrl + '\'' +
                ", callNumber='" + callNumber + '\'' +
                ", budgetFlag='" + budgetFlag + '\'' +
                ", budgetAllow='" + budgetAllow + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are handed on to each nested Parcelable, so options such as
        // PARCELABLE_WRITE_RETURN_VALUE reach them too.
        dest.writeParcelable(this.basicInfo, flags);
        dest.writeString(this.chageType);
        dest.writeParcelable(this.chargeInfo, flags);
        dest.writeString(this.distance);
        dest.writeString(this.fj5);
        dest.writeString(this.integratedDeliFlag);
        dest.writeParcelable(this.jobInfo, flags);
        dest.writeString(this.orderPlan);
        dest.writeString(this.orderSource);
        dest.writeString(this.sapOrderType);
        dest.writeString(this.serviceSale);
        dest.writeString(this.srvCmmdtyName);
        dest.writeString(this.srvTime);
        dest.writeString(this.wdPayType);
        // writeTypedList writes the size, then a marker and each element's own writeToParcel
        // output. A questionList of two beans becomes 2 followed by two marked entries and is read
        // back as an ArrayList of two new QuestionListBean objects.
        dest.writeTypedList(this.attributeList);
        dest.writeParcelable(this.photo, flags);
        dest.writeTypedList(this.questionList);
        dest.writeTypedList(this.tmallSubOrderList);
        // From here on the strings follow the same sequence as in the constructor. Position, not
        // name, ties each value to its field.
        dest.writeString(this.guid);
        dest.writeString(this.orderStatusCode);
        dest.writeString(this.saleOrg);
        dest.writeString(this.maintenanceMeasureCode);
        dest.writeString(this.faultTypeCode);
        dest.writeString(this.wd);
        dest.writeString(this.innerMachineNumber);
        dest.writeString(this.outerMachineNumber);
        dest.writeString(this.srvCmmdtyCode);
        dest.writeString(this.createdTime);
        dest.writeString(this.operateTime);
        dest.writeString(this.serviceCardNumber);
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.maintenanceMeasureDec);
        dest.writeString(this.faultTypeCodeDec);
        dest.writeString(this.srvMemo);
        dest.writeString(this.orderReadStatus);
        dest.writeString(this.orderDetailUrl);
        dest.writeString(this.callNumber);
        dest.writeString(this.budgetFlag);
        dest.writeString(this.budgetAllow);
    }

    protected TaskDetail_V4(Parcel in) {
        // The class loader lets readParcelable find BasicInfoBean by the class name
        // writeParcelable stored. A null loader falls back to the framework default, which may not
        // see app classes.
        this.basicInfo = in.readParcelable(BasicInfoBean.class.getClassLoader());
        this.chageType = in.readString();
        this.chargeInfo = in.readParcelable(ChargeInfoBean.class.getClassLoader());
        this.distance = in.readString();
        this.fj5 = in.readString();
        this.integratedDeliFlag = in.readString();
        this.jobInfo = in.readParcelable(JobInfoBean.class.getClassLoader());
        this.orderPlan = in.readString();
        this.orderSource = in.readString();
        this.sapOrderType = in.readString();
        this.serviceSale = in.readString();
        this.srvCmmdtyName = in.readString();
        this.srvTime = in.readString();
        this.wdPayType = in.readString();
        // The matching CREATOR builds each element. A list written as null comes back null, and an
        // empty list comes back as an empty ArrayList.
        this.attributeList = in.createTypedArrayList(AttributeListBean.CREATOR);
        // photo sits between attributeList and questionList in both methods. Reading it anywhere
        // else would make the next typed-list read consume the wrong bytes.
        this.photo = in.readParcelable(PhotosBean.class.getClassLoader());
        this.questionList = in.createTypedArrayList(QuestionListBean.CREATOR);
        this.tmallSubOrderList = in.createTypedArrayList(TmallSubOrderListBean.CREATOR);
        this.guid = in.readString();
        this.orderStatusCode = in.readString();
        this.saleOrg = in.readString();
        this.maintenanceMeasureCode = in.readString();
        this.faultTypeCode = in.readString();
        this.wd = in.readString();
        this.innerMachineNumber = in.readString();
        this.outerMachineNumber = in.readString();
        this.srvCmmdtyCode = in.readString();
        this.createdTime = in.readString();
        this.operateTime = in.readString();
        this.serviceCardNumber = in.readString();
        this.cmmdtyName = in.readString();
        this.maintenanceMeasureDec = in.readString();
        this.faultTypeCodeDec = in.readString();
        this.srvMemo = in.readString();
        this.orderReadStatus = in.readString();
        this.orderDetailUrl = in.readString();
        this.callNumber = in.readString();
        this.budgetFlag = in.readString();
        this.budgetAllow = in.readString();
    }

    /**
     * createFromParcel receives a parcel positioned at this task's data. The constructor consumes
     * exactly the values writeToParcel produced, leaving the parcel at whatever follows, for
     * example when this task is itself read through readParcelable.
     */
    public static final Parcelable.Creator<TaskDetail_V4> CREATOR = new Parcelable.Creator<TaskDetail_V4>() {
        @Override
        public TaskDetail_V4 createFromParcel(Parcel source) {
            return new TaskDetail_V4(source);
        }

        @Override
        public TaskDetail_V4[] newArray(int size) {
            return new TaskDetail_V4[size];
        }
    };
}

/*
 * Carries one service task's full detail from screen to screen: eighty-five string fields, a
 * destroyed-bill count and six lists. The class only stores and hands out values: it has getters
 * but no setters, does no parsing, and only the Parcel constructor assigns fields inside the
 * class. writeToParcel and TaskDetail_V3(Parcel) must handle the fields in one shared order. The
 * nested LogisticsInfo list is the one part that goes through Java serialization instead of typed
 * parcelling.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Task detail of the V3 interface (form post, plain JSON answer).
 *
 * All amounts, dates and flags are the strings the server sends. The object travels between the
 * task screens as a Parcelable; the common answer fields of JsonBase_V3 are not parcelled.
 */
public class TaskDetail_V3 extends JsonBase_V3 implements Parcelable {

    /**
     * The payment switch fields are kept as strings; nothing here turns them into booleans, so
     * callers compare the text themselves.
     */
    private String aliPaySwitch;
    /**
     * The amount fields (amount, disMaterAmount, disServiceAmount, materTotalAmount, orderamount,
     * serviceAmount, wbamount, ysamount) are strings too; no total is computed from them in this
     * class.
     */
    private String amount;
    /**
     * The four numbered bill fields and the signature field each hold one string; they are
     * separate fields rather than a list, so each one is null or set on its own.
     */
    private String assbilldestorysFourUrl;
    private String assbilldestorysOneUrl;
    private String assbilldestorysThrUrl;
    private String assbilldestorysTwoUrl;
    private String asssignatureUrl;
    /**
     * bookDate and bookTime stay separate strings; no date parsing happens here, so their format
     * is whatever arrived.
     */
    private String bookDate;
    private String bookTime;
    private String bp;
    private String btcEvaPrice;
    private String buyAllMark;
    private String channel;
    private String cityCode;
    private String clientAddress;
    private String clientName;
    private String clientPhone;
    private String clientTele;
    private String commodityCategoryCode;
    private String commodityDesc;
    private String commodityNature;
    private String customerjd;
    private String customerwd;
    private String cxhd;
    private String desc;
    private String disMaterAmount;
    private String disServiceAmount;
    private String epayOrderCreateTime;
    private String eppStatus;
    /**
     * Codes and their descriptions come in pairs (faultCode and faultDesc, maintenCode and
     * maintenDesc, productCode and productDesc); the class keeps both as given and does no lookup
     * between them.
     */
    private String faultCode;
    private String faultDesc;
    private String fromSys;
    private String gjrq;
    private String hookSequenceNumber;
    private String hydj;
    private String informationFlag;
    private String innerNO;
    private String installType;
    private String interZone;
    private String isNCMedium;
    private String jkxz;
    private String latestAssignmengtTime;
    /**
     * Latitude and longitude are strings; a caller that needs numbers must parse them and handle
     * null or empty values.
     */
    private String latitude;
    private String longitude;
    private String maintainMark;
    private String maintenCode;
    private String maintenDesc;
    private String materTotalAmount;
    private String orderPrior;
    private String orderSource;
    /**
     * Time values such as orderTime, sendTime, smTime and updateDate are raw strings; no time zone
     * or format is applied here.
     */
    private String orderTime;
    private String orderamount;
    private String orderid;
    private String outerNO;
    private String payMethodDes;
    private String paySwitch;
    private String payment;
    private String previousDesc;
    private String productCode;
    private String productDesc;
    private String productLayer;
    private String productgroup;
    private String qualityAssurance;
    private String quantity;
    private String reasonRemark;
    private String remark;
    private String saleOrg;
    private String sendTime;
    private String serviceAmount;
    private String serviceCard;
    /**
     * MaterialItem also has a serviceId through setServiceId; nothing in this class copies this
     * value into the material lines.
     */
    private String serviceId;
    private String serviceOrderStatus;
    private String serviceOrderType;
    private String serviceOrg;
    private String serviceProduct;
    private String serviceProductCode;
    private String smTime;
    /**
     * status and serviceOrderStatus are separate strings; this class does not relate one to the
     * other.
     */
    private String status;
    private String tmallHeaderOrderId;
    private String transportCoder;
    private String updateDate;
    private String wbamount;
    private String wechatPaySwitch;
    private String ysamount;
    private String zzcustomerh;
    /**
     * A primitive int, so it is 0 rather than null when not set; it is parcelled with writeInt
     * between the strings and the lists.
     */
    private int destoryCnt; //number of destroyed bills
    /**
     * The six lists stay null until filled; the getters return the stored list itself, so a caller
     * that adds or removes items changes this task object.
     */
    private ArrayList<TaskDetailAttributeItem> attributeList;
    /**
     * Each MaterialItem is parcelled by its own writeToParcel inside this object's parcel, so a
     * change to MaterialItem's parcel order is carried along here.
     */
    private ArrayList<MaterialItem> materLists;
    /**
     * servicePriceList and snPriceList share the element type ServicePriceItem and are written in
     * that order; swapping either pair of lines would swap the two lists without any error.
     */
    private ArrayList<ServicePriceItem> servicePriceList;
    private ArrayList<ServicePriceItem> snPriceList;
    /**
     * Holds TaskDetailAttribute elements, a different type from attributeList's
     * TaskDetailAttributeItem, so each list needs its own CREATOR when read.
     */
    private ArrayList<TaskDetailAttribute> tmallSubOrderList;
    /**
     * The element type is the nested LogisticsInfo, which is Serializable rather than Parcelable;
     * that is why this list goes through writeSerializable.
     */
    private ArrayList<LogisticsInfo> logisticsInfoList;

    /**
     * Every getter returns the field as stored, with no default for null; a caller showing a value
     * must handle null itself.
     */
    public String getAliPaySwitch() {
        return aliPaySwitch;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssbilldestorysFourUrl() {
        return assbilldestorysFourUrl;
    }

    public String getAssbilldestorysOneUrl() {
        return assbilldestorysOneUrl;
    }

    public String getAssbilldestorysThrUrl() {
        return assbilldestorysThrUrl;
    }

    public String getAssbilldestorysTwoUrl() {
        return assbilldestorysTwoUrl;
    }

    public String getAsssignatureUrl() {
        return asssignatureUrl;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getBookTime() {
        return bookTime;
    }

    public String getBp() {
        return bp;
    }

    public String getBtcEvaPrice() {
        return btcEvaPrice;
    }

    public String getBuyAllMark() {
        return buyAllMark;
    }

    public String getChannel() {
        return channel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getClientTele() {
        return clientTele;
    }

    public String getCommodityCategoryCode() {
        return commodityCategoryCode;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public String getCommodityNature() {
        return commodityNature;
    }

    public String getCustomerjd() {
        return customerjd;
    }

    public String getCustomerwd() {
        return customerwd;
    }

    public String getCxhd() {
        return cxhd;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisMaterAmount() {
        return disMaterAmount;
    }

    public String getDisServiceAmount() {
        return disServiceAmount;
    }

    public String getEpayOrderCreateTime() {
        return epayOrderCreateTime;
    }

    public String getEppStatus() {
        return eppStatus;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public String getFromSys() {
        return fromSys;
    }

    public String getGjrq() {
        return gjrq;
    }

    public String getHookSequenceNumber() {
        return hookSequenceNumber;
    }

    public String getHydj() {
        return hydj;
    }

    public String getInformationFlag() {
        return informationFlag;
    }

    public String getInnerNO() {
        return innerNO;
    }

    public String getInstallType() {
        return installType;
    }

    public String getInterZone() {
        return interZone;
    }

    public String getIsNCMedium() {
        return isNCMedium;
    }

    public String getJkxz() {
        return jkxz;
    }

    public String getLatestAssignmengtTime() {
        return latestAssignmengtTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMaintainMark() {
        return maintainMark;
    }

    public String getMaintenCode() {
        return maintenCode;
    }

    public String getMaintenDesc() {
        return maintenDesc;
    }

    public String getMaterTotalAmount() {
        return materTotalAmount;
    }

    public String getOrderPrior() {
        return orderPrior;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOuterNO() {
        return outerNO;
    }

    public String getPayMethodDes() {
        return payMethodDes;
    }

    public String getPaySwitch() {
        return paySwitch;
    }

    public String getPayment() {
        return payment;
    }

    public String getPreviousDesc() {
        return previousDesc;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductLayer() {
        return productLayer;
    }

    public String getProductgroup() {
        return productgroup;
    }

    public String getQualityAssurance() {
        return qualityAssurance;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getServiceCard() {
        return serviceCard;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceOrderStatus() {
        return serviceOrderStatus;
    }

    public String getServiceOrderType() {
        return serviceOrderType;
    }

    public String getServiceOrg() {
        return serviceOrg;
    }

    public String getServiceProduct() {
        return serviceProduct;
    }

    public String getServiceProductCode() {
        return serviceProductCode;
    }

    public String getSmTime() {
        return smTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTmallHeaderOrderId() {
        return tmallHeaderOrderId;
    }

    public String getTransportCoder() {
        return transportCoder;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getWbamount() {
        return wbamount;
    }

    public String getWechatPaySwitch() {
        return wechatPaySwitch;
    }

    public String getYsamount() {
        return ysamount;
    }

    public String getZzcustomerh() {
        return zzcustomerh;
    }

    /**
     * Returns 0 both for a real count of zero and for a field never filled.
     */
    public int getDestoryCnt() {
        return destoryCnt;
    }

    /**
     * A live list, null when never filled; a size check needs a null check first.
     */
    public ArrayList<TaskDetailAttributeItem> getAttributeList() {
        return attributeList;
    }

    /**
     * The returned MaterialItem objects are the same instances this task holds; editing one edits
     * the task's own line.
     */
    public ArrayList<MaterialItem> getMaterLists() {
        return materLists;
    }

    public ArrayList<ServicePriceItem> getServicePriceList() {
        return servicePriceList;
    }

    public ArrayList<ServicePriceItem> getSnPriceList() {
        return snPriceList;
    }

    public ArrayList<TaskDetailAttribute> getTmallSubOrderList() {
        return tmallSubOrderList;
    }

    /**
     * Returns the same list object that writeSerializable parcels; after a parcel round trip a new
     * list with new LogisticsInfo objects comes back.
     */
    public ArrayList<LogisticsInfo> getLogisticsInfoList() {
        return logisticsInfoList;
    }

    /**
     * 0: none of the parcelled values carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighty-five strings in order, then destoryCnt, then five typed lists and finally
     * the logistics list as a Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString stores null as a null marker, so a missing value comes back as null, not as
        // an empty string.
        dest.writeString(this.aliPaySwitch);
        dest.writeString(this.amount);
        dest.writeString(this.assbilldestorysFourUrl);
        dest.writeString(this.assbilldestorysOneUrl);
        dest.writeString(this.assbilldestorysThrUrl);
        dest.writeString(this.assbilldestorysTwoUrl);
        dest.writeString(this.asssignatureUrl);
        dest.writeString(this.bookDate);
        dest.writeString(this.bookTime);
        dest.writeString(this.bp);
        dest.writeString(this.btcEvaPrice);
        dest.writeString(this.buyAllMark);
        dest.writeString(this.channel);
        dest.writeString(this.cityCode);
        dest.writeString(this.clientAddress);
        dest.writeString(this.clientName);
        dest.writeString(this.clientPhone);
        dest.writeString(this.clientTele);
        dest.writeString(this.commodityCategoryCode);
        dest.writeString(this.commodityDesc);
        dest.writeString(this.commodityNature);
        dest.writeString(this.customerjd);
        dest.writeString(this.customerwd);
        dest.writeString(this.cxhd);
        dest.writeString(this.desc);
        dest.writeString(this.disMaterAmount);
        dest.writeString(this.disServiceAmount);
        dest.writeString(this.epayOrderCreateTime);
        dest.writeString(this.eppStatus);
        dest.writeString(this.faultCode);
        dest.writeString(this.faultDesc);
        dest.writeString(this.fromSys);
        dest.writeString(this.gjrq);
        dest.writeString(this.hookSequenceNumber);
        dest.writeString(this.hydj);
        dest.writeString(this.informationFlag);
        dest.writeString(this.innerNO);
        dest.writeString(this.installType);
        dest.writeString(this.interZone);
        dest.writeString(this.isNCMedium);
        dest.writeString(this.jkxz);
        dest.writeString(this.latestAssignmengtTime);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.maintainMark);
        dest.writeString(this.maintenCode);
        dest.writeString(this.maintenDesc);
        dest.writeString(this.materTotalAmount);
        dest.writeString(this.orderPrior);
        dest.writeString(this.orderSource);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderamount);
        dest.writeString(this.orderid);
        dest.writeString(this.outerNO);
        dest.writeString(this.payMethodDes);
        dest.writeString(this.paySwitch);
        dest.writeString(this.payment);
        dest.writeString(this.previousDesc);
        dest.writeString(this.productCode);
        dest.writeString(this.productDesc);
        dest.writeString(this.productLayer);
        dest.writeString(this.productgroup);
        dest.writeString(this.qualityAssurance);
        dest.writeString(this.quantity);
        dest.writeString(this.reasonRemark);
        dest.writeString(this.remark);
        dest.writeString(this.saleOrg);
        dest.writeString(this.sendTime);
        dest.writeString(this.serviceAmount);
        dest.writeString(this.serviceCard);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceOrderStatus);
        dest.writeString(this.serviceOrderType);
        dest.writeString(this.serviceOrg);
        dest.writeString(this.serviceProduct);
        dest.writeString(this.serviceProductCode);
        dest.writeString(this.smTime);
        dest.writeString(this.status);
        dest.writeString(this.tmallHeaderOrderId);
        dest.writeString(this.transportCoder);
        dest.writeString(this.updateDate);
        dest.writeString(this.wbamount);
        dest.writeString(this.wechatPaySwitch);
        dest.writeString(this.ysamount);
        dest.writeString(this.zzcustomerh);
        // destoryCnt sits between the strings and the lists; moving this line without moving the
        // matching readInt would make the reader take the first list's length as the count.
        dest.writeInt(this.destoryCnt);
        // Each typed list writes its size and then each element through that element's own
        // writeToParcel; a null list writes -1 so the reader can restore null.
        dest.writeTypedList(this.attributeList);
        dest.writeTypedList(this.materLists);
        dest.writeTypedList(this.servicePriceList);
        dest.writeTypedList(this.snPriceList);
        dest.writeTypedList(this.tmallSubOrderList);
        // writeSerializable runs Java serialization on the ArrayList and every LogisticsInfo in
        // it, which works because both are Serializable; a null list is written as null.
        dest.writeSerializable(this.logisticsInfoList);
    }

    /**
     * A plain new TaskDetail_V3() has every string and list null and destoryCnt 0, and the class
     * has no setters to fill them afterwards.
     */
    public TaskDetail_V3() {
    }

    /**
     * Reads back in exactly the write order; the implicit super() call leaves the JsonBase_V3
     * fields as that class's no-arg constructor sets them, so the common answer fields do not
     * survive the trip.
     */
    protected TaskDetail_V3(Parcel in) {
        this.aliPaySwitch = in.readString();
        // Example of the order rule: if one extra readString came before this line, it would take
        // amount's value, amount would get the next string, and every later field would be one
        // step off.
        this.amount = in.readString();
        this.assbilldestorysFourUrl = in.readString();
        this.assbilldestorysOneUrl = in.readString();
        this.assbilldestorysThrUrl = in.readString();
        this.assbilldestorysTwoUrl = in.readString();
        this.asssignatureUrl = in.readString();
        this.bookDate = in.readString();
        this.bookTime = in.readString();
        this.bp = in.readString();
        this.btcEvaPrice = in.readString();
        this.buyAllMark = in.readString();
        this.channel = in.readString();
        this.cityCode = in.readString();
        this.clientAddress = in.readString();
        this.clientName = in.readString();
        this.clientPhone = in.readString();
        this.clientTele = in.readString();
        this.commodityCategoryCode = in.readString();
        this.commodityDesc = in.readString();
        this.commodityNature = in.readString();
        this.customerjd = in.readString();
        this.customerwd = in.readString();
        this.cxhd = in.readString();
        this.desc = in.readString();
        this.disMaterAmount = in.readString();
        this.disServiceAmount = in.readString();
        this.epayOrderCreateTime = in.readString();
        this.eppStatus = in.readString();
        this.faultCode = in.readString();
        this.faultDesc = in.readString();
        this.fromSys = in.readString();
        this.gjrq = in.readString();
        this.hookSequenceNumber = in.readString();
        this.hydj = in.readString();
        this.informationFlag = in.readString();
        this.innerNO = in.readString();
        this.installType = in.readString();
        this.interZone = in.readString();
        this.isNCMedium = in.readString();
        this.jkxz = in.readString();
        this.latestAssignmengtTime = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.maintainMark = in.readString();
        this.maintenCode = in.readString();
        this.maintenDesc = in.readString();
        this.materTotalAmount = in.readString();
        this.orderPrior = in.readString();
        this.orderSource = in.readString();
        this.orderTime = in.readString();
        this.orderamount = in.readString();
        this.orderid = in.readString();
        this.outerNO = in.readString();
        this.payMethodDes = in.readString();
        this.paySwitch = in.readString();
        this.payment = in.readString();
        this.previousDesc = in.readString();
        this.productCode = in.readString();
        this.productDesc = in.readString();
        this.productLayer = in.readString();
        this.productgroup = in.readString();
        this.qualityAssurance = in.readString();
        this.quantity = in.readString();
        this.reasonRemark = in.readString();
        this.remark = in.readString();
        this.saleOrg = in.readString();
        this.sendTime = in.readString();
        this.serviceAmount = in.readString();
        this.serviceCard = in.readString();
        this.serviceId = in.readString();
        this.serviceOrderStatus = in.readString();
        this.serviceOrderType = in.readString();
        this.serviceOrg = in.readString();
        this.serviceProduct = in.readString();
        this.serviceProductCode = in.readString();
        this.smTime = in.readString();
        this.status = in.readString();
        this.tmallHeaderOrderId = in.readString();
        this.transportCoder = in.readString();
        this.updateDate = in.readString();
        this.wbamount = in.readString();
        this.wechatPaySwitch = in.readString();
        this.ysamount = in.readString();
        this.zzcustomerh = in.readString();
        // readInt must come right after the last string read, mirroring the writeInt placed after
        // zzcustomerh.
        this.destoryCnt = in.readInt();
        // Each CREATOR must match the element type written at the same position:
        // TaskDetailAttributeItem, MaterialItem, ServicePriceItem twice, then TaskDetailAttribute.
        this.attributeList = in.createTypedArrayList(TaskDetailAttributeItem.CREATOR);
        this.materLists = in.createTypedArrayList(MaterialItem.CREATOR);
        this.servicePriceList = in.createTypedArrayList(ServicePriceItem.CREATOR);
        this.snPriceList = in.createTypedArrayList(ServicePriceItem.CREATOR);
        this.tmallSubOrderList = in.createTypedArrayList(TaskDetailAttribute.CREATOR);
        // readSerializable returns a plain Serializable, so the cast is unchecked; it is correct
        // only as long as writeToParcel keeps writing this exact list at this position.
        this.logisticsInfoList = (ArrayList<LogisticsInfo>) in.readSerializable();
    }

    /**
     * Android uses this static CREATOR to rebuild a task from a Bundle or Parcel.
     */
    public static final Creator<TaskDetail_V3> CREATOR = new Creator<TaskDetail_V3>() {
        @Override
        public TaskDetail_V3 createFromParcel(Parcel source) {
            // Each call builds a fresh task, so two reads of the same parcel give separate
            // objects.
            return new TaskDetail_V3(source);
        }

        @Override
        public TaskDetail_V3[] newArray(int size) {
            // Returns an array of nulls of the given size; Parcel fills it when reading an array
            // of tasks.
            return new TaskDetail_V3[size];
        }
    };

    /**
     * One logistics node of the order; the list is handed to the logistics screen as a Serializable.
     */
    public static class LogisticsInfo implements Serializable {

        /**
         * Status code, message and time are strings with no setters; each node keeps exactly what
         * deserialization gave it.
         */
        private String statusCode;
        private String message;
        private String time;

        public String getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }
    }
}

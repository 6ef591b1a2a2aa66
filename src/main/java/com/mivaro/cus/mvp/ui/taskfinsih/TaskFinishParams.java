/*
 * Holds the inputs for finishing a service work order in one mutable Android Parcelable object:
 * order and product details, fault and repair codes, chosen disposal options, location, fee lists
 * and payment settings. Callers fill it through setters and read it back through getters, and no
 * field is validated or derived here. writeToParcel and the Parcel constructor hold the same field
 * sequence, which is the only serialized format, and CREATOR rebuilds an instance from it. Lists
 * and the nested price object are stored by reference, so whoever holds a getter's result shares
 * state with this object until it is parcelled.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every reference field starts as null and both booleans start as false until a setter runs. The
 * only checks on any value are whatever the caller does before calling a setter.
 */
public class TaskFinishParams implements Parcelable {
    /**
     * Although the trailing note marks this as non-empty, the setter accepts null or empty text,
     * and writeString carries null through a parcel unchanged.
     */
    private String serviceId;//工单号 非空
    private String fromSys;//来源系统 非空 工单列表或工单详情里给
    private String destoryStatus;//工单状态
    private String productDesc;//产品描述
    private String serviceProduct;//服务产品名称
    private String serviceProductCode;//服务产品编号
    private String maintainMark;//电器维修标记
    private String innerNO;//内部条码
    private String outerNO;//产品识别号
    private String commodityNature;//商品性质代码
    private String commodityDesc;//商品性质名称
    private String serviceCard;//服务卡名称
    private String reasonRemark;//原因描述
    private String qualityAssurance;//在质保内?
    private String installNO;//安装编号
    private String installType;//安装类型
    private String hookSequenceNumber;// 挂接顺序号
    private String faultCode;//故障代码码
    private String faultDesc;//故障代码描述
    private String maintenCode;//维修方法代码
    private String maintenDesc;//维修方法描述
    /**
     * Stored exactly as passed in. After a parcel round trip it comes back as an ArrayList built
     * by Material.CREATOR, whatever List type was set. A null list is written as a negative count
     * and read back as null, not as an empty list.
     */
    private List<Material> materials;//操作的物料
    /**
     * Four fixed slots rather than a list. Each one is written and read on its own, so an empty
     * slot stays null and does not shift the later ones.
     */
    private String assBillDestorys1;  //行卡处置任务第一个处置方式 用户选的
    private String assBillDestorys2;  //行卡处置任务第二个处置方式 用户选的
    private String assBillDestorys3;  //行卡处置任务第三个处置方式 用户选的
    private String assBillDestorys4;  //行卡处置任务第四个处置方式 用户选的
    private String assSignature;//电子签名 行卡处置
    private String lastDestoryStatus;//服务处置 上传一个 接上一个
    private String jkxz; //家空修字段
    /**
     * Has no inline note, but like the other strings it is written and read at its own fixed place
     * in the parcel sequence.
     */
    private String productLayer;

    /*位置*/
    private String latitude;
    /**
     * Latitude and longitude are kept as text, so nothing here parses, range-checks or rounds
     * them.
     */
    private String longitude;

    /**
     * 服务决定服务商应收金额 服务商应收金额
     */
    private boolean isServiceProviderPriceEnabled;

    /**
     * sn 收费服务 维修服务费明细 材料费明细 费用明细总表 就是打开支付的时候页面上的总明细
     */
    private boolean isSnMaterialPriceEnabled;

    /**
     * 收费方式：服务商收费 或 用户收费
     */
    private String paymentMode;

    /**
     * 从工单栏表和详情里传过来的
     */
    private List<PriceListBean> snServicePrices;//服务PriceList
    /**
     * Typed as List but read back as ArrayList by createTypedArrayList, so code must not depend on
     * the concrete list type surviving a parcel.
     */
    private List<PriceListBean> discountPrices;// 配件PriceList

    /**
     * 详情接口
     */
    private ServiceProviderPrice serviceProviderPrice;//取表米价格 安装基费 运费 人工费 调机费

    /**
     * 最后上传的服务费列表
     */
    private ArrayList<PriceListBean> servicePriceList;//最后上传的服务费列表
    /**
     * This field and servicePriceList are declared as ArrayList, unlike snServicePrices and
     * discountPrices, and are parcelled with the same typed-list calls.
     */
    private ArrayList<PriceListBean> snPriceList;//最后上传的配件费列表是数据


//    ******************************************************************************
//    以下是支付参数要的
//    ******************************************************************************

    private String bp;  //没置为“N”不显示，置为“Y”显示为中文
    /**
     * Like every payment field below, it is a plain string copied through the parcel as is, with
     * no parsing or defaulting.
     */
    private String saleOrg; //销售组织  从详情的接口里拿
    private String cxhd;//促销活动号   支付用
    private String remark;// 支付备注
    private String payMethod;//支付类型—终端/中心模式
    private String payMethodDes;//支付描述---中心/终端模式
    private String paySwitch;//是否显示终端收款的标志---物流填充
    private String wechatPaySwitch;//是否显示中心收款的标志---物流填充
    private String aliPaySwitch;
    private String pjbs;//是否显示中心收款的标志---物流填充，跟付款方式相关

    /**
     * Parcelled with writeStringList and read back with createStringArrayList. Null elements and a
     * null list both survive as null.
     */
    private ArrayList<String> imagePathList;// 上传的图片地址 界面显示用

    //  *********************************************************************
    // 以上是支付参数要的
    // *********************************************************************

    public TaskFinishParams() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getFromSys() {
        return fromSys;
    }

    public void setFromSys(String fromSys) {
        this.fromSys = fromSys;
    }

    public String getDestoryStatus() {
        return destoryStatus;
    }

    public void setDestoryStatus(String destoryStatus) {
        this.destoryStatus = destoryStatus;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getServiceProduct() {
        return serviceProduct;
    }

    public void setServiceProduct(String serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    public String getServiceProductCode() {
        return serviceProductCode;
    }

    public void setServiceProductCode(String serviceProductCode) {
        this.serviceProductCode = serviceProductCode;
    }

    public String getMaintainMark() {
        return maintainMark;
    }

    public void setMaintainMark(String maintainMark) {
        this.maintainMark = maintainMark;
    }

    public String getInnerNO() {
        return innerNO;
    }

    public void setInnerNO(String innerNO) {
        this.innerNO = innerNO;
    }

    public String getOuterNO() {
        return outerNO;
    }

    public void setOuterNO(String outerNO) {
        this.outerNO = outerNO;
    }

    public String getCommodityNature() {
        return commodityNature;
    }

    public void setCommodityNature(String commodityNature) {
        this.commodityNature = commodityNature;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    public String getServiceCard() {
        return serviceCard;
    }

    public void setServiceCard(String serviceCard) {
        this.serviceCard = serviceCard;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

    public String getQualityAssurance() {
        return qualityAssurance;
    }

    public void setQualityAssurance(String qualityAssurance) {
        this.qualityAssurance = qualityAssurance;
    }

    public String getInstallNO() {
        return installNO;
    }

    public void setInstallNO(String installNO) {
        this.installNO = installNO;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getHookSequenceNumber() {
        return hookSequenceNumber;
    }

    public void setHookSequenceNumber(String hookSequenceNumber) {
        this.hookSequenceNumber = hookSequenceNumber;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getMaintenCode() {
        return maintenCode;
    }

    public void setMaintenCode(String maintenCode) {
        this.maintenCode = maintenCode;
    }

    public String getMaintenDesc() {
        return maintenDesc;
    }

    public void setMaintenDesc(String maintenDesc) {
        this.maintenDesc = maintenDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes what
     * writeToParcel will later write.
     */
    public List<Material> getMaterials() {
        return materials;
    }

    /**
     * Keeps the caller's reference. Later changes the caller makes to that list show up here too.
     */
    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public String getAssBillDestorys1() {
        return assBillDestorys1;
    }

    public void setAssBillDestorys1(String assBillDestorys1) {
        this.assBillDestorys1 = assBillDestorys1;
    }

    public String getAssBillDestorys2() {
        return assBillDestorys2;
    }

    public void setAssBillDestorys2(String assBillDestorys2) {
        this.assBillDestorys2 = assBillDestorys2;
    }

    public String getAssBillDestorys3() {
        return assBillDestorys3;
    }

    public void setAssBillDestorys3(String assBillDestorys3) {
        this.assBillDestorys3 = assBillDestorys3;
    }

    public String getAssBillDestorys4() {
        return assBillDestorys4;
    }

    public void setAssBillDestorys4(String assBillDestorys4) {
        this.assBillDestorys4 = assBillDestorys4;
    }

    public String getAssSignature() {
        return assSignature;
    }

    public void setAssSignature(String assSignature) {
        this.assSignature = assSignature;
    }

    public String getLastDestoryStatus() {
        return lastDestoryStatus;
    }

    public void setLastDestoryStatus(String lastDestoryStatus) {
        this.lastDestoryStatus = lastDestoryStatus;
    }

    public String getJkxz() {
        return jkxz;
    }

    public void setJkxz(String jkxz) {
        this.jkxz = jkxz;
    }

    public String getProductLayer() {
        return productLayer;
    }

    public void setProductLayer(String productLayer) {
        this.productLayer = productLayer;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The field name already starts with "is", so this getter and the setter below drop the prefix
     * and follow the JavaBeans boolean naming style.
     */
    public boolean isServiceProviderPriceEnabled() {
        return isServiceProviderPriceEnabled;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no "this." qualifier to
     * reach the field.
     */
    public void setServiceProviderPriceEnabled(boolean serviceProviderPriceEnabled) {
        isServiceProviderPriceEnabled = serviceProviderPriceEnabled;
    }

    public boolean isSnMaterialPriceEnabled() {
        return isSnMaterialPriceEnabled;
    }

    public void setSnMaterialPriceEnabled(boolean snMaterialPriceEnabled) {
        isSnMaterialPriceEnabled = snMaterialPriceEnabled;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Returns the live list. A caller that edits it changes the fees that get parcelled.
     */
    public List<PriceListBean> getSnServicePrices() {
        return snServicePrices;
    }

    public void setSnServicePrices(List<PriceListBean> snServicePrices) {
        this.snServicePrices = snServicePrices;
    }

    public List<PriceListBean> getDiscountPrices() {
        return discountPrices;
    }

    public void setDiscountPrices(List<PriceListBean> discountPrices) {
        this.discountPrices = discountPrices;
    }

    /**
     * Returns the shared nested price object, not a copy.
     */
    public ServiceProviderPrice getServiceProviderPrice() {
        return serviceProviderPrice;
    }

    public void setServiceProviderPrice(ServiceProviderPrice serviceProviderPrice) {
        this.serviceProviderPrice = serviceProviderPrice;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getCxhd() {
        return cxhd;
    }

    public void setCxhd(String cxhd) {
        this.cxhd = cxhd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodDes() {
        return payMethodDes;
    }

    public void setPayMethodDes(String payMethodDes) {
        this.payMethodDes = payMethodDes;
    }

    public String getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(String paySwitch) {
        this.paySwitch = paySwitch;
    }

    public String getWechatPaySwitch() {
        return wechatPaySwitch;
    }

    public void setWechatPaySwitch(String wechatPaySwitch) {
        this.wechatPaySwitch = wechatPaySwitch;
    }

    public String getAliPaySwitch() {
        return aliPaySwitch;
    }

    public void setAliPaySwitch(String aliPaySwitch) {
        this.aliPaySwitch = aliPaySwitch;
    }

    public String getPjbs() {
        return pjbs;
    }

    public void setPjbs(String pjbs) {
        this.pjbs = pjbs;
    }

    /**
     * Returns the live ArrayList used as the service fee list at upload time.
     */
    public ArrayList<PriceListBean> getServicePriceList() {
        return servicePriceList;
    }

    public void setServicePriceList(ArrayList<PriceListBean> servicePriceList) {
        this.servicePriceList = servicePriceList;
    }

    public ArrayList<PriceListBean> getSnPriceList() {
        return snPriceList;
    }

    public void setSnPriceList(ArrayList<PriceListBean> snPriceList) {
        this.snPriceList = snPriceList;
    }

    /**
     * Returns the live path list, so changes to it affect the next parcel write.
     */
    public ArrayList<String> getImagePathList() {
        return imagePathList;
    }

    public void setImagePathList(ArrayList<String> imagePathList) {
        this.imagePathList = imagePathList;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors, which is the value Parcelable
        // expects for a plain data object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format. The Parcel constructor must read the same types
        // in the same order, because Parcel stores no field names. For example, if jkxz were
        // written before lastDestoryStatus without the same swap on the read side,
        // lastDestoryStatus would get the jkxz value and jkxz would get lastDestoryStatus's. A new
        // field has to be added at the same position in both methods.
        dest.writeString(this.serviceId);
        dest.writeString(this.fromSys);
        dest.writeString(this.destoryStatus);
        dest.writeString(this.productDesc);
        dest.writeString(this.serviceProduct);
        dest.writeString(this.serviceProductCode);
        dest.writeString(this.maintainMark);
        dest.writeString(this.innerNO);
        dest.writeString(this.outerNO);
        dest.writeString(this.commodityNature);
        dest.writeString(this.commodityDesc);
        dest.writeString(this.serviceCard);
        dest.writeString(this.reasonRemark);
        dest.writeString(this.qualityAssurance);
        dest.writeString(this.installNO);
        dest.writeString(this.installType);
        dest.writeString(this.hookSequenceNumber);
        dest.writeString(this.faultCode);
        dest.writeString(this.faultDesc);
        dest.writeString(this.maintenCode);
        dest.writeString(this.maintenDesc);
        // writeTypedList writes the element count and then each Material's own parcel data, or a
        // negative count for null. It relies on Material writing and reading its fields in
        // matching order.
        dest.writeTypedList(this.materials);
        dest.writeString(this.assBillDestorys1);
        dest.writeString(this.assBillDestorys2);
        dest.writeString(this.assBillDestorys3);
        dest.writeString(this.assBillDestorys4);
        dest.writeString(this.assSignature);
        dest.writeString(this.lastDestoryStatus);
        dest.writeString(this.jkxz);
        dest.writeString(this.productLayer);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // Each boolean takes exactly one byte here. The constructor reads exactly one byte at the
        // same position, so the following paymentMode string lines up.
        dest.writeByte(this.isServiceProviderPriceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSnMaterialPriceEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentMode);
        // Three typed-list writes in a row (snServicePrices, discountPrices, then at the end
        // servicePriceList and snPriceList). The read side uses PriceListBean.CREATOR for each, in
        // the same order.
        dest.writeTypedList(this.snServicePrices);
        dest.writeTypedList(this.discountPrices);
        // Passes on the caller's flags so the nested object can tell whether it is being written
        // as a return value.
        dest.writeParcelable(this.serviceProviderPrice, flags);
        dest.writeString(this.bp);
        dest.writeString(this.saleOrg);
        dest.writeString(this.cxhd);
        dest.writeString(this.remark);
        dest.writeString(this.payMethod);
        dest.writeString(this.payMethodDes);
        dest.writeString(this.paySwitch);
        dest.writeString(this.wechatPaySwitch);
        dest.writeString(this.aliPaySwitch);
        dest.writeString(this.pjbs);
        dest.writeTypedList(this.servicePriceList);
        dest.writeTypedList(this.snPriceList);
        // Written last, so it is also read last. Reading fewer or more fields on the other side
        // would leave this list misaligned.
        dest.writeStringList(this.imagePathList);
    }

    /**
     * Used only by CREATOR. It rebuilds an instance by reading each value in the exact order
     * writeToParcel wrote it, one read per write.
     */
    protected TaskFinishParams(Parcel in) {
        this.serviceId = in.readString();
        this.fromSys = in.readString();
        this.destoryStatus = in.readString();
        this.productDesc = in.readString();
        this.serviceProduct = in.readString();
        this.serviceProductCode = in.readString();
        this.maintainMark = in.readString();
        this.innerNO = in.readString();
        this.outerNO = in.readString();
        this.commodityNature = in.readString();
        this.commodityDesc = in.readString();
        this.serviceCard = in.readString();
        this.reasonRemark = in.readString();
        this.qualityAssurance = in.readString();
        this.installNO = in.readString();
        this.installType = in.readString();
        this.hookSequenceNumber = in.readString();
        this.faultCode = in.readString();
        this.faultDesc = in.readString();
        this.maintenCode = in.readString();
        this.maintenDesc = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // through Material.CREATOR. It returns null if a null list was written.
        this.materials = in.createTypedArrayList(Material.CREATOR);
        this.assBillDestorys1 = in.readString();
        this.assBillDestorys2 = in.readString();
        this.assBillDestorys3 = in.readString();
        this.assBillDestorys4 = in.readString();
        this.assSignature = in.readString();
        this.lastDestoryStatus = in.readString();
        this.jkxz = in.readString();
        this.productLayer = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        // Any non-zero byte counts as true, so 1 becomes true and 0 becomes false, matching what
        // writeToParcel produces.
        this.isServiceProviderPriceEnabled = in.readByte() != 0;
        this.isSnMaterialPriceEnabled = in.readByte() != 0;
        this.paymentMode = in.readString();
        this.snServicePrices = in.createTypedArrayList(PriceListBean.CREATOR);
        this.discountPrices = in.createTypedArrayList(PriceListBean.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable
        // recorded. If that class cannot be loaded, the read fails here.
        this.serviceProviderPrice = in.readParcelable(ServiceProviderPrice.class.getClassLoader());
        this.bp = in.readString();
        this.saleOrg = in.readString();
        this.cxhd = in.readString();
        this.remark = in.readString();
        this.payMethod = in.readString();
        this.payMethodDes = in.readString();
        this.paySwitch = in.readString();
        this.wechatPaySwitch = in.readString();
        this.aliPaySwitch = in.readString();
        this.pjbs = in.readString();
        // Read back as ArrayList instances, which matches the declared types of servicePriceList
        // and snPriceList.
        this.servicePriceList = in.createTypedArrayList(PriceListBean.CREATOR);
        this.snPriceList = in.createTypedArrayList(PriceListBean.CREATOR);
        // Last read, matching the final writeStringList call.
        this.imagePathList = in.createStringArrayList();
    }

    /**
     * Android finds this static field by the exact name CREATOR when unparcelling, so renaming it
     * or making it non-public would break every read of this type.
     */
    public static final Creator<TaskFinishParams> CREATOR = new Creator<TaskFinishParams>() {
        @Override
        public TaskFinishParams createFromParcel(Parcel source) {
            // Passes the parcel straight to the protected constructor, which consumes the values
            // in write order.
            return new TaskFinishParams(source);
        }

        @Override
        public TaskFinishParams[] newArray(int size) {
            // Returns an array of the requested size with every slot null, to be filled in by the
            // framework.
            return new TaskFinishParams[size];
        }
    };
}

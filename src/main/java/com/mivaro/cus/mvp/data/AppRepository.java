package com.mivaro.cus.mvp.data;

import android.support.annotation.NonNull;

import com.mivaro.cus.mvp.data.model.DeleteFileResult;
import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.QueryCustomerPriceParam;
import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.UploadImageResult;
import com.mivaro.cus.mvp.data.model.YanbaoDetail;
import com.mivaro.cus.mvp.data.model.json.JsonAccessoryReturn_V3;
import com.mivaro.cus.mvp.data.model.json.JsonAccountQuery;
import com.mivaro.cus.mvp.data.model.json.JsonAdvertisement;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.json.JsonAtpCheckRes;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.data.model.json.JsonCashier;
import com.mivaro.cus.mvp.data.model.json.JsonCheckIdCard;
import com.mivaro.cus.mvp.data.model.json.JsonCodeVerify;
import com.mivaro.cus.mvp.data.model.json.JsonCommissionDetails;
import com.mivaro.cus.mvp.data.model.json.JsonCommonPackList;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerMainData;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerPriceDetail;
import com.mivaro.cus.mvp.data.model.json.JsonExchangeCommodityList;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintainV4;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonGetEppAccount_V3;
import com.mivaro.cus.mvp.data.model.json.JsonGetExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.json.JsonGetFav;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialBrand_V3;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialCategoryList;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialList;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDelete;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDetail;
import com.mivaro.cus.mvp.data.model.json.JsonMessageGeneral;
import com.mivaro.cus.mvp.data.model.json.JsonOnlinePayment;
import com.mivaro.cus.mvp.data.model.json.JsonOrderActive;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList_Search;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalQualifications;
import com.mivaro.cus.mvp.data.model.json.JsonProductSpecification_V3;
import com.mivaro.cus.mvp.data.model.json.JsonQueryAccessoryOrderDetails;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDateList_V3;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDeviceInfo;
import com.mivaro.cus.mvp.data.model.json.JsonQueryEppStatus;
import com.mivaro.cus.mvp.data.model.json.JsonQueryOrder;
import com.mivaro.cus.mvp.data.model.json.JsonQuestion;
import com.mivaro.cus.mvp.data.model.json.JsonReason;
import com.mivaro.cus.mvp.data.model.json.JsonServiceConfirm_V3;
import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPriceV4;
import com.mivaro.cus.mvp.data.model.json.JsonUnQueryMessage;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.data.model.json.JsonVOIPAuthority;
import com.mivaro.cus.mvp.data.model.json.JsonWDetail;
import com.mivaro.cus.mvp.data.model.json.JsonWarningMater;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleQuery;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleTkDetail;
import com.mivaro.cus.mvp.data.model.request.BudgetRequest;
import com.mivaro.cus.mvp.data.model.request.CommonPackRequest;
import com.mivaro.cus.mvp.data.model.request.InnerOuterRequest;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.SaveOrderPhotoRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.CommonFittingRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.request.inventory.WIventoryRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.CallResultRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.VOIPAuthorityRequest;
import com.mivaro.cus.mvp.data.model.request.voip.VoipCommunicateRequest;
import com.mivaro.cus.mvp.data.model.request.voip.VoipReviewRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.response.SystemDateResponse;
import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingApplyResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryResponse;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;
import com.mivaro.cus.mvp.data.model.response.taskdetailventory.TaskDetailVentoryResponse;
import com.mivaro.cus.mvp.data.model.response.voip.VoipReviewsResponse;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.data.source.remote.xutils.RemoteDataSource;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishRequestCallback;

import java.io.File;
import java.util.List;

/**
 * Single entry point for every remote call defined by IDataSource. Each override passes its
 * arguments, in the same order, to the remote source and returns nothing itself, so results and
 * failures arrive only through the callback. Nothing here caches, validates, converts or retries.
 * A null, empty or malformed argument reaches the remote source exactly as the caller passed it.
 * Almost every parameter is a String, so the compiler cannot catch two swapped arguments. The
 * order in each forwarding call must match the IDataSource declaration exactly.
 */
public class AppRepository implements IDataSource {

    /**
     * Set once, lazily, by getInstance and never cleared. Every caller in the process shares this
     * instance and its remote source.
     */
    private static volatile AppRepository sInstance;
    /**
     * Held as the interface type, so forwarding relies only on the IDataSource contract. The
     * constructor still requires the concrete RemoteDataSource.
     */
    private IDataSource mRemoteDataSource;

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private AppRepository(RemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * Returns the shared repository, building it and its RemoteDataSource on the first call only.
     * Later calls return the same object.
     */
    public static AppRepository getInstance() {
        // This check runs without the lock, so calls after creation never synchronize.
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                // Checked again under the lock because a thread that waited on the lock may find
                // the instance already built by the thread that held it. Without this check, two
                // repositories could be created, each with its own RemoteDataSource.
                if (sInstance == null) {
                    sInstance = new AppRepository(new RemoteDataSource());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getFormControl(String orderNo, String deptCode, String dealerCode, String businessType, String serviceType, String projectName, String orderSource, IRequestCallback<TaskFinishFormControl_V4> callback) {
        // Seven positional Strings forwarded in declaration order.
        mRemoteDataSource.getFormControl(orderNo, deptCode, dealerCode, businessType, serviceType, projectName, orderSource, callback);
    }

    @Override
    public void getTaskDetail(String id, IRequestCallback<TaskDetail_V3> callback) {
        mRemoteDataSource.getTaskDetail(id, callback);
    }

    @Override
    public void getTaskDetailV4(String id, IRequestCallback<TaskDetail_V4> callback) {
        mRemoteDataSource.getTaskDetailV4(id, callback);
    }

    @Override
    public void getWinVentory(IRequestCallback<TaskDetailVentoryResponse> callback) {
        mRemoteDataSource.getWinVentory(callback);
    }

    @Override
    public void uploadLocation(String uploadType, String locatedLon, String locatedLat, String taskId, IRequestCallback callback) {
        mRemoteDataSource.uploadLocation(uploadType, locatedLon, locatedLat, taskId, callback);
    }

    @Override
    public void cancelTask(String account, String imei, String mobileNo, String taskNo, String taskType, String reasonId, String reasonCode, String reasonDesc, String reasonRCode, String reasonRDesc, IRequestCallback callback) {
        mRemoteDataSource.cancelTask(account, imei, mobileNo, taskNo, taskType, reasonId, reasonCode, reasonDesc, reasonRCode, reasonRDesc, callback);
    }

    @Override
    public void getCancelReason(String account, String token, IRequestCallback<JsonCancelReason> callback) {
        mRemoteDataSource.getCancelReason(account, token, callback);
    }

    @Override
    public void getTaskList(String account, String status, String centerCode, String startDate, String endDate, String orderType, IRequestCallback<JsonTaskList_V3> callback) {
        mRemoteDataSource.getTaskList(account, status, centerCode, startDate, endDate,orderType, callback);
    }

    @Override
    public void finishTask(Params params, TaskFinishRequestCallback callback) {
        mRemoteDataSource.finishTask(params, callback);
    }

    @Override
    public void queryServiceCard(String account, String mobile, String taskId, IRequestCallback<ServiceCard> callback) {
        mRemoteDataSource.queryServiceCard(account, mobile, taskId, callback);
    }

    @Override
    public void searchExchangeCommodity(String serviceItemCode, String productCode, String customerID, String taskNo, IRequestCallback<JsonExchangeCommodityList> callback) {
        mRemoteDataSource.searchExchangeCommodity(serviceItemCode, productCode, customerID, taskNo, callback);
    }

    @Override
    public void searchQuestions(String productId, IRequestCallback<JsonQuestion> callback) {
        mRemoteDataSource.searchQuestions(productId, callback);
    }

    @Override
    public void finishTaskOtherDay(String account, String imei, String mobileNo, String jsonResult, String taskId, String city, String signPic, String curCity, String cusFeeSave, String remark, String serviceType, IRequestCallback callback) {
        mRemoteDataSource.finishTaskOtherDay(account, imei, mobileNo, jsonResult, taskId, city, signPic, curCity, cusFeeSave, remark, serviceType, callback);
    }

    @Override
    public void queryDateList(String holidayStartDate, String mobile, String taskId, IRequestCallback<JsonQueryDateList_V3> callback) {
        mRemoteDataSource.queryDateList(holidayStartDate, mobile, taskId, callback);
    }

    @Override
    public void searchFaultMaintain(String modelName, String faultCode, String serviceItemCode, String serviceCategoryCode,
                                    IRequestCallback<JsonFaultMaintain> callback) {
        mRemoteDataSource.searchFaultMaintain(modelName, faultCode, serviceItemCode, serviceCategoryCode, callback);
    }

    @Override
    public void searchMaintainMeasure(String serviceItemCode, String serviceCategoryCode, String modelName, String physicalModel, String productCode, IRequestCallback<JsonFaultMaintainV4> callback) {
        mRemoteDataSource.searchMaintainMeasure(serviceItemCode, serviceCategoryCode, modelName, physicalModel, productCode, callback);
    }

    @Override
    public void searchFaultMeasure(String modelName, String faultCode, String measureItemCode, String currentWorkDate, IRequestCallback<JsonFaultMaintain> callback) {
        mRemoteDataSource.searchFaultMeasure(modelName, faultCode, measureItemCode, currentWorkDate, callback);
    }

    @Override
    public void searchMaterialBrand(String account, String cityId, String currentWorkDate, String physicalModel, IRequestCallback<JsonMaterialBrand_V3> callback) {
        mRemoteDataSource.searchMaterialBrand(account, cityId, currentWorkDate, physicalModel, callback);
    }

    @Override
    public void searchMaterialList(String cityId, String brand, String logicModel, String categoryCode, String physicalModel, IRequestCallback<JsonMaterialList> callback) {
        mRemoteDataSource.searchMaterialList(cityId, brand, logicModel, categoryCode, physicalModel, callback);
    }

    @Override
    public void searchCategoryList(String cityId, String physicalModel, IRequestCallback<JsonMaterialCategoryList> callback) {
        mRemoteDataSource.searchCategoryList(cityId, physicalModel, callback);
    }

    @Override
    public void oneKeyApplyFittings(String account, String taskId, String imei, IRequestCallback<JsonAppliance> callback) {
        mRemoteDataSource.oneKeyApplyFittings(account, taskId, imei, callback);
    }

    @Override
    public void applianceTypeApplyFittings(String account, String categoryInfoList, String taskId, String imei, IRequestCallback<JsonAppliance> callback) {
        mRemoteDataSource.applianceTypeApplyFittings(account, categoryInfoList, taskId, imei, callback);
    }

    @Override
    public void requestQualityAssurance(String account, String orderNo, String navigation, String imei, IRequestCallback<QualityAssurance> callback) {
        mRemoteDataSource.requestQualityAssurance(account, orderNo, navigation, imei, callback);
    }

    @Override
    @Deprecated
    public void requestMaterialPrice(String account, String centerCode, String cityId, String currentWorkDate, String matCodes, String serviceCategory, String serviceItemCode, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.requestMaterialPrice(account, centerCode, cityId, currentWorkDate, matCodes, serviceCategory, serviceItemCode, callback);
    }

    @Override
    public void queryTaskMaterialFittingsPrice(String account, String cityId, String centerCode, String currentDate, String matCode, String provinceCode, String isQueryOrderCorrFlag, String taskNo, String isMandPickupTmp, String serviceType, String regionCode, String workDate,
                                               IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryTaskMaterialFittingsPrice(account, cityId, centerCode, currentDate, matCode, provinceCode, isQueryOrderCorrFlag, taskNo, isMandPickupTmp, serviceType, regionCode, workDate, callback);
    }

    @Override
    public void queryServicePriceNoYanBao(String account, String cityId, String centerCode, String currentDate, String isQueryOrderCorrFlag, String provinceCode, String serviceCategoryId, String taskNo, String regionCode, String serviceItemId,
                                          String serviceCode, String categoryCode, String serviceCount, String serviceCategoryFlag, String workDate,
                                          IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryServicePriceNoYanBao(account, cityId, centerCode, currentDate, isQueryOrderCorrFlag, provinceCode, serviceCategoryId, taskNo, regionCode,
                serviceItemId, serviceCode, categoryCode, serviceCount, serviceCategoryFlag, workDate, callback);
    }

    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                        String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                        String interZone, IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryServicePriceYanBao(objectOrd, itemNo, productId, serviceOrderType, org, wxcs, zzcpzbbs, ybComp, createdDate,
                maintainMark, commodityNature, interZone, callback);
    }

    @Override
    public void queryServicePriceYanBaoV4(String cusCode, String serviceItemId, String serviceCategoryId, String regionCode, String taskNo, String serviceCode, String categoryCode, String serviceCount, String serviceCategoryFlag, String disCount
            , String account, String cityId, String provinceCode, IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        mRemoteDataSource.queryServicePriceYanBaoV4(cusCode, serviceItemId, serviceCategoryId, regionCode, taskNo, serviceCode, categoryCode, serviceCount, serviceCategoryFlag, disCount,
                account, cityId, provinceCode, callback);
    }

    @Override
    public void queryServicePriceNoYanBaoV4(String account, String cityId, String centerCode, String currentDate, String isQueryOrderCorrFlag, String provinceCode, String serviceCategoryId, String taskNo, String regionCode, String serviceItemId,
                                            String serviceCode, String categoryCode, String serviceCount, String serviceCategoryFlag, String workDate, IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        mRemoteDataSource.queryServicePriceNoYanBaoV4(account, cityId, centerCode, currentDate, isQueryOrderCorrFlag, provinceCode, serviceCategoryId, taskNo, regionCode, serviceItemId,
                serviceCode, categoryCode, serviceCount, serviceCategoryFlag, workDate, callback);
    }

    @Override
    public void queryFittingsPrice(String account, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.queryFittingsPrice(account, callback);
    }

    @Override
    public void queryFittingsPriceLayer(String account, String cityId, String regionCode, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.queryFittingsPriceLayer(account, cityId, regionCode, callback);
    }

    @Override
    public void addFavorite(String account, String productInfoList, String sbop, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.addFavorite(account, productInfoList, sbop, callback);
    }

    @Override
    public void deleteFavorite(String id, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.deleteFavorite(id, callback);
    }

    @Override
    public void getErrorTaskDetail(String id, IRequestCallback<TaskDetail_V4> callback) {
        mRemoteDataSource.getErrorTaskDetail(id, callback);
    }

    @Override
    public void searchProductSpecification(@NonNull String orderNum, @NonNull String terminalCode, @NonNull String commodityCode, IRequestCallback<JsonProductSpecification_V3> callback) {
        mRemoteDataSource.searchProductSpecification(orderNum, terminalCode, commodityCode, callback);
    }

    @Override
    public void requestServiceConfirm(String imei, String account, String mobileNo, String orderNo, String geoInfo, IRequestCallback<JsonServiceConfirm_V3> callback) {
        mRemoteDataSource.requestServiceConfirm(imei, account, mobileNo, orderNo, geoInfo, callback);
    }

    @Override
    public void requestGetEppAccount(String account, String mobileNo, String address, String custName, String zipCode,
                                     IRequestCallback<JsonGetEppAccount_V3> callback) {
        mRemoteDataSource.requestGetEppAccount(account, mobileNo, address, custName, zipCode, callback);
    }

    @Override
    public void requestGetWDetail(String account, String orderNo, IRequestCallback<JsonWDetail> callback) {
        mRemoteDataSource.requestGetWDetail(account, orderNo, callback);
    }

    @Override
    public void requestAccessoryReturn(String orderNo, String orderType, IRequestCallback<JsonAccessoryReturn_V3> callback) {
        mRemoteDataSource.requestAccessoryReturn(orderNo, orderType, callback);
    }

    @Override
    public void requestGetFav(String account, String sbopFlag, IRequestCallback<JsonGetFav> callback) {
        mRemoteDataSource.requestGetFav(account, sbopFlag, callback);
    }

    @Override
    public void requestAtpCheck(String deliverFlag, IRequestCallback<JsonAtpCheckRes> callback) {
        mRemoteDataSource.requestAtpCheck(deliverFlag, callback);
    }

    @Override
    public void sendSMS(String used, String param, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.sendSMS(used, param, callback);
    }

    @Override
    public void requestTaskListByVariable(String account, String centerCode, String startDate, String endDate, String status,String orderType, IRequestCallback<JsonTaskList_V3> callback) {
        mRemoteDataSource.requestTaskListByVariable(account, centerCode, startDate, endDate, status,orderType, callback);
    }

    @Override
    public void requestOrderActive(String codeInfoList, IRequestCallback<JsonOrderActive> callback) {
        mRemoteDataSource.requestOrderActive(codeInfoList, callback);
    }

    @Override
    public void requestOnlinePayment(String account, String orderNo, String amount, String status, String orderType, String requestType, String transServiceItem, IRequestCallback<JsonOnlinePayment> callback) {
        mRemoteDataSource.requestOnlinePayment(account, orderNo, amount, status, orderType, requestType, transServiceItem, callback);
    }

    @Override
    public void requestQueryEppStatus(String orderNo, IRequestCallback<JsonQueryEppStatus> callback) {
        mRemoteDataSource.requestQueryEppStatus(orderNo, callback);
    }

    @Override
    public void queryAccessOrerDetail(String orderFlag, String startTime, String endTime, String orderNo, String account, String pageNum,String saleOrDelivery,
                                      IRequestCallback<JsonQueryAccessoryOrderDetails> callback) {
        mRemoteDataSource.queryAccessOrerDetail(orderFlag, startTime, endTime, orderNo, account, pageNum,saleOrDelivery, callback);
    }

    @Override
    public void modifyPassword(String param, String used, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.modifyPassword(param, used, callback);
    }

    @Override
    public void sendFeedback(String account, String email, String feedbackContent, String mobile, String province, String version, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.sendFeedback(account, email, feedbackContent, mobile, province, version, callback);
    }

    @Override
    public void logout(String imei, String account, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.logout(imei, account, callback);
    }

    @Override
    public void requestWarningMater(IRequestCallback<JsonWarningMater> callback) {
        mRemoteDataSource.requestWarningMater(callback);
    }

    @Override
    public void queryOrder(String posi, String posNo, String serialNumber, String scanCode, IRequestCallback<JsonQueryOrder> callback) {
        mRemoteDataSource.queryOrder(posi, posNo, serialNumber, scanCode, callback);
    }

    @Override
    public void requestMessageGeneral(String endTime, String account, IRequestCallback<JsonMessageGeneral> callback) {
        mRemoteDataSource.requestMessageGeneral(endTime, account, callback);
    }

    @Override
    public void requestDelMessage(String ids, IRequestCallback<JsonMessageDelete> callback) {
        mRemoteDataSource.requestDelMessage(ids, callback);
    }

    @Override
    public void requestMessageDetail(String messageId, IRequestCallback<JsonMessageDetail> callback) {
        mRemoteDataSource.requestMessageDetail(messageId, callback);
    }

    @Override
    public void requestUnQueryMsg(IRequestCallback<JsonUnQueryMessage> callback) {
        mRemoteDataSource.requestUnQueryMsg(callback);
    }

    @Override
    public void netLocation(String account, String lat, String lon, IRequestCallback<JsonBase_V3> callBack) {
        mRemoteDataSource.netLocation(account, lat, lon, callBack);
    }

    @Override
    public void destoryTmallBill(String account, String city, String operateID, String orderNo, String departCode, String roleCode, String opear, String operCode, String reason, String type, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.destoryTmallBill(account, city, operateID, orderNo, departCode, roleCode, opear, operCode, reason, type, callback);
    }

    @Override
    public void changeOrderAttribute(String account, String imei, String centerCode, String status, String oldStatus, String orderNo, String mobile, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.changeOrderAttribute(account, imei, centerCode, status, oldStatus, orderNo, mobile, callback);
    }

    @Override
    public void login(String imei, String account, String pwd, String imeiNo, String deviceType, IRequestCallback<JsonUser> callback) {
        mRemoteDataSource.login(imei, account, pwd, imeiNo, deviceType, callback);
    }

    @Override
    public void newLoginOut(String loginName, String tgt, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.newLoginOut(loginName, tgt, callback);
    }

    @Override
    public void accountQuery(String account, String mobile, IRequestCallback<JsonAccountQuery> callback) {
        mRemoteDataSource.accountQuery(account, mobile, callback);
    }

    @Override
    public void checkIdCard(String account, String idCardNo, String mobile, IRequestCallback<JsonCheckIdCard> callback) {
        mRemoteDataSource.checkIdCard(account, idCardNo, mobile, callback);
    }

    @Override
    public void getPersonalInfo(IRequestCallback<JsonPersonalInfo> callback) {
        mRemoteDataSource.getPersonalInfo(callback);
    }

    @Override
    public void smsCodeSend(String accountName, String used, String param, String head, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.smsCodeSend(accountName, used, param, head, callback);
    }

    @Override
    public void smsCodeCheck(String checkCode, String phoneNumber, String loginName, String used, String param, String head, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.smsCodeCheck(checkCode, phoneNumber, loginName, used, param, head, callback);
    }

    @Override
    public void changePassword(String changeType, String loginName, String accountNo, String shaPass, String oldPass, String head, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.changePassword(changeType, loginName, accountNo, shaPass, oldPass, head, callback);
    }

    @Override
    public void confirmIdCardInfo(String account, String idCardNo, String userName, String mobile, File frontImage, File backImage, File handImage, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.confirmIdCardInfo(account, idCardNo, userName, mobile, frontImage, backImage, handImage, callback);
    }

    @Override
    public void persistLogin(String account, String imei, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.persistLogin(account, imei, callback);
    }

    @Override
    public void workerPhotoChange(String account, String contactNumber, File photo, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.workerPhotoChange(account, contactNumber, photo, callback);
    }

    @Override
    public void register(String account, String used, String name, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.register(account, used, name, callback);
    }

    @Override
    public void workerEntry(String account, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.workerEntry(account, callback);
    }

    @Override
    public void queryDevinfo(String account, String mobile, IRequestCallback<JsonQueryDeviceInfo> callback) {
        mRemoteDataSource.queryDevinfo(account, mobile, callback);
    }

    @Override
    public void updateDevToSilence(String account, String used, String deviceId, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.updateDevToSilence(account, used, deviceId, callback);
    }

    @Override
    public void insertNewDevice(String account, String imei, String operType, String providerCode, String mobile, String deviceType, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.insertNewDevice(account, imei, operType, providerCode, mobile, deviceType, callback);
    }

    @Override
    public void getRyzzInfoList(String account, String staffCode, IRequestCallback<JsonPersonalQualifications> callback) {
        mRemoteDataSource.getRyzzInfoList(account, staffCode, callback);
    }

    @Deprecated
    @Override
    public void scanPayCommon(String taskId, String imei, String accountCode, String money, String payDeviceNo, String qrCode, String torder, String transactionDeviceNumber,
                              String opear, String centerCode, String provinceCode, String city, String signPic, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayCommon(taskId, imei, accountCode, money, payDeviceNo, qrCode, torder, transactionDeviceNumber, opear, centerCode, provinceCode, city, signPic, callback);
    }

    @Deprecated
    @Override
    public void scanPayQuery(String account, String orderNo, String deviceNo, String imei, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayQuery(account, orderNo, deviceNo, imei, callback);
    }

    @Override
    public void scanPayCommonV4(String payDeviceNo, String accountCode, String imei, String orderNo, String sign, String qrCode, String torder, String transactionDeviceNumber,
                                String opear, String centerCode, String provinceCode, String city, String signPic, String taskHandleType, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayCommonV4(payDeviceNo, accountCode, imei, orderNo, sign, qrCode, torder, transactionDeviceNumber, opear, centerCode, provinceCode, city, signPic, taskHandleType, callback);
    }

    @Override
    public void scanPayQueryV4(String ttorder, String udeviceno, String ttimie, String ttsign, String provinceCode, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayQueryV4(ttorder, udeviceno, ttimie, ttsign, provinceCode, callback);
    }

    @Override
    public void queryPayResultFromAses(String roleType, String contractNo, String accountCode, String tSaleOrderNo, String merchantNo, String terminalNo, String tDate, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.queryPayResultFromAses(roleType, contractNo, accountCode, tSaleOrderNo, merchantNo, terminalNo, tDate, callback);
    }

    @Override
    public void bindEppIdSendSMS(String used, String mobile, String param, String locatedLon, String locatedLat, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.bindEppIdSendSMS(used, mobile, param, locatedLon, locatedLat, callback);
    }

    @Override
    public void bindEppIdVerificate(String used, String eppMobile, String eppAuthCode, String mobileNo, String imeiNo, String param, String equipmentType, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.bindEppIdVerificate(used, eppMobile, eppAuthCode, mobileNo, imeiNo, param, equipmentType, callback);
    }

    @Override
    public void asSwitchCheck(String version, String provinceCode, String cityCode, IRequestCallback<JsonAsSwitchCheck> callback) {
        mRemoteDataSource.asSwitchCheck(version, provinceCode, cityCode, callback);
    }

    @Override
    public void yanbaoSaleQuery(String account, String mobile, String respCode, String beginTime, String endTime, String deviceType, IRequestCallback<JsonYanbaoSaleQuery> callback) {
        mRemoteDataSource.yanbaoSaleQuery(account, mobile, respCode, beginTime, endTime, deviceType, callback);
    }

    @Override
    public void yanbaoSaleDetail(String deviceType, String mobile, String account, String uRefNo, String respCode, IRequestCallback<YanbaoDetail> callback) {
        mRemoteDataSource.yanbaoSaleDetail(deviceType, mobile, account, uRefNo, respCode, callback);
    }

    @Override
    public void yanbaoSaleTkDetail(String commision, String deviceType, String mobile, String account, IRequestCallback<JsonYanbaoSaleTkDetail> callback) {
        mRemoteDataSource.yanbaoSaleTkDetail(commision, deviceType, mobile, account, callback);
    }

    @Override
    public void queryCommissionDetails(String account, String mobile, String billMonth, String channelCode, String respCode, String deviceType, IRequestCallback<JsonCommissionDetails> callback) {
        mRemoteDataSource.queryCommissionDetails(account, mobile, billMonth, channelCode, respCode, deviceType, callback);
    }

    @Override
    public void getExtendedWarrantyData(String account, String region, String cityCode, String channelSource, IRequestCallback<JsonGetExtendedWarrantyData> callback) {
        mRemoteDataSource.getExtendedWarrantyData(account, region, cityCode, channelSource, callback);
    }

    @Override
    public void registeredUseExtendedWarranty(String channel, String cellphone, String userName, String enterpriseId,
                                              String enterpriseName, String enterpriseContactsName, String enterpriseContactsPhone,
                                              String salesName, String invoiceNo, String invoiceDate, String vendorName, String goodsName,
                                              String extendedWarrantyType, File uploadInvoiceFile, File uploadUerInfoFile, File uploadMakeOutInvoiceFile,
                                              String account, String city, String region, String serverType, String orderType, String paymentType,
                                              String creationSource, String ratedVoltage, File uploadIDCardPhotoFile, String imei, String imeiSale,
                                              String channelSource, IRequestCallback<ExtendWarrantySubmit> callback) {
        mRemoteDataSource.registeredUseExtendedWarranty(channel, cellphone, userName, enterpriseId, enterpriseName,
                enterpriseContactsName, enterpriseContactsPhone, salesName, invoiceNo, invoiceDate, vendorName,
                goodsName, extendedWarrantyType, uploadInvoiceFile, uploadUerInfoFile, uploadMakeOutInvoiceFile,
                account, city, region, serverType, orderType, paymentType, creationSource, ratedVoltage, uploadIDCardPhotoFile,
                imei, imeiSale, channelSource, callback);
    }

    @Override
    public void queryCustomerMain(String account, String cityCode, String idCardNo, String orderNo, String mobile,
                                  String cityId, String optTimeStart, String optTimeEnd, String provCode, String workState,
                                  String scene, String pageNum, IRequestCallback<JsonCustomerMainData> callback) {
        mRemoteDataSource.queryCustomerMain(account, cityCode, idCardNo, orderNo, mobile, cityId, optTimeStart, optTimeEnd, provCode, workState,
                scene, pageNum, callback);
    }

    @Override
    public void queryCustomerMain(String account, String cityCode, String mobileNo, String orderNo, String scene,
                                  String optTimeStart, String optTimeEnd, String pageNum, IRequestCallback<JsonCustomerMainData> callback) {
        mRemoteDataSource.queryCustomerMain(account, cityCode, mobileNo, orderNo, scene, optTimeStart, optTimeEnd, pageNum, callback);
    }

    @Override
    public void queryCustomerCharges(String taskNo, String accountCode, List<QueryCustomerPriceParam> queryCustomerPriceParamList, IRequestCallback<JsonCustomerPriceDetail> callback) {
        mRemoteDataSource.queryCustomerCharges(taskNo, accountCode, queryCustomerPriceParamList, callback);
    }

    @Override
    public void scanPaymentCashier(String account, String mobile, String taskTime, String orderAmount, String orderReason, String scanCode, String signImg, String taskNo,
                                   String imei, String oldTaskNo, String provCode, String centerCode, String operCode, IRequestCallback<JsonCashier> callback) {
        mRemoteDataSource.scanPaymentCashier(account, mobile, taskTime, orderAmount, orderReason, scanCode, signImg, taskNo,
                imei, oldTaskNo, provCode, centerCode, operCode, callback);
    }

    @Override
    public void getSystemDateTime(IRequestCallback<SystemDateResponse> callback) {
        mRemoteDataSource.getSystemDateTime(callback);
    }


    @Override
    public void getOrderList(String account, String mobile, String startTime, String endTime, String custName, String custPhone, String orderNo, String page, String physcicalModel, String priority, IRequestCallback<JsonOrderList> callback) {
        mRemoteDataSource.getOrderList(account, mobile, startTime, endTime, custName, custPhone, orderNo, page, physcicalModel, priority, callback);
    }

    @Override
    public void getOrderList(OrderListRequest listRequest, IRequestCallback<JsonOrderList> callback) {
        mRemoteDataSource.getOrderList(listRequest, callback);
    }

    @Override
    public void queryServiceOrder(String orderNo, IRequestCallback<JsonOrderList_Search> callback) {
        mRemoteDataSource.queryServiceOrder(orderNo, callback);
    }

    @Override
    public void startWork(String account, String taskNo, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.startWork(account, taskNo, callback);
    }


    @Override
    public void queryDestoryBillReason(String account, String arrearageFee, IRequestCallback<JsonReason> callback) {
        mRemoteDataSource.queryDestoryBillReason(account, arrearageFee, callback);
    }

    @Override
    public void photoUploadRules(PhotoRulesRequest request, IRequestCallback<PhotoRulesResponse> callback) {
        mRemoteDataSource.photoUploadRules(request, callback);
    }


    @Override
    public void upLoadImageBatch(File file, String imageType, String oid, IRequestCallback<UploadFileResult> callback) {
        mRemoteDataSource.upLoadImageBatch(file, imageType, oid, callback);

    }


    @Override
    public void upLoadImage(File file, String imageType, String oid, IRequestCallback<UploadImageResult> callback) {
        mRemoteDataSource.upLoadImage(file, imageType, oid, callback);
    }

    @Override
    public void verifyCode(String head, String code, IRequestCallback<JsonCodeVerify> callback) {
        mRemoteDataSource.verifyCode(head, code, callback);
    }

    @Override
    public void queryPayDetail(String oid, IRequestCallback<PaymentDetail> callback) {
        mRemoteDataSource.queryPayDetail(oid, callback);
    }

    @Override
    public void deleteImage(String id, IRequestCallback<DeleteFileResult> callback) {
        mRemoteDataSource.deleteImage(id, callback);
    }

    @Override
    public void checkInnerAndOuterNo(InnerOuterRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.checkInnerAndOuterNo(request, callback);
    }

    @Override
    public void asServiceOrderStatistics(String account, String centerCode, IRequestCallback<TotalTaskNum> callback) {
        mRemoteDataSource.asServiceOrderStatistics(account, centerCode, callback);
    }

    @Override
    public void getMessage(String state, String type, int from, int len, IRequestCallback<JsonMessage> callback) {
        mRemoteDataSource.getMessage(state, type, from, len, callback);
    }

    @Override
    public void getAdInfo(String classifyName, String status, IRequestCallback<JsonAdvertisement> callback) {
        mRemoteDataSource.getAdInfo(classifyName, status, callback);
    }

    @Override
    public void submitServiceOrder(TaskSaveRequest request, IRequestCallback<TaskFinishResult_V4> callback) {
        mRemoteDataSource.submitServiceOrder(request, callback);
    }

    @Override
    public void getExtendedWarrantyDataByParam(String account, String region, String cityCode, String channelSource,
                                               String destroyId, String orderId, IRequestCallback<ExtendedWarrantyData> callback) {
        mRemoteDataSource.getExtendedWarrantyDataByParam(account, region, cityCode, channelSource, destroyId, orderId, callback);
    }

    @Override
    public void fittingAtpCheck(AtpCheckRequest request, IRequestCallback<AtpCheckResponse> callback) {
        mRemoteDataSource.fittingAtpCheck(request, callback);
    }

    @Override
    public void queryCommonFitting(CommonFittingRequest request, IRequestCallback<CommonFittingResponse> callback) {
        mRemoteDataSource.queryCommonFitting(request, callback);
    }

    @Override
    public void getWorkerSchoolMessage(String phoneNumber, String engineerId, IRequestCallback<WorkerSchoolResponse> callback) {
        mRemoteDataSource.getWorkerSchoolMessage(phoneNumber, engineerId, callback);
    }

    @Override
    public void fittingApply(FittingApplyRequest request, IRequestCallback<FittingApplyResponse> callback) {
        mRemoteDataSource.fittingApply(request, callback);
    }

    @Override
    public void fittingTrackList(FittingTrackRequest request, IRequestCallback<FittingTrackResponse> callback) {
        mRemoteDataSource.fittingTrackList(request, callback);
    }

    @Override
    public void fittingTrackDetail(FittingTrackDetailRequest request, IRequestCallback<FittingTrackDetailResponse> callback) {
        mRemoteDataSource.fittingTrackDetail(request, callback);
    }

    @Override
    public void queryWInventory(WIventoryRequest request, IRequestCallback<WInventoryResponse> callback) {
        mRemoteDataSource.queryWInventory(request, callback);
    }

    @Override
    public void queryWInventoryTakeup(WIventoryRequest request, IRequestCallback<WInventoryTakeupResponse> callback) {
        mRemoteDataSource.queryWInventoryTakeup(request, callback);
    }

    @Override
    public void saveOrderPhoto(SaveOrderPhotoRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.saveOrderPhoto(request, callback);
    }

    @Override
    public void serviceOrderCanCel(OrderCancelRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.serviceOrderCanCel(request, callback);
    }

    @Override
    public void serviceOrderOther(OrderCancelRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.serviceOrderOther(request, callback);
    }


    @Override
    public void submitDfStatus(String uacNo, String mobile, String currentTaskNumber, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.submitDfStatus(uacNo, mobile, currentTaskNumber, callback);
    }

    @Override
    public void queryVOIPAuthority(VOIPAuthorityRequest request, IRequestCallback<JsonVOIPAuthority> callback) {
        mRemoteDataSource.queryVOIPAuthority(request, callback);
    }

    @Override
    public void getCommonPackList(CommonPackRequest request, IRequestCallback<JsonCommonPackList> callback) {
        mRemoteDataSource.getCommonPackList(request, callback);
    }

    @Override
    public void saveInfo(BudgetRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.saveInfo(request, callback);
    }

    @Override
    public void saveCallResult(CallResultRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.saveCallResult(request, callback);
    }

    @Override
    public void voipCommunicateResult(VoipCommunicateRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.voipCommunicateResult(request, callback);
    }

    @Override
    public void voipReviews(VoipReviewRequest request, IRequestCallback<VoipReviewsResponse> callback) {
        mRemoteDataSource.voipReviews(request, callback);
    }

    @Override
    public void deleteYanBaoItem(String uuid, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.deleteYanBaoItem(uuid,callback);
    }
}

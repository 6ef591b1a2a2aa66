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
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishRequestCallback;

import java.io.File;
import java.util.List;

/** 获取数据类的抽象
 * 可以定义公共的业务
 */
public interface IDataSource {

    void verifyCode(String account, String pwd, IRequestCallback<JsonCodeVerify> callback);

    void register(String account, String pwd, String verificationCode, IRequestCallback<JsonBase_V3> callback);

    /**
     * The final modifiers on these parameters do not bind implementations, which may leave them
     * out.
     */
    void login(final String userID, final String textPsw, String DeviceID, String loginSource, String deviceType, IRequestCallback<JsonUser> callback);

    void getPersonalInfo(IRequestCallback<JsonPersonalInfo> callback);

    /**
     * The callback is raw, so this signature fixes no result type; the implementation and its
     * callers have to agree on what is delivered.
     */
    void uploadLocation(String userId, String token, String longitude, String latitude, IRequestCallback callback);

    /**
     * Same parameters and result type as newLoginOut; call sites choose between them by name only.
     */
    void logout(String userId, String token, IRequestCallback<JsonBase_V3> callback);

    void sendSMS(String phone, String msg, IRequestCallback<JsonBase_V3> callback);

    /**
     * Takes token before userId, the reverse of most methods here; both are String, so swapped
     * arguments still compile.
     */
    void searchCategoryList(String token, String userId, IRequestCallback<JsonMaterialCategoryList> callback);

    void checkIdCard(String userId, String token, String idCard, IRequestCallback<JsonCheckIdCard> callback);

    /**
     * Three image Files are sent with the ID card name and number in one call: handPhoto, id and
     * idMirror.
     */
    void confirmIdCardInfo(String userId, String token, String idCardName, String idCardNo,
                           File handPhoto, File id, File idMirror, IRequestCallback<JsonBase_V3> callback);

    /**
     * Carries both oldPassword and an SMS code with mobile; modifyPassword takes only userName and
     * password.
     */
    void changePassword(String userId, String token, String oldPassword, String newPassword,
                        String mobile, String identifiCode, IRequestCallback<JsonBase_V3> callback);

    void getRyzzInfoList(String userId, String token, IRequestCallback<JsonPersonalQualifications> callback);

    /**
     * Raw callback, so no result type is fixed here; reasonCode is passed separately from the
     * free-text reason.
     */
    void cancelTask(String taskId, String userId, String token, String remark, String reason,
                    String customerName, String customerTel, String productCode,
                    String orderNo, String reasonCode,
                    IRequestCallback callback);

    // 获取故障以及安装配件规则
    void getFormControl(String type, String subType, String taskId, String userId, String status, String je,
                        String productCode, IRequestCallback<TaskFinishFormControl_V4> callback);

    /**
     * Same signature and result type as searchFaultMaintain; the method name alone picks which
     * query runs.
     */
    void searchFaultMeasure(String productCode, String productType, String userId, String token, IRequestCallback<JsonFaultMaintain> callback);

    /**
     * Identical parameters to searchFaultMeasure, so arguments cannot tell the two calls apart.
     */
    void searchFaultMaintain(String productCode, String productType, String userId, String token, IRequestCallback<JsonFaultMaintain> callback);

    void searchMaterialList(String userId, String token, String postCode, String province, String provincialCapital, IRequestCallback<JsonMaterialList> callback);

    void searchMaterialBrand(String userId, String token, String postCode, String province, IRequestCallback<JsonMaterialBrand_V3> callback);

    void getAdInfo(String materialManagerName, String materialManagerCode, IRequestCallback<JsonAdvertisement> callback);

    void accountQuery(String userId, String token, IRequestCallback<JsonAccountQuery> callback);

    /**
     * type is the sixth parameter, between userId and userName; all seven are Strings.
     */
    void changeOrderAttribute(String orderId, String firstOrderId, String taskId, String reason, String userId, String
            type, String userName, IRequestCallback<JsonBase_V3> callback);

    /**
     * Argument order is userId, token, mobile; bindEppIdVerificate starts with mobile instead and
     * puts token before userID.
     */
    void bindEppIdSendSMS(String userId, String token, String mobile, String orderNo, String remark,
                          IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * Order here is mobile, code, token, userID, which differs from bindEppIdSendSMS; both deliver
     * JsonIdentifyingCode.
     */
    void bindEppIdVerificate(String mobile, String identificationCode, String token, String userID, String customerNo,
                             String orderNo, String remark, IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * startTime and endTime are Strings, so their format is set by the caller.
     */
    void yanbaoSaleQuery(String customerNo, String startTime, String endTime,
                         String taskId, String orderNo, String status, IRequestCallback<JsonYanbaoSaleQuery> callback);

    /**
     * Shares customerNo, startTime, endTime and orderNo with yanbaoSaleQuery but has no taskId or
     * status filter.
     */
    void yanbaoSaleTkDetail(String customerNo, String startTime,
                            String endTime, String orderNo, IRequestCallback<JsonYanbaoSaleTkDetail> callback);

    void searchProductSpecification(@NonNull String productCode, @NonNull String userId, @NonNull String token
            , IRequestCallback<JsonProductSpecification_V3> callback);

    /**
     * token comes before userId here too, deep in a run of twelve String parameters; a shifted
     * argument compiles without any error.
     */
    void queryTaskMaterialFittingsPrice(String productCode, String categoryId, String brandId,
                                        String price, String productType, String token,
                                        String userId, String materialCode, String materialName, String orderId, String meterialBrandName,
                                        String meterialBrandCode,
                                        IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    void deleteYanBaoItem(String id, IRequestCallback<JsonBase_V3> callback);

    /**
     * amount and realAmount are Strings, so any number formatting is done by the caller before
     * this call.
     */
    void requestOnlinePayment(String userId, String token, String orderNo,
                              String amount, String realAmount, String payType,
                              String payMethod, IRequestCallback<JsonOnlinePayment> callback);

    // 查询配件单
    void queryAccessOrerDetail(String userId, String token, String orderStatus,
                               String resouce, String orderNo,
                               String measure, String productCode,
                               IRequestCallback<JsonQueryAccessoryOrderDetails> callback);

    void sendFeedback(String userId, String token, String componentId,
                      String photoName, String feedbackContent,
                      String type, IRequestCallback<JsonBase_V3> callback);

    /**
     * Overloaded with getOrderList(OrderListRequest, ...); both deliver JsonOrderList. pageNo and
     * pageSize are Strings, so paging values go in as text.
     */
    void getOrderList(String userName, String token, String customerName, String customerNo, String orderStatus,
                      String startTime, String endTime, String orderType, String pageNo, String pageSize,
                      IRequestCallback<JsonOrderList> callback);

    /**
     * Takes one File and returns UploadFileResult, while upLoadImage returns UploadImageResult.
     */
    void upLoadImageBatch(File files, String userName, String token, IRequestCallback<UploadFileResult> callback);

    void upLoadImage(File file, String userName, String token, IRequestCallback<UploadImageResult> callback);

    // 专家学堂
    void getWorkerSchoolMessage(String userId, String token, IRequestCallback<WorkerSchoolResponse> callback);

    void persistLogin(String userId, String token, IRequestCallback<JsonBase_V3> callback);

    void workerPhotoChange(String userId, String token, File file, IRequestCallback<JsonBase_V3> callback);

    void insertNewDevice(String userId, String token, String UUID, String model, String deviceType, String devToken, IRequestCallback<JsonBase_V3> callback);

    void requestDelMessage(String Id, IRequestCallback<JsonMessageDelete> callback);

    void requestMessageGeneral(String userId, String token, IRequestCallback<JsonMessageGeneral> callback);

    void requestMessageDetail(String id, IRequestCallback<JsonMessageDetail> callback);

    void deleteFavorite(String userId, IRequestCallback<JsonBase_V3> callback);

    void requestGetFav(String userId, String token, IRequestCallback<JsonGetFav> callback);

    void requestWarningMater(IRequestCallback<JsonWarningMater> callback);

    void requestQueryEppStatus(String eppId, IRequestCallback<JsonQueryEppStatus> callback);

    void requestUnQueryMsg(IRequestCallback<JsonUnQueryMessage> callback);

    void searchQuestions(String type, IRequestCallback<JsonQuestion> callback);

    void requestQualityAssurance(String userId, String token, String orderNo, String productCode,
                                 IRequestCallback<QualityAssurance> callback);

    void requestAccessoryReturn(String orderNo, String materialCode, IRequestCallback<JsonAccessoryReturn_V3> callback);

    @Deprecated
    void requestMaterialPrice(String productCode, String categoryCode, String brandCode, String detectionUnique, String diagnosisTypeID,
                              String userId, String token,
                              IRequestCallback<JsonFittingsPrice> callback);

    void requestTaskListByVariable(String type, String userName, String token, String productCode, String customerName, String typeCode,
                                   IRequestCallback<JsonTaskList_V3> callback);

    void requestAtpCheck(String materialId,
                         IRequestCallback<JsonAtpCheckRes> callback);

    void requestServiceConfirm(String fileName, String orderNo, String protocolType, String taskId,
                               String userName, IRequestCallback<JsonServiceConfirm_V3> callback);

    void requestOrderActive(String orderNo, IRequestCallback<JsonOrderActive> callback);

    void requestGetEppAccount(String eppAccountGet, String orderNo, String relType, String userInfoId, String remark,
                              IRequestCallback<JsonGetEppAccount_V3> callback);

    void modifyPassword(String userName, String password, IRequestCallback<JsonBase_V3> callback);

    void requestGetWDetail(String brigadeId, String departId, IRequestCallback<JsonWDetail> callback);

    /**
     * queryServicePriceNoYanBaoV4 takes the same fifteen Strings in the same order; only the
     * result type differs.
     */
    void queryServicePriceNoYanBao(String userId, String token, String taskId, String orderType, String orderNo, String productType,
                                   String productCode, String categoryId, String brandId, String orderStatus, String customerName, String mobilePhone,
                                   String homePhone, String telephone, String bjPhone,
                                   IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    /**
     * queryServicePriceYanBaoV4 takes the same twelve Strings plus cityCode and another result type.
     */
    void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                 String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                 String interZone, IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    void asServiceOrderStatistics(String userId, String token, IRequestCallback<TotalTaskNum> callback);

    /**
     * Returns JsonAppliance like applianceTypeApplyFittings, which adds productCategoryNumber
     * before orderNo.
     */
    void oneKeyApplyFittings(String userId, String token, String orderNo, IRequestCallback<JsonAppliance> callback);

    void applianceTypeApplyFittings(String userId, String token, String productCategoryNumber, String orderNo, IRequestCallback<JsonAppliance> callback);

    void asSwitchCheck(String userId, String token, String orderNo, IRequestCallback<JsonAsSwitchCheck> callback);

    // 自提柜扫码支付
    void scanPaymentCashier(String orderNo, String payGateway,String userType, String srcFile,
                            String accessOrderNo, String payType,String result,
                            String returnUrl, String source, String subTimes, String payScene,
                            String userId, String token, IRequestCallback<JsonCashier> callback);

    // 自提柜扫码支付 去后台轮询
    @Deprecated
    void scanPayCommon(String paySrc, String userId, String token, String orderID, String totalAount, String invoiceAmount, String payType, String appId, String paySource, String busiType, String productDesp, String taskId, String outOrderId, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 去后台轮询
    void scanPayCommonV4(String paySrc, String userId, String token, String orderID, String totalAount, String invoiceAmount, String payType, String appId, String paySource, String busiType, String productDesp, String taskId, String outOrderId, String tradeMode, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 家电维修查询支付轮询接口
    @Deprecated
    void scanPayQuery(String infoId, String busType, String userId, String token, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 家电维修查询支付轮询接口
    void scanPayQueryV4(String orderId, String ecsOrderId, String tradeMode, String userId, String token, IRequestCallback<JsonPayResult> callback);

    void queryDateList(String orderNo, String taskOrigin, String resource,
                       IRequestCallback<JsonQueryDateList_V3> callback);

    /**
     * Like searchFaultMaintain but with broeanCode before userId, and the result is
     * JsonFaultMaintainV4.
     */
    void searchMaintainMeasure(String productCode, String productType, String broeanCode,
                               String userId, String token, IRequestCallback<JsonFaultMaintainV4> callback);

    /**
     * Raw callback like cancelTask; closeDate and closeTime are separate Strings, so combining
     * them is left to the implementation.
     */
    void finishTaskOtherDay(String userId, String token, String closeDate, String remark,
                            String customerName, String customerTel, String orderNo,
                            String taskId, String closeTime, String reason, String productCode,
                            IRequestCallback callback);

    void deleteImage(String id, IRequestCallback<DeleteFileResult> iRequestCallback);


    void getCommonPackList(CommonPackRequest commonPackRequest, IRequestCallback<JsonCommonPackList> callback);

    void fittingAtpCheck(AtpCheckRequest atpCheckRequest, IRequestCallback<AtpCheckResponse> callback);

    void saveOrderPhoto(SaveOrderPhotoRequest saveOrderPhoto, IRequestCallback<JsonBase_V3> callback);

    void submitServiceOrder(TaskSaveRequest taskSaveRequest, IRequestCallback<TaskFinishResult_V4> callback);

    /**
     * Same token-then-userId order as searchCategoryList; the compiler cannot catch these two
     * being swapped.
     */
    void queryOrder(String token, String userId, String taskId, String from, IRequestCallback<JsonQueryOrder> callback);

    void saveInfo(BudgetRequest budgetRequest, IRequestCallback<JsonBase_V3> callback);

    void queryPayDetail(String orderNo, IRequestCallback<PaymentDetail> callback);

    void getErrorTaskDetail(String orderNo, IRequestCallback<TaskDetail_V4> callback);

    void getTaskDetail(String taskId, IRequestCallback<TaskDetail_V3> callback);

    /**
     * osType and currentPage are ints here, unlike the String paging parameters of getOrderList.
     */
    void getMessage(String userId, String token, int osType, int currentPage, IRequestCallback<JsonMessage> callback);

    void submitDfStatus(String userId, String token, String status, IRequestCallback<JsonBase_V3> callback);

    void fittingTrackList(FittingTrackRequest fittingTrackRequest, IRequestCallback<FittingTrackResponse> callback);

    void fittingApply(FittingApplyRequest fittingApplyRequest, IRequestCallback<FittingApplyResponse> callback);

    void getTaskDetailV4(String taskId, IRequestCallback<TaskDetail_V4> callback);

    void checkInnerAndOuterNo(InnerOuterRequest innerOuterRequest, IRequestCallback<JsonBase_V3> callback);

    void queryDestoryBillReason(String userId, String token, IRequestCallback<JsonReason> callback);

    void queryVOIPAuthority(VOIPAuthorityRequest voipAuthorityRequest, IRequestCallback<JsonVOIPAuthority> callback);

    /**
     * Takes no user or token, only the callback.
     */
    void getSystemDateTime(IRequestCallback<SystemDateResponse> callback);

    void voipCommunicateResult(VoipCommunicateRequest voipCommunicateRequest, IRequestCallback<JsonBase_V3> callback);

    void voipReviews(VoipReviewRequest voipReviewRequest, IRequestCallback<VoipReviewsResponse> callback);

    /**
     * Overloaded; the longer form adds telephone, address, postCode and resource after
     * customerName.
     */
    void queryCustomerMain(String userId, String token, String initSource, String productCode, String orderNo,
                           String orderStatus, String customerNo, String customerName, IRequestCallback<JsonCustomerMainData> callback);

    /**
     * Its first eight parameters match the shorter overload in the same order, so a call can be
     * extended without reordering.
     */
    void queryCustomerMain(String userId, String token, String initSource, String productCode, String orderNo,
                           String orderStatus, String customerNo, String customerName, String telephone, String address,
                           String postCode, String resource, IRequestCallback<JsonCustomerMainData> callback);

    void fittingTrackDetail(FittingTrackDetailRequest fittingTrackDetailRequest, IRequestCallback<FittingTrackDetailResponse> callback);

    void getTaskList(String startDate, String endDate, String taskType, String userId, String token, String orderType, IRequestCallback <JsonTaskList_V3> callback);

    void queryCommissionDetails(String beginTime, String endTime,String customMastershipNoQuery,
                                   String queryType, String userId, String token, IRequestCallback <JsonCommissionDetails> callback);

    /**
     * Shares OrderCancelRequest and the JsonBase_V3 result with serviceOrderOther; only the method
     * chosen differs.
     */
    void serviceOrderCanCel(OrderCancelRequest orderCancelRequest, IRequestCallback <JsonBase_V3> callback);

    void serviceOrderOther(OrderCancelRequest orderCancelRequest, IRequestCallback <JsonBase_V3> callback);

    void queryCommonFitting(CommonFittingRequest commonFittingRequest, IRequestCallback <CommonFittingResponse> callback);

    /**
     * Same parameter list as queryServicePriceNoYanBao but the result is
     * JsonTaskMaterialFittingsPriceV4, so switching between them changes only the callback type.
     */
    void queryServicePriceNoYanBaoV4(String userId, String token, String taskId, String orderType, String orderNo, String productType,
                                     String productCode, String categoryId, String brandId, String orderStatus, String customerName, String mobilePhone,
                                     String homePhone, String telephone, String bjPhone, IRequestCallback <JsonTaskMaterialFittingsPriceV4> callback);


    void queryFittingsPrice(String productCode, IRequestCallback <JsonFittingsPrice> callback);

    void queryFittingsPriceLayer(String productId, String categoryId, String brandId, IRequestCallback <JsonFittingsPrice> callback);

    /**
     * servicePrice, materialFee and repairFee are Strings; the result is ExtendedWarrantyData, not
     * the JsonGetExtendedWarrantyData of getExtendedWarrantyData.
     */
    void getExtendedWarrantyDataByParam(String eppId, String productCode, String orderId, String servicePrice, String materialFee,
                                        String repairFee, IRequestCallback <ExtendedWarrantyData> callback);

    void updateDevToSilence(String userId, String token, String isSilence, IRequestCallback <JsonBase_V3> callback);

    /**
     * The only method reporting through TaskFinishRequestCallback instead of IRequestCallback; its
     * inputs come as one Params bundle, not named arguments.
     */
    void finishTask(Params params, TaskFinishRequestCallback callback);

    void queryServiceOrder(String firstOrderId, IRequestCallback<JsonOrderList_Search> callback);


    /**
     * queryWInventoryTakeup takes the same WIventoryRequest; the two differ only in response type.
     */
    void queryWInventory(WIventoryRequest wIventoryRequest, IRequestCallback<WInventoryResponse> callback);

    void queryWInventoryTakeup(WIventoryRequest wIventoryRequest, IRequestCallback<WInventoryTakeupResponse> callback);

    /**
     * totalAount is a String like the other amounts in this interface; tradeMode also appears on
     * scanPayCommonV4 and scanPayQueryV4.
     */
    void queryPayResultFromAses(String eppId, String orderNo, String totalAount,
                                String payType, String tradeMode, String userId, String token, IRequestCallback<JsonPayResult> callback);

    /**
     * The only method here that takes a List; the charge items are passed as
     * QueryCustomerPriceParam entries.
     */
    void queryCustomerCharges(String productCode, String orderId, List<QueryCustomerPriceParam> params
            , IRequestCallback <JsonCustomerPriceDetail> callback);

    void queryServiceCard(String userId, String token, String sncr,IRequestCallback <ServiceCard> callback);

    void queryDevinfo(String userId, String token, IRequestCallback<JsonQueryDeviceInfo> callback);

    void yanbaoSaleDetail(String userId, String token, String datilboid, String orderId, String customerNo, IRequestCallback<YanbaoDetail> callback);

    void startWork(String userId, String token, IRequestCallback<JsonBase_V3> callback);

    /**
     * Identical signature to logout.
     */
    void newLoginOut(String userId, String token, IRequestCallback<JsonBase_V3> callback);

    void searchExchangeCommodity(String orderId, String productCode, String userId, String token, IRequestCallback<JsonExchangeCommodityList> callback);

    void destoryTmallBill(String orderId, String spNo, String reason,
                          String remark, String userId, String token, String custName, String telphone,
                          String ifcost, String reasonCode, IRequestCallback <JsonBase_V3> callback);

    void netLocation(String userId, String token, String postCode, IRequestCallback <JsonBase_V3> callback);

    void getCancelReason(String userId, String token, IRequestCallback <JsonCancelReason> callback);

    /**
     * Starts with token, and userId is fourth; all thirteen leading parameters are Strings, so
     * only their position tells them apart.
     */
    void queryServicePriceYanBaoV4(String token, String taskId, String orderId, String userId, String catecode, String productCode,
                                   String productType, String faultCode, String faultDesc, String faultName, String brandCode, String productCategoryName,
                                   String brandName
            , IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback);

    void addFavorite(String customerNo, String userId, String token, IRequestCallback<JsonBase_V3> callback);

    /**
     * Takes ruleId instead of the three fee values, and returns a different type than
     * getExtendedWarrantyDataByParam.
     */
    void getExtendedWarrantyData(String eppId, String productCode, String orderId, String ruleId, IRequestCallback<JsonGetExtendedWarrantyData> callback);

    /**
     * Request-object form of getOrderList, with the same callback type as the ten-String form.
     */
    void getOrderList(OrderListRequest orderListRequest, IRequestCallback<JsonOrderList> callback);

    void getWinVentory(IRequestCallback<TaskDetailVentoryResponse> callback);

    void photoUploadRules(PhotoRulesRequest photoRulesRequest, IRequestCallback<PhotoRulesResponse> callback);

    /**
     * Four Files (invoicePhoto, serialPhoto, productPhoto, signPhoto) travel with 24 Strings;
     * signPhoto sits after remark, apart from the other three Files.
     */
    void registeredUseExtendedWarranty(String userId, String token, String orderNo, String customerName, String customerPhone,
                                       String productCode, String productName, String brandName, String categoryName,
                                       String purchaseDate, String purchasePrice, String invoiceNo, String serialNo,
                                       File invoicePhoto, File serialPhoto, File productPhoto,
                                       String province, String city, String district, String address, String eppId,
                                       String warrantyType, String warrantyYears, String remark, File signPhoto,
                                       String servicePrice, String payType, String source,
                                       IRequestCallback<ExtendWarrantySubmit> callback);

    void saveCallResult(CallResultRequest callResultRequest, IRequestCallback<JsonBase_V3> callback);

    /**
     * Compared with smsCodeSend, this adds code after mobile and orderNo after type.
     */
    void smsCodeCheck(String mobile, String code, String userId, String token, String type, String orderNo,
                      IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * Shares mobile, userId, token and type with smsCodeCheck; both deliver JsonIdentifyingCode.
     */
    void smsCodeSend(String mobile, String userId, String token, String type, IRequestCallback<JsonIdentifyingCode> callback);

    void workerEntry(String userId, IRequestCallback<JsonBase_V3> callback);

}

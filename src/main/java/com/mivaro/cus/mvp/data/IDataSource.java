/*
 * Declares the data-access contract a data layer implements for login, SMS codes, task lists,
 * pricing, payment, fittings, messages and warranty registration. Every method returns void, so a
 * result reaches the caller only through the callback passed as the last argument. All but
 * finishTask use IRequestCallback, typed with the model class the call yields, while
 * uploadLocation, cancelTask and finishTaskOtherDay leave it raw. Inputs are mostly plain Strings
 * (amounts, coordinates, dates and paging values among them), with Files for photo uploads, one
 * List and request objects elsewhere. Several methods differ only in name, suffix or result type,
 * so each must stay mapped to its own operation.
 */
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

    /**
     * Both inputs are Strings, so code and companyBp must be passed in this order; swapping them
     * still compiles, and the outcome arrives as JsonCodeVerify.
     */
    void verifyCode(String code, String companyBp, IRequestCallback<JsonCodeVerify> callback);

    /**
     * jym travels with phone and password; changePassword, bindEppIdVerificate and smsCodeCheck
     * also take a parameter of that name.
     */
    void register(String phone, String password, String jym, IRequestCallback<JsonBase_V3> callback);

    /**
     * The final modifiers on account and password bind neither implementations nor callers. imei,
     * ip and mac are sent with the credentials, and the outcome arrives as JsonUser.
     */
    void login(final String account, final String password, String imei, String ip, String mac, IRequestCallback<JsonUser> callback);

    /**
     * Takes only the callback, so the caller cannot choose through this call whose
     * JsonPersonalInfo is returned.
     */
    void getPersonalInfo(IRequestCallback<JsonPersonalInfo> callback);

    /**
     * The callback is raw, so any result type must be cast by the receiver. longitude and latitude
     * are Strings, so the caller formats coordinates before the call.
     */
    void uploadLocation(String serviceId, String address, String longitude, String latitude, IRequestCallback callback);

    /**
     * Same parameter types and result type as newLoginOut; call sites choose between them by name
     * only.
     */
    void logout(String ip, String mac, IRequestCallback<JsonBase_V3> callback);

    /**
     * Delivers JsonBase_V3 and keys on serviceId plus phoneno, unlike smsCodeSend, which takes
     * type, account, businessType and phone and delivers JsonIdentifyingCode.
     */
    void sendSMS(String serviceId, String phoneno, IRequestCallback<JsonBase_V3> callback);

    /**
     * Pages by currentPage alone; no pageSize is passed, so the page length is fixed outside this
     * signature.
     */
    void searchCategoryList(String materCategoryDesc, String currentPage, IRequestCallback<JsonMaterialCategoryList> callback);

    /**
     * Yields JsonCheckIdCard from account, idCard and businessType; confirmIdCardInfo is the call
     * that carries the ID photos.
     */
    void checkIdCard(String account, String idCard, String businessType, IRequestCallback<JsonCheckIdCard> callback);

    /**
     * Three image Files are sent with the ID card name and number in one call: sfzPhoto1, sfzPhoto2
     * and sfzPhoto3.
     */
    void confirmIdCardInfo(String imei, String account, String workerName, String sfz,
                           File sfzPhoto1, File sfzPhoto2, File sfzPhoto3, IRequestCallback<JsonBase_V3> callback);

    /**
     * Carries password and jym; modifyPassword takes only oldPassword and newPassword.
     */
    void changePassword(String type, String account, String businessType, String password,
                        String jym, String imei, IRequestCallback<JsonBase_V3> callback);

    /**
     * Keyed on employeeId and imei, delivering JsonPersonalQualifications.
     */
    void getRyzzInfoList(String employeeId, String imei, IRequestCallback<JsonPersonalQualifications> callback);

    /**
     * Raw callback, so no result type is fixed here; reasonId is passed separately from the
     * free-text reasonRemark.
     */
    void cancelTask(String serviceId, String qualityAssurance, String reasonId, String reasonRemark, String remark,
                    String destoryStatus, String guid, String fromSys,
                    String longitude, String latitude,
                    IRequestCallback callback);

    // 获取故障以及安装配件规则
    void getFormControl(String serviceId, String serviceOrderType, String maintainMark, String qualityAssurance, String serviceOrderMark, String productType,
                        String brand, IRequestCallback<TaskFinishFormControl_V4> callback);

    /**
     * Has the same parameter list and result type as searchFaultMaintain, so only the method name
     * selects which query runs.
     */
    void searchFaultMeasure(String kind, String categoryCode, String currentPage, String pageSize, IRequestCallback<JsonFaultMaintain> callback);

    /**
     * Identical in signature to searchFaultMeasure; a call routed to the wrong one still compiles
     * and returns the same JsonFaultMaintain type.
     */
    void searchFaultMaintain(String kind, String categoryCode, String currentPage, String pageSize, IRequestCallback<JsonFaultMaintain> callback);

    /**
     * Like searchCategoryList, this takes currentPage without a pageSize; four filter Strings
     * precede it in a fixed order.
     */
    void searchMaterialList(String materType, String materLayerCode, String materCategoryCode, String materDesc, String currentPage, IRequestCallback<JsonMaterialList> callback);

    /**
     * Unlike searchMaterialList, this takes both currentPage and pageSize after the two layer
     * filters.
     */
    void searchMaterialBrand(String materLayerFirst5, String materLayerDesc, String currentPage, String pageSize, IRequestCallback<JsonMaterialBrand_V3> callback);

    /**
     * top is a String here; getMessage also pairs a type with a top value but adds int paging.
     */
    void getAdInfo(String adtype, String top, IRequestCallback<JsonAdvertisement> callback);

    /**
     * account and type are both Strings, so argument order is the only thing that separates them.
     */
    void accountQuery(String account, String type, IRequestCallback<JsonAccountQuery> callback);

    /**
     * qualityAssurance is the sixth parameter, between maintainMark and attributeChanged; all seven
     * are Strings.
     */
    void changeOrderAttribute(String orderId, String employeeId, String productGroup, String productLayer, String maintainMark, String
            qualityAssurance, String attributeChanged, IRequestCallback<JsonBase_V3> callback);

    /**
     * Starts the bind flow for an eppId. bindEppIdVerificate repeats these five Strings in the
     * same order and adds jym and code, and both deliver JsonIdentifyingCode.
     */
    void bindEppIdSendSMS(String type, String account, String businessType, String phone, String eppId,
                          IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * Delivers JsonIdentifyingCode, as bindEppIdSendSMS does.
     */
    void bindEppIdVerificate(String type, String account, String businessType, String phone, String eppId,
                             String jym, String code, IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * Paged by currentPage and pageSize after a queryCode filter; employeeId, bp and imei come
     * first in that order.
     */
    void yanbaoSaleQuery(String employeeId, String bp, String imei,
                         String queryCode, String currentPage, String pageSize, IRequestCallback<JsonYanbaoSaleQuery> callback);

    /**
     * Shares employeeId, imei and bp with yanbaoSaleQuery but has no queryCode or paging
     * parameters.
     */
    void yanbaoSaleTkDetail(String serviceId, String employeeId,
                            String imei, String bp, IRequestCallback<JsonYanbaoSaleTkDetail> callback);

    void searchProductSpecification(@NonNull String currentPage, @NonNull String productgroup, @NonNull String attributeDesc
            , IRequestCallback<JsonProductSpecification_V3> callback);

    /**
     * A run of twelve String parameters; a shifted argument compiles without any error.
     */
    void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo, String productId,
                                        String serviceOrderType, String r3SalesOrg, String batch,
                                        String zzcpcc, String prcGroup2, String createdDate, String materlayercode, String materCategoryCode,
                                        String cityCode,
                                        IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    /**
     * Takes a single orderNumber and reports through JsonBase_V3, so the caller sees only the
     * generic result.
     */
    void deleteYanBaoItem(String orderNumber, IRequestCallback<JsonBase_V3> callback);

    /**
     * ysamount, wbamount and orderAmount are Strings, so any number formatting is done by the
     * caller before this call.
     */
    void requestOnlinePayment(String serviceId, String paymentCode, String ysamount,
                              String bp, String wbamount, String orderAmount,
                              String serviceProduct, IRequestCallback<JsonOnlinePayment> callback);

    // 查询配件单
    void queryAccessOrerDetail(String vbeln, String material, String serviceOrder,
                               String createDate, String endDate,
                               String isWDetail, String sourceType,
                               IRequestCallback<JsonQueryAccessoryOrderDetails> callback);

    /**
     * feedbackDate and feedbackTime are separate Strings, so the caller splits a timestamp into
     * both before the call.
     */
    void sendFeedback(String context, String problemId, String problemDes,
                      String contact, String feedbackDate,
                      String feedbackTime, IRequestCallback<JsonBase_V3> callback);

    /**
     * Overloaded with getOrderList(OrderListRequest, ...); both deliver JsonOrderList. currentPage
     * and pageSize are the String paging values; currentPage is not sent.
     */
    void getOrderList(String scene, String startDate, String endDate, String longitude, String latitude,
                      String orderSort, String orderType, String orderStatus, String currentPage, String pageSize,
                      IRequestCallback<JsonOrderList> callback);

    /**
     * Same parameters as upLoadImage; only the result differs, UploadFileResult here against
     * UploadImageResult there.
     */
    void upLoadImageBatch(File uploadImage, String optionType, String text, IRequestCallback<UploadFileResult> callback);

    /**
     * Shares its File, optionType and text inputs with upLoadImageBatch, so callers choose by the
     * result type they need.
     */
    void upLoadImage(File uploadImage, String optionType, String text, IRequestCallback<UploadImageResult> callback);

    // 专家学堂
    void getWorkerSchoolMessage(String page, String pageSize, IRequestCallback<WorkerSchoolResponse> callback);

    /**
     * Both inputs are Strings, so imei and account must be passed in this order; the result is the
     * generic JsonBase_V3.
     */
    void persistLogin(String imei, String account, IRequestCallback<JsonBase_V3> callback);

    /**
     * The File is the third argument after imei and account; the result carries only JsonBase_V3
     * fields.
     */
    void workerPhotoChange(String imei, String account, File workerPhoto, IRequestCallback<JsonBase_V3> callback);

    /**
     * Six Strings describe the device: employeeId, imei, deviceModel, deviceName, operateSys and
     * sysVersion, in that order.
     */
    void insertNewDevice(String employeeId, String imei, String deviceModel, String deviceName, String operateSys, String sysVersion, IRequestCallback<JsonBase_V3> callback);

    /**
     * Keyed by the same messageId as requestMessageDetail but delivers JsonMessageDelete.
     */
    void requestDelMessage(String messageId, IRequestCallback<JsonMessageDelete> callback);

    /**
     * Paged by currentPage then pageSize, the reverse of the order in searchExchangeCommodity,
     * queryCustomerMain and queryCommissionDetails.
     */
    void requestMessageGeneral(String currentPage, String pageSize, IRequestCallback<JsonMessageGeneral> callback);

    /**
     * Uses the same messageId input as requestDelMessage and returns JsonMessageDetail.
     */
    void requestMessageDetail(String messageId, IRequestCallback<JsonMessageDetail> callback);

    /**
     * Removal needs only materialCode, while addFavorite also takes materialDesc and cmmdtyType.
     */
    void deleteFavorite(String materialCode, IRequestCallback<JsonBase_V3> callback);

    /**
     * Pages favourites with currentPage then pageSize and returns JsonGetFav.
     */
    void requestGetFav(String currentPage, String pageSize, IRequestCallback<JsonGetFav> callback);

    /**
     * Takes no filter, so the set of JsonWarningMater returned cannot be narrowed by the caller
     * through this call.
     */
    void requestWarningMater(IRequestCallback<JsonWarningMater> callback);

    /**
     * Keyed on serviceId alone, delivering JsonQueryEppStatus.
     */
    void requestQueryEppStatus(String serviceId, IRequestCallback<JsonQueryEppStatus> callback);

    /**
     * Callback only; yields JsonUnQueryMessage.
     */
    void requestUnQueryMsg(IRequestCallback<JsonUnQueryMessage> callback);

    /**
     * One commodityCode selects the JsonQuestion result.
     */
    void searchQuestions(String commodityCode, IRequestCallback<JsonQuestion> callback);

    /**
     * The result type is QualityAssurance from the model package rather than a Json-prefixed
     * wrapper; materType, materCode, qualityAssurance and serviceOrg are passed in that order.
     */
    void requestQualityAssurance(String materType, String materCode, String qualityAssurance, String serviceOrg,
                                 IRequestCallback<QualityAssurance> callback);

    /**
     * commodityList is a single String, so any list of commodities is serialised by the caller
     * before the call, as in requestAtpCheck.
     */
    void requestAccessoryReturn(String commodityList, String sourceType, IRequestCallback<JsonAccessoryReturn_V3> callback);

    /**
     * Deprecated. Its JsonFittingsPrice result is also produced by queryFittingsPrice and
     * queryFittingsPriceLayer, which take materCodes instead of seven separate fields.
     */
    @Deprecated
    void requestMaterialPrice(String materCode, String saleOrg, String channel, String materType, String materLayerCode,
                              String materCategoryCode, String materAssurance,
                              IRequestCallback<JsonFittingsPrice> callback);

    /**
     * Delivers JsonTaskList_V3 like getTaskList. isHistory is a String flag, and the last two
     * Strings are named pdaJd and pageWd here.
     */
    void requestTaskListByVariable(String isHistory, String variable, String currentPage, String pageSize, String pdaJd, String pageWd,
                                   IRequestCallback<JsonTaskList_V3> callback);

    /**
     * Takes commodityList as one String and yields JsonAtpCheckRes; fittingAtpCheck does a related
     * check through AtpCheckRequest and AtpCheckResponse.
     */
    void requestAtpCheck(String commodityList,
                         IRequestCallback<JsonAtpCheckRes> callback);

    /**
     * Amounts are ordered ysamount then wbamount here, while requestGetEppAccount takes wbamount
     * before ysamount; both are Strings, so a swap compiles.
     */
    void requestServiceConfirm(String serviceId, String snMatertotalamout, String ysamount, String wbamount,
                               String orderAmount, IRequestCallback<JsonServiceConfirm_V3> callback);

    /**
     * Keyed by cmmdtyCode, the same input requestGetWDetail takes alongside productLayer.
     */
    void requestOrderActive(String cmmdtyCode, IRequestCallback<JsonOrderActive> callback);

    /**
     * wbamount precedes ysamount in this list, the reverse of requestServiceConfirm and
     * requestOnlinePayment.
     */
    void requestGetEppAccount(String serviceId, String bp, String saleorg, String wbamount, String ysamount,
                              IRequestCallback<JsonGetEppAccount_V3> callback);

    /**
     * Needs only oldPassword and newPassword, with no account or device fields.
     */
    void modifyPassword(String oldPassword, String newPassword, IRequestCallback<JsonBase_V3> callback);

    /**
     * cmmdtyCode comes first, then productLayer; the result is JsonWDetail.
     */
    void requestGetWDetail(String cmmdtyCode, String productLayer, IRequestCallback<JsonWDetail> callback);

    /**
     * Takes fifteen Strings in the same order as queryServicePriceNoYanBaoV4, which differs only
     * in returning JsonTaskMaterialFittingsPriceV4.
     */
    void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc,
                                   String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark, String commodityNature,
                                   String interZone, String zzcustomerH0630, String cityCode,
                                   IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    /**
     * queryServicePriceYanBaoV4 takes the same twelve Strings plus cityCode and another result type.
     */
    void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                 String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                 String interZone, IRequestCallback<JsonTaskMaterialFittingsPrice> callback);

    /**
     * startDate and endDate bound the count returned in TotalTaskNum; both are Strings, so the
     * caller formats them.
     */
    void asServiceOrderStatistics(String startDate, String endDate, IRequestCallback<TotalTaskNum> callback);

    /**
     * Returns JsonAppliance like applianceTypeApplyFittings.
     */
    void oneKeyApplyFittings(String matnr, String currentPage, String pageSize, IRequestCallback<JsonAppliance> callback);

    /**
     * Shares JsonAppliance and currentPage, pageSize with oneKeyApplyFittings but filters by
     * cmmdtyCode and supplierCode instead of matnr.
     */
    void applianceTypeApplyFittings(String cmmdtyCode, String supplierCode, String currentPage, String pageSize, IRequestCallback<JsonAppliance> callback);

    /**
     * employeeId, bp and imei are passed in that order, and the result is JsonAsSwitchCheck.
     */
    void asSwitchCheck(String employeeId, String bp, String imei, IRequestCallback<JsonAsSwitchCheck> callback);

    // 自提柜扫码支付
    void scanPaymentCashier(String serviceId, String authCode,String employeeId, String ip,
                            String ysAmount, String wbAmount,String grAmount,
                            String ybAmount, String orderAmount, String bp, String serviceProduct,
                            String imei, String type, IRequestCallback<JsonCashier> callback);

    // 自提柜扫码支付 去后台轮询
    @Deprecated
    void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei, String type, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 去后台轮询
    void scanPayCommonV4(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei, String type, String payChannel, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 家电维修查询支付轮询接口
    @Deprecated
    void scanPayQuery(String serviceId, String employeeId, String imei, String type, IRequestCallback<JsonPayResult> callback);

    // 自提柜扫码支付 家电维修查询支付轮询接口
    void scanPayQueryV4(String serviceId, String employeeId, String imei, String type, String payChannel, IRequestCallback<JsonPayResult> callback);

    /**
     * Three String codes select the dates returned in JsonQueryDateList_V3.
     */
    void queryDateList(String transportCoder, String commodityCategoryCode, String serviceOrderType,
                       IRequestCallback<JsonQueryDateList_V3> callback);

    /**
     * Like searchFaultMaintain, but the result is JsonFaultMaintainV4.
     */
    void searchMaintainMeasure(String serviceOrderId, String orderType, String category,
                               String pageSize, String cmmdtyCtgry, IRequestCallback<JsonFaultMaintainV4> callback);

    /**
     * Raw callback like cancelTask.
     */
    void finishTaskOtherDay(String serviceId, String qualityAssurance, String remark, String reasonRemark,
                            String reasonId, String destoryStatus, String anotherDate,
                            String materList, String fromSys, String longitude, String latitude,
                            IRequestCallback callback);

    /**
     * Identifies the image by fileName only, delivering DeleteFileResult.
     */
    void deleteImage(String fileName, IRequestCallback<DeleteFileResult> callback);


    /**
     * Parameters are bundled in CommonPackRequest rather than passed as separate Strings.
     */
    void getCommonPackList(CommonPackRequest request, IRequestCallback<JsonCommonPackList> callback);

    /**
     * Request-object form of an ATP check, returning AtpCheckResponse rather than the
     * JsonAtpCheckRes of requestAtpCheck.
     */
    void fittingAtpCheck(AtpCheckRequest request, IRequestCallback<AtpCheckResponse> callback);

    /**
     * Photo data travels inside SaveOrderPhotoRequest; the result is the generic JsonBase_V3.
     */
    void saveOrderPhoto(SaveOrderPhotoRequest request, IRequestCallback<JsonBase_V3> callback);

    /**
     * Takes a TaskSaveRequest and yields TaskFinishResult_V4 through IRequestCallback, whereas
     * finishTask uses Params and TaskFinishRequestCallback.
     */
    void submitServiceOrder(TaskSaveRequest request, IRequestCallback<TaskFinishResult_V4> callback);

    /**
     * Shares vbeln, createDate, endDate and sourceType with queryAccessOrerDetail but delivers
     * JsonQueryOrder.
     */
    void queryOrder(String vbeln, String createDate, String endDate, String sourceType, IRequestCallback<JsonQueryOrder> callback);

    /**
     * BudgetRequest carries the fields; success or failure comes back only as JsonBase_V3.
     */
    void saveInfo(BudgetRequest request, IRequestCallback<JsonBase_V3> callback);

    /**
     * orderType alone selects the PaymentDetail returned.
     */
    void queryPayDetail(String orderType, IRequestCallback<PaymentDetail> callback);

    /**
     * Delivers TaskDetail_V4 from a serviceId, the same input and type as getTaskDetailV4.
     */
    void getErrorTaskDetail(String serviceId, IRequestCallback<TaskDetail_V4> callback);

    /**
     * Returns TaskDetail_V3, whereas getTaskDetailV4 and getErrorTaskDetail return TaskDetail_V4
     * for the same serviceId input.
     */
    void getTaskDetail(String serviceId, IRequestCallback<TaskDetail_V3> callback);

    /**
     * pageSize and page are ints here, unlike the String paging parameters of getOrderList.
     */
    void getMessage(String type, String top, int pageSize, int page, IRequestCallback<JsonMessage> callback);

    /**
     * serviceId, status and eppStatus are three Strings whose order is the only thing that tells
     * them apart.
     */
    void submitDfStatus(String serviceId, String status, String eppStatus, IRequestCallback<JsonBase_V3> callback);

    /**
     * The list form; fittingTrackDetail is its per-item counterpart, with its own request and
     * response types.
     */
    void fittingTrackList(FittingTrackRequest request, IRequestCallback<FittingTrackResponse> callback);

    /**
     * FittingApplyRequest in, FittingApplyResponse out.
     */
    void fittingApply(FittingApplyRequest request, IRequestCallback<FittingApplyResponse> callback);

    /**
     * Same signature shape and result as getErrorTaskDetail, so the method name alone picks the
     * operation.
     */
    void getTaskDetailV4(String serviceId, IRequestCallback<TaskDetail_V4> callback);

    /**
     * Checks numbers held in InnerOuterRequest, reporting through JsonBase_V3.
     */
    void checkInnerAndOuterNo(InnerOuterRequest request, IRequestCallback<JsonBase_V3> callback);

    /**
     * Same kind and currentId inputs as getCancelReason, but delivers JsonReason instead of
     * JsonCancelReason.
     */
    void queryDestoryBillReason(String kind, String currentId, IRequestCallback<JsonReason> callback);

    /**
     * VOIPAuthorityRequest in, JsonVOIPAuthority out.
     */
    void queryVOIPAuthority(VOIPAuthorityRequest request, IRequestCallback<JsonVOIPAuthority> callback);

    /**
     * Takes only the callback; the time comes back inside SystemDateResponse.
     */
    void getSystemDateTime(IRequestCallback<SystemDateResponse> callback);

    /**
     * Reports a call outcome through VoipCommunicateRequest; only the generic JsonBase_V3 comes
     * back.
     */
    void voipCommunicateResult(VoipCommunicateRequest request, IRequestCallback<JsonBase_V3> callback);

    /**
     * VoipReviewRequest in, VoipReviewsResponse out.
     */
    void voipReviews(VoipReviewRequest request, IRequestCallback<VoipReviewsResponse> callback);

    /**
     * Overloaded; the longer form adds cityCode, orderId, zzcpcc and cmmdtyCtgry after
     * excludeUuid.
     */
    void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style,
                           String productCondition, String categoryCode, String excludeUuid, IRequestCallback<JsonCustomerMainData> callback);

    /**
     * The first eight parameters match the shorter overload in order. pageSize precedes
     * currentPage in both overloads.
     */
    void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style,
                           String productCondition, String categoryCode, String excludeUuid, String cityCode, String orderId,
                           String zzcpcc, String cmmdtyCtgry, IRequestCallback<JsonCustomerMainData> callback);

    /**
     * Detail counterpart of fittingTrackList, using FittingTrackDetailRequest and
     * FittingTrackDetailResponse.
     */
    void fittingTrackDetail(FittingTrackDetailRequest request, IRequestCallback<FittingTrackDetailResponse> callback);

    /**
     * taskDate and queryStatus select the tasks; pdaJd and pdaWd come last, before the callback.
     */
    void getTaskList(String taskDate, String currentPage, String pageSize, String queryStatus, String pdaJd, String pdaWd, IRequestCallback <JsonTaskList_V3> callback);

    /**
     * pageSize precedes currentPage here, and month and flag follow as Strings.
     */
    void queryCommissionDetails(String employeeId, String imei,String pageSize,
                                   String currentPage, String month, String flag, IRequestCallback <JsonCommissionDetails> callback);

    /**
     * Same request type and result as serviceOrderOther, so only the method name routes the
     * operation.
     */
    void serviceOrderCanCel(OrderCancelRequest request, IRequestCallback <JsonBase_V3> callback);

    /**
     * Shares OrderCancelRequest and JsonBase_V3 with serviceOrderCanCel.
     */
    void serviceOrderOther(OrderCancelRequest request, IRequestCallback <JsonBase_V3> callback);

    /**
     * CommonFittingRequest in, CommonFittingResponse out.
     */
    void queryCommonFitting(CommonFittingRequest request, IRequestCallback <CommonFittingResponse> callback);

    /**
     * Same fifteen Strings in the same order as queryServicePriceNoYanBao; only the V4 result type
     * differs.
     */
    void queryServicePriceNoYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc,
                                     String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark, String commodityNature,
                                     String interZone, String zzcustomerH0630, String cityCode, IRequestCallback <JsonTaskMaterialFittingsPriceV4> callback);


    /**
     * materCodes is one String, so several codes are joined by the caller before the call.
     */
    void queryFittingsPrice(String materCodes, IRequestCallback <JsonFittingsPrice> callback);

    /**
     * Adds materlayercode and materCategoryCode after materCodes and keeps the JsonFittingsPrice
     * result of queryFittingsPrice.
     */
    void queryFittingsPriceLayer(String materCodes, String materlayercode, String materCategoryCode, IRequestCallback <JsonFittingsPrice> callback);

    /**
     * The result is ExtendedWarrantyData, not the JsonGetExtendedWarrantyData of
     * getExtendedWarrantyData.
     */
    void getExtendedWarrantyDataByParam(String serviceOrderNumber, String directionNumber, String extendedWarrantyType, String varietyNumber, String secondaryCategoryCode,
                                        String specificationNumber, IRequestCallback <ExtendedWarrantyData> callback);

    /**
     * imei and imeiSilence are adjacent Strings after employeeId, so their order must be kept.
     */
    void updateDevToSilence(String employeeId, String imei, String imeiSilence, IRequestCallback <JsonBase_V3> callback);

    /**
     * The only method without an IRequestCallback. Inputs come in a Params bundle, and results go
     * to TaskFinishRequestCallback.
     */
    void finishTask(Params params, TaskFinishRequestCallback callback);

    /**
     * A single keyword yields JsonOrderList_Search, a different type from the JsonOrderList of
     * getOrderList.
     */
    void queryServiceOrder(String keyword, IRequestCallback<JsonOrderList_Search> callback);


    /**
     * Uses the same WIventoryRequest as queryWInventoryTakeup but returns WInventoryResponse.
     */
    void queryWInventory(WIventoryRequest request, IRequestCallback<WInventoryResponse> callback);

    /**
     * Same request type as queryWInventory; the response is WInventoryTakeupResponse.
     */
    void queryWInventoryTakeup(WIventoryRequest request, IRequestCallback<WInventoryTakeupResponse> callback);

    /**
     * ysAmount, wbAmount and orderAmount are Strings like the other amounts in this interface.
     */
    void queryPayResultFromAses(String serviceId, String employeeId, String bp,
                                String imei, String ysAmount, String wbAmount, String orderAmount, IRequestCallback<JsonPayResult> callback);

    /**
     * The only method taking a List; each QueryCustomerPriceParam element is one priced item, and
     * the totals come back in JsonCustomerPriceDetail.
     */
    void queryCustomerCharges(String employeeId, String imei, List<QueryCustomerPriceParam> list
            , IRequestCallback <JsonCustomerPriceDetail> callback);

    /**
     * serviceCard, bookDate and serviceId are passed in that order, and the result is ServiceCard.
     */
    void queryServiceCard(String serviceCard, String bookDate, String serviceId,IRequestCallback <ServiceCard> callback);

    /**
     * imei comes before account here, while persistLogin and workerPhotoChange use the same order.
     */
    void queryDevinfo(String imei, String account, IRequestCallback<JsonQueryDeviceInfo> callback);

    /**
     * bp is the fifth String here, after queryCode, while yanbaoSaleTkDetail puts bp fourth with
     * no queryCode.
     */
    void yanbaoSaleDetail(String serviceId, String employeeId, String imei, String queryCode, String bp, IRequestCallback<YanbaoDetail> callback);

    /**
     * changeOrderPlan is a String sent with the serviceId when work starts.
     */
    void startWork(String serviceId, String changeOrderPlan, IRequestCallback<JsonBase_V3> callback);

    /**
     * Takes imei where logout takes ip; both are String-then-mac with JsonBase_V3.
     */
    void newLoginOut(String imei, String mac, IRequestCallback<JsonBase_V3> callback);

    /**
     * pageSize precedes currentPage, so the paging pair is reversed against requestMessageGeneral.
     */
    void searchExchangeCommodity(String commodityIdentifier, String commodityCategoryCode, String pageSize, String currentPage, IRequestCallback<JsonExchangeCommodityList> callback);

    /**
     * itemList is a single String and time is passed as text, so the caller serialises both before
     * the call.
     */
    void destoryTmallBill(String bp, String serviceId, String tmallHeaderOrderId,
                          String employeeId, String destoryStatus, String time, String longitude, String latitude,
                          String address, String itemList, IRequestCallback <JsonBase_V3> callback);

    /**
     * bp plus String coordinates; the result is the generic JsonBase_V3.
     */
    void netLocation(String bp, String longitude, String latitude, IRequestCallback <JsonBase_V3> callback);

    /**
     * Takes kind and currentId like queryDestoryBillReason but yields JsonCancelReason.
     */
    void getCancelReason(String kind, String currentId, IRequestCallback <JsonCancelReason> callback);

    /**
     * All thirteen leading parameters are Strings, so only their position tells them apart.
     */
    void queryServicePriceYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                   String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature, String interZone,
                                   String cityCode
            , IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback);

    /**
     * Needs materialCode, materialDesc and cmmdtyType, while deleteFavorite needs only
     * materialCode.
     */
    void addFavorite(String materialCode, String materialDesc, String cmmdtyType, IRequestCallback<JsonBase_V3> callback);

    /**
     * Returns a different type than getExtendedWarrantyDataByParam.
     */
    void getExtendedWarrantyData(String serviceOrderNumber, String directionNumber, String employeeId, String imei, IRequestCallback<JsonGetExtendedWarrantyData> callback);

    /**
     * Request-object overload of the String-based getOrderList; both deliver JsonOrderList.
     */
    void getOrderList(OrderListRequest request, IRequestCallback<JsonOrderList> callback);

    /**
     * Callback-only query yielding TaskDetailVentoryResponse.
     */
    void getWinVentory(IRequestCallback<TaskDetailVentoryResponse> callback);

    /**
     * PhotoRulesRequest in, PhotoRulesResponse out.
     */
    void photoUploadRules(PhotoRulesRequest request, IRequestCallback<PhotoRulesResponse> callback);

    /**
     * Four Files (machinePhoto, invoiceNamePlatePhoto, barcodeModelPhoto, sunshinePackagePhoto)
     * travel with 24 Strings; sunshinePackagePhoto sits after extendedWarrantyCode, apart from the
     * other three Files.
     */
    void registeredUseExtendedWarranty(String extendedWarrantyType, String userPhoneNumber, String purchaseDate, String machineRepayYears, String assemblyRepayYears,
                                       String purchasePrice, String userAddress, String longitude, String latitude,
                                       String sunshinePackageYears, String serviceOrderNumber, String brand, String productModel,
                                       File machinePhoto, File invoiceNamePlatePhoto, File barcodeModelPhoto,
                                       String companyName, String extendedWarrantyName, String productType, String secondaryCategoryCode, String secondaryCategoryName,
                                       String productSize, String extendedWarrantyYears, String extendedWarrantyCode, File sunshinePackagePhoto,
                                       String employeeId, String engineerAccountNumber, String imei,
                                       IRequestCallback<ExtendWarrantySubmit> callback);

    /**
     * The call result is held in CallResultRequest; the reply is JsonBase_V3.
     */
    void saveCallResult(CallResultRequest request, IRequestCallback<JsonBase_V3> callback);

    /**
     * Compared with smsCodeSend, this adds jym and code after phone.
     */
    void smsCodeCheck(String type, String account, String businessType, String phone, String jym, String code,
                      IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * Shares type, account, businessType and phone with smsCodeCheck; both deliver
     * JsonIdentifyingCode.
     */
    void smsCodeSend(String type, String account, String businessType, String phone, IRequestCallback<JsonIdentifyingCode> callback);

    /**
     * isAgree is a String rather than a boolean, so the caller supplies its textual form.
     */
    void workerEntry(String isAgree, IRequestCallback<JsonBase_V3> callback);

}

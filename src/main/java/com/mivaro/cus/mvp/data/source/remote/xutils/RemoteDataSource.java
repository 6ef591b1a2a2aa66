/*
 * Turns each IDataSource call into one HTTP POST through XUtilsHelper. The reply goes to an
 * XUtilsRequestCallback that wraps the caller's IRequestCallback together with the class the reply
 * should be parsed into. Requests are built in one of two ways. Most plain form requests start
 * with the employeeId and imei stored by SpCoookieUtils. The other way passes a BaseRequest to
 * rsaRequest, which stamps common session and device fields onto it, serializes it with Gson,
 * URL-encodes and RSA-encrypts it, and posts it as the single intfData field. The only shared
 * state is mContext, taken from the application singleton in the constructor, and every result
 * reaches the caller only through its callback.
 */
package com.mivaro.cus.mvp.data.source.remote.xutils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.data.IDataSource;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.DeleteFileResult;
import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.QueryCustomerPriceParam;
import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;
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
import com.mivaro.cus.mvp.data.model.request.BaseBizRequest;
import com.mivaro.cus.mvp.data.model.request.BaseRequest;
import com.mivaro.cus.mvp.data.model.request.BudgetRequest;
import com.mivaro.cus.mvp.data.model.request.CommonPackRequest;
import com.mivaro.cus.mvp.data.model.request.DeleteImgRequest;
import com.mivaro.cus.mvp.data.model.request.ExtendedWarranty.ExtendedSaleDeleteRequest;
import com.mivaro.cus.mvp.data.model.request.ExtendedWarranty.ExtendedSaleRequest;
import com.mivaro.cus.mvp.data.model.request.ExtendedWarranty.ExtendedWarrantyDataRequest;
import com.mivaro.cus.mvp.data.model.request.ExtendedWarranty.VerifyCodeRequest;
import com.mivaro.cus.mvp.data.model.request.FaultMeasureRequest;
import com.mivaro.cus.mvp.data.model.request.FormControlRequest;
import com.mivaro.cus.mvp.data.model.request.InnerOuterRequest;
import com.mivaro.cus.mvp.data.model.request.LoginRequest;
import com.mivaro.cus.mvp.data.model.request.MaintainMeasuresRequest;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;
import com.mivaro.cus.mvp.data.model.request.PayDetailRequest;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.SaveOrderPhotoRequest;
import com.mivaro.cus.mvp.data.model.request.SearchRequest;
import com.mivaro.cus.mvp.data.model.request.TaskErrorDetailRequest;
import com.mivaro.cus.mvp.data.model.request.TotalNumRequest;
import com.mivaro.cus.mvp.data.model.request.ad.MessageRequest;
import com.mivaro.cus.mvp.data.model.request.ad.WorkerSchoolRequest;
import com.mivaro.cus.mvp.data.model.request.device.DevToSilenceRequest;
import com.mivaro.cus.mvp.data.model.request.device.NewDeviceRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.CommonFittingRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.request.inventory.WIventoryRequest;
import com.mivaro.cus.mvp.data.model.request.sms.SmsCodeCheckRequest;
import com.mivaro.cus.mvp.data.model.request.sms.SmsSendRequest;
import com.mivaro.cus.mvp.data.model.request.taskDetailStartWork.TaskStartWorkEntity;
import com.mivaro.cus.mvp.data.model.request.taskDetailStartWork.TaskStartWorkRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.CallResultRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.ListRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.TaskDetailV4Entity;
import com.mivaro.cus.mvp.data.model.request.taskdetail.TaskDetailV4Request;
import com.mivaro.cus.mvp.data.model.request.taskdetail.VOIPAuthorityRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetailsign.TaskDetailV4SignEntity;
import com.mivaro.cus.mvp.data.model.request.taskdetailsign.TaskDetailV4SignRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetailventory.TaskDetailVentoryEntity;
import com.mivaro.cus.mvp.data.model.request.taskdetailventory.TaskDetailVentoryRequest;
import com.mivaro.cus.mvp.data.model.request.user.AccountQueryRequest;
import com.mivaro.cus.mvp.data.model.request.user.ChangePasswordRequest;
import com.mivaro.cus.mvp.data.model.request.user.CheckIdCardRequest;
import com.mivaro.cus.mvp.data.model.request.user.RegisterRequest;
import com.mivaro.cus.mvp.data.model.request.user.WorkerEntryRequest;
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
import com.mivaro.cus.mvp.data.util.KeyValue;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishRequestCallback;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.NetUtils;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.RSAUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.XUtilsHelper;
import com.mivaro.logger.Logger;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 远程数据协调类
 */
public class RemoteDataSource implements IDataSource {
    /**
     * Context used by the SpCoookieUtils, PhoneInfo, NetUtils and XUtilsHelper calls in this
     * class. It is assigned once in the constructor and never reassigned, so every request from
     * one instance reads stored session values and device data through the same object. Because
     * values are read at call time rather than cached, a login or logout that changes the stored
     * employeeId affects the very next request.
     */
    private Context mContext;

    /**
     * Takes no arguments. The context comes from the application singleton, so any code that can
     * reach the application object can build a data source without passing in an Activity.
     */
    public RemoteDataSource() {
        mContext = CusServiceApplication.getInstance();
    }

    /**
     * 登录
     *
     * @param account  账户
     * @param password 密码
     * @param imei     唯一标识
     * @param ip       手机IP
     * @param callback 回调接口
     * @param mac      手机mac地址
     */
    @Override
    public void login(String account, String password, String imei, String ip, String mac, final IRequestCallback<JsonUser> callback) {
        // Credentials and device details go into a LoginRequest, which is wrapped in
        // BaseBizRequest. They therefore travel only inside the encrypted intfData field that
        // rsaRequest builds, never as separate form fields. The three-argument rsaRequest fills
        // the common employeeId from storage, not from the account argument.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAccount(account);
        loginRequest.setPassword(password);
        loginRequest.setImei(imei);
        loginRequest.setIp(ip);
        loginRequest.setMac(mac);
        // BaseBizRequest wraps a business object so it becomes a BaseRequest that rsaRequest can
        // stamp and encrypt. The business fields ride inside the wrapper, next to the common
        // fields.
        BaseBizRequest request = new BaseBizRequest(loginRequest);
        this.rsaRequest(ServerConfig.URL_NEW_LOGIN, request, new XUtilsRequestCallback<>(callback, JsonUser.class));
    }

    /**
     * 获取以及控制数据
     *
     * @param serviceId        服务单
     * @param serviceOrderType 服务单类型
     * @param maintainMark     维修标识
     * @param qualityAssurance 质保标识
     * @param serviceOrderMark 服务单标识
     * @param productType      商品种类
     * @param brand            商品品牌
     * @param callback         回调接口
     */
    @Override
    public void getFormControl(String serviceId, String serviceOrderType, String maintainMark, String qualityAssurance, String serviceOrderMark, String productType, String brand, final IRequestCallback<TaskFinishFormControl_V4> callback) {
        // The classification flags are copied one by one onto FormControlRequest, wrapped in
        // BaseBizRequest and sent encrypted to URL_FORM_CONTROL. The reply is parsed as
        // TaskFinishFormControl_V4, the form layout model used when a task is finished.
        FormControlRequest formControlRequest = new FormControlRequest();
        formControlRequest.setServiceOrderType(serviceOrderType);
        formControlRequest.setMaintainMark(maintainMark);
        formControlRequest.setQualityAssurance(qualityAssurance);
        formControlRequest.setServiceOrderMark(serviceOrderMark);
        formControlRequest.setProductType(productType);
        formControlRequest.setBrand(brand);
        BaseBizRequest request = new BaseBizRequest(formControlRequest);
        this.rsaRequest(ServerConfig.URL_FORM_CONTROL, request, new XUtilsRequestCallback<>(callback, TaskFinishFormControl_V4.class));
    }

    /**
     * 获取任务详情
     *
     * @param serviceId 服务单id
     * @param callback  回调接口
     */
    @Override
    public void getTaskDetail(String serviceId, final IRequestCallback<TaskDetail_V3> callback) {
        // Form-encoded task detail. employeeId and imei are read from SpCoookieUtils on every
        // call. It posts to the same URL_TASK_DETAIL as getTaskDetailV4, but getTaskDetailV4 sends
        // an encrypted TaskDetailV4Request and expects TaskDetail_V4, while this method sends
        // plain fields and expects TaskDetail_V3. Any change to the endpoint must keep both body
        // shapes working.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_TASK_DETAIL, params, new XUtilsRequestCallback<>(callback, TaskDetail_V3.class));
    }

    /**
     * 获取任务详情V4
     *
     * @param serviceId 服务单id
     * @param callback  回调接口
     */
    @Override
    public void getTaskDetailV4(String serviceId, final IRequestCallback<TaskDetail_V4> callback) {
        // TaskDetailV4Request is passed to rsaRequest directly rather than wrapped in
        // BaseBizRequest. The serviceId sits in the nested entity attached through setRequest, and
        // rsaRequest writes the common fields onto the outer request object before encrypting the
        // whole thing.
        TaskDetailV4Request taskDetailV4Request = new TaskDetailV4Request();
        TaskDetailV4Entity taskDetailV4Entity = new TaskDetailV4Entity();
        taskDetailV4Entity.setServiceId(serviceId);
        taskDetailV4Request.setRequest(taskDetailV4Entity);
        this.rsaRequest(ServerConfig.URL_TASK_DETAIL, taskDetailV4Request, new XUtilsRequestCallback<>(callback, TaskDetail_V4.class));
    }

    /**
     * 客户中心库存查询
     *
     * @param callback 回调接口
     */
    @Override
    public void getWinVentory(final IRequestCallback<TaskDetailVentoryResponse> callback) {
        // An empty TaskDetailVentoryEntity is still attached as the nested request. The encrypted
        // body therefore carries an empty inner object next to the common fields, such as
        // employeeId, imei and bp. Those common fields are the only identifying data this stock
        // query sends.
        TaskDetailVentoryRequest taskDetailVentoryRequest = new TaskDetailVentoryRequest();
        TaskDetailVentoryEntity taskDetailVentoryEntity = new TaskDetailVentoryEntity();
        taskDetailVentoryRequest.setRequest(taskDetailVentoryEntity);
        this.rsaRequest(ServerConfig.URL_WIN_VENTORY, taskDetailVentoryRequest, new XUtilsRequestCallback<>(callback, TaskDetailVentoryResponse.class));
    }

    /**
     * 签到上传位置
     *
     * @param address   地址
     * @param longitude 经度
     * @param latitude  纬度
     * @param callback  回调接口
     */
    @Override
    public void uploadLocation(String serviceId, String address, String longitude, String latitude, final IRequestCallback callback) {
        // Address and coordinates are passed through as strings, with no parsing or range check
        // here. They are set on the nested sign-in entity together with the serviceId and sent
        // encrypted to URL_UPLOAD_LOCATION. The reply is parsed as JsonBase_V3.
        TaskDetailV4SignRequest taskDetailV4SignRequest = new TaskDetailV4SignRequest();
        TaskDetailV4SignEntity taskDetailV4SignEntity = new TaskDetailV4SignEntity();
        taskDetailV4SignEntity.setServiceId(serviceId);
        taskDetailV4SignEntity.setAddress(address);
        taskDetailV4SignEntity.setLatitude(latitude);
        taskDetailV4SignEntity.setLongitude(longitude);
        taskDetailV4SignRequest.setRequest(taskDetailV4SignEntity);
        this.rsaRequest(ServerConfig.URL_UPLOAD_LOCATION, taskDetailV4SignRequest, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 服务单取消
     *
     * @param serviceId        服务单id
     * @param qualityAssurance 质保标识
     * @param reasonId         小原因的id
     * @param reasonRemark     取消原因
     * @param remark           备注
     * @param destoryStatus    取消状态
     * @param guid             时间戳
     * @param fromSys          系统来源android
     * @param longitude        经度
     * @param latitude         纬度
     * @param callback         回调接口
     */
    @Override
    public void cancelTask(String serviceId, String qualityAssurance, String reasonId, String reasonRemark, String remark, String destoryStatus, String guid, String fromSys, String longitude, String latitude, final IRequestCallback callback) {
        // Plain form request to URL_DESTROY_BILL, the same endpoint finishTask and
        // finishTaskOtherDay post to. Next to the stored identity it forwards every argument as
        // given, including guid, fromSys and both coordinates, so a null argument reaches
        // RequestParams unchanged.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("qualityAssurance", qualityAssurance);
        params.addBodyParameter("reasonId", reasonId);
        params.addBodyParameter("reasonRemark", reasonRemark);
        params.addBodyParameter("remark", remark);
        params.addBodyParameter("destoryStatus", destoryStatus);
        params.addBodyParameter("guid", guid);
        params.addBodyParameter("fromSys", fromSys);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_DESTROY_BILL, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }


    /**
     * 获取服务单取消的原因
     *
     * @param kind      类型
     * @param currentId id
     * @param callback  回调接口
     */
    @Override
    public void getCancelReason(String kind, String currentId, final IRequestCallback callback) {
        // Posts kind and currentId to URL_CANCEL_REASON, the same endpoint and fields
        // queryDestoryBillReason uses. This method replaces the default onSuccess, so the reply is
        // parsed here as JsonCancelReason and judged by its isSuccess flag before the caller's
        // callback is invoked.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("kind", kind);
        params.addBodyParameter("currentId", currentId);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_CANCEL_REASON, params, new XUtilsRequestCallback<JsonCancelReason>(callback, JsonCancelReason.class) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The raw reply body is written to the Logger before parsing, so malformed replies
                // still leave a trace in the log.
                Logger.e(responseInfo.result);
                Gson gson = new Gson();
                try {
                    // Gson throws JsonSyntaxException for text that is not valid JSON for this
                    // class. The catch below turns that into the same parse error message that a
                    // null result produces, so the caller sees one message for both failure kinds.
                    JsonCancelReason jsonCancelReason = gson.fromJson(responseInfo.result, JsonCancelReason.class);
                    // When the body parses to null, onError is called with the parse error message.
                    if (jsonCancelReason != null) {
                        String isSuccess = jsonCancelReason.getIsSuccess();
                        // Success requires isSuccess to be exactly "S". A null or empty flag fails
                        // TextUtils.isEmpty, and any other value, for example "E" or a lowercase
                        // "s", goes to onError carrying the server's errorDesc.
                        if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                            callback.onSuccess(jsonCancelReason);
                        } else {
                            callback.onError(jsonCancelReason.getErrorDesc());
                        }
                    } else {
                        callback.onError("Json数据解析错误！");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError("Json数据解析错误！");
                }
            }
        });
    }


    /**
     * 获渠道订单列表
     *
     * @param taskDate    任务日期
     * @param currentPage 页码
     * @param pageSize    页面大小
     * @param queryStatus 任务状态 , 0: 待维修, 1: 已维修
     * @param pdaJd       经度
     * @param pdaWd       纬度
     */
    @Override
    public void getTaskList(final String taskDate, String currentPage, String pageSize, String queryStatus,
                            String pdaJd, String pdaWd, final IRequestCallback<JsonTaskList_V3> callback) {
        // Paging values are strings, so a caller holding ints must convert them first; page 2 of
        // 20 items is sent as "2" and "20". Date, status and the two coordinates go out as
        // separate form fields to URL_TASKS_LIST, after the stored identity.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("taskDate", taskDate);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("queryStatus", queryStatus);
        params.addBodyParameter("pdaJd", pdaJd);
        params.addBodyParameter("pdaWd", pdaWd);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_TASKS_LIST, params, new XUtilsRequestCallback<>(callback, JsonTaskList_V3.class));
    }

    /**
     * 提交任务完成
     *
     * @param params   参数
     * @param callback 回到接口
     */
    @Override
    public void finishTask(Params params, final TaskFinishRequestCallback callback) {
        // A null Params ends at once with onError and a fixed message, and no request is sent.
        // Otherwise the caller's Params, a project type, is copied into an xUtils RequestParams,
        // because XUtilsHelper.sendPost is given RequestParams everywhere in this class.
        if (params != null) {
            RequestParams params1 = new RequestParams();
            // employeeId and imei are added to the caller's Params object itself, before the copy,
            // so they reach params1 through the loop below. The caller's object keeps these extra
            // entries after the call returns.
            params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
            params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
            List<KeyValue> paramsList = params.getBodyParams();
            // CollectionUtils.isEmpty treats a null list like an empty one, so a Params without
            // body fields skips the loop instead of throwing.
            if (!CollectionUtils.isEmpty(paramsList)) {
                for (KeyValue keyValue : paramsList) {
                    // Only String values are copied. A body entry holding any other type, such as
                    // an Integer, is dropped without notice, so callers must store numbers as
                    // strings before putting them in Params.
                    if (keyValue.value instanceof String) {
                        String key = keyValue.key;
                        String value = (String) keyValue.value;
                        params1.addBodyParameter(key, value);
                    }
                }
            }
            List<KeyValue> fileList = params.getFileParams();
            if (!CollectionUtils.isEmpty(fileList)) {
                for (KeyValue keyValue : fileList) {
                    // File entries are added through the File overload of addBodyParameter, which
                    // puts them into the upload body. Entries of any other type in the file list
                    // are skipped.
                    if (keyValue.value instanceof File) {
                        String key = keyValue.key;
                        File file = (File) keyValue.value;
                        params1.addBodyParameter(key, file);
                    }
                }
            }
            // The anonymous callback overrides onSuccess and sends each reply down one of three
            // routes. The TaskFinishRequestCallback is handed to the superclass and also offers
            // onTimeout, which only this method in the class calls.
            new XUtilsHelper(mContext).sendPost(ServerConfig.URL_DESTROY_BILL, params1, new XUtilsRequestCallback<TaskFinishResult_V3>(callback, TaskFinishResult_V3.class) {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    try {
                        TaskFinishResult_V3 taskFinishResult_V3 = gson.fromJson(responseInfo.result, TaskFinishResult_V3.class);
                        // When the body parses to null, for example an empty reply, onError is
                        // called with the parse error message.
                        if (taskFinishResult_V3 != null) {
                            String isSuccess = taskFinishResult_V3.getIsSuccess();
                            // Order matters here. An isSuccess of "S" is checked first. Only a
                            // non-success reply whose errorCode is exactly "T" goes to onTimeout;
                            // "T".equals also copes with a null code. Every other case goes to
                            // onError with errorDesc.
                            if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                                callback.onSuccess(taskFinishResult_V3);
                            } else if ("T".equals(taskFinishResult_V3.getErrorCode())) {
                                callback.onTimeout(taskFinishResult_V3.getErrorDesc());
                            } else {
                                callback.onError(taskFinishResult_V3.getErrorDesc());
                            }
                        } else {
                            callback.onError("Json数据解析错误！");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callback.onError("Json数据解析错误！");
                    }
                }
            });
        } else {
            callback.onError("请求参数为空！");
        }
    }

    /**
     * 服务卡查询验证
     *
     * @param serviceCard 服务卡号
     * @param bookDate    预约日期
     * @param serviceId   服务单ID
     * @param callback    回调接口
     */
    @Override
    public void queryServiceCard(String serviceCard, String bookDate, String serviceId,
                                 final IRequestCallback<ServiceCard> callback) {
        // Sends the card number with the service order id and booking date as form fields to
        // URL_QUERY_SERVICE_CARD. The ServiceCard reply is handled by the shared
        // XUtilsRequestCallback; this method adds no success check of its own.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceCard", serviceCard);
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("bookDate", bookDate);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_SERVICE_CARD, params, new XUtilsRequestCallback<>(callback, ServiceCard.class));
    }

    /**
     * 访问渠道换货商品
     *
     * @param commodityIdentifier   查询条件
     * @param commodityCategoryCode 类目编码
     * @param pageSize              每页长度
     * @param currentPage           页码
     * @param callback              回调接口
     */
    @Override
    public void searchExchangeCommodity(String commodityIdentifier, String commodityCategoryCode, String pageSize, String currentPage,
                                        final IRequestCallback<JsonExchangeCommodityList> callback) {
        // Paged search. commodityIdentifier is the free-text condition and commodityCategoryCode
        // narrows it by category. Both paging values go out as strings exactly as given, after the
        // stored identity, to URL_QUERY_EXCHANGE_COMMODITY.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("commodityIdentifier", commodityIdentifier);
        params.addBodyParameter("commodityCategoryCode", commodityCategoryCode);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_EXCHANGE_COMMODITY, params, new XUtilsRequestCallback<>(callback, JsonExchangeCommodityList.class));
    }

    /**
     * 访问渠道换货问卷
     *
     * @param commodityCode 商品编码
     * @param callback      回调接口
     */
    @Override
    public void searchQuestions(String commodityCode, final IRequestCallback<JsonQuestion> callback) {
        // Only the commodity code and the stored employeeId and imei are sent. The exchange
        // questionnaire comes back parsed as JsonQuestion.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("commodityCode", commodityCode);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_EXCHANGE_QUESTION, params, new XUtilsRequestCallback<>(callback, JsonQuestion.class));
    }

    /**
     * 服务单完成
     *
     * @param serviceId        服务单id
     * @param qualityAssurance 质保状态
     * @param remark           备注
     * @param reasonRemark     原因说明
     * @param reasonId         服务单id
     * @param destoryStatus    服务单状态
     * @param anotherDate      第二天的日期
     * @param materList        材料列表
     * @param fromSys          来源的服务单
     * @param longitude        经度
     * @param latitude         纬度
     * @param callback         回调接口
     */
    @Override
    public void finishTaskOtherDay(String serviceId, String qualityAssurance, String remark, String reasonRemark,
                                   String reasonId, String destoryStatus, String anotherDate, String materList,
                                   String fromSys, String longitude, String latitude, final IRequestCallback callback) {
        // Shares URL_DESTROY_BILL with cancelTask and finishTask. Next to the cancel-style fields
        // it adds anotherDate and materList. materList is a single string the caller must already
        // have serialized, because it goes out as one form field.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("qualityAssurance", qualityAssurance);
        params.addBodyParameter("remark", remark);
        params.addBodyParameter("reasonRemark", reasonRemark);
        params.addBodyParameter("reasonId", reasonId);
        params.addBodyParameter("destoryStatus", destoryStatus);
        params.addBodyParameter("anotherDate", anotherDate);
        params.addBodyParameter("materList", materList);
        params.addBodyParameter("fromSys", fromSys);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_DESTROY_BILL, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询预约日期
     *
     * @param transportCoder        转运单
     * @param commodityCategoryCode 类目号
     * @param serviceOrderType      服务单类型
     * @param callback              回调接口
     */
    @Override
    public void queryDateList(String transportCoder, String commodityCategoryCode, String serviceOrderType,
                              final IRequestCallback<JsonQueryDateList_V3> callback) {
        // The transport code, category code and service order type go out as three form fields
        // beside the stored identity. The available booking dates come back as
        // JsonQueryDateList_V3.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("transportCoder", transportCoder);
        params.addBodyParameter("commodityCategoryCode", commodityCategoryCode);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_DATE_LIST, params, new XUtilsRequestCallback<>(callback, JsonQueryDateList_V3.class));
    }

    /**
     * 故障措施查询
     *
     * @param kind         故障查询还是措施查询
     * @param categoryCode 查询条件
     * @param currentPage  页码
     * @param pageSize     每页长度
     * @param callback     回调接口
     */
    @Override
    public void searchFaultMaintain(String kind, String categoryCode, String currentPage, String pageSize,
                                    final IRequestCallback<JsonFaultMaintain> callback) {
        // Form-encoded counterpart of searchFaultMeasure. Both send kind, categoryCode and paging
        // to URL_QUERY_FAULT and expect JsonFaultMaintain. This method sends plain fields with the
        // stored identity, while searchFaultMeasure sends an encrypted FaultMeasureRequest.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("kind", kind);
        params.addBodyParameter("categoryCode", categoryCode);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_FAULT, params, new XUtilsRequestCallback<>(callback, JsonFaultMaintain.class));
    }

    /**
     * 故障措施查询
     *
     * @param serviceOrderId 服务单id
     * @param orderType      订单类型
     * @param category       current
     * @param pageSize       pagesize
     * @param cmmdtyCtgry    类目
     * @param callback       回调接口
     */
    @Override
    public void searchMaintainMeasure(String serviceOrderId, String orderType, String category, String pageSize,
                                      String cmmdtyCtgry, final IRequestCallback<JsonFaultMaintainV4> callback) {
        // Builds a MaintainMeasuresRequest from the order id, order type, category and
        // cmmdtyCtgry, wraps it in BaseBizRequest and sends it encrypted to URL_QUERY_MAINTAIN.
        // The reply is parsed into the V4 type JsonFaultMaintainV4, not the JsonFaultMaintain of
        // the two fault searches.
        MaintainMeasuresRequest measuresRequest = new MaintainMeasuresRequest();
        measuresRequest.setServiceOrderId(serviceOrderId);
        measuresRequest.setOrderType(orderType);
        measuresRequest.setCategory(category);
        measuresRequest.setCmmdtyCtgry(cmmdtyCtgry);

        BaseBizRequest request = new BaseBizRequest(measuresRequest);
        this.rsaRequest(ServerConfig.URL_QUERY_MAINTAIN,
                request,
                new XUtilsRequestCallback<>(callback, JsonFaultMaintainV4.class));
    }

    /**
     * 故障措施查询
     *
     * @param kind         故障查询还是措施查询
     * @param categoryCode 查询条件
     * @param currentPage  页码
     * @param pageSize     每页长度
     * @param callback     回调接口
     */
    @Override
    public void searchFaultMeasure(String kind, String categoryCode, String currentPage, String pageSize,
                                   final IRequestCallback<JsonFaultMaintain> callback) {
        // Paging values are set as strings on FaultMeasureRequest and travel inside intfData.
        // Unlike in searchFaultMaintain, they are therefore not visible as separate form fields on
        // the wire.
        FaultMeasureRequest faultMeasureRequest = new FaultMeasureRequest();
        faultMeasureRequest.setKind(kind);
        faultMeasureRequest.setCategoryCode(categoryCode);
        faultMeasureRequest.setCurrentPage(currentPage);
        faultMeasureRequest.setPageSize(pageSize);
        BaseBizRequest request = new BaseBizRequest(faultMeasureRequest);
        this.rsaRequest(ServerConfig.URL_QUERY_FAULT, request, new XUtilsRequestCallback<>(callback, JsonFaultMaintain.class));
    }

    /**
     * 物料品牌查询
     *
     * @param materLayerFirst5 品牌
     * @param materLayerDesc   描述
     * @param currentPage      页码
     * @param pageSize         每页长度
     * @param callback         回调接口
     */
    @Override
    public void searchMaterialBrand(String materLayerFirst5, String materLayerDesc, String currentPage,
                                    String pageSize, final IRequestCallback<JsonMaterialBrand_V3> callback) {
        // The only RequestParams in this class built with an explicit "utf-8" charset, which sets
        // how the form values, such as a Chinese brand description, are encoded in the body. All
        // other form requests here use the no-argument constructor.
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materLayerFirst5", materLayerFirst5);
        params.addBodyParameter("materLayerDesc", materLayerDesc);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_LAYER, params, new XUtilsRequestCallback<>(callback, JsonMaterialBrand_V3.class));
    }

    /**
     * 物料编码
     *
     * @param materType         物料类型
     * @param materLayerCode    物料品牌
     * @param materCategoryCode 物料类别
     * @param materDesc         物料描述，与其他参数组合搜索
     * @param currentPage       页码
     * @param callback          回调接口
     */
    @Override
    public void searchMaterialList(String materType, String materLayerCode, String materCategoryCode,
                                   String materDesc, String currentPage, final IRequestCallback<JsonMaterialList> callback) {
        // materDesc is combined with the type, brand and category codes as one search. All of
        // these filters plus the page number go out as form fields to URL_QUERY_MATER_CODE; no
        // page size field is part of this body.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materType", materType);
        params.addBodyParameter("materLayerCode", materLayerCode);
        params.addBodyParameter("materCategoryCode", materCategoryCode);
        params.addBodyParameter("materDesc", materDesc);
        params.addBodyParameter("currentPage", currentPage);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_CODE, params, new XUtilsRequestCallback<>(callback, JsonMaterialList.class));
    }

    /**
     * 物料类别
     *
     * @param materCategoryDesc 物料类别
     * @param currentPage       页码
     * @param callback          物料类别
     */
    @Override
    public void searchCategoryList(String materCategoryDesc, String currentPage, final IRequestCallback<JsonMaterialCategoryList> callback) {
        // Searches material categories by description text, one page at a time. Only the
        // description and the page number travel beside the stored employeeId and imei, and the
        // reply is JsonMaterialCategoryList.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materCategoryDesc", materCategoryDesc);
        params.addBodyParameter("currentPage", currentPage);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_CATEGORY, params, new XUtilsRequestCallback<>(callback, JsonMaterialCategoryList.class));
    }

    /**
     * 一键申配
     *
     * @param matnr      型号
     * @param currentPage 页码
     * @param pageSize   每页长度
     * @param callback   回调接口
     */
    @Override
    public void oneKeyApplyFittings(String matnr, String currentPage,
                                    String pageSize, final IRequestCallback<JsonAppliance> callback) {
        // Looks up fittings for one model number, matnr, page by page at
        // URL_QUERY_MODEL_ACCESSORY. The reply uses the same JsonAppliance type as
        // applianceTypeApplyFittings, so one parser model covers both lookups.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("matnr", matnr);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MODEL_ACCESSORY, params, new XUtilsRequestCallback<>(callback, JsonAppliance.class));
    }

    /**
     * 物料型号查询
     *
     * @param cmmdtyCode   商品编码
     * @param supplierCode 供应商编码
     * @param currentPage  页码
     * @param pageSize     每页长度
     * @param callback     回调接口
     */
    @Override
    public void applianceTypeApplyFittings(String cmmdtyCode, String supplierCode, String currentPage,
                                           String pageSize, final IRequestCallback<JsonAppliance> callback) {
        // Posts to URL_QUERY_MODEL and parses JsonAppliance, like oneKeyApplyFittings, but filters
        // by commodity code and supplier code instead of a model number.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        // Empty or null codes are left out of the body instead of being sent blank. Calling with
        // only supplierCode set, for example, produces a body of the stored identity plus
        // supplierCode, currentPage and pageSize.
        if (!TextUtils.isEmpty(cmmdtyCode)) {
            params.addBodyParameter("cmmdtyCode", cmmdtyCode);
        }
        if (!TextUtils.isEmpty(supplierCode)) {
            params.addBodyParameter("supplierCode", supplierCode);
        }
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MODEL, params, new XUtilsRequestCallback<>(callback, JsonAppliance.class));
    }

    /**
     * 物料延保查询
     *
     * @param materType        物料类型
     * @param materCode        物料编码
     * @param qualityAssurance 质保状态
     * @param serviceOrg       服务机构/供应商编码
     * @param callback         回调接口
     */
    @Override
    public void requestQualityAssurance(String materType, String materCode, String qualityAssurance,
                                        String serviceOrg, final IRequestCallback<QualityAssurance> callback) {
        // Forwards the material type and code, the current warranty state and the service
        // organisation code to URL_QUERY_PROLONG_INSURANCE. The answer is read as
        // QualityAssurance.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materType", materType);
        params.addBodyParameter("materCode", materCode);
        params.addBodyParameter("qualityAssurance", qualityAssurance);
        params.addBodyParameter("serviceOrg", serviceOrg);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_PROLONG_INSURANCE, params, new XUtilsRequestCallback<>(callback, QualityAssurance.class));
    }

    /**
     * @param materCode         物料编码
     * @param saleOrg           销售组织
     * @param channel           分销渠道
     * @param materType         物料类型
     * @param materLayerCode    物料品牌
     * @param materCategoryCode 物料类别
     * @param materAssurance    物料质保
     * @param callback          回调接口
     */
    @Override
    public void requestMaterialPrice(String materCode, String saleOrg, String channel, String materType,
                                     String materLayerCode, String materCategoryCode, String materAssurance,
                                     final IRequestCallback<JsonFittingsPrice> callback) {
        // Sales organisation, channel, material type, brand, category and warranty flag go out as
        // separate form fields with the material code. The price comes back as JsonFittingsPrice,
        // the same type queryFittingsPrice uses.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materCode", materCode);
        params.addBodyParameter("saleOrg", saleOrg);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("materType", materType);
        params.addBodyParameter("materLayerCode", materLayerCode);
        params.addBodyParameter("materCategoryCode", materCategoryCode);
        params.addBodyParameter("materAssurance", materAssurance);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_PRICE, params, new XUtilsRequestCallback<>(callback, JsonFittingsPrice.class));
    }

    /**
     * 查询有延保的配件价格
     *
     * @param objectOrd         工单单号
     * @param itemNo            工单项目号
     * @param productId         商品ＢＰ号
     * @param serviceOrderType  服务单类型
     * @param r3SalesOrg        销售组织
     * @param batch             批号
     * @param zzcpcc            生产辙次
     * @param prcGroup2         材料组
     * @param createdDate       保修到期日
     * @param materlayercode    物料品牌
     * @param materCategoryCode 物料类别
     * @param cityCode          城市编码
     * @param callback          回调接口
     */
    @Override
    public void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo, String productId, String serviceOrderType, String r3SalesOrg, String batch,
                                               String zzcpcc, String prcGroup2, String createdDate, String materlayercode, String materCategoryCode, String
                                                       cityCode, final IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        // The work order number and item number identify the order line, and the other keys, from
        // sales organisation to city code, are forwarded as given. The brand key is spelled
        // materlayercode, all lower case, unlike materLayerCode in requestMaterialPrice, so the
        // two spellings must not be unified without checking the endpoint.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("objectOrd", objectOrd);
        params.addBodyParameter("itemNo", itemNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        params.addBodyParameter("r3SalesOrg", r3SalesOrg);
        params.addBodyParameter("batch", batch);
        params.addBodyParameter("zzcpcc", zzcpcc);
        params.addBodyParameter("prcGroup2", prcGroup2);
        params.addBodyParameter("createdDate", createdDate);
        params.addBodyParameter("materlayercode", materlayercode);
        params.addBodyParameter("materCategoryCode", materCategoryCode);
        params.addBodyParameter("cityCode", cityCode);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_TASK_MATERIAL_FITTINGS_PRICE, params, new XUtilsRequestCallback<>(callback, JsonTaskMaterialFittingsPrice.class));
    }

    /**
     * 查询无延保的配件价格
     *
     * @param objectOrd        工单单号
     * @param itemNo           工单项目号
     * @param productId        商品ＢＰ号
     * @param serviceOrderType 服务单类型
     * @param org              销售组织
     * @param zzcpcc           生产辙次
     * @param wxcs             维修车数
     * @param zzcpzbbs         生产制造编码
     * @param cxgzh            产寻规则号
     * @param createdDate      保修到期日
     * @param maintainMark     保修价格
     * @param commodityNature  商品性质
     * @param interZone        进站区域
     * @param zzcustomerH0630  CT中的H0630值
     * @param cityCode         城市编码
     * @param callback         回调接口
     */
    @Override
    public void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc,
                                          String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark, String commodityNature,
                                          String interZone, String zzcustomerH0630, String cityCode, final IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        // Posts the full key set without extended warranty to URL_QUERY_SERVICE_PRICE_NO_YANBAO.
        // The body matches queryServicePriceNoYanBaoV4 field for field; only the class the reply
        // is parsed into differs.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("objectOrd", objectOrd);
        params.addBodyParameter("itemNo", itemNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        params.addBodyParameter("org", org);
        params.addBodyParameter("zzcpcc", zzcpcc);
        params.addBodyParameter("wxcs", wxcs);
        params.addBodyParameter("zzcpzbbs", zzcpzbbs);
        params.addBodyParameter("cxgzh", cxgzh);
        params.addBodyParameter("createdDate", createdDate);
        params.addBodyParameter("maintainMark", maintainMark);
        params.addBodyParameter("commodityNature", commodityNature);
        params.addBodyParameter("interZone", interZone);
        params.addBodyParameter("zzcustomerH0630", zzcustomerH0630);
        params.addBodyParameter("cityCode", cityCode);
        // isCard is the fixed value "N" here and in the V4 variant; no argument can change it.
        params.addBodyParameter("isCard", "N");
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_SERVICE_PRICE_NO_YANBAO, params, new XUtilsRequestCallback<>(callback, JsonTaskMaterialFittingsPrice.class));
    }

    /**
     * 查询有延保的配件价格
     *
     * @param objectOrd        工单单号
     * @param itemNo           工单项目号
     * @param productId        商品ＢＰ号
     * @param serviceOrderType 服务单类型
     * @param org              销售组织（未上送）
     * @param wxcs             维修车数
     * @param zzcpzbbs         生产制造编码
     * @param ybComp           延保公司
     * @param createdDate      保修到期日
     * @param maintainMark     保修价格
     * @param commodityNature  商品性质
     * @param interZone        进站区域
     * @param callback         回调接口
     */
    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org,
                                        String wxcs, String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                        String interZone, final IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        // The same fields as queryServicePriceYanBaoV4 without cityCode; only the result type differs.
        RequestParams params = new RequestParams();
        // Every field, including the stored employeeId and imei, is added without a null check.
        // The body goes to URL_QUERY_SERVICE_PRICE_YANBAO, the same URL the V4 method posts to.
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("objectOrd", objectOrd);
        params.addBodyParameter("itemNo", itemNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        params.addBodyParameter("wxcs", wxcs);
        params.addBodyParameter("zzcpzbbs", zzcpzbbs);
        params.addBodyParameter("ybComp", ybComp);
        params.addBodyParameter("createdDate", createdDate);
        params.addBodyParameter("maintainMark", maintainMark);
        params.addBodyParameter("commodityNature", commodityNature);
        params.addBodyParameter("interZone", interZone);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_SERVICE_PRICE_YANBAO, params, new XUtilsRequestCallback<>(callback, JsonTaskMaterialFittingsPrice.class));
    }

    /**
     * 查询有延保的配件价格V4
     *
     * @param objectOrd        工单单号
     * @param itemNo           工单项目号
     * @param productId        商品ＢＰ号（可不传）
     * @param serviceOrderType 服务单类型（可不传）
     * @param org              销售组织（未上送）
     * @param wxcs             维修车数（可不传）
     * @param zzcpzbbs         生产制造编码
     * @param ybComp           延保公司
     * @param createdDate      保修到期日
     * @param maintainMark     保修价格
     * @param commodityNature  商品性质
     * @param interZone        进站区域
     * @param cityCode         城市编码
     * @param callback         回调接口
     */
    @Override
    public void queryServicePriceYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org,
                                          String wxcs, String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                          String interZone, String cityCode, final IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        // Adds cityCode to the extended-warranty key set and posts to the same
        // URL_QUERY_SERVICE_PRICE_YANBAO. Arguments the Javadoc marks as optional are still added
        // to the body, with whatever value the caller passes, null included.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("objectOrd", objectOrd);
        params.addBodyParameter("itemNo", itemNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        params.addBodyParameter("wxcs", wxcs);
        params.addBodyParameter("zzcpzbbs", zzcpzbbs);
        params.addBodyParameter("ybComp", ybComp);
        params.addBodyParameter("createdDate", createdDate);
        params.addBodyParameter("maintainMark", maintainMark);
        params.addBodyParameter("commodityNature", commodityNature);
        params.addBodyParameter("interZone", interZone);
        params.addBodyParameter("cityCode", cityCode);

        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_SERVICE_PRICE_YANBAO, params, new XUtilsRequestCallback<>(callback, JsonTaskMaterialFittingsPriceV4.class));
    }

    /**
     * 查询无延保的配件价格
     *
     * @param objectOrd        工单单号
     * @param itemNo           工单项目号
     * @param productId        商品ＢＰ号
     * @param serviceOrderType 服务单类型
     * @param org              销售组织
     * @param zzcpcc           生产辙次
     * @param wxcs             维修车数
     * @param zzcpzbbs         生产制造编码
     * @param cxgzh            产寻规则号
     * @param createdDate      保修到期日
     * @param maintainMark     保修价格
     * @param commodityNature  商品性质
     * @param interZone        进站区域
     * @param zzcustomerH0630  CT中的H0630值
     * @param cityCode         城市编码
     * @param callback         回调接口
     */
    @Override
    public void queryServicePriceNoYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org,
                                            String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark,
                                            String commodityNature, String interZone, String zzcustomerH0630, String cityCode, final IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        // Same fifteen fields, fixed isCard and URL as queryServicePriceNoYanBao. Only the parsed
        // type, JsonTaskMaterialFittingsPriceV4, differs, so any change to the body belongs in
        // both methods.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("objectOrd", objectOrd);
        params.addBodyParameter("itemNo", itemNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("serviceOrderType", serviceOrderType);
        params.addBodyParameter("org", org);
        params.addBodyParameter("zzcpcc", zzcpcc);
        params.addBodyParameter("wxcs", wxcs);
        params.addBodyParameter("zzcpzbbs", zzcpzbbs);
        params.addBodyParameter("cxgzh", cxgzh);
        params.addBodyParameter("createdDate", createdDate);
        params.addBodyParameter("maintainMark", maintainMark);
        params.addBodyParameter("commodityNature", commodityNature);
        params.addBodyParameter("interZone", interZone);
        params.addBodyParameter("zzcustomerH0630", zzcustomerH0630);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("isCard", "N");
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_SERVICE_PRICE_NO_YANBAO, params, new XUtilsRequestCallback<>(callback, JsonTaskMaterialFittingsPriceV4.class));
    }

    /**
     * 配件价格查询
     *
     * @param materCodes 物料编码
     * @param callback   回调接口
     */
    @Override
    public void queryFittingsPrice(String materCodes, final IRequestCallback<JsonFittingsPrice> callback) {
        // materCodes is sent as one string field. Any list of codes must be joined by the caller
        // before the call. queryFittingsPriceLayer posts to the same URL_QUERY_MATER_PRICE_NEW
        // with brand and category added.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materCodes", materCodes);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_PRICE_NEW, params, new XUtilsRequestCallback<>(callback, JsonFittingsPrice.class));
    }

    /**
     * 配件价格查询
     *
     * @param materCodes        物料编码
     * @param materlayercode    物料品牌
     * @param materCategoryCode 物料类别
     * @param callback          回调接口
     */
    @Override
    public void queryFittingsPriceLayer(String materCodes, String materlayercode, String materCategoryCode,
                                        final IRequestCallback<JsonFittingsPrice> callback) {
        // Extends the queryFittingsPrice body with materlayercode and materCategoryCode, using the
        // same URL and result type. Both extra keys are always added, even when empty.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materCodes", materCodes);
        params.addBodyParameter("materlayercode", materlayercode);
        params.addBodyParameter("materCategoryCode", materCategoryCode);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_MATER_PRICE_NEW, params, new XUtilsRequestCallback<>(callback, JsonFittingsPrice.class));
    }

    /**
     * 添加收藏
     *
     * @param materialCode 材料编码
     * @param materialDesc 品牌描述
     * @param cmmdtyType   商品类别
     * @param callback     回调接口
     */
    @Override
    public void addFavorite(String materialCode, String materialDesc, String cmmdtyType,
                            final IRequestCallback<JsonBase_V3> callback) {
        // Adds one material to the favourites. The only identifying data in the body are the
        // stored employeeId and imei, so the call acts on whatever session SpCoookieUtils holds at
        // that moment.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materialCode", materialCode);
        params.addBodyParameter("materialDesc", materialDesc);
        params.addBodyParameter("cmmdtyType", cmmdtyType);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_ADD_FAVORITE, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 删除收藏
     *
     * @param materialCode 材料编码
     * @param callback     回调接口
     */

    @Override
    public void deleteFavorite(String materialCode, final IRequestCallback<JsonBase_V3> callback) {
        // Removes a favourite by materialCode alone, the same key addFavorite sends, at
        // URL_DELETE_FAVORITE.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("materialCode", materialCode);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_DELETE_FAVORITE, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 获取失败状态服务单详情
     *
     * @param serviceId 服务单id
     */
    @Override
    public void getErrorTaskDetail(String serviceId, final IRequestCallback<TaskDetail_V4> callback) {
        // Encrypted request to URL_QUERY_TASK_ERROR_DETAIL. The reply is parsed into the same
        // TaskDetail_V4 type getTaskDetailV4 uses, so both detail calls deliver the same model to
        // their callbacks.
        TaskErrorDetailRequest errorDetailRequest = new TaskErrorDetailRequest();
        errorDetailRequest.setServiceId(serviceId);
        BaseBizRequest bizRequest = new BaseBizRequest(errorDetailRequest);
        this.rsaRequest(ServerConfig.URL_QUERY_TASK_ERROR_DETAIL, bizRequest, new XUtilsRequestCallback(callback, TaskDetail_V4.class));
    }

    /**
     * 产品规格
     *
     * @param currentPage   currentPage
     * @param productgroup  材料分组
     * @param attributeDesc 材料名称
     * @param callback      callback
     */
    @Override
    public void searchProductSpecification(@NonNull String currentPage, @NonNull String productgroup, @NonNull String attributeDesc,
                                           final IRequestCallback<JsonProductSpecification_V3> callback) {
        // The @NonNull marks state a contract for callers and add no check at run time. The
        // context given to XUtilsHelper here is CusServiceApplication.getInstance(), the same
        // source the constructor used for mContext.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("productgroup", productgroup);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("attributeDesc", attributeDesc);

        new XUtilsHelper(CusServiceApplication.getInstance()).sendPost(ServerConfig.URL_SEARCH_GOODS_SPECIFICATION, params, new XUtilsRequestCallback<>(callback, JsonProductSpecification_V3.class));
    }

    /**
     * 服务单确认
     *
     * @param serviceId          服务单号
     * @param snMatertotalamout  所有配件总金额
     * @param ysamount           实际支付总金额（B品配件以正常品计算+维修费+实际寄修运费（发起寄修时有））
     * @param wbamount           外包费用总金额，不需要外包，传0
     * @param orderAmount        所有配件正常品实际收款总金额
     * @param callback           有返回值数据的回调接口
     */
    @Override
    public void requestServiceConfirm(String serviceId, String snMatertotalamout, String ysamount, String wbamount,
                                      String orderAmount, final IRequestCallback<JsonServiceConfirm_V3> callback) {
        // Amounts travel as strings, exactly as the caller formatted them. A job without
        // outsourcing, for example, passes "0" for wbamount. Nothing here rounds, sums or compares
        // them.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("snMatertotalamout", snMatertotalamout);
        params.addBodyParameter("ysamount", ysamount);
        params.addBodyParameter("wbamount", wbamount);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SERVICE_CONFIRM, params, new XUtilsRequestCallback<>(callback, JsonServiceConfirm_V3.class));
    }

    /**
     * 获取eppId
     *
     * @param serviceId 服务单号
     * @param bp        BP号
     * @param saleorg   销售组织
     * @param wbamount  外包费用总金额，不需要外包，传0
     * @param ysamount  实际支付总金额 orderAmount+外包金额
     * @param callback  回调接口callback
     */
    @Override
    public void requestGetEppAccount(String serviceId, String bp, String saleorg, String wbamount, String ysamount,
                                     final IRequestCallback<JsonGetEppAccount_V3> callback) {
        // Forwards the order id, BP number, sales organisation and both amounts unchanged to
        // URL_GET_EPP_ACCOUNT. Whatever ysamount is meant to include must already be added in by
        // the caller, because nothing here recomputes it.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("saleorg", saleorg);
        params.addBodyParameter("wbamount", wbamount);
        params.addBodyParameter("ysamount", ysamount);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_GET_EPP_ACCOUNT, params, new XUtilsRequestCallback<>(callback, JsonGetEppAccount_V3.class));
    }

    /**
     * 翻新机地址
     *
     * @param cmmdtyCode   商品编码
     * @param productLayer 商品品牌
     * @param callback     有返回值数据的回调接口callback
     */
    @Override
    public void requestGetWDetail(String cmmdtyCode, String productLayer, final IRequestCallback<JsonWDetail> callback) {
        // Looks up by commodity code and brand only, beside the stored identity, and parses the
        // reply as JsonWDetail.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("cmmdtyCode", cmmdtyCode);
        params.addBodyParameter("productLayer", productLayer);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_GET_W_INFO, params, new XUtilsRequestCallback<>(callback, JsonWDetail.class));
    }

    /**
     * 配件退货
     *
     * @param commodityList 商品
     * @param sourceType    来源
     * @param callback      回调接口
     */
    @Override
    public void requestAccessoryReturn(String commodityList, String sourceType, final IRequestCallback<JsonAccessoryReturn_V3> callback) {
        // commodityList is a pre-serialized string sent as one form field, so its format is the
        // caller's responsibility. sourceType goes with it unchanged.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("commodityList", commodityList);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_ACCESS_RETURN, params, new XUtilsRequestCallback<>(callback, JsonAccessoryReturn_V3.class));
    }

    /**
     * 自由购桌面收藏
     *
     * @param currentPage 页数
     * @param pageSize    每页数量
     * @param callback    回调
     */
    @Override
    public void requestGetFav(String currentPage, String pageSize, final IRequestCallback<JsonGetFav> callback) {
        // Paged fetch of favourites. The fields are added in a different order than in most paged
        // methods here, which does not matter, because each is a separately named form field.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_FAVORITE, params, new XUtilsRequestCallback<>(callback, JsonGetFav.class));
    }

    /**
     * atp检查 返回可以用的门店地址
     *
     * @param commodityList 商品列表
     * @param callback      回调
     */
    @Override
    public void requestAtpCheck(String commodityList, final IRequestCallback<JsonAtpCheckRes> callback) {
        // Sends the commodity list as one string and expects JsonAtpCheckRes. fittingAtpCheck does
        // an ATP check as well, but through an encrypted AtpCheckRequest to a different URL and
        // with a different response class.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("commodityList", commodityList);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_ATP_CHECK, params, new XUtilsRequestCallback<>(callback, JsonAtpCheckRes.class));
    }

    /**
     * 短信发送
     *
     * @param serviceId 订单id
     * @param phoneno   手机号码
     * @param callback  回调
     */
    @Override
    public void sendSMS(String serviceId, String phoneno, final IRequestCallback<JsonBase_V3> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        // employeeName falls back to the employeeId when the stored name is null or empty. With no
        // stored name and a stored id of "E01", for example, the field is sent as "E01".
        if (!TextUtils.isEmpty(SpCoookieUtils.getEmployeeName(mContext))) {
            params.addBodyParameter("employeeName", SpCoookieUtils.getEmployeeName(mContext));
        } else {
            params.addBodyParameter("employeeName", SpCoookieUtils.getEmployeeId(mContext));
        }
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("phoneno", phoneno);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SMS, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 任务列表可变查询
     *
     * @param isHistory   0.当前任务,1.历史任务
     * @param variable    变量：接单日期，接单号,bp，bill
     * @param currentPage 页面
     * @param pageSize    页面
     * @param pdaJd       经度
     * @param pageWd      纬度
     * @param callback    回调接口
     */
    @Override
    public void requestTaskListByVariable(String isHistory, String variable, String currentPage, String pageSize,
                                          String pdaJd, String pageWd, final IRequestCallback<JsonTaskList_V3> callback) {
        // isHistory chooses between current and history lists, and variable holds whichever search
        // key the caller typed. The latitude goes out under the key pageWd, not pdaWd as in
        // getTaskList, and that exact key is what is sent.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("isHistory", isHistory);
        params.addBodyParameter("variable", variable);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("pdaJd", pdaJd);
        params.addBodyParameter("pageWd", pageWd);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_TASK_LIST_BY_VARIABLE, params, new XUtilsRequestCallback<>(callback, JsonTaskList_V3.class));
    }


    /**
     * 翻新机商品
     *
     * @param cmmdtyCode 商品编码
     * @param callback   有返回值数据的回调接口callback
     */
    @Override
    public void requestOrderActive(String cmmdtyCode, final IRequestCallback<JsonOrderActive> callback) {
        // Queries the refurbished machine record for one commodity code at URL_W_DETAIL_ORDER. The
        // reply is parsed as JsonOrderActive.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("cmmdtyCode", cmmdtyCode);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_W_DETAIL_ORDER, params, new XUtilsRequestCallback<>(callback, JsonOrderActive.class));
    }

    /**
     * 收款接口
     *
     * @param serviceId      服务单号
     * @param paymentCode    收款码
     * @param ysamount       实际支付总金额（B品配件以正常品计算+维修费+实际寄修运费（发起寄修时有））
     * @param bp             bp号
     * @param wbamount       外包费用总金额，不需要外包，传0
     * @param orderAmount    所有配件正常品实际收款总金额
     * @param serviceProduct 	商品类别层次
     * @param callback       回调
     */
    @Override
    public void requestOnlinePayment(String serviceId, String paymentCode, String ysamount, String bp,
                                     String wbamount, String orderAmount, String serviceProduct, final IRequestCallback<JsonOnlinePayment> callback) {
        // Puts the payment code, BP number and the amount breakdown into one form request to
        // URL_ONLINE_PAYMENT. The amounts are not checked or summed here, so keeping ysamount,
        // wbamount and orderAmount consistent is up to the caller.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("paymentCode", paymentCode);
        params.addBodyParameter("ysamount", ysamount);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("wbamount", wbamount);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("serviceProduct", serviceProduct);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_ONLINE_PAYMENT, params, new XUtilsRequestCallback<>(callback, JsonOnlinePayment.class));
    }

    /**
     * 查询自由购status
     *
     * @param serviceId 服务单号（滴答号）
     * @param callback  回调接口
     */
    @Override
    public void requestQueryEppStatus(String serviceId, final IRequestCallback<JsonQueryEppStatus> callback) {
        // Asks for the status of one service order. Each call is one new request, so any retry or
        // polling interval has to live in the caller.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_EPP_STATUS, params, new XUtilsRequestCallback<>(callback, JsonQueryEppStatus.class));
    }

    /**
     * 查询销售单
     *
     * @param vbeln        订单编号
     * @param material     材料代码
     * @param serviceOrder bp号
     * @param createDate   开始日期
     * @param endDate      结束日期
     * @param isWDetail    只查询翻新机If_flag
     * @param sourceType   the source type <br >
     *                     子系统来源 <br >
     *                     此项目为橙色必填项 <br >
     *                     例： 划卡和拨号:UC 美团: MT  支付宝:ALI 魔镜:ML 京东:JD 铜:5K <br>
     *                     苏宁线下：SH（10%） 苏宁：强制填写 SN POS:POS 中服： SFS   中山服务商人员（除中服系统外）：ZSD
     * @param callback     回调接口
     */
    @Override
    public void queryAccessOrerDetail(String vbeln, String material, String serviceOrder, String createDate,
                                      String endDate, String isWDetail, String sourceType, final IRequestCallback<JsonQueryAccessoryOrderDetails> callback) {
        // The isWDetail argument is sent under the key "isWdetail" with a lower-case d. Renaming
        // the key to match the parameter would change what goes on the wire.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("vbeln", vbeln);
        params.addBodyParameter("material", material);
        params.addBodyParameter("serviceOrder", serviceOrder);
        params.addBodyParameter("createDate", createDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("isWdetail", isWDetail);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_ACCESS_ORDER_DETAILS, params, new XUtilsRequestCallback<>(callback, JsonQueryAccessoryOrderDetails.class));
    }

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param callback    回调
     */
    @Override
    public void modifyPassword(String oldPassword, String newPassword, final IRequestCallback<JsonBase_V3> callback) {
        // Old and new passwords go out as form fields next to the stored identity. The encrypted
        // rsaRequest path is not used here, unlike in changePassword.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("oldPassword", oldPassword);
        params.addBodyParameter("newPassword", newPassword);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_UPDATE_PWD, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 发送反馈内容
     *
     * @param context         反馈内容
     * @param problemId       反馈问题id
     * @param problemDes      反馈的问题描述
     * @param contact         联系方式
     * @param feedbackDate    反馈日期
     * @param feedbackTime    反馈时间
     * @param callback         回调
     */
    @Override
    public void sendFeedback(String context, String problemId, String problemDes, String contact, String feedbackDate,
                             String feedbackTime, final IRequestCallback<JsonBase_V3> callback) {
        // The feedback date and time come from the caller as two separate strings. This method
        // adds no timestamp of its own.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("context", context);
        params.addBodyParameter("problemId", problemId);
        params.addBodyParameter("problemDes", problemDes);
        params.addBodyParameter("contact", contact);
        params.addBodyParameter("feedbackDate", feedbackDate);
        params.addBodyParameter("feedbackTime", feedbackTime);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_FEEDBACK, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 退出登陆
     *
     * @param ip       ip
     * @param mac      物理地址
     * @param callback 回调
     */
    @Override
    public void logout(String ip, String mac, final IRequestCallback<JsonBase_V3> callback) {
        // Form-based logout that sends ip and mac with the stored identity. newLoginOut is the
        // encrypted counterpart at URL_NEW_LOGIN_OUT.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("mac", mac);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_LOGOUT, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 请求告警物料数量
     */
    @Override
    public void requestWarningMater(final IRequestCallback<JsonWarningMater> callback) {
        // Has no filters. The stored employeeId and imei are the only data in the body, and the
        // count comes back as JsonWarningMater.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_WARNING_MATER, params, new XUtilsRequestCallback<>(callback, JsonWarningMater.class));
    }

    /**
     * 查询订单
     *
     * @param vbeln      订单编号
     * @param createDate 开始日期
     * @param endDate    结束日期
     * @param sourceType 子系统来源  此项目为橙色必填项  例： 划卡和拨号:UC 美团: MT  支付宝:ALI 魔镜:ML 京东:JD 铜:5K  苏宁线下：SH（10%） 苏宁：强制填写 SN POS:POS 中服： SFS  中山服务商人员（除中服系统外）：ZSD
     * @param callback   回调
     */
    @Override
    public void queryOrder(String vbeln, String createDate, String endDate, String sourceType,
                           final IRequestCallback<JsonQueryOrder> callback) {
        // A narrower form of queryAccessOrerDetail. It sends the same identity fields, vbeln,
        // sourceType and date range, without material, serviceOrder or the refurbished flag, to
        // URL_QUERY_ORDER.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("vbeln", vbeln);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("createDate", createDate);
        params.addBodyParameter("endDate", endDate);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_ORDER, params, new XUtilsRequestCallback<>(callback, JsonQueryOrder.class));
    }

    /**
     * 请求普通消息
     *
     * @param currentPage 当前页
     * @param pageSize    每页数量
     * @param callback    请求结果回调
     */
    @Override
    public void requestMessageGeneral(String currentPage, String pageSize, final IRequestCallback<JsonMessageGeneral> callback) {
        // Paged message list. The reply class JsonMessageGeneral is separate from the JsonMessage
        // that the encrypted getMessage returns.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("currentPage", currentPage);

        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_MESSAGE_GENERAL,
                params, new XUtilsRequestCallback<>(callback, JsonMessageGeneral.class));
    }

    /**
     * 删除消息
     *
     * @param messageId 消息id
     * @param callback  请求结果回调
     */
    @Override
    public void requestDelMessage(String messageId, final IRequestCallback<JsonMessageDelete> callback) {
        // Deletes one message by id. The reply type JsonMessageDelete is used only by this call.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("messageId", messageId);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_MESSAGE_DELETE,
                params, new XUtilsRequestCallback<>(callback, JsonMessageDelete.class));
    }


    /**
     * 请求消息详情
     *
     * @param messageId 消息id
     * @param callback  请求结果回调
     */
    @Override
    public void requestMessageDetail(String messageId, final IRequestCallback<JsonMessageDetail> callback) {
        // Fetches one message by the same messageId key that requestDelMessage sends.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("messageId", messageId);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_MESSAGE_DETAIL,
                params, new XUtilsRequestCallback<>(callback, JsonMessageDetail.class));
    }

    /**
     * 请求未读消息总数
     *
     * @param callback 请求结果回调
     */
    @Override
    public void requestUnQueryMsg(final IRequestCallback<JsonUnQueryMessage> callback) {
        // Only the stored identity is sent, and the unread total comes back in JsonUnQueryMessage.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_UN_QUERY_MESSAGE,
                params, new XUtilsRequestCallback<>(callback, JsonUnQueryMessage.class));
    }

    /**
     * 员工上报位置
     *
     * @param bp        当前工程师bp号
     * @param longitude 经度
     * @param latitude  纬度
     * @param callback  回调
     */
    @Override
    public void netLocation(String bp, String longitude, String latitude, final IRequestCallback<JsonBase_V3> callback) {
        // Reports the engineer's position by BP number, with coordinates as strings, as plain form
        // fields. It is separate from uploadLocation, which is tied to one service order and sent
        // encrypted.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_NET_LOCATION, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));

    }

    /**
     * 提交 天猫点击 完成按钮提交服务单信息接口
     *
     * @param bp                   工程师BP号
     * @param serviceId            服务单号
     * @param tmallHeaderOrderId   单号（需要天猫服务单）
     * @param employeeId           工程师id
     * @param destoryStatus        SO16 取消 SO17 完成
     * @param time                 系统当前时间（yyyy-MM-dd）
     * @param longitude            经度
     * @param latitude             纬度
     * @param address              安装地点
     * @param itemList             商品里包含materCode； materName； materType；saleOrg；atomData； mesSerialNo；
     *                             pack；保修标识maintainMark ；价格wxPackAmount；
     *                             保修配件推荐零售价原价maintainRecommandPrice
     * @param callback             请求回调接口
     */
    @Override
    public void destoryTmallBill(String bp, String serviceId, String tmallHeaderOrderId, String employeeId,
                                 String destoryStatus, String time, String longitude, String latitude, String address, String itemList,
                                 final IRequestCallback<JsonBase_V3> callback) {
        // Here employeeId comes from the argument rather than from SpCoookieUtils, while imei is
        // still the stored one. itemList is a pre-serialized string, and the Javadoc lists its
        // item fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("tmallHeaderOrderId", tmallHeaderOrderId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("destoryStatus", destoryStatus);
        params.addBodyParameter("time", time);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("address", address);
        params.addBodyParameter("itemList", itemList);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_TMALL_Bill, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 修改订单属性
     *
     * @param orderId           服务单号
     * @param employeeId        工程师ID
     * @param productGroup      商品大类
     * @param productLayer      商品品牌
     * @param maintainMark      0:非保修  1:保修 2:部分保修
     * @param qualityAssurance  01:表机保修  02:全保修  表示全保修，不传可查看E88
     * @param attributeChanged  true（属性有变化） false（属性没有变化）
     * @param callback          回调接口
     */
    @Override
    public void changeOrderAttribute(String orderId, String employeeId, String productGroup, String productLayer, String maintainMark, String qualityAssurance, String attributeChanged, final IRequestCallback<JsonBase_V3> callback) {
        // As in destoryTmallBill, employeeId is taken from the argument and imei from storage.
        // attributeChanged is sent as the string "true" or "false", not as a boolean.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("productGroup", productGroup);
        params.addBodyParameter("productLayer", productLayer);
        params.addBodyParameter("maintainMark", maintainMark);
        params.addBodyParameter("qualityAssurance", qualityAssurance);
        params.addBodyParameter("attributeChanged", attributeChanged);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_CHANGE_ORDER_ATTRIBUTE, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 退出登录
     *
     * @param mac      本机物理地址
     * @param callback 回调接口
     */
    @Override
    public void newLoginOut(String imei, String mac, final IRequestCallback<JsonBase_V3> callback) {
        // The body is a bare BaseRequest. The encrypted payload therefore holds only the common
        // fields rsaRequest fills, including the stored employeeId and the imei from PhoneInfo.
        BaseRequest request = new BaseRequest();
        this.rsaRequest(ServerConfig.URL_NEW_LOGIN_OUT, request, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /***
     *
     * 帐号查询
     * @param account 帐号
     * @param callback 回调接口
     */
    @Override
    public void accountQuery(String account, String type, final IRequestCallback<JsonAccountQuery> callback) {
        // Only the account is set on AccountQueryRequest. The common employeeId is still the
        // stored one, because the three-argument rsaRequest is used.
        AccountQueryRequest request = new AccountQueryRequest();
        request.setAccount(account);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_ACCOUNT_QUERY, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonAccountQuery.class));
    }

    /**
     * 身份证校验接口
     *
     * @param account      帐号
     * @param idCard       身份证号
     * @param businessType 业务类型
     * @param callback     回调接口
     */
    @Override
    public void checkIdCard(String account, String idCard, String businessType, final IRequestCallback<JsonCheckIdCard> callback) {
        // The account goes to rsaRequest as the employeeId override instead of onto
        // CheckIdCardRequest. The payload therefore names that account rather than the stored one.
        // An empty account falls back to the stored id.
        CheckIdCardRequest request = new CheckIdCardRequest();
        request.setIdCard(idCard);
        request.setBusinessType(businessType);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_CHECK_ID_CARD, baseBizRequest, account, new XUtilsRequestCallback<>(callback, JsonCheckIdCard.class));
    }

    /**
     * 获取个人信息接口
     *
     * @param callback 回调接口
     */
    @Override
    public void getPersonalInfo(final IRequestCallback<JsonPersonalInfo> callback) {
        // Bare BaseRequest. The stored employeeId, the bp and the device fields that rsaRequest
        // adds make up the whole query, and the reply is JsonPersonalInfo.
        BaseRequest request = new BaseRequest();

        this.rsaRequest(ServerConfig.URL_GET_PERSONAL_INFO, request, new XUtilsRequestCallback<>(callback, JsonPersonalInfo.class));
    }


    /**
     * 短信发送（新）
     *
     * @param type         0发送 1获取 2验证
     * @param account      帐号
     * @param businessType 验证码业务类型
     * @param phone        手机号
     * @param callback     回调
     */
    @Override
    public void smsCodeSend(String type, String account, String businessType, String phone, final IRequestCallback<JsonIdentifyingCode> callback) {
        // Only businessType and phone go into SmsSendRequest. account becomes the employeeId
        // override, so the request names that account unless account is empty, in which case the
        // stored id is used.
        SmsSendRequest request = new SmsSendRequest();
        request.setBusinessType(businessType);
        request.setPhone(phone);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_SMS_CODE_SEND, baseBizRequest, account, new XUtilsRequestCallback<>(callback, JsonIdentifyingCode.class));
    }

    /**
     * 验证码验证
     *
     * @param type         发送还原获取验证
     * @param account      账号
     * @param businessType 业务类型
     * @param phone        手机
     * @param jym          	校验码
     * @param code         验证码
     * @param callback     回调
     */
    @Override
    public void smsCodeCheck(String type, String account, String businessType, String phone, String jym, String code, final IRequestCallback<JsonIdentifyingCode> callback) {
        // jym and code travel with the business type and phone in SmsCodeCheckRequest. As in
        // smsCodeSend, account is the employeeId override, so a send and a check for the same
        // account carry the same employeeId.
        SmsCodeCheckRequest request = new SmsCodeCheckRequest();
        request.setBusinessType(businessType);
        request.setPhone(phone);
        request.setJym(jym);
        request.setCode(code);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_SMS_CODE_CHECK, baseBizRequest, account, new XUtilsRequestCallback<>(callback, JsonIdentifyingCode.class));
    }

    /**
     * 修改密码（新）
     *
     * @param type         当前登陆用户可以为空
     * @param account      用户名
     * @param businessType 业务类型
     * @param password     密码
     * @param jym          校验码
     * @param callback     回调
     */
    @Override
    public void changePassword(String type, String account, String businessType, String password, String jym, String imei, final IRequestCallback<JsonBase_V3> callback) {
        // The account argument is passed as the employeeId override. The change is therefore
        // addressed to that account when it is non-empty, and to the stored session otherwise.
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setBusinessType(businessType);
        request.setPassword(password);
        request.setJym(jym);
        request.setAccount(imei);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_CHANGE_PASSWORD, baseBizRequest, account, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 身份证信息确认接口
     *
     * @param imei         唯一标识
     * @param account      工程师ID
     * @param workerName   工程师真是姓名
     * @param sfz          身份证号
     * @param sfzPhoto1    身份证正面
     * @param sfzPhoto2    身份证反面
     * @param sfzPhoto3    手持身份证
     * @param callback     回调接口
     */
    @Override
    public void confirmIdCardInfo(String imei, String account, String workerName, String sfz, File sfzPhoto1, File sfzPhoto2,
                                  File sfzPhoto3, final IRequestCallback<JsonBase_V3> callback) {
        // Form request with three File parts for the identity card photos. imei and employeeId
        // come from the arguments, not from storage, and each File is added as given.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("employeeId", account);
        params.addBodyParameter("workerName", workerName);
        params.addBodyParameter("sfz", sfz);
        params.addBodyParameter("sfzPhoto1", sfzPhoto1);
        params.addBodyParameter("sfzPhoto2", sfzPhoto2);
        params.addBodyParameter("sfzPhoto3", sfzPhoto3);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_CONFIRM_ID_CARD_INFO, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 登录信息持久化接口
     *
     * @param imei         唯一标识
     * @param account      帐号
     * @param callback     回调接口
     */
    @Override
    public void persistLogin(String imei, String account, final IRequestCallback<JsonBase_V3> callback) {
        // Same bare-BaseRequest shape as getPersonalInfo and newLoginOut. The identity sent is
        // whatever rsaRequest reads from SpCoookieUtils and PhoneInfo at call time.
        BaseRequest request = new BaseRequest();

        this.rsaRequest(ServerConfig.URL_PERSIST_LOGIN, request, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 工程师头像修改接口
     *
     * @param imei         唯一标识
     * @param account      帐号
     * @param workerPhoto  头像
     * @param callback     回调接口
     */
    @Override
    public void workerPhotoChange(String imei, String account, File workerPhoto, final IRequestCallback<JsonBase_V3> callback) {
        // Uploads one File as workerPhoto with the imei and employeeId supplied by the caller. The
        // reply is JsonBase_V3.
        RequestParams params = new RequestParams();
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("employeeId", account);
        params.addBodyParameter("workerPhoto", workerPhoto);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_WORKER_PHOTO_CHANGE, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param password 密码
     * @param jym      验证码
     * @param callback 回调接口
     */
    @Override
    public void register(String phone, String password, String jym, final IRequestCallback<JsonBase_V3> callback) {
        // Phone, password and the verification value jym travel inside the encrypted body. The
        // three-argument rsaRequest still adds whatever employeeId is stored at the time.
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setPassword(password);
        request.setJym(jym);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_REGISTER, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 工程师入驻
     *
     * @param isAgree  是否入驻
     * @param callback 回调接口
     */
    @Override
    public void workerEntry(String isAgree, final IRequestCallback<JsonBase_V3> callback) {
        // isAgree is a string flag set on WorkerEntryRequest and sent encrypted to
        // URL_WORKER_ENTRY.
        WorkerEntryRequest request = new WorkerEntryRequest();
        request.setIsAgree(isAgree);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_WORKER_ENTRY, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询设备和免打扰设备信息
     *
     * @param imei     唯一标识
     * @param account  帐号
     * @param callback 回调接口
     */
    @Override
    public void queryDevinfo(String imei, String account, final IRequestCallback<JsonQueryDeviceInfo> callback) {
        // Bare BaseRequest. The device and silence information comes back in JsonQueryDeviceInfo,
        // and the common fields are the only query data.
        BaseRequest request = new BaseRequest();
        this.rsaRequest(ServerConfig.URL_QUERY_DEVICE_INFO, request, new XUtilsRequestCallback<>(callback, JsonQueryDeviceInfo.class));
    }

    /**
     * 设备免打扰设置
     *
     * @param employeeId   工程师ID
     * @param imei         设备唯一标识
     * @param imeiSilence  免打扰标识
     * @param callback     回调接口
     */
    @Override
    public void updateDevToSilence(String employeeId, String imei, String imeiSilence, final IRequestCallback<JsonBase_V3> callback) {
        // Only imeiSilence is set on the business request. The only imei in the payload is the one
        // rsaRequest reads from PhoneInfo.
        DevToSilenceRequest request = new DevToSilenceRequest();
        request.setImeiSilence(imeiSilence);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_UPDATE_DEV_TO_SILENCE, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 设备插入
     *
     * @param employeeId     工程师ID
     * @param imei           设备唯一标识
     * @param deviceModel    设备型号
     * @param deviceName     设备别名
     * @param operateSys     操作系统
     * @param sysVersion     系统版本
     * @param callback       回调接口
     */
    @Override
    public void insertNewDevice(String employeeId, String imei, String deviceModel, String deviceName, String operateSys, String sysVersion, final IRequestCallback<JsonBase_V3> callback) {
        // Device model, name, operating system and version go into NewDeviceRequest. employeeId is
        // passed as the override, so the registration names that engineer, and an empty employeeId
        // falls back to the stored id.
        NewDeviceRequest request = new NewDeviceRequest();
        request.setDeviceModel(deviceModel);
        request.setDeviceName(deviceName);
        request.setOperateSys(operateSys);
        request.setSysVersion(sysVersion);

        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_INSTER_NEW_DEVICE,
                baseBizRequest, employeeId, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 获取工程师任职资质信息
     *
     * @param employeeId 工程师ID
     * @param imei      	唯一标识
     * @param callback   回调接口
     */
    @Override
    public void getRyzzInfoList(String employeeId, String imei, final IRequestCallback<JsonPersonalQualifications> callback) {
        // Bare BaseRequest to URL_GET_RYZZ_INFO_LIST. The reply is parsed as
        // JsonPersonalQualifications.
        BaseRequest request = new BaseRequest();
        this.rsaRequest(ServerConfig.URL_GET_RYZZ_INFO_LIST, request, new XUtilsRequestCallback<>(callback, JsonPersonalQualifications.class));
    }

    /**
     * 扫码支付接口
     *
     * @param serviceId      服务单号
     * @param authCode       收款码
     * @param employeeId     BP帐号
     * @param ip             	用户ip（必填）
     * @param ysAmount       	折前支付总额 （传实付的，而非点击页面显示在首页优惠减免之前的）
     * @param wbAmount       外包总金额
     * @param grAmount       个人应收
     * @param ybAmount       延保总额
     * @param orderAmount    配件费合计（正常品收款总额）
     * @param bp             	工程师BP帐号（非服务单中的BP）（必填）
     * @param serviceProduct 商品类别层次
     * @param imei           唯一标识
     * @param type           O 无延保 Y 有延保（必填）
     * @param callback       回调
     */
    @Override
    public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount,
                              String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei, String type,
                              final IRequestCallback<JsonPayResult> callback) {
        // Every field, identity included, comes from the arguments; nothing is read from storage.
        // The amounts are passed through as formatted, and type carries the O or Y flag.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("ysAmount", ysAmount);
        params.addBodyParameter("wbAmount", wbAmount);
        params.addBodyParameter("grAmount", grAmount);
        params.addBodyParameter("ybAmount", ybAmount);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("serviceProduct", serviceProduct);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("type", type);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SCAN_PAY_COMMON, params, new XUtilsRequestCallback<>(callback, JsonPayResult.class));
    }

    /**
     * 查询扫码支付结果接口
     *
     * @param serviceId  服务单号
     * @param employeeId BP帐号
     * @param imei       唯一标识
     * @param type       O 无延保 Y 有延保（必填）
     * @param callback   回调
     */
    @Override
    public void scanPayQuery(String serviceId, String employeeId, String imei, String type, final IRequestCallback<JsonPayResult> callback) {
        // Result query matching scanPayCommon, keyed by serviceId and type with identity supplied
        // by the caller. Each call sends one new request.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("type", type);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SCAN_PAY_QUERY, params, new XUtilsRequestCallback<>(callback, JsonPayResult.class));
    }

    /**
     * 云闪付扫码V4
     *
     * @param serviceId      服务单号
     * @param authCode       收款码
     * @param employeeId     BP帐号
     * @param ip             用户ip
     * @param ysAmount       折前支付总额
     * @param wbAmount       外包总金额
     * @param grAmount       个人应收
     * @param ybAmount       延保总额
     * @param orderAmount    配件费合计
     * @param bp             工程师BP帐号
     * @param serviceProduct 商品类别层次
     * @param imei           唯一标识
     * @param type           O 无延保 Y 有延保
     * @param payChannel     支付渠道
     * @param callback       回调
     */
    @Override
    public void scanPayCommonV4(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount,
                                String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei, String type,
                                String payChannel, final IRequestCallback<JsonPayResult> callback) {
        // Same body and URL as scanPayCommon plus a payChannel field. The two calls differ on the
        // wire only by that field.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("ysAmount", ysAmount);
        params.addBodyParameter("wbAmount", wbAmount);
        params.addBodyParameter("grAmount", grAmount);
        params.addBodyParameter("ybAmount", ybAmount);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("serviceProduct", serviceProduct);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("type", type);
        params.addBodyParameter("payChannel", payChannel);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SCAN_PAY_COMMON, params, new XUtilsRequestCallback<>(callback, JsonPayResult.class));
    }

    /**
     * 云闪付扫码查询结果V4
     *
     * @param serviceId  服务单号
     * @param employeeId BP帐号
     * @param imei       唯一标识
     * @param type       O 无延保 Y 有延保
     * @param payChannel 支付渠道
     * @param callback   回调
     */
    @Override
    public void scanPayQueryV4(String serviceId, String employeeId, String imei, String type, String payChannel, final IRequestCallback<JsonPayResult> callback) {
        // Same as scanPayQuery plus payChannel, sent to the same URL_SCAN_PAY_QUERY.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("type", type);
        params.addBodyParameter("payChannel", payChannel);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SCAN_PAY_QUERY, params, new XUtilsRequestCallback<>(callback, JsonPayResult.class));
    }

    /**
     * 自由购查询扫码支付结果接口
     *
     * @param serviceId   服务单号（滴答号）
     * @param employeeId  登录帐号(工程师ID）
     * @param bp          BP帐号
     * @param imei        唯一标识
     * @param ysAmount    折前支付总额
     * @param wbAmount    外包总金额
     * @param orderAmount 配件费合计（正常品收款总额）
     * @param callback    回调
     */
    @Override
    public void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount,
                                       String wbAmount, String orderAmount, final IRequestCallback<JsonPayResult> callback) {
        // Asks for a payment result with the order, identity, BP and amount fields all taken from
        // the arguments. Unlike the scanPay queries, this body has no type or payChannel field.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("ysAmount", ysAmount);
        params.addBodyParameter("wbAmount", wbAmount);
        params.addBodyParameter("orderAmount", orderAmount);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_PAY_RESULT_FROM_ASES, params, new XUtilsRequestCallback<>(callback, JsonPayResult.class));
    }

    /**
     * 短信发送自由购
     *
     * @param type         0发送 1获取 2验证
     * @param account      账号
     * @param businessType 业务类型
     * @param phone        手机号
     * @param eppId        自由购ppid
     * @param callback     回调
     */
    @Override
    public void bindEppIdSendSMS(String type, String account, String businessType, String phone, String eppId, final IRequestCallback<JsonIdentifyingCode> callback) {
        // Uses the same URL_SMS_CODE_SEND as smsCodeSend, but eppId is set on the request and no
        // employeeId override is passed, so the common employeeId is the stored one.
        SmsSendRequest request = new SmsSendRequest();
        request.setBusinessType(businessType);
        request.setPhone(phone);
        request.setEppId(eppId);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);

        this.rsaRequest(ServerConfig.URL_SMS_CODE_SEND, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonIdentifyingCode.class));
    }

    /**
     * 验证码短信验证  自由购绑定
     *
     * @param type         发送还原获取验证
     * @param account      账号
     * @param businessType 业务类型
     * @param phone        手机
     * @param eppId        自由购ppid
     * @param jym          校验码
     * @param code         验证码
     * @param callback     回调
     */
    @Override
    public void bindEppIdVerificate(String type, String account, String businessType, String phone, String eppId, String jym, String code, final IRequestCallback<JsonIdentifyingCode> callback) {
        // Binding counterpart of smsCodeCheck. eppId joins the phone, jym and code in
        // SmsCodeCheckRequest, and, as in bindEppIdSendSMS, the stored employeeId is used.
        SmsCodeCheckRequest request = new SmsCodeCheckRequest();
        request.setBusinessType(businessType);
        request.setPhone(phone);
        request.setEppId(eppId);
        request.setJym(jym);
        request.setEppId(eppId);
        request.setCode(code);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);

        this.rsaRequest(ServerConfig.URL_SMS_CODE_CHECK, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonIdentifyingCode.class));
    }

    /**
     * 工程师AS车数切单状态检测接口
     *
     * @param employeeId 登录帐号(工程师ID）
     * @param bp         BP号
     * @param imei       唯一标识
     * @param callback   回调
     */
    @Override
    public void asSwitchCheck(String employeeId, String bp, String imei, final IRequestCallback<JsonAsSwitchCheck> callback) {
        // The employeeId, bp and imei from the caller are the whole body. The switch state comes
        // back as JsonAsSwitchCheck.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("imei", imei);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_AS_SWITCH_CHECK, params, new XUtilsRequestCallback<>(callback, JsonAsSwitchCheck.class));
    }

    /**
     * 延保销售查询
     *
     * @param employeeId  登录帐号(工程师ID）
     * @param bp          BP号
     * @param imei        唯一标识
     * @param queryCode   查询条件
     * @param currentPage 当前页
     * @param pageSize    每页条数
     * @param callback    回调
     */
    @Override
    public void yanbaoSaleQuery(String employeeId, String bp, String imei, String queryCode, String currentPage, String pageSize, final IRequestCallback<JsonYanbaoSaleQuery> callback) {
        // The query text and paging go into ExtendedSaleRequest and are sent encrypted. The
        // identity in the payload is the common fields that rsaRequest fills.
        ExtendedSaleRequest request = new ExtendedSaleRequest();
        request.setQueryCode(queryCode);
        request.setCurrentPage(currentPage);
        request.setPageSize(pageSize);
        BaseBizRequest baseBizRequest = new BaseBizRequest(request);
        this.rsaRequest(ServerConfig.URL_YANBAO_SALE_QUERY, baseBizRequest, new XUtilsRequestCallback<>(callback, JsonYanbaoSaleQuery.class));
    }

    /**
     * 延保销售详情页点击详情选项获取数据,有自由购
     *
     * @param serviceId  服务单号
     * @param employeeId 登录帐号(工程师ID）
     * @param imei       唯一标识
     * @param queryCode  型号
     * @param bp         BP号
     * @param callback   回调
     */
    @Override
    public void yanbaoSaleDetail(String serviceId, String employeeId, String imei, String queryCode, String bp, final IRequestCallback<YanbaoDetail> callback) {
        // Plain form request with identity supplied by the caller. queryCode and bp go with the
        // serviceId, and the reply is YanbaoDetail.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("queryCode", queryCode);
        params.addBodyParameter("bp", bp);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_YANBAO_SALE_DETAIL, params, new XUtilsRequestCallback<>(callback, YanbaoDetail.class));
    }

    /**
     * 延保销售详情页点击退款选项获取数据
     *
     * @param serviceId  服务单号
     * @param employeeId 登录帐号(工程师ID）
     * @param imei       唯一标识
     * @param bp         BP号
     * @param callback   回调
     */
    @Override
    public void yanbaoSaleTkDetail(String serviceId, String employeeId, String imei, String bp, final IRequestCallback<JsonYanbaoSaleTkDetail> callback) {
        // Refund detail counterpart of yanbaoSaleDetail, without queryCode, sent to
        // URL_YANBAO_SALE_TK_DETAIL.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("bp", bp);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_YANBAO_SALE_TK_DETAIL, params, new XUtilsRequestCallback<>(callback, JsonYanbaoSaleTkDetail.class));
    }

    /**
     * 查询工程师延保佣金单
     *
     * @param employeeId  登录帐号(工程师ID）
     * @param imei        唯一标识
     * @param pageSize    每页条数
     * @param currentPage 当前页
     * @param month       查询月份
     * @param flag        标识
     * @param callback    回调
     */
    @Override
    public void queryCommissionDetails(String employeeId, String imei, String pageSize, String currentPage, String month, String flag, final IRequestCallback<JsonCommissionDetails> callback) {
        // month and flag are forwarded without parsing, so their format is set by the caller.
        // Paging uses the pageSize and currentPage strings.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("month", month);
        params.addBodyParameter("flag", flag);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_COMMISSION_DETAILS, params, new XUtilsRequestCallback<>(callback, JsonCommissionDetails.class));
    }

    /**
     * 无服务单检索校验是否可上传延保
     *
     * @param serviceOrderNumber 服务单号
     * @param directionNumber    运单号
     * @param employeeId         工程师ID
     * @param imei               唯一标识
     * @param callback           回调
     */
    @Override
    public void getExtendedWarrantyData(String serviceOrderNumber, String directionNumber, String employeeId, String imei, final IRequestCallback<JsonGetExtendedWarrantyData> callback) {
        // Checks by service order number and waybill number, with identity supplied by the caller.
        // getExtendedWarrantyDataByParam is the encrypted lookup that adds product keys.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceOrderNumber", serviceOrderNumber);
        params.addBodyParameter("directionNumber", directionNumber);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_GET_EXTENDED_WARRANTY_DATA, params, new XUtilsRequestCallback<>(callback, JsonGetExtendedWarrantyData.class));
    }

    /**
     * 延保上传 无服务单延保上传(正规取件单)
     */
    @Override
    public void registeredUseExtendedWarranty(String extendedWarrantyType, String userPhoneNumber, String purchaseDate, String machineRepayYears,
                                              String assemblyRepayYears, String purchasePrice, String userAddress, String longitude,
                                              String latitude, String sunshinePackageYears, String serviceOrderNumber, String brand, String productModel,
                                              File machinePhoto, File invoiceNamePlatePhoto, File barcodeModelPhoto, String companyName,
                                              String extendedWarrantyName, String productType, String secondaryCategoryCode, String secondaryCategoryName,
                                              String productSize, String extendedWarrantyYears, String extendedWarrantyCode,
                                              File sunshinePackagePhoto, String employeeId, String engineerAccountNumber, String imei, final IRequestCallback<ExtendWarrantySubmit> callback) {
        // Builds one form of text fields and photo Files for the warranty upload. The machine,
        // invoice and barcode photos are added unconditionally, while both sunshine package fields
        // are conditional.
        RequestParams params = new RequestParams();
        params.addBodyParameter("extendedWarrantyType", extendedWarrantyType);
        params.addBodyParameter("userPhoneNumber", userPhoneNumber);
        params.addBodyParameter("purchaseDate", purchaseDate);
        // machineRepayYears is sent under the key machineRepairYears, and assemblyRepayYears under
        // assemblyRepairYears. The keys, not the parameter names, are what goes on the wire.
        params.addBodyParameter("machineRepairYears", machineRepayYears);
        params.addBodyParameter("assemblyRepairYears", assemblyRepayYears);
        params.addBodyParameter("purchasePrice", purchasePrice);
        params.addBodyParameter("userAddress", userAddress);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        // A null sunshinePackageYears leaves the field out, while an empty string is still sent.
        if (sunshinePackageYears != null)
            params.addBodyParameter("sunshinePackageYears", sunshinePackageYears);  //sunshinePackageYears 延保大礼包的年限
        params.addBodyParameter("serviceOrderNumber", serviceOrderNumber);
        params.addBodyParameter("brand", brand);
        params.addBodyParameter("productModel", productModel);
        params.addBodyParameter("machinePhoto", machinePhoto);
        params.addBodyParameter("invoiceNamePlatePhoto", invoiceNamePlatePhoto);
        params.addBodyParameter("barcodeModelPhoto", barcodeModelPhoto);
        params.addBodyParameter("companyName", companyName);
        params.addBodyParameter("extendedWarrantyName", extendedWarrantyName);
        params.addBodyParameter("productType", productType);
        params.addBodyParameter("secondaryCategoryCode", secondaryCategoryCode);
        params.addBodyParameter("secondaryCategoryName", secondaryCategoryName);
        new ArrayList<>();
        params.addBodyParameter("productSize", productSize);
        params.addBodyParameter("extendedWarrantyYears", extendedWarrantyYears);
        params.addBodyParameter("extendedWarrantyCode", extendedWarrantyCode);
        // The photo is attached only when it is non-null and the file exists on disk. A path to a
        // missing file is therefore dropped from the body.
        if (sunshinePackagePhoto != null && sunshinePackagePhoto.exists()) {
            params.addBodyParameter("sunshinePackagePhoto", sunshinePackagePhoto);
        }
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("engineerAccountNumber", engineerAccountNumber);
        params.addBodyParameter("imei", imei);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_REGISTERED_USE_EXTENDED_WARRANTY, params, new XUtilsRequestCallback<>(callback, ExtendWarrantySubmit.class));
    }

    /**
     * 查询首页主档信息列表
     */
    @Override
    public void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style, String productCondition, String categoryCode, String excludeUuid, String cityCode, String orderId, String zzcpcc, String cmmdtyCtgry, final IRequestCallback<JsonCustomerMainData> callback) {
        // The longer of the two queryCustomerMain overloads. Its first eight fields match the
        // shorter one, and it adds cityCode, orderId, zzcpcc and cmmdtyCtgry. Both post to
        // URL_QUERY_CUSTOMER_MAIN with identity supplied by the caller.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("style", style);

        params.addBodyParameter("productCondition", productCondition);
        params.addBodyParameter("categoryCode", categoryCode);
        params.addBodyParameter("excludeUuid", excludeUuid);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("zzcpcc", zzcpcc);
        params.addBodyParameter("cmmdtyCtgry", cmmdtyCtgry);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_CUSTOMER_MAIN, params, new XUtilsRequestCallback<>(callback, JsonCustomerMainData.class));
    }

    /**
     * 自由购判断得到主档信息列表，维修质保期价格
     */
    @Override
    public void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style, String productCondition, String categoryCode, String excludeUuid, final IRequestCallback<JsonCustomerMainData> callback) {
        // Shorter overload with eight fields. Because both overloads share a URL, its body differs
        // from the longer one only by the four fields it omits.
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        params.addBodyParameter("style", style);

        params.addBodyParameter("productCondition", productCondition);
        params.addBodyParameter("categoryCode", categoryCode);
        params.addBodyParameter("excludeUuid", excludeUuid);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_CUSTOMER_MAIN, params, new XUtilsRequestCallback<>(callback, JsonCustomerMainData.class));
    }

    /**
     * 查询主档价格
     *
     * @param employeeId 工程师ID
     * @param imei       唯一标识
     * @param list       查询参数列表
     * @param callback   回调
     */
    @Override
    public void queryCustomerCharges(String employeeId, String imei, List<QueryCustomerPriceParam> list, final IRequestCallback<JsonCustomerPriceDetail> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("imei", imei);
        // The list is serialized by Gson into one JSON array string under the key param. An empty
        // list sends "[]", and a null list sends "null".
        params.addBodyParameter("param", new Gson().toJson(list));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_QUERY_CUSTOMER_CHARGE, params, new XUtilsRequestCallback<>(callback, JsonCustomerPriceDetail.class));
    }

    /**
     * 云收银 扫码支付接口
     */
    @Override
    public void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei, String type, final IRequestCallback<JsonCashier> callback) {
        // Same thirteen fields as scanPayCommon, all taken from the arguments. They are posted to
        // URL_SCANPAYMENT_CASHIER instead, and the reply is parsed as JsonCashier.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("employeeId", employeeId);
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("ysAmount", ysAmount);
        params.addBodyParameter("wbAmount", wbAmount);
        params.addBodyParameter("grAmount", grAmount);
        params.addBodyParameter("ybAmount", ybAmount);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("bp", bp);
        params.addBodyParameter("serviceProduct", serviceProduct);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("type", type);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_SCANPAYMENT_CASHIER, params, new XUtilsRequestCallback<>(callback, JsonCashier.class));
    }

    /**
     * 获取当前系统日期
     */
    @Override
    public void getSystemDateTime(final IRequestCallback<SystemDateResponse> callback) {
        // Fetches the server's date through a bare BaseRequest. rsaRequest still stamps sendTime
        // from the device clock, so the payload carries the local time next to the query.
        BaseRequest request = new BaseRequest();

        this.rsaRequest(ServerConfig.URL_SYSTEM_DATE_TIME, request, new XUtilsRequestCallback<>(callback, SystemDateResponse.class));
    }

    /**
     * 二维码验证
     *
     * @param code         再服务内传送的二维码
     * @param companyBp    公司BP号
     * @param callback     调用接口
     */
    @Override
    public void verifyCode(String code, String companyBp, final IRequestCallback<JsonCodeVerify> callback) {
        // The scanned code and company BP are wrapped in BaseBizRequest and sent encrypted. The
        // result is parsed as JsonCodeVerify.
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setCode(code);
        request.setCompanyBp(companyBp);
        this.rsaRequest(ServerConfig.URL_VERIFY_CODE, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonCodeVerify.class));
    }

    /**
     * 查询缴费管理详情半支信息接口
     *
     * @param orderType    0:Agent 1:app 2:CMIOT 3:预约 4:滴答数  5:天猫 6:财务  7:待收  8:待退款 9:未预约 10:供应商 11:移动 12:服务商 13:自由购 14:全部单
     * @param callback     回调
     */
    @Override
    public void queryPayDetail(String orderType, final IRequestCallback<PaymentDetail> callback) {
        // orderType is a numeric code held in a string, for example "14" for all orders per the
        // Javadoc list. It is set on PayDetailRequest and sent encrypted.
        PayDetailRequest request = new PayDetailRequest();
        request.setOrderType(orderType);
        this.rsaRequest(ServerConfig.URL_QUERY_PAY_DETAIL, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, PaymentDetail.class));
    }

    /**
     * 服务单列表查询-主页面
     */
    @Override
    public void getOrderList(String scene, String startDate, String endDate, String longitude, String latitude, String orderSort,
                             String orderType, String orderStatus, String currentPage, String pageSize, final IRequestCallback<JsonOrderList> callback) {
        // The ninth ListRequest field is always "1". currentPage is not passed on.
        OrderListRequest request = new OrderListRequest(new ListRequest(scene, startDate, endDate, longitude, latitude, orderSort
                , orderType, orderStatus, "1", pageSize));
        // The OrderListRequest goes to rsaRequest directly, not wrapped in BaseBizRequest. The
        // common fields are set on it, and the ListRequest stays nested inside it.
        this.rsaRequest(ServerConfig.URL_QUERY_LIST, request, new XUtilsRequestCallback<>(callback, JsonOrderList.class));
    }

    /**
     * Overload for callers that build OrderListRequest themselves, for example to choose a page
     * instead of the one the overload above fixes.
     */
    @Override
    public void getOrderList(OrderListRequest request, IRequestCallback<JsonOrderList> callback) {
        this.rsaRequest(ServerConfig.URL_QUERY_LIST, request, new XUtilsRequestCallback<>(callback, JsonOrderList.class));
        // Runs after rsaRequest, so request already holds the common fields written onto it. The
        // URL and request.toString() go to Logcat at error level under the tag "comdz".
        Log.e("comdz", "URL_QUERY_LIST=" + ServerConfig.URL_QUERY_LIST + "\nrequset==" + request.toString());
    }

    /**
     * 查询服务单列表
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    @Override
    public void queryServiceOrder(String keyword, final IRequestCallback<JsonOrderList_Search> callback) {
        // The keyword goes into the SearchRequest constructor, and the wrapper is sent encrypted.
        // Matches come back as JsonOrderList_Search, not the JsonOrderList of getOrderList.
        SearchRequest request = new SearchRequest(keyword);
        this.rsaRequest(ServerConfig.URL_QUERY_SERVICE_ORDER, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonOrderList_Search.class));
    }

    /**
     * 任务开始工作
     *
     * @param serviceId       服务单号
     * @param changeOrderPlan 改约计划
     * @param callback        回调
     */
    @Override
    public void startWork(String serviceId, String changeOrderPlan, final IRequestCallback<JsonBase_V3> callback) {
        // TaskStartWorkRequest is passed directly, with its nested entity holding serviceId and
        // changeOrderPlan, and is posted encrypted to URL_CHANGE_ORDER_STATUS.
        TaskStartWorkRequest taskStartWorkRequest = new TaskStartWorkRequest();
        TaskStartWorkEntity taskStartWorkEntity = new TaskStartWorkEntity();
        taskStartWorkEntity.setServiceId(serviceId);
        taskStartWorkEntity.setChangeOrderPlan(changeOrderPlan);
        taskStartWorkRequest.setRequest(taskStartWorkEntity);
        this.rsaRequest(ServerConfig.URL_CHANGE_ORDER_STATUS, taskStartWorkRequest, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询服务单取消原因
     *
     * @param kind      查询的类型
     * @param currentId 查询id
     * @param callback  回调
     */
    @Override
    public void queryDestoryBillReason(String kind, String currentId, final IRequestCallback<JsonReason> callback) {
        // Same URL and fields as getCancelReason, but with the default callback and JsonReason.
        // Replies are therefore handled by XUtilsRequestCallback rather than by a local isSuccess
        // check.
        RequestParams params = new RequestParams();
        params.addBodyParameter("kind", kind);         //查询的类型
        params.addBodyParameter("currentId", currentId); // 查询id
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_CANCEL_REASON, params, new XUtilsRequestCallback<>(callback, JsonReason.class));
    }

    /**
     * 图片上传规则
     *
     * @param request 请求参数
     */
    @Override
    public void photoUploadRules(PhotoRulesRequest request, final IRequestCallback<PhotoRulesResponse> callback) {
        // The caller's PhotoRulesRequest is wrapped unchanged and sent encrypted. The rules come
        // back in PhotoRulesResponse.
        this.rsaRequest(ServerConfig.URL_PHOTO_UPLOAD_RULES, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, PhotoRulesResponse.class));
    }

    /**
     * 批量上传图片到文件服务器，并返回服务器文件名称
     *
     * @param uploadImage 图片文件
     * @param optionType  操作类型
     * @param text        文本
     * @param callback    回调
     */
    @Override
    public void upLoadImageBatch(File uploadImage, String optionType, String text, final IRequestCallback<UploadFileResult> callback) {
        // Uploads one File with optionType and text to URL_UPLOAD_IMAGE, with no employeeId or
        // imei field. upLoadImage sends an identical body and differs only in parsing the reply as
        // UploadImageResult.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uploadImage", uploadImage);
        params.addBodyParameter("optionType", optionType);
        params.addBodyParameter("text", text);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_UPLOAD_IMAGE, params, new XUtilsRequestCallback<>(callback, UploadFileResult.class));
    }

    /**
     * 订单详情图片上传
     *
     * @param uploadImage 图片文件
     * @param optionType  操作类型
     * @param text        文本
     */
    @Override
    public void upLoadImage(File uploadImage, String optionType, String text, final IRequestCallback<UploadImageResult> callback) {
        // Same body as upLoadImageBatch. This variant parses the reply as UploadImageResult.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uploadImage", uploadImage);
        params.addBodyParameter("optionType", optionType);
        params.addBodyParameter("text", text);

        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_UPLOAD_IMAGE, params, new XUtilsRequestCallback<>(callback, UploadImageResult.class));
    }

    /**
     * 删除文件
     *
     * @param fileName 文件名
     * @param callback 回调
     */
    @Override
    public void deleteImage(String fileName, final IRequestCallback<DeleteFileResult> callback) {
        // workerId is filled from the stored employeeId, and DeleteImgRequest goes to rsaRequest
        // directly. The same stored id therefore also appears in the common employeeId field.
        DeleteImgRequest request = new DeleteImgRequest();
        request.setFileName(fileName);
        request.setWorkerId(SpCoookieUtils.getEmployeeId(mContext));
        this.rsaRequest(ServerConfig.URL_DELETE_FILE, request, new XUtilsRequestCallback<>(callback, DeleteFileResult.class));
    }

    /**
     * 保修内外机本验证接口
     */
    @Override
    public void checkInnerAndOuterNo(InnerOuterRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Wraps the caller's InnerOuterRequest in BaseBizRequest and reads the result as
        // JsonBase_V3.
        this.rsaRequest(ServerConfig.URL_CHECK_INNER_AND_OUTER_NO, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 统计当日、当月已完成的单量
     */
    @Override
    public void asServiceOrderStatistics(String startDate, String endDate, final IRequestCallback<TotalTaskNum> callback) {
        // The date range is nested as TotalNumRequest.Request, and the outer request is encrypted
        // directly. The counts for that range come back as TotalTaskNum.
        TotalNumRequest request = new TotalNumRequest(new TotalNumRequest.Request(startDate, endDate));
        this.rsaRequest(ServerConfig.URL_QUERY_TOTAL_NUM, request, new XUtilsRequestCallback<>(callback, TotalTaskNum.class));
        // Logs the URL and the request after rsaRequest has filled its common fields, under the
        // same "comdz" tag as getOrderList.
        Log.e("comdz", "URL_QUERY_TOTAL_NUM=" + ServerConfig.URL_QUERY_TOTAL_NUM + "\nrequset==" + request.toString());
    }

    /**
     * 获取消息
     *
     * @param type     类型
     * @param top      置顶
     * @param pageSize 每页数量
     * @param page     页码
     * @param callback 回调
     */
    @Override
    public void getMessage(String type, String top, int pageSize, int page, final IRequestCallback<JsonMessage> callback) {
        // The int paging values are turned into strings by concatenating with "", so pageSize 20
        // and page 3 go out as "20" and "3". Zero or negative values are passed on unchanged.
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.setType(type);
        messageRequest.setTop(top);
        messageRequest.setPageSize(pageSize + "");
        messageRequest.setPage(page + "");
        this.rsaRequest(ServerConfig.GET_MESSAGE, new BaseBizRequest(messageRequest), new XUtilsRequestCallback<>(callback, JsonMessage.class));
    }

    /**
     * 获取广告
     *
     * @param adtype 广告类型
     * @param top    置顶
     */
    @Override
    public void getAdInfo(String adtype, String top, final IRequestCallback<JsonAdvertisement> callback) {
        // Only adtype and top are posted. No employeeId or imei from the stored session goes into
        // this body.
        RequestParams params = new RequestParams();
        params.addBodyParameter("adtype", adtype);
        params.addBodyParameter("top", top);
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_ADVERTISEMENT, params, new XUtilsRequestCallback<>(callback, JsonAdvertisement.class));
    }

    /**
     * @param request 服务单完成
     */
    @Override
    public void submitServiceOrder(TaskSaveRequest request, final IRequestCallback<TaskFinishResult_V4> callback) {
        // The completion payload in TaskSaveRequest is wrapped and sent encrypted to
        // URL_SERVICE_ORDER_ADVANCE, and the reply is TaskFinishResult_V4. finishTask, by
        // contrast, posts form fields and parses TaskFinishResult_V3 itself.
        this.rsaRequest(ServerConfig.URL_SERVICE_ORDER_ADVANCE, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, TaskFinishResult_V4.class));
    }

    /**
     * 无服务单档次一
     *
     * @param serviceOrderNumber     服务单或ASC单
     * @param directionNumber        运单号
     * @param extendedWarrantyType   延保类型（air：方案1，mip：方案2）
     * @param varietyNumber          品类号
     * @param secondaryCategoryCode  二级类目号
     * @param specificationNumber    规格号
     * @param callback               回调
     */
    @Override
    public void getExtendedWarrantyDataByParam(String serviceOrderNumber, String directionNumber, String extendedWarrantyType, String varietyNumber,
                                               String secondaryCategoryCode, String specificationNumber, final IRequestCallback<ExtendedWarrantyData> callback) {
        // Six lookup keys are copied onto ExtendedWarrantyDataRequest and sent encrypted.
        // extendedWarrantyType takes one of the plan codes the Javadoc names.
        ExtendedWarrantyDataRequest request = new ExtendedWarrantyDataRequest();
        request.setServiceOrderNumber(serviceOrderNumber);
        request.setDirectionNumber(directionNumber);
        request.setExtendedWarrantyType(extendedWarrantyType);
        request.setVarietyNumber(varietyNumber);

        request.setSecondaryCategoryCode(secondaryCategoryCode);
        request.setSpecificationNumber(specificationNumber);

        this.rsaRequest(ServerConfig.URL_GET_EXTENDED_WARRANTY_INFO, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, ExtendedWarrantyData.class));
    }

    /**
     * ATP检验
     */
    @Override
    public void fittingAtpCheck(AtpCheckRequest request, final IRequestCallback<AtpCheckResponse> callback) {
        // Encrypted ATP check built from the caller's AtpCheckRequest. requestAtpCheck is the
        // form-based check that takes a commodity list string.
        this.rsaRequest(ServerConfig.URL_FITTING_ATP_CHECK, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, AtpCheckResponse.class));
    }

    /**
     * 通用配件查询
     */
    @Override
    public void queryCommonFitting(CommonFittingRequest request, final IRequestCallback<CommonFittingResponse> callback) {
        // Wraps the caller's CommonFittingRequest, sends it encrypted and parses
        // CommonFittingResponse.
        this.rsaRequest(ServerConfig.URL_COMMON_FITTING_QUERY, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, CommonFittingResponse.class));
    }

    /**
     * 获取工程师学习文章信息
     *
     * @param page      页面
     * @param pageSize  页面大小
     * @param callback  回调
     */
    @Override
    public void getWorkerSchoolMessage(String page, String pageSize, final IRequestCallback<WorkerSchoolResponse> callback) {
        // Page and page size arrive as strings and are set on WorkerSchoolRequest unchanged,
        // unlike getMessage, which converts ints.
        WorkerSchoolRequest request = new WorkerSchoolRequest();
        request.setPage(page);
        request.setPageSize(pageSize);
        this.rsaRequest(ServerConfig.GET_WORKER_SCHOOL, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, WorkerSchoolResponse.class));
    }

    /**
     * 配件物料申配
     */
    @Override
    public void fittingApply(FittingApplyRequest request, final IRequestCallback<FittingApplyResponse> callback) {
        // Encrypted fitting application built from the caller's FittingApplyRequest. The reply is
        // parsed as FittingApplyResponse.
        this.rsaRequest(ServerConfig.URL_FITTING_APPLY, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, FittingApplyResponse.class));
    }

    /**
     * 配件物料跟踪列表
     */
    @Override
    public void fittingTrackList(FittingTrackRequest request, final IRequestCallback<FittingTrackResponse> callback) {
        // Wraps FittingTrackRequest for URL_FITTING_TRACK. The list comes back as
        // FittingTrackResponse.
        this.rsaRequest(ServerConfig.URL_FITTING_TRACK, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, FittingTrackResponse.class));
    }

    /**
     * 配件物料跟踪详情
     */
    @Override
    public void fittingTrackDetail(FittingTrackDetailRequest request, final IRequestCallback<FittingTrackDetailResponse> callback) {
        // Detail lookup that wraps FittingTrackDetailRequest and parses
        // FittingTrackDetailResponse.
        this.rsaRequest(ServerConfig.URL_FITTING_TRACK_DETAIL, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, FittingTrackDetailResponse.class));
    }

    /**
     * 获取配件物料信息
     */
    @Override
    public void queryWInventory(WIventoryRequest request, final IRequestCallback<WInventoryResponse> callback) {
        // Uses the same WIventoryRequest type as queryWInventoryTakeup. The two methods differ
        // only in URL and response class.
        this.rsaRequest(ServerConfig.URL_W_INVENTORY, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, WInventoryResponse.class));
    }

    /**
     * 查询工程师占用物料
     */
    @Override
    public void queryWInventoryTakeup(WIventoryRequest request, final IRequestCallback<WInventoryTakeupResponse> callback) {
        // Same request type as queryWInventory, but posted to URL_W_INVENTORY_TAKEUP and parsed as
        // WInventoryTakeupResponse.
        this.rsaRequest(ServerConfig.URL_W_INVENTORY_TAKEUP, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, WInventoryTakeupResponse.class));
    }

    /**
     * 图片上传云仓
     */
    @Override
    public void saveOrderPhoto(SaveOrderPhotoRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Sends the caller's SaveOrderPhotoRequest encrypted, with no File parts. File uploads in
        // this class go through upLoadImage and upLoadImageBatch.
        this.rsaRequest(ServerConfig.URL_SAVE_PHOTO_TO_ORDER, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 订单取消
     */
    @Override
    public void serviceOrderCanCel(OrderCancelRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // OrderCancelRequest is passed to rsaRequest directly. serviceOrderOther sends the same
        // request type to URL_ORDER_OTHER.
        this.rsaRequest(ServerConfig.URL_ORDER_CANCEL, request, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 延时
     */
    @Override
    public void serviceOrderOther(OrderCancelRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Same request type as serviceOrderCanCel, so the chosen endpoint is the only difference
        // between the two calls.
        this.rsaRequest(ServerConfig.URL_ORDER_OTHER, request, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 新版刷单
     *
     * @param serviceId 服务单号
     * @param status    状态
     * @param eppStatus 自由购状态
     * @param callback  回调
     */
    @Override
    public void submitDfStatus(String serviceId, String status, String eppStatus, final IRequestCallback<JsonBase_V3> callback) {
        // Form post with the service order, status and eppStatus next to the stored identity. The
        // reply is parsed as JsonBase_V3.
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("status", status);
        params.addBodyParameter("eppStatus", eppStatus);
        params.addBodyParameter("employeeId", SpCoookieUtils.getEmployeeId(mContext));
        params.addBodyParameter("imei", SpCoookieUtils.getImei(mContext));
        new XUtilsHelper(mContext).sendPost(ServerConfig.URL_RECEIVE_DF_STATUS, params, new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询包件信息
     */
    @Override
    public void getCommonPackList(CommonPackRequest request, final IRequestCallback<JsonCommonPackList> callback) {
        // Wraps the caller's CommonPackRequest and parses JsonCommonPackList.
        this.rsaRequest(ServerConfig.URL_GET_COMMON_PACKLIST, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonCommonPackList.class));
    }

    /**
     * 包件预算信息
     */
    @Override
    public void saveInfo(BudgetRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Wraps the caller's BudgetRequest and sends it encrypted to URL_SAVE_INFO.
        this.rsaRequest(ServerConfig.URL_SAVE_INFO, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询VOIP 权限
     */
    @Override
    public void queryVOIPAuthority(VOIPAuthorityRequest request, final IRequestCallback<JsonVOIPAuthority> callback) {
        // Wraps VOIPAuthorityRequest and parses the permission answer as JsonVOIPAuthority.
        this.rsaRequest(ServerConfig.URL_QUERY_VOIP_AUTHORITY, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonVOIPAuthority.class));
    }

    /**
     * 保存电话操作结果
     */
    @Override
    public void saveCallResult(CallResultRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Sends a call outcome in an encrypted CallResultRequest. The reply is JsonBase_V3.
        this.rsaRequest(ServerConfig.URL_SAVE_CALL_RESULT, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 查询VOIP的通讯结果
     */
    @Override
    public void voipCommunicateResult(VoipCommunicateRequest request, final IRequestCallback<JsonBase_V3> callback) {
        // Wraps VoipCommunicateRequest for URL_VOIP_COMMUNICATE_RESULT and reads JsonBase_V3.
        this.rsaRequest(ServerConfig.URL_VOIP_COMMUNICATE_RESULT, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }

    /**
     * 电话回访列表查询
     */
    @Override
    public void voipReviews(VoipReviewRequest request, final IRequestCallback<VoipReviewsResponse> callback) {
        // Wraps the caller's request object in BaseBizRequest, sends it encrypted and parses the
        // list reply as VoipReviewsResponse.
        this.rsaRequest(ServerConfig.URL_VOIP_REVIEWS, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, VoipReviewsResponse.class));
    }

    /**
     * Default path for encrypted calls. It passes an empty employeeId, which the four-argument
     * version treats as a request to use the stored SpCoookieUtils id.
     */
    private void rsaRequest(String url, BaseRequest entity, RequestCallBack<String> callback) {
        rsaRequest(url, entity, "", callback);
    }

    /**
     * 填充公共字段后将请求体 JSON 做 URL 编码并 RSA 加密，以 intfData 参数发送
     */
    private void rsaRequest(String url, BaseRequest entity, String employeeId, RequestCallBack<String> callback) {
        // Changes entity in place. Every common field is overwritten on the caller's object before
        // serializing, so any employeeId or imei set on it earlier is replaced. The steps must run
        // in this order, because each works on the previous output: JSON, removal of CRLF pairs,
        // URL encoding, RSA encryption, then removal of CRLF pairs from the ciphertext.
        Gson gson = new Gson();
        RequestParams params = new RequestParams();

        try {
            // TextUtils.isEmpty covers both null and "", so both fall back to the stored id. Any
            // other value, such as the account passed by checkIdCard, is used as given.
            entity.setEmployeeId(TextUtils.isEmpty(employeeId) ? SpCoookieUtils.getEmployeeId(mContext) : employeeId);
            // This imei comes from PhoneInfo, while the form requests read imei from
            // SpCoookieUtils, so the two request styles may carry different values.
            entity.setImei(PhoneInfo.getIMEI(mContext));
            // appVersion here and intfVersion below are fixed strings written in the code, not
            // read from the package, so they change only when edited here.
            entity.setAppVersion("4.1.0.3");
            entity.setDevVersion(Build.MODEL);
            entity.setBp(SpCoookieUtils.getBpSp(mContext));
            entity.setIp(PhoneInfo.getIpAddress(mContext));
            entity.setFromSys("android");
            entity.setIntfVersion("1.0.0");
            entity.setNetworkModel(NetUtils.getNetworkState(mContext));
            // sendTime is the device clock at the moment of the call, formatted by
            // DateTimeUtils.formatDatetime.
            entity.setSendTime(DateTimeUtils.formatDatetime(new Date()));
            entity.setOperator(PhoneInfo.getOperatorName(mContext));
            // Province, city and area are set to empty strings, not looked up.
            entity.setProvince("");
            entity.setCity("");
            entity.setArea("");
            // CRLF pairs are removed from the JSON before URL encoding, where they would otherwise
            // turn into %0D%0A. UTF-8 encoding then turns non-ASCII values, such as Chinese text,
            // into percent escapes before encryption.
            String assss = URLEncoder.encode(gson.toJson(entity).replace("\r\n", ""), "UTF-8");
            // Any CRLF pairs in the encrypted text are removed as well, so the single intfData
            // form value contains none.
            String ssss = RSAUtils.encrypt(assss).replace("\r\n", "");
            params.addBodyParameter("intfData", ssss);
        } catch (Exception e) {
            // On any exception in the steps above, the stack trace is printed and execution
            // continues. The POST below is still sent, without an intfData field.
            e.printStackTrace();
        }

        // A new XUtilsHelper is created for each request, as in the form methods. Nothing is
        // pooled or cached in this class.
        XUtilsHelper xUtils = new XUtilsHelper(mContext);
        xUtils.sendPost(url, params, callback);
    }

    /**
     * 删除延保销售-未提交订单
     *
     * @param callback 回调
     */
    @Override
    public void deleteYanBaoItem(String orderNumber, final IRequestCallback<JsonBase_V3> callback) {
        // The order number goes into ExtendedSaleDeleteRequest and is sent encrypted to
        // URL_YANBAO_ORDER_DELETE.
        ExtendedSaleDeleteRequest request = new ExtendedSaleDeleteRequest();
        request.setOrderNumber(orderNumber);
        this.rsaRequest(ServerConfig.URL_YANBAO_ORDER_DELETE, new BaseBizRequest(request), new XUtilsRequestCallback<>(callback, JsonBase_V3.class));
    }
}

/*
 * Sends each of the app's data requests to one remote source, through a single shared object that
 * implements IDataSource. getInstance creates that object on first use, wraps a new
 * RemoteDataSource, and returns the same object on every later call, so all callers share one
 * remote source. Each overridden method hands its arguments and callback to the delegate method of
 * the same name, in the same order and unchanged. Nothing is checked, converted, cached or retried
 * here. Results and failures reach the caller only through the callback it supplied, as the remote
 * source delivers them.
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
import com.mivaro.cus.mvp.data.source.remote.xutils.RemoteDataSource;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishRequestCallback;

import java.io.File;
import java.util.List;

/**
 * Both this class and its delegate implement IDataSource, so each override here has a counterpart
 * on the delegate with the same name and signature. A method added to the interface needs a
 * matching forwarding override here too, or this class stops compiling. Because every method is a
 * pure pass-through, a change in behaviour belongs in the delegate, not here.
 */
public class AppRepository implements IDataSource {

    /**
     * volatile is required for the double-checked locking in getInstance. Without it, the Java
     * memory model would let another thread see a non-null reference before the constructor's
     * write to mRemoteDataSource became visible, and that thread could then call through a null
     * delegate.
     */
    private static volatile AppRepository sInstance;
    /**
     * Declared as the interface even though the constructor receives a concrete RemoteDataSource,
     * so calls here use only IDataSource methods. It is assigned once, in the constructor, with a
     * freshly created object, so it is non-null for the whole life of the singleton.
     */
    private IDataSource mRemoteDataSource;

    /**
     * Private, so getInstance is the only way to obtain a repository, and that keeps a single
     * delegate shared across the app.
     */
    private AppRepository(RemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * The first null check avoids taking the lock on every call once the instance exists. The
     * second check, inside the lock, stops a double creation. For example, threads A and B both
     * see null, A enters the block and builds the instance, then B enters, finds it set, and
     * returns A's object instead of building a second one.
     */
    public static AppRepository getInstance() {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository(new RemoteDataSource());
                }
            }
        }
        return sInstance;
    }

    /**
     * The seven filter values are all Strings, so swapping two of them at a call site still
     * compiles but sends the wrong value to the wrong field. The order here matches the delegate's
     * exactly and must stay aligned with it.
     */
    @Override
    public void getFormControl(String serviceId, String serviceOrderType, String maintainMark, String qualityAssurance, String serviceOrderMark, String productType, String brand, IRequestCallback<TaskFinishFormControl_V4> callback) {
        mRemoteDataSource.getFormControl(serviceId, serviceOrderType, maintainMark, qualityAssurance, serviceOrderMark, productType, brand, callback);
    }

    /**
     * Takes the same serviceId as getTaskDetailV4 and differs only in the model type the callback
     * receives, TaskDetail_V3 here. The caller picks the model by choosing which method to call.
     */
    @Override
    public void getTaskDetail(String serviceId, IRequestCallback<TaskDetail_V3> callback) {
        mRemoteDataSource.getTaskDetail(serviceId, callback);
    }

    @Override
    public void getTaskDetailV4(String serviceId, IRequestCallback<TaskDetail_V4> callback) {
        mRemoteDataSource.getTaskDetailV4(serviceId, callback);
    }

    /**
     * Takes no filter at all, only the callback, so any selection of what comes back is decided
     * entirely by the remote source.
     */
    @Override
    public void getWinVentory(IRequestCallback<TaskDetailVentoryResponse> callback) {
        mRemoteDataSource.getWinVentory(callback);
    }

    /**
     * Uses a raw IRequestCallback, so the compiler does not check the callback's result type. A
     * caller reading the result must know its actual type itself.
     */
    @Override
    public void uploadLocation(String serviceId, String address, String longitude, String latitude, IRequestCallback callback) {
        mRemoteDataSource.uploadLocation(serviceId, address, longitude, latitude, callback);
    }

    /**
     * Forwards ten positional Strings plus a raw callback. The destoryStatus, guid and fromSys
     * values travel in fixed slots between remark and the coordinates, so the argument order at
     * call sites must match this signature exactly.
     */
    @Override
    public void cancelTask(String serviceId, String qualityAssurance, String reasonId, String reasonRemark, String remark, String destoryStatus, String guid, String fromSys, String longitude, String latitude, IRequestCallback callback) {
        mRemoteDataSource.cancelTask(serviceId, qualityAssurance, reasonId, reasonRemark, remark, destoryStatus, guid, fromSys, longitude, latitude, callback);
    }

    /**
     * kind and currentId go through as given. queryDestoryBillReason takes the same two parameters
     * but returns JsonReason rather than JsonCancelReason.
     */
    @Override
    public void getCancelReason(String kind, String currentId, IRequestCallback<JsonCancelReason> callback) {
        mRemoteDataSource.getCancelReason(kind, currentId, callback);
    }

    /**
     * Paging values arrive as Strings, with currentPage before pageSize. Compare
     * searchExchangeCommodity, which takes pageSize before currentPage. pdaJd and pdaWd fill the
     * last two slots before the callback.
     */
    @Override
    public void getTaskList(String taskDate, String currentPage, String pageSize, String queryStatus, String pdaJd, String pdaWd, IRequestCallback<JsonTaskList_V3> callback) {
        mRemoteDataSource.getTaskList(taskDate, currentPage, pageSize, queryStatus, pdaJd,pdaWd, callback);
    }

    /**
     * The only method here that takes a Params bundle and a TaskFinishRequestCallback instead of
     * an IRequestCallback. The caller must fill Params completely beforehand, because nothing is
     * added to it on the way through.
     */
    @Override
    public void finishTask(Params params, TaskFinishRequestCallback callback) {
        mRemoteDataSource.finishTask(params, callback);
    }

    /**
     * serviceCard, bookDate and serviceId are forwarded in that order, and the callback receives a
     * ServiceCard model.
     */
    @Override
    public void queryServiceCard(String serviceCard, String bookDate, String serviceId, IRequestCallback<ServiceCard> callback) {
        mRemoteDataSource.queryServiceCard(serviceCard, bookDate, serviceId, callback);
    }

    /**
     * pageSize comes before currentPage in this signature, the reverse of getTaskList and
     * searchFaultMaintain. Both are Strings, so a call written in the other order compiles and
     * silently swaps the page number with the page size.
     */
    @Override
    public void searchExchangeCommodity(String commodityIdentifier, String commodityCategoryCode, String pageSize, String currentPage, IRequestCallback<JsonExchangeCommodityList> callback) {
        mRemoteDataSource.searchExchangeCommodity(commodityIdentifier, commodityCategoryCode, pageSize, currentPage, callback);
    }

    /**
     * A single commodityCode selects the questions, and the callback receives a JsonQuestion.
     */
    @Override
    public void searchQuestions(String commodityCode, IRequestCallback<JsonQuestion> callback) {
        mRemoteDataSource.searchQuestions(commodityCode, callback);
    }

    /**
     * Takes twelve Strings and a raw callback. materList travels as one String, so any list has to
     * be flattened by the caller before this call.
     */
    @Override
    public void finishTaskOtherDay(String serviceId, String qualityAssurance, String remark, String reasonRemark, String reasonId, String destoryStatus, String anotherDate, String materList, String fromSys, String longitude, String latitude, IRequestCallback callback) {
        mRemoteDataSource.finishTaskOtherDay(serviceId, qualityAssurance, remark, reasonRemark, reasonId, destoryStatus, anotherDate, materList, fromSys, longitude, latitude, callback);
    }

    /**
     * Three Strings select the dates, and the callback gets JsonQueryDateList_V3.
     */
    @Override
    public void queryDateList(String transportCoder, String commodityCategoryCode, String serviceOrderType, IRequestCallback<JsonQueryDateList_V3> callback) {
        mRemoteDataSource.queryDateList(transportCoder, commodityCategoryCode, serviceOrderType, callback);
    }

    /**
     * Has the same parameter list and result type, JsonFaultMaintain, as searchFaultMeasure. Only
     * the delegate method that runs differs, so picking the wrong one of the two still compiles.
     */
    @Override
    public void searchFaultMaintain(String kind, String categoryCode, String currentPage, String pageSize,
                                    IRequestCallback<JsonFaultMaintain> callback) {
        mRemoteDataSource.searchFaultMaintain(kind, categoryCode, currentPage, pageSize, callback);
    }

    /**
     * Unlike the two V3 searches around it, this one takes a serviceOrderId and returns
     * JsonFaultMaintainV4. It passes pageSize but no currentPage.
     */
    @Override
    public void searchMaintainMeasure(String serviceOrderId, String orderType, String category, String pageSize, String cmmdtyCtgry, IRequestCallback<JsonFaultMaintainV4> callback) {
        mRemoteDataSource.searchMaintainMeasure(serviceOrderId, orderType, category, pageSize, cmmdtyCtgry, callback);
    }

    /**
     * Mirrors searchFaultMaintain argument for argument. Only the delegate method it reaches
     * differs.
     */
    @Override
    public void searchFaultMeasure(String kind, String categoryCode, String currentPage, String pageSize, IRequestCallback<JsonFaultMaintain> callback) {
        mRemoteDataSource.searchFaultMeasure(kind, categoryCode, currentPage, pageSize, callback);
    }

    /**
     * The brand search is paged with currentPage before pageSize, as in getTaskList.
     */
    @Override
    public void searchMaterialBrand(String materLayerFirst5, String materLayerDesc, String currentPage, String pageSize, IRequestCallback<JsonMaterialBrand_V3> callback) {
        mRemoteDataSource.searchMaterialBrand(materLayerFirst5, materLayerDesc, currentPage, pageSize, callback);
    }

    /**
     * Paged by currentPage alone. No pageSize is passed, so the page length is whatever the remote
     * source applies.
     */
    @Override
    public void searchMaterialList(String materType, String materLayerCode, String materCategoryCode, String materDesc, String currentPage, IRequestCallback<JsonMaterialList> callback) {
        mRemoteDataSource.searchMaterialList(materType, materLayerCode, materCategoryCode, materDesc, currentPage, callback);
    }

    /**
     * Also paged only by currentPage, with a description filter.
     */
    @Override
    public void searchCategoryList(String materCategoryDesc, String currentPage, IRequestCallback<JsonMaterialCategoryList> callback) {
        mRemoteDataSource.searchCategoryList(materCategoryDesc, currentPage, callback);
    }

    /**
     * Returns the same JsonAppliance type as applianceTypeApplyFittings but keys the search on
     * matnr alone rather than a commodity and supplier code pair.
     */
    @Override
    public void oneKeyApplyFittings(String matnr, String currentPage, String pageSize, IRequestCallback<JsonAppliance> callback) {
        mRemoteDataSource.oneKeyApplyFittings(matnr, currentPage, pageSize, callback);
    }

    @Override
    public void applianceTypeApplyFittings(String cmmdtyCode, String supplierCode, String currentPage, String pageSize, IRequestCallback<JsonAppliance> callback) {
        mRemoteDataSource.applianceTypeApplyFittings(cmmdtyCode, supplierCode, currentPage, pageSize, callback);
    }

    /**
     * Four Strings, with qualityAssurance in the third slot, then a callback receiving a
     * QualityAssurance model.
     */
    @Override
    public void requestQualityAssurance(String materType, String materCode, String qualityAssurance, String serviceOrg, IRequestCallback<QualityAssurance> callback) {
        mRemoteDataSource.requestQualityAssurance(materType, materCode, qualityAssurance, serviceOrg, callback);
    }

    /**
     * Marked deprecated, yet it still forwards unchanged. The annotation only raises compile-time
     * warnings for callers. It returns the same JsonFittingsPrice type as queryFittingsPrice and
     * queryFittingsPriceLayer.
     */
    @Override
    @Deprecated
    public void requestMaterialPrice(String materCode, String saleOrg, String channel, String materType, String materLayerCode, String materCategoryCode, String materAssurance, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.requestMaterialPrice(materCode, saleOrg, channel, materType, materLayerCode, materCategoryCode, materAssurance, callback);
    }

    /**
     * Twelve positional Strings precede the callback. createdDate sits between prcGroup2 and
     * materlayercode, so any reordering must be repeated at every call site.
     */
    @Override
    public void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo, String productId, String serviceOrderType, String r3SalesOrg, String batch, String zzcpcc, String prcGroup2, String createdDate, String materlayercode, String materCategoryCode, String cityCode,
                                               IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryTaskMaterialFittingsPrice(objectOrd, itemNo, productId, serviceOrderType, r3SalesOrg, batch, zzcpcc, prcGroup2, createdDate, materlayercode, materCategoryCode, cityCode, callback);
    }

    /**
     * Unlike queryServicePriceYanBao, this one carries zzcpcc, cxgzh, zzcustomerH0630 and
     * cityCode, and has no ybComp. The two methods are therefore not interchangeable even though
     * they share a result type.
     */
    @Override
    public void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh, String createdDate,
                                          String maintainMark, String commodityNature, String interZone, String zzcustomerH0630, String cityCode,
                                          IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryServicePriceNoYanBao(objectOrd, itemNo, productId, serviceOrderType, org, zzcpcc, wxcs, zzcpzbbs, cxgzh,
                createdDate, maintainMark, commodityNature, interZone, zzcustomerH0630, cityCode, callback);
    }

    /**
     * Takes ybComp after zzcpzbbs and omits the four values that only queryServicePriceNoYanBao
     * carries. It has no cityCode; the V4 form of this call adds one.
     */
    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                        String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature,
                                        String interZone, IRequestCallback<JsonTaskMaterialFittingsPrice> callback) {
        mRemoteDataSource.queryServicePriceYanBao(objectOrd, itemNo, productId, serviceOrderType, org, wxcs, zzcpzbbs, ybComp, createdDate,
                maintainMark, commodityNature, interZone, callback);
    }

    /**
     * Has the same leading arguments as queryServicePriceYanBao, with cityCode appended before the
     * callback. The result type changes to JsonTaskMaterialFittingsPriceV4.
     */
    @Override
    public void queryServicePriceYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs, String zzcpzbbs, String ybComp, String createdDate, String maintainMark
            , String commodityNature, String interZone, String cityCode, IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        mRemoteDataSource.queryServicePriceYanBaoV4(objectOrd, itemNo, productId, serviceOrderType, org, wxcs, zzcpzbbs, ybComp, createdDate, maintainMark,
                commodityNature, interZone, cityCode, callback);
    }

    /**
     * Has the same argument list as queryServicePriceNoYanBao, but the callback receives
     * JsonTaskMaterialFittingsPriceV4 instead of the older price model.
     */
    @Override
    public void queryServicePriceNoYanBaoV4(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh, String createdDate,
                                            String maintainMark, String commodityNature, String interZone, String zzcustomerH0630, String cityCode, IRequestCallback<JsonTaskMaterialFittingsPriceV4> callback) {
        mRemoteDataSource.queryServicePriceNoYanBaoV4(objectOrd, itemNo, productId, serviceOrderType, org, zzcpcc, wxcs, zzcpzbbs, cxgzh, createdDate,
                maintainMark, commodityNature, interZone, zzcustomerH0630, cityCode, callback);
    }

    /**
     * All material codes travel in one String. queryFittingsPriceLayer adds a layer code and a
     * category code to the same lookup.
     */
    @Override
    public void queryFittingsPrice(String materCodes, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.queryFittingsPrice(materCodes, callback);
    }

    @Override
    public void queryFittingsPriceLayer(String materCodes, String materlayercode, String materCategoryCode, IRequestCallback<JsonFittingsPrice> callback) {
        mRemoteDataSource.queryFittingsPriceLayer(materCodes, materlayercode, materCategoryCode, callback);
    }

    /**
     * Adds one favourite, described by code, description and commodity type. requestGetFav lists
     * the stored favourites and deleteFavorite removes one by code alone.
     */
    @Override
    public void addFavorite(String materialCode, String materialDesc, String cmmdtyType, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.addFavorite(materialCode, materialDesc, cmmdtyType, callback);
    }

    /**
     * Only the material code identifies the favourite to remove, so the description and type given
     * to addFavorite are not needed here.
     */
    @Override
    public void deleteFavorite(String materialCode, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.deleteFavorite(materialCode, callback);
    }

    /**
     * Shares its argument and its TaskDetail_V4 result type with getTaskDetailV4 but reaches a
     * different delegate method, so the two cannot be swapped without changing which request runs.
     */
    @Override
    public void getErrorTaskDetail(String serviceId, IRequestCallback<TaskDetail_V4> callback) {
        mRemoteDataSource.getErrorTaskDetail(serviceId, callback);
    }

    @Override
    public void searchProductSpecification(@NonNull String currentPage, @NonNull String productgroup, @NonNull String attributeDesc, IRequestCallback<JsonProductSpecification_V3> callback) {
        mRemoteDataSource.searchProductSpecification(currentPage, productgroup, attributeDesc, callback);
    }

    /**
     * The four amount values are Strings, so their number format is whatever the caller produced.
     * No parsing or rounding happens on the way through.
     */
    @Override
    public void requestServiceConfirm(String serviceId, String snMatertotalamout, String ysamount, String wbamount, String orderAmount, IRequestCallback<JsonServiceConfirm_V3> callback) {
        mRemoteDataSource.requestServiceConfirm(serviceId, snMatertotalamout, ysamount, wbamount, orderAmount, callback);
    }

    /**
     * bp and saleorg come before the two amounts. Note the order wbamount then ysamount, the
     * reverse of requestServiceConfirm, where ysamount comes first.
     */
    @Override
    public void requestGetEppAccount(String serviceId, String bp, String saleorg, String wbamount, String ysamount,
                                     IRequestCallback<JsonGetEppAccount_V3> callback) {
        mRemoteDataSource.requestGetEppAccount(serviceId, bp, saleorg, wbamount, ysamount, callback);
    }

    @Override
    public void requestGetWDetail(String cmmdtyCode, String productLayer, IRequestCallback<JsonWDetail> callback) {
        mRemoteDataSource.requestGetWDetail(cmmdtyCode, productLayer, callback);
    }

    /**
     * commodityList is one String, so the caller must serialise the list before calling.
     */
    @Override
    public void requestAccessoryReturn(String commodityList, String sourceType, IRequestCallback<JsonAccessoryReturn_V3> callback) {
        mRemoteDataSource.requestAccessoryReturn(commodityList, sourceType, callback);
    }

    /**
     * Paged with currentPage before pageSize, and it lists what addFavorite stored.
     */
    @Override
    public void requestGetFav(String currentPage, String pageSize, IRequestCallback<JsonGetFav> callback) {
        mRemoteDataSource.requestGetFav(currentPage, pageSize, callback);
    }

    /**
     * Takes the commodities as one String. fittingAtpCheck performs a check through a typed
     * AtpCheckRequest object and returns a different response type.
     */
    @Override
    public void requestAtpCheck(String commodityList, IRequestCallback<JsonAtpCheckRes> callback) {
        mRemoteDataSource.requestAtpCheck(commodityList, callback);
    }

    /**
     * serviceId and phone number go through untouched. The callback only gets the generic
     * JsonBase_V3 result.
     */
    @Override
    public void sendSMS(String serviceId, String phoneno, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.sendSMS(serviceId, phoneno, callback);
    }

    /**
     * The sixth parameter is named pageWd here, while getTaskList calls the same slot pdaWd.
     * Either way it is forwarded in the position right after pdaJd.
     */
    @Override
    public void requestTaskListByVariable(String isHistory, String variable, String currentPage, String pageSize, String pdaJd,String pageWd, IRequestCallback<JsonTaskList_V3> callback) {
        mRemoteDataSource.requestTaskListByVariable(isHistory, variable, currentPage, pageSize, pdaJd,pageWd, callback);
    }

    @Override
    public void requestOrderActive(String cmmdtyCode, IRequestCallback<JsonOrderActive> callback) {
        mRemoteDataSource.requestOrderActive(cmmdtyCode, callback);
    }

    /**
     * Here ysamount precedes bp and wbamount, a third ordering of the amount fields in this class,
     * so each call site must follow this exact signature.
     */
    @Override
    public void requestOnlinePayment(String serviceId, String paymentCode, String ysamount, String bp, String wbamount, String orderAmount, String serviceProduct, IRequestCallback<JsonOnlinePayment> callback) {
        mRemoteDataSource.requestOnlinePayment(serviceId, paymentCode, ysamount, bp, wbamount, orderAmount, serviceProduct, callback);
    }

    /**
     * Looks up the status by serviceId alone.
     */
    @Override
    public void requestQueryEppStatus(String serviceId, IRequestCallback<JsonQueryEppStatus> callback) {
        mRemoteDataSource.requestQueryEppStatus(serviceId, callback);
    }

    /**
     * Dates and the isWDetail flag are Strings, passed without parsing or validation.
     */
    @Override
    public void queryAccessOrerDetail(String vbeln, String material, String serviceOrder, String createDate, String endDate, String isWDetail,String sourceType,
                                      IRequestCallback<JsonQueryAccessoryOrderDetails> callback) {
        mRemoteDataSource.queryAccessOrerDetail(vbeln, material, serviceOrder, createDate, endDate, isWDetail,sourceType, callback);
    }

    /**
     * Both passwords are forwarded exactly as received. Nothing here encodes or compares them.
     */
    @Override
    public void modifyPassword(String oldPassword, String newPassword, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.modifyPassword(oldPassword, newPassword, callback);
    }

    /**
     * The six Strings keep their order, with feedbackDate before feedbackTime.
     */
    @Override
    public void sendFeedback(String context, String problemId, String problemDes, String contact, String feedbackDate, String feedbackTime, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.sendFeedback(context, problemId, problemDes, contact, feedbackDate, feedbackTime, callback);
    }

    /**
     * Takes ip and mac, whereas newLoginOut takes imei and mac. The two reach different delegate
     * methods and are not interchangeable.
     */
    @Override
    public void logout(String ip, String mac, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.logout(ip, mac, callback);
    }

    @Override
    public void requestWarningMater(IRequestCallback<JsonWarningMater> callback) {
        mRemoteDataSource.requestWarningMater(callback);
    }

    /**
     * Selects orders by number, a date range and a sourceType.
     */
    @Override
    public void queryOrder(String vbeln, String createDate, String endDate, String sourceType, IRequestCallback<JsonQueryOrder> callback) {
        mRemoteDataSource.queryOrder(vbeln, createDate, endDate, sourceType, callback);
    }

    /**
     * The general message list is paged with currentPage before pageSize. getMessage instead pages
     * with int values in the order pageSize, page.
     */
    @Override
    public void requestMessageGeneral(String currentPage, String pageSize, IRequestCallback<JsonMessageGeneral> callback) {
        mRemoteDataSource.requestMessageGeneral(currentPage, pageSize, callback);
    }

    /**
     * Deletes one message by id. requestMessageDetail fetches one with the same kind of id.
     */
    @Override
    public void requestDelMessage(String messageId, IRequestCallback<JsonMessageDelete> callback) {
        mRemoteDataSource.requestDelMessage(messageId, callback);
    }

    @Override
    public void requestMessageDetail(String messageId, IRequestCallback<JsonMessageDetail> callback) {
        mRemoteDataSource.requestMessageDetail(messageId, callback);
    }

    /**
     * Takes no arguments beside the callback.
     */
    @Override
    public void requestUnQueryMsg(IRequestCallback<JsonUnQueryMessage> callback) {
        mRemoteDataSource.requestUnQueryMsg(callback);
    }

    /**
     * Coordinates are Strings and are not range-checked here.
     */
    @Override
    public void netLocation(String bp, String longitude, String latitude, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.netLocation(bp, longitude, latitude, callback);
    }

    /**
     * Ten Strings carry the request. itemList is a single String, so several items must be encoded
     * by the caller.
     */
    @Override
    public void destoryTmallBill(String bp, String serviceId, String tmallHeaderOrderId, String employeeId, String destoryStatus, String time, String longitude, String latitude, String address, String itemList, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.destoryTmallBill(bp, serviceId, tmallHeaderOrderId, employeeId, destoryStatus, time, longitude, latitude, address, itemList, callback);
    }

    /**
     * attributeChanged comes last, after all the attribute values. All are Strings, so their
     * positions must match the delegate's.
     */
    @Override
    public void changeOrderAttribute(String orderId, String employeeId, String productGroup, String productLayer, String maintainMark, String qualityAssurance, String attributeChanged, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.changeOrderAttribute(orderId, employeeId, productGroup, productLayer, maintainMark, qualityAssurance, attributeChanged, callback);
    }

    /**
     * Credentials and device identifiers go through as given, and the callback receives a JsonUser
     * model.
     */
    @Override
    public void login(String account, String password, String imei, String ip, String mac, IRequestCallback<JsonUser> callback) {
        mRemoteDataSource.login(account, password, imei, ip, mac, callback);
    }

    @Override
    public void newLoginOut(String imei, String mac, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.newLoginOut(imei, mac, callback);
    }

    /**
     * An account and a type select the query.
     */
    @Override
    public void accountQuery(String account, String type, IRequestCallback<JsonAccountQuery> callback) {
        mRemoteDataSource.accountQuery(account, type, callback);
    }

    /**
     * account, idCard and businessType keep this order.
     */
    @Override
    public void checkIdCard(String account, String idCard, String businessType, IRequestCallback<JsonCheckIdCard> callback) {
        mRemoteDataSource.checkIdCard(account, idCard, businessType, callback);
    }

    /**
     * Takes no parameters, so the delegate alone decides whose information is fetched.
     */
    @Override
    public void getPersonalInfo(IRequestCallback<JsonPersonalInfo> callback) {
        mRemoteDataSource.getPersonalInfo(callback);
    }

    /**
     * smsCodeSend, smsCodeCheck and changePassword share the leading type, account and
     * businessType arguments. This class does not link them; any required order of calls is up to
     * the caller.
     */
    @Override
    public void smsCodeSend(String type, String account, String businessType, String phone, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.smsCodeSend(type, account, businessType, phone, callback);
    }

    /**
     * jym and code are the only values beyond those given to smsCodeSend.
     */
    @Override
    public void smsCodeCheck(String type, String account, String businessType, String phone, String jym, String code, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.smsCodeCheck(type, account, businessType, phone, jym, code, callback);
    }

    /**
     * Takes a jym value like smsCodeCheck, plus the new password and imei. Nothing here passes
     * values from one call to the next.
     */
    @Override
    public void changePassword(String type, String account, String businessType, String password, String jym, String imei, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.changePassword(type, account, businessType, password, jym, imei, callback);
    }

    /**
     * The three File objects are forwarded as references. They are not opened, checked for
     * existence or read in this class.
     */
    @Override
    public void confirmIdCardInfo(String imei, String account, String workerName, String sfz, File sfzPhoto1, File sfzPhoto2, File sfzPhoto3, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.confirmIdCardInfo(imei, account, workerName, sfz, sfzPhoto1, sfzPhoto2, sfzPhoto3, callback);
    }

    @Override
    public void persistLogin(String imei, String account, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.persistLogin(imei, account, callback);
    }

    /**
     * One File is forwarded by reference, untouched here.
     */
    @Override
    public void workerPhotoChange(String imei, String account, File workerPhoto, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.workerPhotoChange(imei, account, workerPhoto, callback);
    }

    /**
     * Uses phone rather than account as the identifier, with jym last before the callback.
     */
    @Override
    public void register(String phone, String password, String jym, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.register(phone, password, jym, callback);
    }

    /**
     * isAgree is a String flag, not a boolean, so its accepted values are fixed by the remote
     * side.
     */
    @Override
    public void workerEntry(String isAgree, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.workerEntry(isAgree, callback);
    }

    @Override
    public void queryDevinfo(String imei, String account, IRequestCallback<JsonQueryDeviceInfo> callback) {
        mRemoteDataSource.queryDevinfo(imei, account, callback);
    }

    /**
     * Both imei and imeiSilence follow employeeId, and their order decides which device is which.
     */
    @Override
    public void updateDevToSilence(String employeeId, String imei, String imeiSilence, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.updateDevToSilence(employeeId, imei, imeiSilence, callback);
    }

    /**
     * Six device description Strings pass in fixed order.
     */
    @Override
    public void insertNewDevice(String employeeId, String imei, String deviceModel, String deviceName, String operateSys, String sysVersion, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.insertNewDevice(employeeId, imei, deviceModel, deviceName, operateSys, sysVersion, callback);
    }

    @Override
    public void getRyzzInfoList(String employeeId, String imei, IRequestCallback<JsonPersonalQualifications> callback) {
        mRemoteDataSource.getRyzzInfoList(employeeId, imei, callback);
    }

    /**
     * Deprecated but still live. scanPayCommonV4 has these same thirteen Strings and adds
     * payChannel after type.
     */
    @Deprecated
    @Override
    public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount,
                              String orderAmount, String bp, String serviceProduct, String imei, String type, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayCommon(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount, orderAmount, bp, serviceProduct, imei, type, callback);
    }

    /**
     * Deprecated. The V4 form adds payChannel after type and otherwise matches.
     */
    @Deprecated
    @Override
    public void scanPayQuery(String serviceId, String employeeId, String imei, String type, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayQuery(serviceId, employeeId, imei, type, callback);
    }

    /**
     * Four amount Strings sit in the fixed order ys, wb, gr, yb before orderAmount. A swap here
     * compiles unnoticed.
     */
    @Override
    public void scanPayCommonV4(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount,
                                String orderAmount, String bp, String serviceProduct, String imei, String type, String payChannel, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayCommonV4(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount, orderAmount, bp, serviceProduct, imei, type, payChannel, callback);
    }

    @Override
    public void scanPayQueryV4(String serviceId, String employeeId, String imei, String type, String payChannel, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.scanPayQueryV4(serviceId, employeeId, imei, type, payChannel, callback);
    }

    /**
     * Amount order here is ysAmount, wbAmount, orderAmount, with bp placed before imei.
     */
    @Override
    public void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount, String wbAmount, String orderAmount, IRequestCallback<JsonPayResult> callback) {
        mRemoteDataSource.queryPayResultFromAses(serviceId, employeeId, bp, imei, ysAmount, wbAmount, orderAmount, callback);
    }

    /**
     * Same leading arguments as smsCodeSend, with eppId appended.
     */
    @Override
    public void bindEppIdSendSMS(String type, String account, String businessType, String phone, String eppId, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.bindEppIdSendSMS(type, account, businessType, phone, eppId, callback);
    }

    /**
     * Extends bindEppIdSendSMS's arguments with jym and code.
     */
    @Override
    public void bindEppIdVerificate(String type, String account, String businessType, String phone, String eppId, String jym, String code, IRequestCallback<JsonIdentifyingCode> callback) {
        mRemoteDataSource.bindEppIdVerificate(type, account, businessType, phone, eppId, jym, code, callback);
    }

    @Override
    public void asSwitchCheck(String employeeId, String bp, String imei, IRequestCallback<JsonAsSwitchCheck> callback) {
        mRemoteDataSource.asSwitchCheck(employeeId, bp, imei, callback);
    }

    /**
     * Paged with currentPage before pageSize after the queryCode filter.
     */
    @Override
    public void yanbaoSaleQuery(String employeeId, String bp, String imei, String queryCode, String currentPage, String pageSize, IRequestCallback<JsonYanbaoSaleQuery> callback) {
        mRemoteDataSource.yanbaoSaleQuery(employeeId, bp, imei, queryCode, currentPage, pageSize, callback);
    }

    @Override
    public void yanbaoSaleDetail(String serviceId, String employeeId, String imei, String queryCode, String bp, IRequestCallback<YanbaoDetail> callback) {
        mRemoteDataSource.yanbaoSaleDetail(serviceId, employeeId, imei, queryCode, bp, callback);
    }

    @Override
    public void yanbaoSaleTkDetail(String serviceId, String employeeId, String imei, String bp, IRequestCallback<JsonYanbaoSaleTkDetail> callback) {
        mRemoteDataSource.yanbaoSaleTkDetail(serviceId, employeeId, imei, bp, callback);
    }

    /**
     * pageSize precedes currentPage here, then month and flag.
     */
    @Override
    public void queryCommissionDetails(String employeeId, String imei, String pageSize, String currentPage, String month, String flag, IRequestCallback<JsonCommissionDetails> callback) {
        mRemoteDataSource.queryCommissionDetails(employeeId, imei, pageSize, currentPage, month, flag, callback);
    }

    /**
     * Identified by serviceOrderNumber and directionNumber. getExtendedWarrantyDataByParam adds
     * four more selectors and returns a different model type.
     */
    @Override
    public void getExtendedWarrantyData(String serviceOrderNumber, String directionNumber, String employeeId, String imei, IRequestCallback<JsonGetExtendedWarrantyData> callback) {
        mRemoteDataSource.getExtendedWarrantyData(serviceOrderNumber, directionNumber, employeeId, imei, callback);
    }

    /**
     * Takes 28 values plus the callback. Four of them are Files: machinePhoto,
     * invoiceNamePlatePhoto and barcodeModelPhoto sit together, but sunshinePackagePhoto comes
     * much later, after extendedWarrantyCode. All are forwarded in exactly this order.
     */
    @Override
    public void registeredUseExtendedWarranty(String extendedWarrantyType, String userPhoneNumber, String purchaseDate, String machineRepayYears,
                                              String assemblyRepayYears, String purchasePrice, String userAddress,
                                              String longitude, String latitude, String sunshinePackageYears, String serviceOrderNumber, String brand,
                                              String productModel, File machinePhoto, File invoiceNamePlatePhoto, File barcodeModelPhoto,
                                              String companyName, String extendedWarrantyName, String productType, String secondaryCategoryCode, String secondaryCategoryName, String productSize,
                                              String extendedWarrantyYears, String extendedWarrantyCode, File sunshinePackagePhoto, String employeeId, String engineerAccountNumber,
                                              String imei, IRequestCallback<ExtendWarrantySubmit> callback) {
        mRemoteDataSource.registeredUseExtendedWarranty(extendedWarrantyType, userPhoneNumber, purchaseDate, machineRepayYears, assemblyRepayYears,
                purchasePrice, userAddress, longitude, latitude, sunshinePackageYears, serviceOrderNumber,
                brand, productModel, machinePhoto, invoiceNamePlatePhoto, barcodeModelPhoto,
                companyName, extendedWarrantyName, productType, secondaryCategoryCode, secondaryCategoryName, productSize, extendedWarrantyYears, extendedWarrantyCode, sunshinePackagePhoto,
                employeeId, engineerAccountNumber, imei, callback);
    }

    /**
     * The twelve-argument overload adds cityCode, orderId, zzcpcc and cmmdtyCtgry after
     * excludeUuid. Java picks the overload by argument count, and each overload calls the
     * delegate's overload of the same length.
     */
    @Override
    public void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style,
                                  String productCondition, String categoryCode, String excludeUuid, String cityCode, String orderId,
                                  String zzcpcc, String cmmdtyCtgry, IRequestCallback<JsonCustomerMainData> callback) {
        mRemoteDataSource.queryCustomerMain(employeeId, imei, pageSize, currentPage, style, productCondition, categoryCode, excludeUuid, cityCode, orderId,
                zzcpcc, cmmdtyCtgry, callback);
    }

    /**
     * The eight-argument overload stops at excludeUuid and reaches the delegate's shorter
     * overload, so it sends no city or order values.
     */
    @Override
    public void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style,
                                  String productCondition, String categoryCode, String excludeUuid, IRequestCallback<JsonCustomerMainData> callback) {
        mRemoteDataSource.queryCustomerMain(employeeId, imei, pageSize, currentPage, style, productCondition, categoryCode, excludeUuid, callback);
    }

    /**
     * The List reference is handed over without copying, so the delegate receives the very list
     * object the caller built.
     */
    @Override
    public void queryCustomerCharges(String employeeId, String imei, List<QueryCustomerPriceParam> list, IRequestCallback<JsonCustomerPriceDetail> callback) {
        mRemoteDataSource.queryCustomerCharges(employeeId, imei, list, callback);
    }

    /**
     * Mirrors scanPayCommon's thirteen Strings exactly but returns a JsonCashier instead of a
     * JsonPayResult.
     */
    @Override
    public void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount,
                                   String orderAmount, String bp, String serviceProduct, String imei, String type, IRequestCallback<JsonCashier> callback) {
        mRemoteDataSource.scanPaymentCashier(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount,
                orderAmount, bp, serviceProduct, imei, type, callback);
    }

    @Override
    public void getSystemDateTime(IRequestCallback<SystemDateResponse> callback) {
        mRemoteDataSource.getSystemDateTime(callback);
    }


    /**
     * This ten-String overload and the OrderListRequest overload below reach separate delegate
     * overloads. No conversion happens between the two forms here.
     */
    @Override
    public void getOrderList(String scene, String startDate, String endDate, String longitude, String latitude, String orderSort, String orderType, String orderStatus, String currentPage, String pageSize, IRequestCallback<JsonOrderList> callback) {
        mRemoteDataSource.getOrderList(scene, startDate, endDate, longitude, latitude, orderSort, orderType, orderStatus, currentPage, pageSize, callback);
    }

    @Override
    public void getOrderList(OrderListRequest request, IRequestCallback<JsonOrderList> callback) {
        mRemoteDataSource.getOrderList(request, callback);
    }

    /**
     * A single keyword drives the search, and the callback gets JsonOrderList_Search.
     */
    @Override
    public void queryServiceOrder(String keyword, IRequestCallback<JsonOrderList_Search> callback) {
        mRemoteDataSource.queryServiceOrder(keyword, callback);
    }

    /**
     * changeOrderPlan travels as a String next to serviceId.
     */
    @Override
    public void startWork(String serviceId, String changeOrderPlan, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.startWork(serviceId, changeOrderPlan, callback);
    }


    /**
     * Same argument shape as getCancelReason but a different result type, JsonReason.
     */
    @Override
    public void queryDestoryBillReason(String kind, String currentId, IRequestCallback<JsonReason> callback) {
        mRemoteDataSource.queryDestoryBillReason(kind, currentId, callback);
    }

    @Override
    public void photoUploadRules(PhotoRulesRequest request, IRequestCallback<PhotoRulesResponse> callback) {
        mRemoteDataSource.photoUploadRules(request, callback);
    }


    /**
     * Same three arguments as upLoadImage. Only the result type, UploadFileResult here, and the
     * delegate method differ.
     */
    @Override
    public void upLoadImageBatch(File uploadImage, String optionType, String text, IRequestCallback<UploadFileResult> callback) {
        mRemoteDataSource.upLoadImageBatch(uploadImage, optionType, text, callback);

    }


    /**
     * Returns UploadImageResult. deleteImage later refers to a file by name only.
     */
    @Override
    public void upLoadImage(File uploadImage, String optionType, String text, IRequestCallback<UploadImageResult> callback) {
        mRemoteDataSource.upLoadImage(uploadImage, optionType, text, callback);
    }

    @Override
    public void verifyCode(String code, String companyBp, IRequestCallback<JsonCodeVerify> callback) {
        mRemoteDataSource.verifyCode(code, companyBp, callback);
    }

    @Override
    public void queryPayDetail(String orderType, IRequestCallback<PaymentDetail> callback) {
        mRemoteDataSource.queryPayDetail(orderType, callback);
    }

    /**
     * Identifies the image by file name alone.
     */
    @Override
    public void deleteImage(String fileName, IRequestCallback<DeleteFileResult> callback) {
        mRemoteDataSource.deleteImage(fileName, callback);
    }

    @Override
    public void checkInnerAndOuterNo(InnerOuterRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.checkInnerAndOuterNo(request, callback);
    }

    /**
     * The date range is two Strings, and the callback receives a TotalTaskNum.
     */
    @Override
    public void asServiceOrderStatistics(String startDate, String endDate, IRequestCallback<TotalTaskNum> callback) {
        mRemoteDataSource.asServiceOrderStatistics(startDate, endDate, callback);
    }

    /**
     * The only paged call here that takes int page values, in the order pageSize then page, after
     * the type and top Strings.
     */
    @Override
    public void getMessage(String type, String top, int pageSize, int page, IRequestCallback<JsonMessage> callback) {
        mRemoteDataSource.getMessage(type, top, pageSize, page, callback);
    }

    @Override
    public void getAdInfo(String adtype, String top, IRequestCallback<JsonAdvertisement> callback) {
        mRemoteDataSource.getAdInfo(adtype, top, callback);
    }

    /**
     * Sends a whole TaskSaveRequest and gets a TaskFinishResult_V4. finishTask, by contrast, takes
     * Params and a dedicated callback type.
     */
    @Override
    public void submitServiceOrder(TaskSaveRequest request, IRequestCallback<TaskFinishResult_V4> callback) {
        mRemoteDataSource.submitServiceOrder(request, callback);
    }

    /**
     * Four extra selectors follow the two identifiers used by getExtendedWarrantyData, and the
     * result is an ExtendedWarrantyData model.
     */
    @Override
    public void getExtendedWarrantyDataByParam(String serviceOrderNumber, String directionNumber, String extendedWarrantyType, String varietyNumber,
                                               String secondaryCategoryCode, String specificationNumber, IRequestCallback<ExtendedWarrantyData> callback) {
        mRemoteDataSource.getExtendedWarrantyDataByParam(serviceOrderNumber, directionNumber, extendedWarrantyType, varietyNumber, secondaryCategoryCode, specificationNumber, callback);
    }

    @Override
    public void fittingAtpCheck(AtpCheckRequest request, IRequestCallback<AtpCheckResponse> callback) {
        mRemoteDataSource.fittingAtpCheck(request, callback);
    }

    @Override
    public void queryCommonFitting(CommonFittingRequest request, IRequestCallback<CommonFittingResponse> callback) {
        mRemoteDataSource.queryCommonFitting(request, callback);
    }

    /**
     * page and pageSize are Strings here, unlike getMessage's ints.
     */
    @Override
    public void getWorkerSchoolMessage(String page, String pageSize, IRequestCallback<WorkerSchoolResponse> callback) {
        mRemoteDataSource.getWorkerSchoolMessage(page, pageSize, callback);
    }

    @Override
    public void fittingApply(FittingApplyRequest request, IRequestCallback<FittingApplyResponse> callback) {
        mRemoteDataSource.fittingApply(request, callback);
    }

    /**
     * fittingTrackList and fittingTrackDetail take different request types, so a detail lookup
     * cannot reuse a list request object.
     */
    @Override
    public void fittingTrackList(FittingTrackRequest request, IRequestCallback<FittingTrackResponse> callback) {
        mRemoteDataSource.fittingTrackList(request, callback);
    }

    @Override
    public void fittingTrackDetail(FittingTrackDetailRequest request, IRequestCallback<FittingTrackDetailResponse> callback) {
        mRemoteDataSource.fittingTrackDetail(request, callback);
    }

    /**
     * Takes the same WIventoryRequest type as queryWInventoryTakeup. Only the response type and
     * delegate method differ, so one request object can serve both.
     */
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

    /**
     * serviceOrderCanCel and serviceOrderOther both take an OrderCancelRequest and return
     * JsonBase_V3. Which delegate method runs depends only on which of the two is called.
     */
    @Override
    public void serviceOrderCanCel(OrderCancelRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.serviceOrderCanCel(request, callback);
    }

    @Override
    public void serviceOrderOther(OrderCancelRequest request, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.serviceOrderOther(request, callback);
    }


    /**
     * status and eppStatus are separate Strings and must keep this order.
     */
    @Override
    public void submitDfStatus(String serviceId, String status, String eppStatus, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.submitDfStatus(serviceId, status, eppStatus, callback);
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

    /**
     * CallResultRequest and VoipCommunicateRequest both end in a generic JsonBase_V3 result. Only
     * voipReviews returns a dedicated response type.
     */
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

    /**
     * Removes one item by orderNumber, and the callback gets the generic JsonBase_V3 result.
     */
    @Override
    public void deleteYanBaoItem(String orderNumber, IRequestCallback<JsonBase_V3> callback) {
        mRemoteDataSource.deleteYanBaoItem(orderNumber,callback);
    }
}

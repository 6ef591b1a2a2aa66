/*
 * Presenter for the task finish screen: it forwards each view request to AppRepository and sends
 * the asynchronous callback result back to the view. Most request methods show a loading message
 * first and hide it again in their callbacks, then pass the result or error text to a dedicated
 * view method. Several requests echo a caller value back unchanged (card type, index, check type)
 * so the view can match a reply to its request. The view must also be a Context, and it is
 * registered with this presenter during construction.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintainV4;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPriceV4;
import com.mivaro.cus.mvp.data.model.request.InnerOuterRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;

import java.util.ArrayList;

public class TaskFinishPresenter implements TaskFinishContract.Presenter {

    private final TaskFinishContract.View mView;
    private final AppRepository mRepository;
    private Context mContext;

    public TaskFinishPresenter(TaskFinishContract.View view,AppRepository repository) {
        // The view is cast to Context before the null check, so a view that is not a Context fails
        // here with ClassCastException; a null view passes the cast and is then rejected by
        // checkNotNull.
        mContext = (Context) view;
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        // Registering last means the view receives a presenter whose view and repository fields
        // are already set.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc, String wxcs, String zzcpzbbs,String cxgzh, String createdDate, String maintainMark, String commodityNature, String interZone, String zzcustomerH0630, String cityCode) {
        mView.showLoading("正在查询非延保定价服务费...");
        // The result is dereferenced without a null check, so the repository must deliver a
        // non-null result on success; its price list goes to the view as is.
        mRepository.queryServicePriceNoYanBaoV4(objectOrd,itemNo,productId, serviceOrderType, org,zzcpcc,wxcs, zzcpzbbs,cxgzh,createdDate, maintainMark,commodityNature,interZone,zzcustomerH0630,cityCode,new IRequestCallback<JsonTaskMaterialFittingsPriceV4>() {
            @Override
            public void onSuccess(JsonTaskMaterialFittingsPriceV4 result) {
                mView.hideLoading();
                ArrayList<PriceListBean> priceList = result.getPriceList();
                mView.onServicePriceNoYanBaoResult(priceList);
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError("查询非延保定价服务费出错，原因："+errMsg);
            }
        });
    }

    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs, String zzcpzbbs, String ybComp,String createdDate,String maintainMark, String commodityNature, String interZone, String cityCode) {
        // Same flow as the method above, but it sends ybComp in place of zzcpcc, cxgzh and
        // zzcustomerH0630, and reports to onServicePriceYanBaoResult.
        mView.showLoading("正在查询延保定价服务费...");
        mRepository.queryServicePriceYanBaoV4(objectOrd,itemNo, productId, serviceOrderType, org,wxcs,zzcpzbbs, ybComp,createdDate,maintainMark ,commodityNature, interZone,cityCode,new IRequestCallback<JsonTaskMaterialFittingsPriceV4>() {
            @Override
            public void onSuccess(JsonTaskMaterialFittingsPriceV4 result) {
                mView.hideLoading();
                ArrayList<PriceListBean> priceList = result.getPriceList();
                mView.onServicePriceYanBaoResult(priceList);
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError("查询非延保定价服务费出错，原因："+errMsg);
            }
        });
    }

    @Override
    public void getFormControl(String serviceId, String serviceOrderType, String maintainMark, String qualityAssurance, String serviceOrderMark, String productType, String brand) {
        // No loading indicator is shown, and both outcomes go to dedicated view callbacks, so the
        // view decides how to react to a failed form-control load.
        mRepository.getFormControl(serviceId, serviceOrderType, maintainMark, qualityAssurance, serviceOrderMark, productType, brand,new IRequestCallback<TaskFinishFormControl_V4>() {
            @Override
            public void onSuccess(TaskFinishFormControl_V4 result) {
                mView.onFormControlSuccess(result);
            }

            @Override
            public void onError(String errMsg) {
                mView.onFormControlFail(errMsg);
            }
        });
    }

    @Override
    public void getErrorTaskDetail(final String serviceId) {
        mView.showLoading("获取上次销单信息...");
        mRepository.getErrorTaskDetail(serviceId, new IRequestCallback<TaskDetail_V4>() {
            @Override
            public void onSuccess(TaskDetail_V4 result) {
                mView.hideLoading();
                mView.onErrorTaskDetailUpdate(result);
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }
        });
    }

    @Override
    public void queryServiceCard(String serviceCard, String bookDate,String serviceId,final int cardType) {
        // cardType is not sent to the repository; it is captured and handed back on both success
        // and failure so the view can tell which card the reply is for.
        mView.showLoading("查询促销规则号...");
        mRepository.queryServiceCard(serviceCard, bookDate, serviceId, new IRequestCallback<ServiceCard>() {
            @Override
            public void onSuccess(ServiceCard result) {
                mView.hideLoading();
                mView.onServiceCardSuccess(result, cardType);
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.onServiceCardFail(errMsg, cardType);
            }
        });
    }

    @Override
    public void getTaskDetail(final int index, String serviceId) {
        mView.showLoading("数据加载中");
        // Goes through the AppRepository singleton rather than the injected mRepository; index is
        // not sent and is only echoed back with the detail.
        AppRepository.getInstance().getTaskDetailV4(serviceId, new IRequestCallback<TaskDetail_V4>() {
            @Override
            public void onSuccess(TaskDetail_V4 result) {
                mView.getTaskDetailBack(index, result);
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }
        });
    }

    @Override
    public void searchFault(String kind, String categoryCode, String currentPage, String pageSize) {
        mView.showLoading("正在查询...");
        // Sends currentPage followed by the fixed string "400" in the next argument position.
        mRepository.searchFaultMeasure(kind, categoryCode, currentPage, "400", new IRequestCallback<JsonFaultMaintain>() {
            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }

            @Override
            public void onSuccess(JsonFaultMaintain result) {
                mView.hideLoading();
                mView.onFaultSearchResult(result);
            }
        });
    }

    @Override
    public void searchMaintain(String serviceOrderId, String orderType, String category, String cmmdtyCtgry) {
        mView.showLoading("正在查询...");
        // Also passes a fixed "400", here placed just before cmmdtyCtgry.
        mRepository.searchMaintainMeasure(serviceOrderId, orderType, category, "400", cmmdtyCtgry,  new IRequestCallback<JsonFaultMaintainV4>() {
            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }

            @Override
            public void onSuccess(JsonFaultMaintainV4 result) {
                mView.hideLoading();
                mView.onMaintainSearchResult(result);
            }
        });
    }

    @Override
    public void photoUploadRules(PhotoRulesRequest request) {
        mRepository.photoUploadRules(request, new IRequestCallback<PhotoRulesResponse>() {
            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onSuccess(PhotoRulesResponse result) {
                // Only a non-null response with non-null data and an isSuccess of "S" reaches the
                // view; any other success response is dropped without a message.
                if(result != null && result.getData() != null && "S".equals(result.getIsSuccess())){
                    mView.photoRulesSuccess(result);
                }
            }
        });
    }

    @Override
    public void checkInnerAndOuterNo(final InnerOuterRequest request,final int type,final boolean isSubmitBtn) {
        mRepository.checkInnerAndOuterNo(request, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onSuccess(JsonBase_V3 result) {
                // The response body is not inspected, so any success callback counts as a passed
                // check; type and isSubmitBtn are echoed back unchanged to the view.
                mView.onCheckInnerSuccess(type,isSubmitBtn);
                // Type 0 logs the inner number and type 1 the outer number, both at error level;
                // any other type only notifies the view.
                if(type == 0){
                    Log.e("TaskFinishPresenter", "内机号 " + request.getInnerNo() + ", 检查成功");
                }else if(type == 1){
                    Log.e("TaskFinishPresenter", "外机号 " + request.getOuterNo() + ", 检查成功");
                }
            }
        });
    }

}

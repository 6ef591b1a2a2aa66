package com.mivaro.cus.mvp.ui.taskfinsih;

import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintainV4;
import com.mivaro.cus.mvp.data.model.request.InnerOuterRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract of the task completion form: the presenter loads the task, its form rules and photo
 * rules, checks machine numbers, looks up service cards, fault and maintenance codes and service
 * prices; the view shows each answer.
 */
public interface TaskFinishContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String message);

        void hideLoading();

        void showError(String message);

        /**
         * The details of the last rejected completion of the task.
         */
        void onErrorTaskDetailUpdate(TaskDetail_V4 taskDetail);

        /**
         * cardType is the value given to queryServiceCard, so the view knows which step asked.
         */
        void onServiceCardSuccess(ServiceCard card, int cardType);

        void onServiceCardFail(String message, int cardType);

        void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> priceList);

        void onServicePriceYanBaoResult(ArrayList<PriceListBean> priceList);

        void onFormControlSuccess(TaskFinishFormControl_V4 formControl);

        void onFormControlFail(String message);

        /**
         * index is the value given to getTaskDetail.
         */
        void getTaskDetailBack(int index, TaskDetail_V4 taskDetail);

        void photoRulesSuccess(PhotoRulesResponse rulesResponse);

        void onFaultSearchResult(JsonFaultMaintain result);

        void onMaintainSearchResult(JsonFaultMaintainV4 result);

        /**
         * type 0 is the inner machine number, 1 the outer one; isSubmitBtn is the value given to
         * checkInnerAndOuterNo.
         */
        void onCheckInnerSuccess(int type, boolean isSubmitBtn);
    }

    interface Presenter extends BasePresenter {

        void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc,
                                       String wxcs, String zzcpzbbs, String cxgzh,
                                       String createdDate, String maintainMark, String commodityNature,
                                       String interZone, String zzcustomerH0630, String cityCode);

        void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs,
                                     String zzcpzbbs, String ybComp, String createdDate,
                                     String maintainMark, String commodityNature, String interZone, String cityCode);

        void getFormControl(String serviceId, String serviceOrderType, String maintainMark, String qualityAssurance, String serviceOrderMark,
                            String productType, String brand);

        void getErrorTaskDetail(String serviceId);

        void queryServiceCard(String serviceCard, String bookDate, String serviceId, int cardType);

        void getTaskDetail(int index, String serviceId);

        void searchFault(String kind, String categoryCode, String currentPage, String pageSize);

        void searchMaintain(String serviceOrderId, String orderType, String category, String cmmdtyCtgry);

        void photoUploadRules(PhotoRulesRequest request);

        void checkInnerAndOuterNo(InnerOuterRequest request, int type, boolean isSubmitBtn);
    }
}

package com.mivaro.cus.mvp.ui.taskdetail;

import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Pairs the task detail screen with its presenter. In TaskDetailPresenter, each Presenter request
 * ends in exactly one View result callback or one showError.
 */
public interface TaskDetailContract {

    /**
     * showLoading and hideLoading are called in pairs around each request, and the result callback
     * comes after hideLoading.
     */
    interface View extends BaseView<Presenter> {
        void showLoading(String message);

        void hideLoading();

        void showError(String message);

        void onTaskDetailUpdate(TaskDetail_V3 taskDetail);

        void onLocationUploaded();

        void onSendSMSResult();

        void onDetotyTmallBill();

        void changeOrderAttributeResult();

        void onQueryPayResultFromAsesSuccess();

        /**
         * Receives the whole reply, so the screen decides what its status means.
         */
        void onScanPayQueryResult(JsonPayResult jsonPayResult);
    }

    interface Presenter extends BasePresenter {
        void getTaskDetail(String taskId);

        void uploadLocation(String longitude, String latitude, String address, String taskId);

        void sendSMS(String orderNo, String phoneNumber);
        void destoryTmallBill(String saleOrderCode,
                              String status,
                              String propertyName,
                              String proprtyValue,
                              String purve,
                              String rentSalesCommodity,
                              String rentCommodity,
                              String redoTmEuid,
                              String redoCode,
                              String saOrgNo);
        void changeOrderAttribute(String  saleOrderCode,
                                  String  remandName,
                                  String  remandMobile,
                                  String  proprtyValue,
                                  String  remandAddress,
                                  String  linkSalesOrderCode,
                                  String  subCategory);
        /**
         * Success reaches onQueryPayResultFromAsesSuccess only when the reply status is "Y"; any
         * other status comes back through showError.
         */
        void queryPayResultFromAses(String orderSource,
                                    String bizId,
                                    String amount,
                                    String srvProvince,
                                    String taskId,
                                    String couponToken,
                                    String propertyValue);
        void scanPayQuery(String signOrdered,
                          String bizId,
                          String orderSource);
    }

}

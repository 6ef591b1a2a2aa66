/*
 * Defines the two sides of the task detail screen: the presenter has one request method per server
 * action, and the view receives loading, error and result callbacks. Each request has a matching
 * view callback, such as getTaskDetail with onTaskDetailUpdate and uploadLocation with
 * onLocationUploaded. Every failure goes to showError instead. View extends BaseView<Presenter>,
 * and TaskDetailPresenter registers itself through setPresenter when it is constructed.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface TaskDetailContract {

    /**
     * TaskDetailPresenter calls hideLoading before each result or error callback, so
     * implementations need not dismiss the loading indicator inside those callbacks.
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

        /**
         * Takes no data because the presenter has already checked the pay status code before
         * calling it.
         */
        void onQueryPayResultFromAsesSuccess();

        /**
         * Gets the whole pay result model unchecked, so the view has to interpret the status
         * itself.
         */
        void onScanPayQueryResult(JsonPayResult jsonPayResult);
    }

    /**
     * Every argument is a String; TaskDetailPresenter passes them to AppRepository unchanged and
     * in declaration order, so changing any parameter order here must be mirrored there.
     */
    interface Presenter extends BasePresenter {
        void getTaskDetail(String serviceId);

        void uploadLocation(String serviceId, String address, String longitude, String latitude);

        void sendSMS(String serviceId, String phoneno);
        void destoryTmallBill(String bp,
                              String serviceId,
                              String tmallHeaderOrderId,
                              String employeeId,
                              String destoryStatus,
                              String time,
                              String longitude,
                              String latitude,
                              String address,
                              String itemList);
        void changeOrderAttribute(String  orderId,
                                  String  employeeId,
                                  String  productGroup,
                                  String  productLayer,
                                  String  maintainMark,
                                  String  qualityAssurance,
                                  String  attributeChanged);
        void queryPayResultFromAses(String serviceId,
                                    String employeeId,
                                    String bp,
                                    String imei,
                                    String ysAmount,
                                    String wbAmount,
                                    String orderAmount);
        void scanPayQuery(String serviceId,
                          String employeeId,
                          String imei);
    }

}

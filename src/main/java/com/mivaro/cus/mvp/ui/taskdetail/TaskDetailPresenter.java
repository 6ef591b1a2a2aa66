/*
 * Connects the task detail view to AppRepository. Each request method shows a loading message and
 * passes its arguments unchanged to the matching repository call. Its callback then hides the
 * loading indicator and reports either the result or an error message to the view. The presenter
 * keeps no state beyond its two collaborators, so each anonymous callback deals only with its own
 * request. start and stop do nothing, so a request can be made any time after construction.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

public class TaskDetailPresenter implements TaskDetailContract.Presenter{

    private AppRepository mRepository;
    private TaskDetailContract.View mView;

    /**
     * Preconditions.checkNotNull throws NullPointerException if either argument is null. The view
     * receives this presenter only after both fields are set, so it can issue requests from inside
     * setPresenter.
     */
    public TaskDetailPresenter(TaskDetailContract.View view,
                               AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getTaskDetail(String serviceId) {
        mView.showLoading("正在获取订单详情...");
        mRepository.getTaskDetail(serviceId, new IRequestCallback<TaskDetail_V3>() {
            @Override
            public void onSuccess(TaskDetail_V3 taskDetail) {
                // hideLoading runs first in both callbacks, so the indicator is already gone when
                // the view reacts, even if the view starts another request from its callback.
                mView.hideLoading();
                mView.onTaskDetailUpdate(taskDetail);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void uploadLocation(String serviceId, String address, String longitude, String latitude) {
        mView.showLoading("正在签到...");
        // Uses the raw callback type, so the success payload arrives as Object and is ignored;
        // only completion is reported.
        mRepository.uploadLocation(serviceId, address, longitude, latitude, new IRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onLocationUploaded();
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void sendSMS(String serviceId, String phoneno) {
        mView.showLoading("正在发送短信...");
        mRepository.sendSMS(serviceId, phoneno, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 model) {
                mView.hideLoading();
                mView.onSendSMSResult();
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                // Here and in destoryTmallBill the repository message gets a fixed Chinese prefix;
                // the other methods show the message unchanged.
                mView.showError("短信发送失败！原因："+message);
            }
        });
    }

    @Override
    public void destoryTmallBill(String bp,
                                 String serviceId,
                                 String tmallHeaderOrderId,
                                 String employeeId,
                                 String destoryStatus,
                                 String time,
                                 String longitude,
                                 String latitude,
                                 String address,
                                 String itemList) {
        mView.showLoading("正在请求服务器...");
        // Passes the ten values in the same order the contract declares them, followed by the
        // callback.
        mRepository.destoryTmallBill(bp,
                serviceId,
                tmallHeaderOrderId,
                employeeId,
                destoryStatus,
                time,
                longitude,
                latitude,
                address,
                itemList,
                new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 model) {
                        mView.hideLoading();
                        mView.onDetotyTmallBill();
                    }

                    @Override
                    public void onError(String message) {
                        mView.hideLoading();
                        mView.showError("销单失败！原因："+message);
                    }
                });
    }

    @Override
    public void changeOrderAttribute(String orderId, String employeeId, String productGroup, String productLayer, String maintainMark, String qualityAssurance, String attributeChanged) {
        mView.showLoading("正在提交...");
        mRepository.changeOrderAttribute(orderId,employeeId,productGroup,productLayer,maintainMark,qualityAssurance,attributeChanged,
                new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 model) {
                        mView.hideLoading();
                        mView.changeOrderAttributeResult();
                    }

                    @Override
                    public void onError(String message) {
                        mView.hideLoading();
                        mView.showError(message);
                    }
                });
    }

    @Override
    public void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount, String wbAmount, String orderAmount) {
        mView.showLoading("正在加载...");
        mRepository.queryPayResultFromAses(serviceId, employeeId, bp, imei, ysAmount, wbAmount, orderAmount, new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult model) {
                mView.hideLoading();
                // A successful request is not enough on its own. Only a status code of exactly "Y"
                // reaches onQueryPayResultFromAsesSuccess, and the literal-first equals also
                // covers a null code. For example, "N" or null shows the fixed refusal message
                // instead.
                if("Y".equals(model.getStatusCode())) {
                    mView.onQueryPayResultFromAsesSuccess();
                } else {
                    mView.showError("该订单当前不允许再次收款！");
                }
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void scanPayQuery(String serviceId, String employeeId, String imei) {
        mView.showLoading("正在查询...");
        // "11" is a fixed extra argument added here, so callers supply only the other three
        // values. The whole result model goes to the view without any status check.
        mRepository.scanPayQuery(serviceId, employeeId, imei, "11", new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult model) {
                mView.hideLoading();
                mView.onScanPayQueryResult(model);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}

/*
 * Connects the task list view to AppRepository: each request goes to the repository with an
 * IRequestCallback, and its result is turned into view calls. For list loads, it first stops the
 * refresh indicator and then chooses between the empty, page-loaded and past-last-page outcomes.
 * It then posts the total count as a sticky EventBus event for done or to-do lists and updates the
 * page total. It also sends SMS reminders and checks whether an order may be paid again, showing a
 * loading dialog around that check.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;

import de.greenrobot.event.EventBus;

/**
 * Description :  订单列表加载的Presenter
 */
public class TaskListPresenter implements TaskListContract.Presenter {

    private TaskListContract.View mView;
    private AppRepository mRepository;
    public static Handler mHandler;// 短信提醒Handler

    public TaskListPresenter(@NonNull TaskListContract.View taskListView, @NonNull AppRepository repository) {
        mView = Preconditions.checkNotNull(taskListView);
        mRepository = Preconditions.checkNotNull(repository);
        // Registers itself with the view, so creating the presenter is enough to connect it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getTaskList(@NonNull final String taskDate, @NonNull final String currentPage, @NonNull final String pageSize, @NonNull final String queryStatus,
                            final boolean isRefresh, @NonNull String pdaWd, @NonNull String pdaJd) {
        // The view supplies latitude as pdaWd and longitude as pdaJd; the repository receives them
        // in the order pdaJd, then pdaWd.
        mRepository.getTaskList(taskDate, currentPage, pageSize, queryStatus, pdaJd, pdaWd, new IRequestCallback<JsonTaskList_V3>() {
            @Override
            public void onSuccess(JsonTaskList_V3 result) {
                // Called first, so the indicator closes whichever branch follows.
                mView.stopRefresh();
                String totalTaskNum = result.getTotalTaskNum();//总任务数量
                String totalPageNum = result.getTotalPageNum();//总页数
                // A totalTaskNum of "0" counts as no data, whatever page was requested.
                if ("0".equals(totalTaskNum)) {
                    mView.noTaskData();
                } else {
                    // Both sides are parsed as ints, and a value that is not numeric throws.
                    // Example: with totalPageNum "3", page "3" loads and page "4" reports no more
                    // data.
                    if (Integer.valueOf(currentPage) <= Integer.valueOf(result.getTotalPageNum())) {
                        mView.loadTaskList(result, isRefresh);
                    } else {
                        mView.noMoreData();
                    }
                }
                // Sticky, so a subscriber that registers later still gets the latest count;
                // statuses other than "1" and "2" post nothing.
                if ("1".equals(queryStatus)) {
                    TotalTaskNumDoneEvent event = new TotalTaskNumDoneEvent(totalTaskNum);
                    EventBus.getDefault().postSticky(event);
                } else if ("2".equals(queryStatus)) {
                    TotalTaskNumTodoEvent event = new TotalTaskNumTodoEvent(totalTaskNum);
                    EventBus.getDefault().postSticky(event);
                }
                // Runs in every success case, including empty results.
                mView.setTotalPageNum(totalPageNum);
            }

            @Override
            public void onError(String error) {
                // Errors also stop the indicator, so a failed pull does not stay open.
                mView.stopRefresh();
                mView.showError(error);
            }
        });
    }

    @Override
    public void sendSMS(@NonNull String serviceId, @NonNull String phoneno) {
        mRepository.sendSMS(serviceId, phoneno, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                mView.sendSmsSuccess();
            }

            @Override
            public void onError(String error) {
                mView.showError("短信发送失败！原因：" + error);
            }
        });
    }

    /**
     * 查询服务单号是否允许再次收款
     *
     * @param serviceId
     */
    @Override
    public void queryPayResultFromAses(@NonNull String serviceId, @NonNull String employeeId, String bp, @NonNull String imei, String ysAmount, String wbAmount, @NonNull String orderAmount) {
        // The loading dialog is hidden on both success and error.
        mView.showLoading();
        mRepository.queryPayResultFromAses(serviceId, employeeId, bp, imei, ysAmount, wbAmount, orderAmount, new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult result) {
                mView.hideLoading();
                String flag = result.getStatusCode();
                // Only status code "Y" allows a new payment; any other value, including null,
                // shows an error.
                if ("Y".equals(flag)) {
                    //该服务单号可以继续收银，跳转到NewScanActivity界面
                    mView.onQueryPayResultFromAsesSuccess();
                } else {
                    mView.showError("该订单当前不允许再次收款！");
                }
            }

            @Override
            public void onError(String error) {
                mView.showError(error);
                mView.hideLoading();
            }
        });
    }


}

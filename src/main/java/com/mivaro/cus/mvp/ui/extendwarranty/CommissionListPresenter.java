/*
 * Relays a commission detail query to AppRepository and maps the reply to view callbacks. Each
 * call shows loading and hides it again on both success and error, then stops the pull indicator.
 * A successful reply is then routed to the empty state, the list, or no-more-data depending on the
 * totals it carries.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCommissionDetails;

/**
 * 描述：提成明细列表
 */

public class CommissionListPresenter implements CommissionListContract.Presenter{
    private AppRepository mRepository;
    private CommissionListContract.View mView;

    public CommissionListPresenter(CommissionListContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        // Registers itself with the view during construction, so the view gets its presenter as
        // soon as it is built.
        mView.setPresenter(this);
    }

    @Override
    public void queryCommissionDetails(String employeeId, String imei, String pageSize, final String currentPage, String month, String flag, final boolean isRefresh) {
        mView.showLoading();
        mRepository.queryCommissionDetails(employeeId, imei, pageSize, currentPage, month, flag, new IRequestCallback<JsonCommissionDetails>() {
            @Override
            public void onSuccess(JsonCommissionDetails details) {
                mView.hideLoading();
                //停止刷新
                mView.stopRefresh();
                // A total of "0" counts as empty on any page, so this check comes before the page
                // comparison.
                if ("0".equals(details.getTotalNum())){
                    mView.noTaskData();
                    return;
                }
                // Example: with totalPageNum "3", a request for page "3" loads and page "4"
                // reports no more data. Both values are parsed as ints, so non-numeric text throws
                // NumberFormatException here.
                if (Integer.valueOf(currentPage) <= Integer.valueOf(details.getTotalPageNum())) {
                    mView.loadTaskList(details, isRefresh);
                } else {
                    mView.noMoreData();
                }
            }

            @Override
            public void onError(String msg) {
                // An error leaves the view's data and page counter as they were and only shows the
                // message.
                mView.hideLoading();
                //停止刷新
                mView.stopRefresh();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}

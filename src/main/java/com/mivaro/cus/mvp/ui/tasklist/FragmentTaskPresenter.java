/*
 * Fetches order statistics for a date range from AppRepository and passes the outcome to the view.
 * A result flagged "S" goes to showTotalNum, any other result goes to showError and then
 * hasNoNumData, and a request failure goes to showError alone. start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TotalTaskNum;

/**
 * 服务记单列表的Presenter
 *
 */
public class FragmentTaskPresenter implements FragmenTaskListContract.Presenter {
    private FragmenTaskListContract.View mView;
    private AppRepository mRepository;

    public FragmentTaskPresenter(FragmenTaskListContract.View view, AppRepository repository) {
        mView = view;
        mRepository = repository;
    }
    @Override
    public void asServiceOrderStatistics(String startDate, String endDate) {
        mRepository.asServiceOrderStatistics(startDate, endDate, new IRequestCallback<TotalTaskNum>() {
            @Override
            public void onSuccess(TotalTaskNum totalTaskNum) {
                // onSuccess needs a non-null result. A null isSuccess goes to the error branch
                // because the literal is the receiver, and that branch's message is code and desc
                // joined without a separator.
                if ("S".equals(totalTaskNum.getIsSuccess())) {
                    mView.showTotalNum(totalTaskNum);
                } else {
                    mView.showError(totalTaskNum.getCode() + totalTaskNum.getDesc());
                    mView.hasNoNumData(totalTaskNum.getCode() + totalTaskNum.getDesc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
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

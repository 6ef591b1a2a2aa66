/*
 * Forwards each page request to the shared AppRepository and passes the reply or error message
 * straight back to the view. It keeps no paging state of its own.
 */
package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolResponse;

public class WorkerSchoolPresenter implements WorkerSchoolContract.Presenter {

    private WorkerSchoolContract.View mView;

    /**
     * The presenter registers itself with the view when constructed, so creating it is all the
     * view needs to obtain its presenter.
     */
    public WorkerSchoolPresenter(WorkerSchoolContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    /**
     * start and stop do nothing for this screen.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void searchWorkerSchoolList(String page, String pageSize) {
        AppRepository.getInstance().getWorkerSchoolMessage(page, pageSize, new IRequestCallback<WorkerSchoolResponse>() {

            @Override
            public void onSuccess(WorkerSchoolResponse response) {
                mView.searchSuccess(response);
            }

            @Override
            public void onError(String message) {
                mView.searchFail(message);
            }
        });

    }
}

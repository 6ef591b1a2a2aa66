/*
 * Pairs the list screen's view and presenter. The presenter takes the page and page size as
 * strings and reports the outcome through searchSuccess or searchFail.
 */
package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface WorkerSchoolContract {

    interface View extends BaseView<Presenter> {

        void searchSuccess(WorkerSchoolResponse response);

        void searchFail(String message);
    }

    interface Presenter extends BasePresenter {

        void searchWorkerSchoolList(String page, String pageSize);
    }
}

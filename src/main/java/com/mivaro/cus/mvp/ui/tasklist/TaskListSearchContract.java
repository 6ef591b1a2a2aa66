/*
 * Declares both sides of the order search. The presenter runs a paged query, and the view receives
 * the results, empty and end-of-list notices, failures, and calls to end the loading dialog or
 * footer.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class TaskListSearchContract {
    interface View extends BaseView<Presenter> {
        void taskListSearchSuccess(List<Task_V3> taskLists);

        void taskListSearchFail(String message);

        void noData();

        void noMoreData();

        void startRefresh();

        void stopRefresh();

        void hideProgress();
    }

    interface Presenter extends BasePresenter {
        /**
         * The activity passes longitude as pdaJd and latitude as pageWd.
         */
        void searchTaskList(String variable, int currentPage, String isHistory, final String pdaJd, final String pageWd);
    }

}

/*
 * Runs a paged order search through AppRepository and turns each response into view callbacks.
 * Each request asks for PAGE_SIZE items of the given page. On return, page 1 dismisses the loading
 * dialog and later pages end the load footer. The response then decides between showing results,
 * no data, no more data or a failure message.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;

public class TaskListSearchPresenter implements TaskListSearchContract.Presenter {
    private TaskListSearchContract.View mView;
    private AppRepository mRepository;
    /**
     * 每页10条
     */
    private static final String PAGE_SIZE = "10";
    /**
     * Preconditions rejects null arguments, and registering with the view here means that
     * constructing the presenter is enough to connect both sides.
     */
    public TaskListSearchPresenter(TaskListSearchContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void searchTaskList(String variable, final int currentPage, String isHistory, String pdaJd, String pageWd) {
        mRepository.requestTaskListByVariable(isHistory, variable, String.valueOf(currentPage), PAGE_SIZE, pdaJd, pageWd, new IRequestCallback<JsonTaskList_V3>() {
            @Override
            public void onSuccess(JsonTaskList_V3 jsonTaskList) {
                if (currentPage == 1) {
                    mView.hideProgress();
                } else {
                    mView.stopRefresh();
                }
                // Only "S" counts as success, and any other value shows the response's error
                // description.
                if ("S".equals(jsonTaskList.getIsSuccess())) {
                    String totalTaskNumStr = jsonTaskList.getTotalTaskNum();
                    jsonTaskList.getTotalPageNum();
                    if ("0".equals(totalTaskNumStr)) {
                        mView.noData();
                    } else {
                        // Example: with totalPageNum "3", page 3 still shows its results, but page
                        // 4 reports noMoreData.
                        if (Integer.valueOf(currentPage) <= Integer.valueOf(jsonTaskList.getTotalPageNum())) {
                            mView.taskListSearchSuccess(jsonTaskList.getList());
                        } else {
                            mView.noMoreData();
                        }
                    }
                } else {
                    mView.taskListSearchFail(jsonTaskList.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {
                if (currentPage == 1) {
                    mView.hideProgress();
                } else {
                    mView.stopRefresh();
                }
                // Errors from the request are passed to the view as the failure message.
                mView.taskListSearchFail(msg);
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

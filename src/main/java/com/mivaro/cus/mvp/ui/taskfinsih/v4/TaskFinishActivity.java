/*
 * Shows a finished task: on start it reads the order id, distance and read status from the
 * launching intent through the presenter, then loads the task detail and hands it to the header
 * and footer fragments. The presenter answers through getIntentInfoBack and getTaskDetailBack and
 * drives the loading dialog through show and dismiss, which also ends any pull-to-refresh. A
 * pull-to-refresh reloads with type 1, which refreshes fragments already added instead of adding
 * them again. The screen also shows a go-to-top button once scrolled past one screen height and
 * opens the more-menu popup.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.MoreMenuPopupWindow;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.home.UnReadMessageTool;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;
import com.mivaro.cus.mvp.widget.scrollview.ObservableScrollView;
import com.mivaro.cus.mvp.widget.scrollview.ScrollViewListener;
import com.mivaro.cus.utils.ScreenUtils;

public class TaskFinishActivity extends TaskFinishInit implements
        ShowLoading.Loading,
        TaskFinishBridge.IntentInfoBack,
        TaskFinishBridge.TaskDetailBack,
        View.OnClickListener {

    @Override
    public void show(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismiss(int type, String msg) {
        hideLoadingDialog();
        // The presenter passes 0 with an empty message on success and 1 with the error text on
        // failure; finishRefresh runs in both cases so the refresh header stops whether or not a
        // refresh was in progress.
        if (type == 0) {
            com.mivaro.cus.utils.T.showSuccess(this,msg);
        } else {
            com.mivaro.cus.utils.T.showFailed(this,msg);
        }
        smartRefresh.finishRefresh();
    }

    @Override
    protected void initViewData() {
        // initTools runs before this method in initViewsAndEvents, so the presenter already exists
        // here.
        taskFinishPresenter.getIntentInfo(getIntent());
        tvToolbarMenu.setOnClickListener(this);
        tvGotoTop.setOnClickListener(this);
        //设置监听
        taskScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Example: with a screen height of 1920 px, y = 1000 hides the button and y = 1920
                // or more shows it.
                if (y < ScreenUtils.getScreenHeight(TaskFinishActivity.this)) {
                    tvGotoTop.setVisibility(View.GONE);
                } else {
                    tvGotoTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the unread dot is queried again each time the screen comes back
        // to the front.
        UnReadMessageTool.queryNumAndShowPoint(redDot);
    }

    @Override
    protected void initTools() {
        taskFinishPresenter = new TaskFinishPresenter(this);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Type 1 marks a refresh; orderId comes from the intent, so a refresh before
                // getIntentInfoBack succeeded sends the empty default.
                taskFinishPresenter.getTaskDetail(1, orderId);
            }
        });
    }

    @Override
    public void getIntentInfoBack(boolean isSuccess, String order, String distance, String orderReadStatus) {
        // On failure the first argument carries a message, not an order id, so only the loading
        // dialog is closed and nothing is loaded.
        if (isSuccess) {
            orderId = order;
            myDistance = distance;
            myIsRead = orderReadStatus;
            // Type 0 marks the first load, which takes the addFragment branch below.
            taskFinishPresenter.getTaskDetail(0, orderId);
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void getTaskDetailBack(boolean isSuccess, int type, TaskDetail_V4 taskDetail) {
        if (isSuccess && taskDetail != null) {
            finishNoData.setVisibility(View.GONE);
            showFragments.setVisibility(View.VISIBLE);
            // Distance and read status come from the intent, not from the server response, so they
            // are copied onto each loaded detail before the fragments receive it.
            taskDetail.setDistance(myDistance);
            taskDetail.setOrderReadStatus(myIsRead);
            headerFragment.setEntity(taskDetail);
            footerFragment.setEntity(taskDetail);
            if (type == 0) {
                addFragment();
            } else {
                // isInit is set only after both fragment transactions commit, so a refresh after a
                // failed first add still adds the fragments instead of refreshing views never
                // attached.
                if (isInit) {
                    refreshFragmentData();
                } else {
                    addFragment();
                }
            }
            setTitle("已完成");
        } else {
            // On failure any attached fragments stay, but their container is hidden and the error
            // text shows in its place.
            finishNoData.setVisibility(View.VISIBLE);
            finishNoData.setText(getResources().getString(R.string.task_finished_error));
            showFragments.setVisibility(View.GONE);
        }
    }

    //更多菜单 回到顶部
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_top:
                taskScrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_toolbar_menu:
                // The popup is anchored to the toolbar and given the nums count.
                new MoreMenuPopupWindow(this, mToolbar, nums);
                break;
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of orders for one date and drives loading through a
 * TaskListContract presenter. A pull-down requests page 1 and replaces the list, while a pull-up
 * requests the page after mCurrentPage and appends to it. The presenter first calls stopRefresh,
 * which uses the isRefresh flag set by the same pull to close the matching indicator, and then
 * calls loadTaskList, noTaskData or noMoreData. A static Handler lets other code ask this screen
 * to confirm and send an SMS reminder. Tapping a pay button asks the presenter whether the order
 * may be paid again and, if so, opens NewScanActivity with the order's details.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;
import com.mivaro.cus.mvp.ui.base.EventBaseFragment;
import com.mivaro.cus.mvp.ui.taskfinsih.newscan.NewScanActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

/**
 * Description :  订单列表界面
 */
public class TaskListFragment_V3 extends EventBaseFragment implements TaskListContract.View, View.OnClickListener {
    /**
     * Created by the first showLoadingDialog call and reused afterwards.
     */
    private DialogProgressSn mProgressDialog;

    public static final int DEFAULT_START_PAGE = 1;// 起始页
    /**
     * Sent as a string with each request, and parsed back to an int in onScroll to map list
     * positions to pages.
     */
    private static final String PAGE_SIZE = "10";

    private String mQueryStatus;// "1"时显示已办任务列表
    /**
     * The order whose pay button was tapped last; onQueryPayResultFromAsesSuccess reads it after
     * the presenter's asynchronous check.
     */
    private Task_V3 task_v3;
    /**
     * Should be called before the first list load: the value is sent with every request and
     * decides, only once, which adapter class is created.
     */
    public void setQueryStatus(String queryStatus) {
        this.mQueryStatus = queryStatus;
    }


    /**
     * Built when the first non-empty page arrives and then kept; its class depends on mQueryStatus
     * at that moment.
     */
    private TaskListAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_task_list_fragment_v3;
    }

    @BindView(R.id.lv_task_list)
    PullToRefreshListView mPullToRefresh;// 下拉刷新列表
    @BindView(R.id.tv_current_page)
    TextView mCurrentPageTextView;
    @BindView(R.id.tv_total_page)
    TextView mTotalPageTextView;
    @BindView(R.id.ll_page_tip)
    LinearLayout mPageTipView;// 页码提示

    /**
     * Records whether the latest pull was down (true) or up (false), so that stopRefresh completes
     * the matching indicator.
     */
    private boolean isRefresh = false;
    /**
     * The last page that loaded successfully, not the one being requested: a pull-up asks for
     * mCurrentPage + 1, and loadTaskList advances this only when that page arrives.
     */
    private int mCurrentPage = DEFAULT_START_PAGE;
    private TaskListContract.Presenter mPresenter;
    /**
     * Direction of the latest pull; loadTaskList and noTaskData branch on it, and it stays NONE
     * until a pull listener first runs.
     */
    private PullStatus mPullState = PullStatus.NONE;// 下拉刷新状态
    private String mEmployeeId;
    private String mImei;
    private String mRequestDate = DateTimeUtils.currentDate();// 默认时间为当前时间

    /**
     * Stores the new date before starting the pull refresh, so the request that follows uses it;
     * while the views are unbound, it only records the date for the first load.
     */
    public void getTaskList(String requestDate) {
        this.mRequestDate = requestDate;
        if (mPullToRefresh != null) {
            mPullToRefresh.doPullRefreshing(true, 500);// 刷新任务列表
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter's constructor calls setPresenter on this view, so the instance is kept in
        // mPresenter without being assigned here.
        new TaskListPresenter(this, AppRepository.getInstance());

        //短信提醒的Handler,显示弹窗
        mHandler = mSmsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages whose what is HANDLER_CODE_SEND_SMS carry the client phone, service id
                // and SMS text in their Bundle under the BUNDLE_KEY_* names; other codes,
                // including HANDLER_CODE_CALL, are ignored here, and nothing is shown while
                // mPresenter is null.
                if (msg.what == HANDLER_CODE_SEND_SMS) {
                    if (mPresenter != null) {
                        final String clientPhone = (String) msg.getData().get(BUNDLE_KEY_CLIENT_PHONE);
                        final String serviceId = (String) msg.getData().get(BUNDLE_KEY_SERVICE_ID);
                        String smsContent = (String) msg.getData().get(BUNDLE_KEY_SMS_CONTENT);
                        DialogCommonSn dialog = new DialogCommonSn(getActivity());
                        dialog.setTitle("短信提醒");
                        dialog.setMessage(smsContent);
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The SMS is sent only when the user confirms; cancelling just
                                // closes the dialog.
                                mPresenter.sendSMS(serviceId, clientPhone);
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    }
                }
            }
        };
        // The page tip is visible only while the list is scrolling; see the scroll listener below.
        mPageTipView.setVisibility(View.INVISIBLE);
        mPullToRefresh.getRefreshableView().setDividerHeight(0);
        // 设置下拉刷新可用
        mPullToRefresh.setPullRefreshEnabled(true);
        // 设置上拉加载可用
        mPullToRefresh.setScrollLoadEnabled(true);

        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                mPullState = PullStatus.PULL_DOWN;
                mPullToRefresh.setHasMoreData(true);// 刷新将加载状态重置
                // Always requests page 1 with isRefresh true, so the result replaces the list
                // instead of being appended.
                getTaskList(mRequestDate, String.valueOf(DEFAULT_START_PAGE), PAGE_SIZE, mQueryStatus, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                mPullState = PullStatus.PULL_UP;
                // Example: with pages 1 to 3 loaded, mCurrentPage is 3 and this requests page "4".
                getTaskList(mRequestDate, String.valueOf(mCurrentPage + 1), PAGE_SIZE, mQueryStatus, false);
            }
        });

        mPullToRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 滑动结束的状态
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        mPageTipView.setVisibility(View.INVISIBLE);
                        break;
                    // 手指触摸滑动的状态
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 自由滑动状态
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                        mPageTipView.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Maps the top visible row to a page of PAGE_SIZE rows: firstVisibleItem 25 gives
                // 25 / 10 + 1 = 3.
                int currentPage = firstVisibleItem / Integer.valueOf(PAGE_SIZE) + 1;
                mCurrentPageTextView.setText(String.valueOf(currentPage));
            }
        });
        // Starts the first load; the employee id and IMEI read below are only needed later, by
        // onClick.
        mPullToRefresh.doPullRefreshing(true, 500);// 刷新任务列表
        mEmployeeId = (String) SPUtils.get(getContext(), Constants.EMPLOYEE_ID, "");
        mImei = (String) SPUtils.get(getContext(), Constants.IMEI, "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Drops pending messages, and clears the static mHandler only if it still points to this
        // instance's handler, so a handler installed by a newer instance stays in place.
        if (mSmsHandler != null) {
            mSmsHandler.removeCallbacksAndMessages(null);
            if (mHandler == mSmsHandler) {
                mHandler = null;
            }
            mSmsHandler = null;
        }
        super.onDestroy();
    }

    private Handler mSmsHandler;// 本实例创建的短信提醒Handler



    /**
     * Static so that other classes can post SMS reminder requests to the instance that last ran
     * initViewsAndEvents; it is null after that instance is destroyed.
     */
    public static Handler mHandler;// 短信提醒Handler
    public static final int HANDLER_CODE_SEND_SMS = 1;// 发送短信提醒
    public static final int HANDLER_CODE_CALL = 2;
    public static final String BUNDLE_KEY_CLIENT_PHONE = "clientPhone";
    public static final String BUNDLE_KEY_SERVICE_ID = "serviceId";
    public static final String BUNDLE_KEY_SMS_CONTENT = "smsContent";

    @Override
    public void setPresenter(TaskListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void getTaskList(String requestDate, String currentPage, String pageSize, String queryStatus, boolean
            isRefresh) {
        if (mPresenter != null) {
            // Latitude and longitude come from stored preferences, defaulting to empty strings,
            // and are read on every request. Without a presenter, the request is skipped with no
            // feedback.
            String latitude = (String) SPUtils.get(CusServiceApplication.getInstance(), "latitude", "");
            String longitude = (String) SPUtils.get(CusServiceApplication.getInstance(), "longitude", "");
            mPresenter.getTaskList(requestDate, currentPage, pageSize, queryStatus, isRefresh, latitude, longitude);
        }
    }

    @Override
    public void showError(String error) {
        T.show(getActivity(), error, Toast.LENGTH_SHORT);
    }

    @Override
    public void setTotalPageNum(String totalPageNum) {
        mTotalPageTextView.setText(totalPageNum);
    }

    @Override
    public void sendSmsSuccess() {
        T.showShort(getActivity(), "短信发送成功！");
    }

    /**
     * 订单允许再次收款，跳转到收银界面
     */
    @Override
    public void onQueryPayResultFromAsesSuccess() {
        // Runs after the presenter confirms the order may be paid again; the order comes from
        // task_v3, which onClick set. Employee id and IMEI are read again from preferences, not
        // from the fields.
        Intent intent = new Intent(getContext(), NewScanActivity.class);
        String employeeId = (String) SPUtils.get(getContext(), Constants.EMPLOYEE_ID, "");
        String imei = (String) SPUtils.get(getContext(), Constants.IMEI, "");
        String ipAddress = PhoneInfo.getIpAddress(getContext());
        intent.putExtra("IsFromTaskList", "IsFromTaskList");
        intent.putExtra("serviceId", task_v3.getServiceId());
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("ip", ipAddress);
        intent.putExtra("ysamount", MathUtils.totalMoney(task_v3.getYsAmount()));//元
        intent.putExtra("wbamount", MathUtils.totalMoney(task_v3.getWbAmount()));//尾补
        intent.putExtra("orderamount", MathUtils.totalMoney(task_v3.getOrderAmount()));//下单时的金额
        intent.putExtra("bp", task_v3.getBp());
        intent.putExtra("serviceProduct", task_v3.getServiceProduct());
        intent.putExtra("imei", imei);
        intent.putExtra("jkxz", task_v3.getJkxz());
        intent.putExtra("wechatPaySwitch", task_v3.getWechatPaySwitch());
        intent.putExtra("aliPaySwitch", task_v3.getAliPaySwitch());
        intent.putExtra("clientName", task_v3.getClientName());
        // 跳转到NewScanActivity界面
        startActivityForResult(intent, REQUEST_CODE_FORM_TASKLIST_TO_NEW_SCAN);
    }

    /**
     * The only request code that onActivityResult checks.
     */
    private int REQUEST_CODE_FORM_TASKLIST_TO_NEW_SCAN = 0;

    /**
     * 从NewScanActivity返回成功码时刷新任务列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from NewScanActivity triggers a pull-down refresh that reloads page 1; any
        // other result leaves the list as it is.
        if (requestCode == REQUEST_CODE_FORM_TASKLIST_TO_NEW_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                //刷新TaskList里面的任务列表
                mPullToRefresh.doPullRefreshing(true, 500);// 刷新任务列表
            }
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    // 显示网路加载进度条
    public void showLoadingDialog(@NonNull final String msg) {
        // One dialog is reused; a call while it is already showing only updates the message.
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(getContext());
            mProgressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕是否消失
        }

        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    // 关闭网络加载进度条
    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void noTaskData() {
        T.show(getActivity(), "当前没有订单~", Toast.LENGTH_SHORT);
        // A pull-up that gets an empty result also stops further pull-up loading. Both directions
        // detach the adapter so the list shows empty, but the adapter object is kept and set again
        // by the next refresh; with state NONE, only the toast appears.
        if (mPullState == PullStatus.PULL_UP) {
            mPullToRefresh.setHasMoreData(false);
            mPullToRefresh.getRefreshableView().setAdapter(null);
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mPullToRefresh.getRefreshableView().setAdapter(null);
        }
    }

    @Override
    public void loadTaskList(JsonTaskList_V3 taskListObjectJson, boolean isRefresh) {
        // An empty page changes nothing: no adapter update and no page advance.
        if (taskListObjectJson == null || taskListObjectJson.getList().size() == 0) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            // Saves the first order's EppSwitchCode to the app's preferences, overwriting the
            // previous value on every non-empty page.
            editor.putString("EppSwitchCode", taskListObjectJson.getList().get(0).getEppSwitchCode());
            editor.apply();
        }
        if (mAdapter == null) {
            // The done list ("1") uses TaskListDoneAdapter, whose buttons call back this
            // fragment's onClick; any other status uses TaskListTodoAdapter.
            if ("1".equals(mQueryStatus)) {
                mAdapter = new TaskListDoneAdapter(getActivity(), taskListObjectJson.getList());
                ((TaskListDoneAdapter) mAdapter).setOnButtonClickListener(this);
            } else {
                mAdapter = new TaskListTodoAdapter(getActivity(), taskListObjectJson.getList(), getFragmentManager());
            }
        }
        if (isRefresh) {// 刷新，重新加载任务列表
            mAdapter.setDataList(taskListObjectJson.getList());
            // The adapter is set again here because noTaskData may have detached it.
            mPullToRefresh.getRefreshableView().setAdapter(mAdapter);
        } else {// 加载更多，任务列表追加
            mAdapter.appendDataList(taskListObjectJson.getList());
            mAdapter.notifyDataSetChanged();
        }
        // 正在加载页+1
        if (mPullState == PullStatus.PULL_UP) {
            // Example: page 4 arrives after a pull-up, so this goes from 3 to 4; after a
            // pull-down, the next branch sets it back to 1.
            mCurrentPage++;
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mCurrentPage = DEFAULT_START_PAGE;
        }
    }

    @Override
    public void noMoreData() {
        // Pull-up loading stays off until the next pull-down resets it.
        mPullToRefresh.setHasMoreData(false);
        T.show(CusServiceApplication.getInstance(), "我是有底线的~", Toast.LENGTH_SHORT);
    }


    @Override
    public void startRefresh() {
        mPullToRefresh.doPullRefreshing(true, 500);// 刷新任务列表
    }

    @Override
    public void stopRefresh() {
        // Reads the flag set by the last pull listener, not the isRefresh argument of the request.
        if (isRefresh) {
            mPullToRefresh.onPullDownRefreshComplete();
        } else {
            mPullToRefresh.onPullUpRefreshComplete();
        }
    }

    /**
     * 收到刷新事件，刷新订单列表
     */
    public void onEvent(RefreshEvent event) {
        // Any RefreshEvent that is received reloads page 1 for the current date.
        mPullToRefresh.doPullRefreshing(true, 500);// 刷新任务列表
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_pay://收银
                // The button's tag holds its Task_V3; storing it in task_v3 lets the later success
                // callback build the intent.
                task_v3 = (Task_V3) v.getTag();
                if (mPresenter != null) {
                    mPresenter.queryPayResultFromAses(task_v3.getServiceId(), mEmployeeId, task_v3.getBp(), mImei, task_v3.getYsAmount(), task_v3.getWbAmount(), task_v3.getOrderAmount());
                }
                break;
        }
    }

}

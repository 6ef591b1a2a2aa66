/*
 * Shows a paged list of commission details for one month, switched between paid and refunded
 * entries. Each user action (pull down, pull up, tab change, month pick) first sets the shared
 * paging state (mPullState, isRefresh, mCurrentPage, flag, mMonth) and then calls
 * queryCommissionDetails, which passes the employee ID, IMEI, page size, page and filters to the
 * presenter. The presenter answers through the View callbacks. loadTaskList and noTaskData read
 * mPullState to decide whether to replace or extend rows and how to move mCurrentPage, so that
 * state must be set before each query is sent.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.CommissionDetail;
import com.mivaro.cus.mvp.data.model.json.JsonCommissionDetails;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;
import com.mivaro.datetimepicker.DateSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：提成明细列表
 */

public class CommissionListActivity extends BaseActivity implements View.OnClickListener, CommissionListContract.View {
    public static final int DEFAULT_START_PAGE = 1;

    /**
     * 每页10条数据
     */
    private static String PAGE_SIZE = "10";
    private CommissionListPresenter mPresenter;

    /**默认为无状态*/
    private PullStatus mPullState = PullStatus.NONE;
    /**
     * Chooses which pull completion stopRefresh signals, and is sent with each query so that
     * loadTaskList replaces rows instead of appending them.
     */
    public boolean isRefresh = false;

    /**
     * 加载页数
     */
    private int mCurrentPage = DEFAULT_START_PAGE;

    /**
     * 分页类型(1-已发放提成,0-已退款提成)
     */
    private String flag = "1";

    /**
     * 月份 yyyy-MM
     */
    private String mMonth = "";

    protected ImageView imageTitleBack;
    protected TextView btnRight;
    protected TextView tvMonth;
    private RadioButton rbHasSent;
    private RadioButton rbHasRefund;

    private String mEmployeeId;
    private String mImei;

    /**
     * Holds the rows of the latest response and is reassigned on every loadTaskList.
     */
    private List<CommissionDetail> dataList = null;

    private CommissionListAdapter mAdapter = null;

    private LinearLayout mNoContentLayout;
    private TextView mTvFailedmessage;

    private PullToRefreshListView mPullListView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_commission_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {
        mPresenter = new CommissionListPresenter(this, AppRepository.getInstance());

        imageTitleBack = (ImageView) findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(this);
        mNoContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
        mTvFailedmessage = (TextView) findViewById(R.id.tv_failed_message);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        rbHasSent = (RadioButton) findViewById(R.id.rb_has_sent);
        rbHasSent.setOnClickListener(this);
        rbHasRefund = (RadioButton) findViewById(R.id.rb_has_refund);
        rbHasRefund.setOnClickListener(this);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        mPullListView = (PullToRefreshListView) findViewById(R.id.lv_commission_detail);
        mPullListView.getRefreshableView().setDividerHeight(0);
        mPullListView.setPullRefreshEnabled(true);
        mPullListView.setScrollLoadEnabled(true);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // A pull-down always restarts from page 1.
                mCurrentPage = DEFAULT_START_PAGE;
                mPullState = PullStatus.PULL_DOWN;

                //每次刷新将加载更多重置
                mPullListView.setHasMoreData(true);

                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage), mMonth, flag, isRefresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                mPullState = PullStatus.PULL_UP;

                // Example: with pages 1 and 2 shown, mCurrentPage is 2, so this asks for "3", and
                // the counter stays at 2 until loadTaskList accepts the result.
                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage + 1), mMonth, flag, isRefresh);
            }
        });
        mPullListView.doPullRefreshing(true,500);

        SharedPreferences sp = this.getSharedPreferences("cus", MODE_PRIVATE);
        //员工ID
        mEmployeeId = sp.getString(Constants.EMPLOYEE_ID, "");
        //imei
        mImei = PhoneInfo.getIMEI(this);
        //中间文本默认为当前月份
        Calendar calendar = Calendar.getInstance();
        tvMonth.setText(DateFormat.format("yyyy年MM月", calendar));
        mMonth = DateTimeUtils.currentMonth();
        dataList = new ArrayList<CommissionDetail>();
        // The adapter is not attached here; loadTaskList attaches it when a refresh result
        // arrives.
        mAdapter = new CommissionListAdapter(this, dataList);
    }

    private void queryCommissionDetails(String employeeId, String imei, String pageSize, String page, String month, String flag, boolean isRefresh) {
        // Skips the query when no presenter exists.
        if (mPresenter != null) {
            mPresenter.queryCommissionDetails(employeeId, imei, pageSize, page, month, flag, isRefresh);
        }
    }

    @Override
    public void setPresenter(CommissionListContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_title_back:
                finish();
                break;
            case R.id.btn_right: //日期选择
                selectDate();
                break;
            case R.id.rb_has_sent: //已发放
                // Tapping the tab that is already active returns early, so the same list is not
                // fetched twice.
                if ("1".equals(flag)) {
                    return;
                }
                flag = "1";
                isRefresh = true;
                mPullState = PullStatus.PULL_DOWN;
                mPullListView.setHasMoreData(true);
                mCurrentPage = DEFAULT_START_PAGE;
                //清除adapter列表数据
                mAdapter.clearDataList();
                // The adapter type is not the request flag: flag "1" pairs with type "1" (amounts
                // shown with +), and flag "0" pairs with type "2" below (amounts shown with -).
                mAdapter.setType("1");
                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage), mMonth, flag, isRefresh);
                break;
            case R.id.rb_has_refund: //已退款
                if ("0".equals(flag)) {
                    return;
                }
                flag = "0";
                isRefresh = true;
                mPullState = PullStatus.PULL_DOWN;
                mPullListView.setHasMoreData(true);
                mCurrentPage = DEFAULT_START_PAGE;
                //清除adapter列表数据
                mAdapter.clearDataList();
                mAdapter.setType("2");
                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage), mMonth, flag, isRefresh);
                break;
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

    @Override
    public void noTaskData() {
        // Picks the empty message for the active tab; any other flag leaves the previous text.
        if ("1".equals(flag)) {
            mTvFailedmessage.setText("您本月没有已发放佣金明细~~");
        } else if ("0".equals(flag)) {
            mTvFailedmessage.setText("您本月没有已退款佣金明细~~");
        }
        // A pull-up that finds nothing keeps the rows already shown, while any other state swaps
        // the list for the empty layout. In the NONE state the list is hidden but the adapter
        // stays attached.
        if (mPullState != PullStatus.PULL_UP) {
            mPullListView.setVisibility(View.GONE);
            mNoContentLayout.setVisibility(View.VISIBLE);
        }
        // Only a pull-down detaches the adapter; a pull-up only turns off further loading.
        if (mPullState == PullStatus.PULL_UP) {
            mPullListView.setHasMoreData(false);
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mPullListView.getRefreshableView().setAdapter(null);
        }
    }

    @Override
    public void loadTaskList(JsonCommissionDetails details, boolean isRefresh) {
        // Any result restores the list and hides the empty layout that noTaskData may have shown.
        mPullListView.setVisibility(View.VISIBLE);
        mNoContentLayout.setVisibility(View.GONE);
        dataList = details.getMessageList();
        if (isRefresh) {
            // A refresh makes the response's list the adapter's backing list and reattaches the
            // adapter, which noTaskData may have set to null. Later pull-ups append into that same
            // list.
            mAdapter.setDataList(dataList);
            mPullListView.getRefreshableView().setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.appendDataList(dataList);
            mAdapter.notifyDataSetChanged();
        }
        // Example: after a pull-up that returned page 3, the counter moves from 2 to 3; a
        // pull-down result pins it at 1.
        if (mPullState == PullStatus.PULL_UP) {
            mCurrentPage++;
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mCurrentPage = DEFAULT_START_PAGE;
        }
    }

    @Override
    public void noMoreData() {
        // Stops further pull-up loads until a reload, tab switch or month pick sets hasMoreData
        // back to true.
        mPullListView.setHasMoreData(false);
        T.showShort(this, "没有更多订单");
    }

    @Override
    public void startRefresh() {
        // Triggers the same pull-down path as a user refresh.
        mPullListView.doPullRefreshing(true, 500L);
    }

    @Override
    public void stopRefresh() {
        // Uses the field, not the flag captured with the request, so whichever trigger last set
        // isRefresh decides which completion is signalled.
        if (isRefresh){
            mPullListView.onPullDownRefreshComplete();
        }else {
            mPullListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    /**
     * Builds a system date picker with one inner column hidden. The chosen year and month become
     * mMonth in the yyyy-MM form and reload page 1 of the current tab, and the chosen day is
     * dropped.
     */
    private void showDate() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                /*年月*/
                calendar.set(year, monthOfYear, dayOfMonth);
                tvMonth.setText(DateFormat.format("yyyy年MM月", calendar));
                // Example: year and month picked as the third month give a value such as
                // "yyyy-03", which is the form the query sends.
                mMonth = DateFormat.format("yyyy-MM", calendar).toString();
                mPullState = PullStatus.PULL_DOWN;
                mPullListView.setHasMoreData(true);

                isRefresh = true;
                mCurrentPage = DEFAULT_START_PAGE;

                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage), mMonth, flag, isRefresh);
            }
        }, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        // Reaches the column by position inside DatePicker's child views, so this depends on the
        // spinner layout of the platform picker.
        ViewGroup mSpinner = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup dPicker = (ViewGroup) mSpinner.getChildAt(0);
        dPicker.getChildAt(1).setVisibility(View.GONE); //屏蔽日期
        dialog.show();
    }

    private void selectDate() {
        DateSelectorDialog dialog = new DateSelectorDialog(this, "1900-01-01", "2100-12-31", false, false, new DateSelectorDialog.ResultCallback() {
            @Override
            public void onResult(String selectedDate, String displayDates) {
                // An empty selection leaves the month and the list unchanged.
                if (TextUtils.isEmpty(selectedDate)) {
                    return;
                }
                // selectedDate is parsed as a year-month for the title, while mMonth stores the
                // picker's text unchanged as the query month.
                Date date = DateTimeUtils.parseYearMonth(selectedDate);
                String dataStr = DateTimeUtils.format(date, "yyyy年MM月");
                tvMonth.setText(dataStr);
                mMonth = selectedDate;
                mPullState = PullStatus.PULL_DOWN;
                mPullListView.setHasMoreData(true);

                isRefresh = true;
                mCurrentPage = DEFAULT_START_PAGE;

                queryCommissionDetails(mEmployeeId, mImei, PAGE_SIZE, String.valueOf(mCurrentPage), mMonth, flag, isRefresh);
            }
        });
        /* 是否循环 */
        dialog.setIsLoop(true);
        // Opens on today's date, formatted by DateTimeUtils.formatDate.
        dialog.show(DateTimeUtils.formatDate(new Date()));
    }
}

/*
 * Shows a paged, pull-to-refresh list of orders filtered by date range, status and type, and
 * sorted by distance or service time. A refresh or load-more gesture sets currentPage and calls
 * getMsgFromHttp. That method's background thread waits for a device location, then asks the
 * presenter for one page of 10. The presenter answers through showOrderList or getOrderListFailed;
 * these replace or append to showDatas depending on isLoadMore, and roll the page back when
 * nothing arrives. onResume resets to page 1, fills the shared SaveParams date range if it is
 * unset, and triggers an automatic refresh, while onPause interrupts any pending location wait.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.timessquare.CalendarPickerViewImpl;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.MoreMenuPopupWindow;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.OrderListBean;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.ListRequest;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.home.UnReadMessageTool;
import com.mivaro.cus.mvp.ui.ordersearch.OrderSearchActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.T;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    //更多栏目
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    /**
     * Unread count handed to the more-menu popup; nothing in this class changes it from 0.
     */
    private int msgNumber = 0;

    //时间搜索栏目
    @BindView(R.id.tv_time_narrow)
    TextView tvTimeNarrow;

    //排序条件
    @BindViews({R.id.tv_sort_distanc, R.id.tv_sort_time, R.id.tv_order_select})
    List<TextView> tvs;

    //搜索
    @BindView(R.id.tv_order_search)
    TextView tv_OrderSearch;

    //分页数据
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_goto_top)
    TextView tvGotoTop;

    @BindView(R.id.tv_has_msg)
    TextView tv_has_msg;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.lv_order)
    RecyclerView lv;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private int currentPage = 1;//当前页码
    /**
     * Page count reported with the last successful response; load-more stops once currentPage
     * reaches it, and the scroll indicator shows it as the denominator.
     */
    private int totalPage;

    //订单排序 01 距离大小  02 时间大小
    private String orderSort;
    //订单类型
    private String orderType;
    //订单状态集合
    private String orderStatus;
    //接单场景
    private String scene;

    private OrderListContract.Presenter mPresenter;

    /**
     * The adapter is built over this same list, so changes here appear after notifyDataSetChanged;
     * every response that is not a load-more clears it first.
     */
    private List<OrderListBean> showDatas = new ArrayList<>();
    private OrderListAdapter mAdapter;
    private Context mContext;
    /**
     * True while the pending request came from a load-more gesture; showOrderList then appends
     * instead of replacing, and empty or failed results roll currentPage back.
     */
    private boolean isLoadMore = false;

    /**
     * Time the filter or date popup was last opened; both tabs share it, so a second click on
     * either within 1000 ms is ignored.
     */
    private long currentTime = 0;
    //当前经纬度
    private String currentLongitude;
    private String currentLatitude;
    /**
     * Polling thread from the most recent getLongitudeAndLatitude call, kept so a newer call or
     * onPause can interrupt it.
     */
    private Thread locationThread;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_list;
    }


    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        mPresenter = new OrderListPresenter(this, AppRepository.getInstance());
        // Reads the launching scene before setting defaults; the activity must be started with
        // extras holding "scene", otherwise getExtras() returns null here.
        initHTTPRequestParams();
        tvTimeNarrow.setSelected(true);
        initPullToRefresh();
        lv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Single entry point for page requests from refresh and load-more; the request itself is built
     * after the location wait.
     */
    private void getMsgFromHttp() {
        getLongitudeAndLatitude();
    }

    private void getLongitudeAndLatitude() {
        // Only the newest polling thread should send a request, so an older one still waiting is
        // interrupted; one that has already sent its request is unaffected.
        if (locationThread != null) {
            locationThread.interrupt();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int times = 0;
                boolean hasNoValue = true;
                while (hasNoValue && !Thread.currentThread().isInterrupted()) {
                    currentLongitude = CusServiceApplication.longitude;
                    currentLatitude = CusServiceApplication.latitude;
                    times++;
                    // Both coordinates equal to this text are treated as no location yet, so the
                    // loop sleeps and reads again.
                    if (TextUtils.equals("4.9E-324", currentLatitude) && TextUtils.equals("4.9E-324", currentLongitude)) {
                        hasNoValue = true;
                    } else {
                        hasNoValue = false;
                    }
                    // After the 16th read the request goes out anyway with whatever coordinates
                    // the application holds, so with one-second sleeps the wait is roughly 15
                    // seconds at most.
                    if (times > 15) {
                        hasNoValue = false;
                    }
                    if (!hasNoValue) {
                        // Built on this background thread from the current field values, so a sort
                        // or filter changed during the wait is included; page size is fixed at 10
                        // and the date range comes from SaveParams.
                        ListRequest listRequest = new ListRequest(scene, DateTimeUtils.formatDate(SaveParams.startDate), DateTimeUtils.formatDate(SaveParams.endDate),
                                currentLongitude, currentLatitude, orderSort, orderType, orderStatus, currentPage + "", 10 + "");
                        OrderListRequest orderListRequest = new OrderListRequest(listRequest);
                        // Called off the main thread; results come back through this class's View
                        // methods.
                        mPresenter.getOrderList(orderListRequest);
                    } else {
                        try {
                            // An interrupt during the sleep ends the thread without sending a
                            // request.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Log.e("comdz", "times==" + times + "\nhasNoValue==" + hasNoValue);
                }
            }
        });
        thread.start();
        locationThread = thread;
    }
    private void initHTTPRequestParams() {
        scene = getIntent().getExtras().getString("scene");
        // Only scene DL10 shows the third tab, which opens the status and type filter.
        if ("DL10".equals(scene)) {
            tvs.get(2).setVisibility(View.VISIBLE);
        } else {
            tvs.get(2).setVisibility(View.GONE);
        }
        orderSort = "01";
        orderType = "";
        // Default status filter of six codes; the filter popup can replace or clear it.
        orderStatus = "E0004,E0014,E0024,E0006,E0008,E0009";
    }

    private void initPullToRefresh() {
        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取可视的第一个view
                    int topView = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取可视的最后一个view
                    int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                    //位置数
                    int i = lastItem;
                    // The back-to-top button appears once the first visible position is past 0.
                    if (topView > 0) {
                        tvGotoTop.setVisibility(View.VISIBLE);
                    } else {
                        tvGotoTop.setVisibility(View.GONE);
                    }
                    if (showDatas.size() > 0) {
                        // The page shown is the last visible position divided by 10, rounded up:
                        // position 15 gives 2, position 20 gives 2, position 21 gives 3.
                        int index = i % 10 == 0 ? i / 10 : i / 10 + 1;
                        tvPageNum.setText(index + "/" + totalPage);
                        tvPageNum.setVisibility(View.VISIBLE);
                    } else {
                        tvPageNum.setVisibility(View.GONE);
                    }
                }
            }
        });

        smart_refresh = findViewById(R.id.smart_refresh);
        smart_refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                // No request is made once the last reported page is reached; the footer is closed
                // at once as successful.
                if (currentPage >= totalPage) {
                    T.showWithoutImage(mContext, "没有更多数据了");
                    smart_refresh.finishLoadmore(0, true);
                    return;
                }
                if (showDatas == null || showDatas.size() == 0) {
                    currentPage = 1;
                } else {
                    // The next page is derived from how many rows are loaded: 20 rows give page 3,
                    // and an empty list restarts at page 1.
                    currentPage = showDatas.size() % 10 == 0 ? showDatas.size() / 10 + 1 : showDatas.size() / 10 + 2;
                }
                getMsgFromHttp();
            }
        });
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always reloads page 1 and replaces the list.
                isLoadMore = false;
                currentPage = 1;
                getMsgFromHttp();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_order_select, R.id.tv_time_narrow, R.id.tv_more, R.id.tv_sort_distanc, R.id.tv_sort_time, R.id.tv_order_search,
            R.id.tv_goto_top})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_search:
                Intent intent4 = new Intent(mContext, OrderSearchActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_order_select:
                // Highlights the filter tab even when the popup is suppressed by the 1000 ms
                // guard.
                setSelect(2);
                if (System.currentTimeMillis() - currentTime > 1000) {
                    DialogTips.showSelectOrderPopupWindow(mContext, iv_back, new CommonCallback() {
                        @Override
                        public void onEnterClick(String[] data) {
                            // Both fields are reset first, so an empty entry in data clears that
                            // filter rather than keeping the old value.
                            orderStatus = "";
                            orderType = "";
                            if (!TextUtils.isEmpty(data[0])) {
                                orderStatus = data[0];
                            }
                            if (!TextUtils.isEmpty(data[1])) {
                                orderType = data[1];
                            }
                            // Clearing the rows and returning to page 1 before autoRefresh makes
                            // the refresh start from an empty list.
                            showDatas.clear();
                            isLoadMore = false;
                            currentPage = 1;
                            smart_refresh.autoRefresh(50);
                        }
                    });
                    currentTime = System.currentTimeMillis();
                }
                break;
            case R.id.tv_time_narrow:
                if (System.currentTimeMillis() - currentTime > 1000) {
                    // The callback ignores selectedDates and reads the range from
                    // SaveParams.startDate and endDate for both the label and the next request.
                    DialogTips.showTimeSelector(FormatUtil.DateToCalendar(SaveParams.calendar), mContext, tvTimeNarrow, new CalendarPickerViewImpl.EnterCallback() {
                        @Override
                        public void onEnterClick(List<Date> selectedDates) {
                            CharSequence timeNarrow = FormatUtil.formatTimeNarrow(DateTimeUtils.formatMonthDay(SaveParams.startDate), DateTimeUtils.formatMonthDay(SaveParams.endDate));
                            tvTimeNarrow.setText(timeNarrow);
                            // Only the list mode is reset here; currentPage returns to 1 in
                            // onRefresh.
                            isLoadMore = false;
                            smart_refresh.autoRefresh(50);
                        }
                    });
                    currentTime = System.currentTimeMillis();
                }
                break;
            case R.id.tv_more:
                MoreMenuPopupWindow morePopupWindow = new MoreMenuPopupWindow(this, rl_more, msgNumber);
                break;
            case R.id.tv_goto_top:
                lv.smoothScrollToPosition(0);
                tvGotoTop.setVisibility(View.GONE);
                break;
            case R.id.tv_sort_distanc:
                setSelect(0);
                break;
            case R.id.tv_sort_time:
                setSelect(1);
                break;
            default:
                break;
        }
    }

    /**
     * Re-sorts the rows already loaded without a new request; setSelect calls it only when the
     * sort tab actually changes.
     */
    private void sortOrder() {
        if (orderSort.equals("01")) {
            Collections.sort(showDatas, new Comparator<OrderListBean>() {
                @Override
                public int compare(OrderListBean o1, OrderListBean o2) {
                    // Distance sort puts larger distanceDetail values first, e.g. 500 before 120;
                    // each value must parse as an int, or the sort throws NumberFormatException.
                    if (Integer.parseInt(o1.getDistanceDetail()) < Integer.parseInt(o2.getDistanceDetail())) {
                        return 1;
                    }
                    if (Integer.parseInt(o1.getDistanceDetail()) == Integer.parseInt(o2.getDistanceDetail())) {
                        return 0;
                    }
                    return -1;
                }
            });
        } else {
            Collections.sort(showDatas, new Comparator<OrderListBean>() {
                @Override
                public int compare(OrderListBean o1, OrderListBean o2) {
                    Date d1 = null;
                    Date d2 = null;
                    try {
                        d1 = DateTimeUtils.parseDate(o1.getSrvTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        d2 = DateTimeUtils.parseDate(o2.getSrvTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // An order whose srvTime does not parse is placed after all others.
                    if (d1 == null || d2 == null) {
                        return d1 == null ? (d2 == null ? 0 : 1) : -1;
                    }
                    // Time sort is ascending, so the earlier srvTime comes first.
                    return d1.compareTo(d2);
                }
            });
        }
        // mAdapter stays null until the first non-empty response, so nothing is redrawn before
        // then.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            checkHasData();
        }
    }

    /**
     * Highlights tab position (0 distance, 1 time, 2 filter) and resets the others; positions 0
     * and 1 also switch orderSort and re-sort the local rows, while 2 only changes the look.
     */
    public void setSelect(int position) {
        for (int i = 0; i < tvs.size(); i++) {
            if (i == position) {
                tvs.get(i).setTextColor(Color.parseColor("#ff6029"));
                tvs.get(i).setBackgroundResource(R.drawable.shape_line_orange);
            } else {
                tvs.get(i).setTextColor(Color.parseColor("#666666"));
                tvs.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        Drawable drawable1 = getResources().getDrawable(R.drawable.distance_mormal);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        Drawable drawable2 = getResources().getDrawable(R.drawable.time_mormal);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        Drawable drawable3 = getResources().getDrawable(R.drawable.select_normal);
        drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
        Drawable drawable4 = getResources().getDrawable(R.drawable.sort_normal);
        drawable4.setBounds(0, 0, drawable4.getIntrinsicWidth(), drawable4.getIntrinsicHeight());
        Drawable drawable5 = getResources().getDrawable(R.drawable.sort_asc);
        drawable5.setBounds(0, 0, drawable5.getIntrinsicWidth(), drawable5.getIntrinsicHeight());
        // All three tabs get their normal icon first; the switch below then swaps in the focus
        // icon for the selected tab.
        tvs.get(0).setCompoundDrawables(drawable1, null, null, null);
        tvs.get(1).setCompoundDrawables(drawable2, null, null, null);
        tvs.get(2).setCompoundDrawables(drawable3, null, null, null);
        switch (position) {
            case 0:
                Drawable drawable1p = getResources().getDrawable(R.drawable.distance_focus);
                drawable1p.setBounds(0, 0, drawable1p.getIntrinsicWidth(), drawable1p.getIntrinsicHeight());
                tvs.get(0).setCompoundDrawables(drawable1p, null, null, null);
                // The guard avoids re-sorting when the same tab is tapped again or onResume
                // reselects distance.
                if (!"01".equals(orderSort)) {
                    orderSort = "01";
                    sortOrder();
                }
                break;
            case 1:
                Drawable drawable2p = getResources().getDrawable(R.drawable.time_focus);
                drawable2p.setBounds(0, 0, drawable2p.getIntrinsicWidth(), drawable2p.getIntrinsicHeight());
                tvs.get(1).setCompoundDrawables(drawable2p, null, null, null);
                if (!"02".equals(orderSort)) {
                    orderSort = "02";
                    sortOrder();
                }
                break;
            case 2:
                Drawable drawable4p = getResources().getDrawable(R.drawable.select_focus);
                drawable4p.setBounds(0, 0, drawable4p.getIntrinsicWidth(), drawable4p.getIntrinsicHeight());
                tvs.get(2).setCompoundDrawables(drawable4p, null, null, null);
                break;
        }
    }

    @Override
    public void showOrderList(List<OrderListBean> datas, String totalPage) {

        hideLoadingDialog();
        // Both footer and header are finished because the response may answer either gesture.
        smart_refresh.finishLoadmore(0, true);
        smart_refresh.finishRefresh(0, true);
        // Taken from each response; a value that is not numeric throws NumberFormatException here.
        this.totalPage = Integer.parseInt(totalPage);
        // A refresh replaces the rows and resets the indicator to page 1.
        if (!isLoadMore) {
            showDatas.clear();
            tvPageNum.setText("1/" + this.totalPage);
        }
        if (datas != null && datas.size() > 0) {
            showDatas.addAll(datas);
            // The adapter, its header and its click listener are created once, on the first
            // non-empty response, and then reused over the same showDatas list.
            if (mAdapter == null) {
                mAdapter = new OrderListAdapter(showDatas);
                View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.order_list_header, lv, false);
                mAdapter.addHeaderView(mHeaderView);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The order id, distance and read status go to the next screen under these
                        // keys.
                        bundle.putString("order", showDatas.get(position).getOrderId());
                        bundle.putString("distance", showDatas.get(position).getDistance());
                        bundle.putString("orderReadStatus", showDatas.get(position).getOrderReadStatus());
                        intent.putExtras(bundle);
                        String status = showDatas.get(position).getStatusCode();
                        intent.setClass(mContext, TaskDetailActivity.class);
                        // Statuses E0004 and E0014 open the task detail screen; every other status
                        // opens the finish screen.
                        if ("E0004".equals(status)) {
                            intent.setClass(mContext, TaskDetailActivity.class);
                        } else if ("E0014".equals(status)) {
                            intent.setClass(mContext, TaskDetailActivity.class);
                        } else {
                            intent.setClass(mContext, TaskFinishActivity.class);
                        }
                        startActivity(intent);
                    }
                });
                lv.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // An empty load-more page means the requested page has no rows, so currentPage steps
            // back to the last page that had rows.
            if (isLoadMore && currentPage > 1) {
                currentPage--;
            }
        }
        checkHasData();
    }

    /**
     * Shows the empty-state text whenever no rows are loaded.
     */
    protected void checkHasData() {
        if (showDatas == null || showDatas.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the message and hides the loading dialog but closes neither the refresh nor the
     * load-more indicator.
     */
    @Override
    public void showError(String errorMsg) {
        T.showWithoutImage(mContext, errorMsg);
        hideLoadingDialog();
    }

    @Override
    public void getOrderListFailed(String errorMsg) {
        // A failed load-more rolls currentPage back by one, so the last-page check in onLoadmore
        // stays based on the page actually loaded.
        if (isLoadMore) {
            smart_refresh.finishLoadmore(0, false);
            if (currentPage > 1) {
                currentPage--;
            }
        } else {
            smart_refresh.finishRefresh(0, false);
        }
    }

    /**
     * The presenter is created in initViewsAndEvents, so the value passed here is not stored.
     */
    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops a pending location wait so no request is sent while the screen is hidden.
        super.onPause();
        if (locationThread != null) {
            locationThread.interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLoadMore = false;
        currentPage = 1;
        // On the first visit, fills a shared range from SaveParams.calendar to two days later,
        // e.g. the 10th to the 12th.
        if (SaveParams.startDate == null || SaveParams.endDate == null) {
            Calendar calendar = FormatUtil.DateToCalendar(SaveParams.calendar);
            SaveParams.startDate = calendar.getTime();
            calendar.add(Calendar.DAY_OF_MONTH, 2);
            SaveParams.endDate = calendar.getTime();
        }
        CharSequence timeNarrow = FormatUtil.formatTimeNarrow(DateTimeUtils.formatMonthDay(SaveParams.startDate), DateTimeUtils.formatMonthDay(SaveParams.endDate));
        tvTimeNarrow.setText(timeNarrow);
        // Triggers onRefresh after 50 ms, which loads page 1 with the current filters.
        smart_refresh.autoRefresh(50);
        // Returns the sort to distance on every resume; the local rows are re-sorted only if time
        // sort was active.
        setSelect(0);
        UnReadMessageTool.queryNumAndShowPoint(tv_has_msg);
    }
}

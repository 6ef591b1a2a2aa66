/*
 * Shows one paged list of extended-warranty sale orders, filtered by the query code from the
 * intent, with pull-down to reload and pull-up to fetch the next page. initViewsAndEvents reads
 * the employee id, BP and IMEI once, wires the pull listeners and starts the first refresh. Each
 * pull calls the presenter, which answers through loadTaskList, noTaskData or noMoreData and then
 * stopRefresh. mPullState and isRefresh record which gesture started the request, and the
 * callbacks read them to decide whether to replace or append rows and how to move mCurrentPage.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleQuery;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

public class ExtendWarrantyTaskListDetailsActivity extends BaseActivity implements
		ExtendWarrantyTaskListDetailsContract.View {
	
	private ExtendWarrantyTaskListDetailsPresenter mPresenter;
	private LinearLayout mNoContentLayout;
	private TextView mTvFailedmessage;
	private PullToRefreshListView mPullListView;
	private ExtendWarrantyTaskListAdapter mAdapter;
	/**
	 * Gesture behind the latest request; noTaskData and loadTaskList branch on it, and NONE
	 * matches neither of their branches.
	 */
	private PullStatus mPullState = PullStatus.NONE;
	/**
	 * Set by the pull listeners and read later by stopRefresh to choose which pull indicator to
	 * close, so it must match the gesture of the request being answered.
	 */
	public boolean isRefresh = false;
	private String mEmployeeId;
	private String mBp;
	private String mImei;
	private String mQueryCode;
	private static String PAGE_SIZE = "10";
	public static final int DEFAULT_START_PAGE = 1;
	/**
	 * Last page shown; it moves only after a successful load, so a failed pull-up asks for the
	 * same page number again.
	 */
	private int mCurrentPage = DEFAULT_START_PAGE;
	public static final int REQUEST_CODE_FROM_EXTENDWARRANTY_LIST = 100;

	@Override
	protected void initViewsAndEvents() {
		mQueryCode = getIntent().getStringExtra("queryCode");
		mPresenter = new ExtendWarrantyTaskListDetailsPresenter(this,
				AppRepository.getInstance());

		SharedPreferences sharedPref = this.getSharedPreferences("cus", Context.MODE_PRIVATE);
		mEmployeeId = sharedPref.getString(Constants.EMPLOYEE_ID, "");
		mBp = sharedPref.getString(Constants.BP, "");
		mImei = PhoneInfo.getIMEI(this);
		mNoContentLayout = (LinearLayout)findViewById(R.id.no_content_layout);
		mTvFailedmessage = (TextView)findViewById(R.id.tv_failed_message);
		mPullListView = (PullToRefreshListView) findViewById(R.id.lv_extendwarranty_tasklist_detail);
		mPullListView.getRefreshableView().setDividerHeight(0);
        mPullListView.setPullRefreshEnabled(true);
        mPullListView.setScrollLoadEnabled(true);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	isRefresh = true;
            	// Pull-down restarts from page 1 and turns loading more back on, undoing any
            	// setHasMoreData(false) from an earlier last-page response.
            	mCurrentPage = DEFAULT_START_PAGE;
            	mPullState = PullStatus.PULL_DOWN;
            	mPullListView.setHasMoreData(true);
            	yanbaoSaleTaskListQuery(mEmployeeId, mBp, mImei, mQueryCode, String.valueOf(mCurrentPage), PAGE_SIZE, isRefresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	isRefresh = false;
            	mPullState = PullStatus.PULL_UP;
            	// Asks for the page after the last one shown without changing mCurrentPage: after
            	// page 1 this requests "2", and loadTaskList raises mCurrentPage to 2 only if rows
            	// arrive.
            	yanbaoSaleTaskListQuery(mEmployeeId, mBp, mImei, mQueryCode, String.valueOf(mCurrentPage + 1), PAGE_SIZE, isRefresh);
            }
        });
        // The first load goes through the same pull-refresh call that startRefresh, onRestart and
        // onActivityResult use.
        mPullListView.doPullRefreshing(true, 500);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Codes 01 to 04 map to the pending-payment, paid, refund and all-orders titles; any other
        // code leaves the title unchanged.
        if ("01".equals(mQueryCode)){
			setTitle("待付款");
		}else if ("02".equals(mQueryCode)){
			setTitle("已付款");
		}else if ("03".equals(mQueryCode)){
			setTitle("退款");
		}else if ("04".equals(mQueryCode)){
			setTitle("全部订单");
		}
    }
	
	@Override
	protected void onRestart() {
		super.onRestart();
		//刷新数据
		mPullListView.doPullRefreshing(true, 500);
	}
	
	private void yanbaoSaleTaskListQuery(String employeeId, String bp, String imei,
			String queryCode, String currentPage, String pageSize, boolean isRefresh){
		if (mPresenter != null){
			mPresenter.yanbaoSaleTaskListQuery(employeeId, bp, imei, queryCode, currentPage, pageSize, isRefresh);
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
		// Any code other than 01 to 04 leaves the message text as it was.
		if ("01".equals(mQueryCode)){
			mTvFailedmessage.setText("您没有待付款的订单~~");
		}else if ("02".equals(mQueryCode)){
			mTvFailedmessage.setText("您没有已付款的订单~~");
		}else if ("03".equals(mQueryCode)){
			mTvFailedmessage.setText("您没有退款的订单~~");
		}else if ("04".equals(mQueryCode)){
			mTvFailedmessage.setText("您没有订单~~");
		}
		// On a pull-down the empty view replaces the list; on a pull-up the rows already shown
		// stay and only further loading is switched off.
		if (mPullState != PullStatus.PULL_UP){
			mPullListView.setVisibility(View.GONE);
			mNoContentLayout.setVisibility(View.VISIBLE);
		}
		if (mPullState == PullStatus.PULL_UP){
			mPullListView.setHasMoreData(false);
		}else if (mPullState == PullStatus.PULL_DOWN){
			// Detaching the adapter drops stale rows; the next refresh in loadTaskList attaches it
			// again.
			mPullListView.getRefreshableView().setAdapter(null);
		}
	}

	@Override
	public void loadTaskList(JsonYanbaoSaleQuery yanbaoSaleQuery, boolean isRefresh) {
		mPullListView.setVisibility(View.VISIBLE);
		mNoContentLayout.setVisibility(View.GONE);
		// The adapter is built once from the first response's rows and reused afterwards; the
		// refresh branch below sets the same rows again.
		if (mAdapter == null){
			mAdapter = new ExtendWarrantyTaskListAdapter(this, yanbaoSaleQuery.getTaskList());
		}
		
		// A refresh replaces the data and reattaches the adapter, which is needed after noTaskData
		// detached it; a pull-up appends rows and notifies the attached adapter.
		if (isRefresh){
			mAdapter.setDataList(yanbaoSaleQuery.getTaskList());
			mPullListView.getRefreshableView().setAdapter(mAdapter);
		}else{
			mAdapter.appendDataList(yanbaoSaleQuery.getTaskList());
			mAdapter.notifyDataSetChanged();
		}
		
		// A pull-up confirms the requested page (request "2" → mCurrentPage 2); a pull-down resets
		// it to 1.
		if (mPullState == PullStatus.PULL_UP){
			mCurrentPage++;
		}else if (mPullState == PullStatus.PULL_DOWN){
			mCurrentPage = DEFAULT_START_PAGE;
		}
	}

	@Override
	public void noMoreData() {
		mPullListView.setHasMoreData(false);
		T.showShort(this, "没有更多订单");
	}

	@Override
	public void startRefresh() {
		mPullListView.doPullRefreshing(true, 500);
	}

	@Override
	public void stopRefresh() {
	    // Reads the activity's isRefresh, set by whichever listener ran last, rather than the
	    // value passed to the presenter.
	    if(isRefresh){
	        mPullListView.onPullDownRefreshComplete();
	    }else{
	        mPullListView.onPullUpRefreshComplete();
	    }
	}

	@Override
	public void showError(String errorMsg) {
		T.showShort(this, errorMsg);
	}

	@Override
	public void setPresenter(
			ExtendWarrantyTaskListDetailsContract.Presenter presenter) {
	}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only request code 100 returning RESULT_OK reloads the list, starting again from page 1.
	    if(requestCode == REQUEST_CODE_FROM_EXTENDWARRANTY_LIST && resultCode == Activity.RESULT_OK ){
	        //刷新数据
	        mPullListView.doPullRefreshing(true, 500);
	    }
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_extendwarranty_tasklist_details;
	}

}

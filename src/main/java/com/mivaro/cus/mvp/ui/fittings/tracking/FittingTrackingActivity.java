/*
 * Shows a paged, searchable list of fittings tracking records and opens a detail screen when a row
 * is tapped. The activity creates a TrackingPresenter, which registers itself back through
 * setPresenter. Every search path (initial load, pull-to-refresh, load-more, Enter key, search
 * button, toolbar menu) first sets curPage and the isRefresh/isLoadMore flags, then asks the
 * presenter for that page. The presenter answers through onSearchSuccess or showError, which read
 * the same flags to decide whether to replace or append rows, roll back the page, and which
 * loading animation to finish. The totalPage value from the last good response decides whether
 * load-more may ask for another page.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.fittings.detail.FittingTrackingDetailActivity;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FittingTrackingActivity extends BaseActivity implements TrackingContract.View {

    @BindView(R.id.et_search_code)
    ClearEditText mEtSearchCode;
    @BindView(R.id.lv_fitting_list)
    ListView mLvFittingList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tv_current_page)
    TextView mCurrentPageTextView;
    @BindView(R.id.tv_total_page)
    TextView mTotalPageTextView;
    @BindView(R.id.ll_page_tip)
    LinearLayout mPageTipView;
    @BindView(R.id.layout_no_data_notify)
    LinearLayout layoutNoDataNotify;
    private TrackingContract.Presenter mPresenter;  //持有Presenter的引用

    /**
     * The adapter holds this same list object, so rows change only by clearing or adding to this
     * list and then calling refreshView.
     */
    private List<FittingTrackResponse.ResultListBean> fittingsList;
    private FittingsListAdapter mAdapter;
    private int curPage = 1;    //当前页码
    private int  pageSize = 10; //默认每页显示多少条
    /**
     * Starts at 0, so before any good response a load-more with curPage 1 stops at once, because 1
     * >= 0.
     */
    private int totalPage = 0;  //总页数
    /**
     * Together with isLoadMore this marks which kind of request is outstanding: both false means a
     * fresh search. The result callbacks read both flags.
     */
    private boolean isRefresh = false;  //刷新
    private boolean isLoadMore = false; //加载更多

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_tracking;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbarMenu.setText("搜索");

        // The constructor calls setPresenter(this), so mPresenter is set before the first search
        // at the end of this method.
        new TrackingPresenter(this);
        fittingsList = new ArrayList<>();
        mAdapter = new FittingsListAdapter(this, fittingsList);

        mLvFittingList.setAdapter(mAdapter);
        mLvFittingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Indexing fittingsList by the row position works because the adapter draws
                // exactly this list.
                bundle.putString("service_id", fittingsList.get(position).getServiceId());
                readyGo(FittingTrackingDetailActivity.class, bundle);
            }
        });

        //刷新监听事件
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;    //刷新要从第一页开始
                isRefresh = true;
                isLoadMore = false;
                doSearch();
            }
        });

        mSmartRefresh.setEnableAutoLoadmore(false); //关闭自动加载更多
        //加载更多监听事件
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                isLoadMore = true;
                // Example: after a response with total page "3", curPage 3 stops here with a
                // toast. With curPage 2 it moves to 3 and requests page 3; if that request fails,
                // showError steps curPage back to 2.
                if ((curPage >= totalPage)) {
                    T.showWithoutImage(FittingTrackingActivity.this, "没有更多数据了");
                    mSmartRefresh.finishLoadmore(0);    //已是最后一页，立即结束加载
                    return;
                }
                curPage++;
                doSearch();
            }
        });

        // Shows the page tip while the finger moves and hides it on release. Returning false
        // leaves scrolling and item clicks to the ListView.
        mLvFittingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        // While totalPage is still 0 the tip stays hidden, because curPage is at
                        // least 1.
                        if (curPage <= totalPage) {
                            mPageTipView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mPageTipView.setVisibility(View.INVISIBLE);
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The first load asks for page 1 with an empty keyword, and both flags are false, so the
        // result is handled like a fresh search.
        mPresenter.searchFittingsList(buildRequest(""));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter released anywhere on this screen starts a new search from the first page.
        if(KeyEvent.KEYCODE_ENTER == keyCode) {
            curPage = 1;
            isRefresh = false;
            isLoadMore = false;
            doSearch();
        }
        // The key event still goes to the base class after a search starts.
        return super.onKeyUp(keyCode, event);
    }

    private void doSearch() {
        // The keyword is read from the box at call time. Refresh and load-more therefore use
        // whatever text is there now, not the text of the earlier search.
        String keyword = TextUtils.isEmpty(getText(mEtSearchCode)) ? "" : getText(mEtSearchCode);
        mPresenter.searchFittingsList(buildRequest(keyword));
    }

    private FittingTrackRequest buildRequest(String keyword) {
        FittingTrackRequest request = new FittingTrackRequest();
        // Page and page size are sent as strings.
        request.setPage(String.valueOf(curPage));
        request.setPageSize(String.valueOf(pageSize));
        request.setSearchField(keyword);
        return request;
    }

    @OnClick({R.id.btn_research, R.id.tv_toolbar_menu})
    public void onClick(View view) {
        // Both buttons restart from page 1 with both flags cleared, so the result replaces the
        // shown rows.
        curPage = 1;
        isRefresh = false;
        isLoadMore = false;
        switch (view.getId()) {
            case R.id.btn_research:
                doSearch();
                break;
            case R.id.tv_toolbar_menu:
                doSearch();
                // Only the toolbar menu closes the soft keyboard after starting the search.
                KeyBoardUtils.closeKeyboard(mEtSearchCode, this);
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog("正在查询，请稍后...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        // A failed load-more undoes the increment from onLoadmore, so the next pull asks for the
        // same page, and the rows already loaded stay. Any other failure empties the list, so
        // refreshView shows the no-data layout.
        if (isLoadMore) {
            curPage--;
        } else {
            fittingsList.clear();
        }
        refreshView();
        // After a fresh search no refresh animation is running, so neither finish call is made.
        if (isRefresh) {
            mSmartRefresh.finishRefresh(false);
        } else if (isLoadMore) {
            mSmartRefresh.finishLoadmore(false);
        }
    }

    @Override
    public void onSearchSuccess(FittingTrackResponse response) {
        // The request counts as good only when isSuccess is exactly "S"; a null response or any
        // other value goes through the failure path.
        if (response == null || !"S" .equals(response.getIsSuccess())) {  //结果为空或请求失败
            showError("未获取到信息");
            return;
        }
        // A refresh or a new search replaces the shown rows, even with an empty result list; a
        // load-more adds to them.
        if (isRefresh) {    //下拉刷新
            // onRefresh already set page 1; setting it again here keeps the next load-more at page
            // 2.
            curPage = 1;
            fittingsList.clear();
            mSmartRefresh.finishRefresh(0);
        } else if (isLoadMore) {
            mSmartRefresh.finishLoadmore(0);
        } else {    //重新搜索
            fittingsList.clear();
        }
        // A null result list adds nothing. In the replace cases the list then ends up empty and
        // refreshView shows the no-data layout.
        if (response.getResultList() != null) {
            fittingsList.addAll(response.getResultList());
        }
        // An empty total keeps the previous totalPage value. Otherwise the text must be a decimal
        // integer, or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(response.getTotalPage())) {
            mPageTipView.setVisibility(View.INVISIBLE);
        } else {
            totalPage = Integer.parseInt(response.getTotalPage());
            mTotalPageTextView.setText(response.getTotalPage());
        }
        refreshView();

    }

    /**
     * The no-data layout follows the adapter count: 0 rows shows it, and 1 or more hides it.
     */
    private void refreshView() {
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() == 0) {
            layoutNoDataNotify.setVisibility(View.VISIBLE);
        } else {
            layoutNoDataNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(TrackingContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

/*
 * Lets the user search service orders, either handled or pending depending on an intent extra, and
 * shows the matches in a list that loads further pages when scrolled to the bottom. Submitting a
 * search resets paging to page 1 and asks the presenter for results, and a scroll-load asks for
 * the next page with the same text. The presenter answers through the contract's view callbacks.
 * mPullState tells those callbacks whether to replace or append the list, and mCurrentPage
 * advances after each page that loads successfully. The location kept in shared preferences is
 * sent with every request.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.SearchViewSn;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

import java.util.List;

public class TaskListSearchActivity extends BaseActivity implements TaskListSearchContract.View {
    /**
     * 搜索已处理服务订单
     */
    public static final String SEARCH_HISTORY = "Y";
    /**
     * 搜索待处理服务订单
     */
    public static final String SEARCH_NOT_HISTORY = "N";
    /**
     * 历史标记
     */
    public static final String BUNDLE_KEY_SEARCH_HISTORY_TYPE = "historyType";
    /**
     * 分页默认加载第一页
     */
    public static final int DEFAULT_START_PAGE = 1;
    @BindView(R.id.search_view)
    SearchViewSn mSearchView;
    @BindView(R.id.tv_empty)
    TextView mEmptyTextView;
    @BindView(R.id.lv_task_list_search)
    PullToRefreshListView mPullToRefresh;
    /**
     * Created on the first successful result and reused for every later page and search.
     */
    private TaskListDoneAdapter mAdapter;
    /**
     * P层处理
     */
    private TaskListSearchContract.Presenter mPresenter;
    /**
     * 当前页码
     */
    private int mCurrentPage = DEFAULT_START_PAGE;
    /**
     * 上拉还是下拉
     */
    private PullStatus mPullState = PullStatus.NONE;
    /**
     * 当前搜索的内容
     */
    private String mSearchContent;
    /**
     * Holds "Y" or "N" from the intent and is sent unchanged as the history flag on every request.
     */
    private String mHistoryType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_list_search;
    }

    @Override
    protected void initViewsAndEvents() {
        mHistoryType = getIntent().getStringExtra(BUNDLE_KEY_SEARCH_HISTORY_TYPE);
        // Any other value leaves the search box with its default hint.
        if (mHistoryType.equals(SEARCH_HISTORY)) {
            mSearchView.setHint("搜索已处理服务订单");
        } else if (mHistoryType.equals(SEARCH_NOT_HISTORY)) {
            mSearchView.setHint("搜索待处理服务订单");
        }
        mSearchView.cleanAfterSearch(false);
        mSearchView.setOnSearchListener(new SearchViewSn.OnSearchListener() {
            @Override
            public void onSearch(EditText editText, String etText) {
                //当搜索出现的时候,键盘自动收起(只是一种用户体验问题)
                KeyBoardUtils.closeKeyboard(editText, TaskListSearchActivity.this);
                // A new search restarts at page 1 with state NONE, so the success callback
                // replaces the previous search's results instead of appending to them.
                mCurrentPage = DEFAULT_START_PAGE;
                mPullState = PullStatus.NONE;
                // Kept so that scroll-loading repeats the same query for the following pages.
                mSearchContent = etText;
                showLoadingDialog("搜索中,请稍候...");
                searchTaskList(etText, mCurrentPage);
            }
        });
        mSearchView.setFocus();
        // The list and the empty text both stay hidden until the first response arrives.
        mPullToRefresh.setVisibility(View.GONE);
        mEmptyTextView.setVisibility(View.GONE);
        // Only scroll-loading at the bottom is enabled, so the pull-down callback below stays
        // empty.
        mPullToRefresh.setPullRefreshEnabled(false);
        mPullToRefresh.setScrollLoadEnabled(true);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            //加载,不断加载
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page number is computed here, because mCurrentPage already points at the next
                // page after each success; PULL_UP makes the result append.
                mPullState = PullStatus.PULL_UP;
                searchTaskList(mSearchContent, mCurrentPage);
            }
        });
        //Presenter 在构造时通过 setPresenter 把自己交给本页面
        new TaskListSearchPresenter(this, AppRepository.getInstance());
    }

    /**
     * Does nothing until the presenter has registered itself through setPresenter. Longitude is
     * passed before latitude, in the order of the presenter's pdaJd and pageWd parameters.
     */
    public void searchTaskList(String searchContent, int page) {
        if (mPresenter != null) {
            String localLatitude = (String) SPUtils.get(this, "latitude", "");
            String localLongitude = (String) SPUtils.get(this, "longitude", "");
            mPresenter.searchTaskList(searchContent, page, mHistoryType, localLongitude, localLatitude);
        }
    }

    /**
     * Called from the presenter's constructor at the end of initViewsAndEvents.
     */
    @Override
    public void setPresenter(TaskListSearchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void taskListSearchSuccess(List<Task_V3> taskLists) {
        hideLoadingDialog();
        mPullToRefresh.setVisibility(View.VISIBLE);
        mEmptyTextView.setVisibility(View.GONE);
        if (mAdapter == null) {
            mAdapter = new TaskListDoneAdapter(this);
        }
        // NONE (a new search) replaces the data, reattaches the adapter and re-enables loading
        // more. PULL_UP appends. This file never sets PULL_DOWN.
        if (mPullState == PullStatus.PULL_UP) {
            mAdapter.appendDataList(taskLists);
            mAdapter.notifyDataSetChanged();
        } else if (mPullState == PullStatus.NONE) {
            mAdapter.setDataList(taskLists);
            mPullToRefresh.getRefreshableView().setAdapter(mAdapter);
            mPullToRefresh.setHasMoreData(true);
        }
        // Example: after page 1 succeeds the value becomes 2, so the next scroll-load requests
        // page 2. Failures do not increment it, so a retry asks for the same page.
        mCurrentPage++;
    }

    @Override
    public void taskListSearchFail(String message) {
        hideLoadingDialog();
        // A failed scroll-load keeps the pages already shown, while a failed new search hides the
        // list.
        if (mPullState != PullStatus.PULL_UP) {
            mPullToRefresh.setVisibility(View.GONE);
            mEmptyTextView.setVisibility(View.GONE);
        }
        T.show(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void noData() {
        setEmptyView();
    }

    @Override
    public void noMoreData() {
        // Stops further scroll-loads until a new search succeeds and turns loading back on.
        mPullToRefresh.setHasMoreData(false);
        T.show(this, "我是有底线的~", Toast.LENGTH_SHORT);
    }

    @Override
    public void startRefresh() {
    }

    /**
     * Used by the presenter for pages after the first, to end the load footer that matches the
     * current state.
     */
    @Override
    public void stopRefresh() {
        if (mPullState == PullStatus.PULL_UP) {
            mPullToRefresh.onPullUpRefreshComplete();
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mPullToRefresh.onPullDownRefreshComplete();
        }
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    public void setEmptyView() {
        mPullToRefresh.setVisibility(View.GONE);
        mEmptyTextView.setVisibility(View.VISIBLE);
    }

    public void setNonEmptyView() {
    }


}

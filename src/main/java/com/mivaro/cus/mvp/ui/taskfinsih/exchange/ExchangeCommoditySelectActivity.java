/*
 * Shows a searchable, paged list of exchange commodities, limited to the category code passed in
 * the launching intent, and returns the chosen one to its caller. The search button and pull-up
 * scrolling both reach the presenter through the pull-to-refresh widget's listener. Results come
 * back through the View callbacks and go into the adapter. Tapping an item loads its questions,
 * and only when they arrive does the screen finish with RESULT_OK and an intent carrying the
 * commodity code, the description and any questions.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ExchangeCommodity;
import com.mivaro.cus.mvp.data.model.Question;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ExchangeCommoditySelectActivity extends BaseActivity implements ExchangeCommodityContract.View {

    @BindView(R.id.search_edit)
    EditText mSearchEt;

    @BindView(R.id.search_btn)
    ImageButton mSearchBtn;

    @BindView(R.id.result_list)
    PullToRefreshListView mPullToRefresh;

    private ExchangeCommoditySelectAdapter mAdapter;

    private ExchangeCommodityContract.Presenter mPresenter;
    /**
     * Read once from the "commodityCategoryCode" intent extra and passed unchanged to every
     * search.
     */
    private String mCommodityCategoryCode;
    // The search text of the last refresh; loading more pages keeps using it.
    private String mSearchKeyword;

    //当前选择的条目
    private int mSelectedPosition;


    /**
     * Set by the refresh listener before each request. onSearchCommoditySuccess reads it, so the
     * adapter's replace-or-append choice follows the most recently started request.
     */
    boolean isRefresh = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_exchange_select;
    }

    @OnClick({R.id.search_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            // Triggers the widget's pull-down refresh from code, so a button search takes the same
            // path as onPullDownToRefresh and re-reads the search box.
            mPullToRefresh.doPullRefreshing(true, 0);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mCommodityCategoryCode = getIntent().getStringExtra("commodityCategoryCode");
        // 初始化mAdapter
        mAdapter = new ExchangeCommoditySelectAdapter(this);

        // The presenter registers itself through setPresenter in its constructor, so mPresenter is
        // set once this line returns; no other reference to it is kept here.
        new ExchangeCommodityPresenter(this, AppRepository.getInstance());

        // Manual pull-down is turned off, so a refresh only starts from the search button.
        mPullToRefresh.setPullRefreshEnabled(false);
        mPullToRefresh.setScrollLoadEnabled(true); //直到没有更多了 才设置false
        mPullToRefresh.getRefreshableView().setAdapter(mAdapter);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                mSearchKeyword = mSearchEt.getText().toString();
                mPresenter.searchCommodity(isRefresh, mSearchKeyword, mCommodityCategoryCode); //搜索
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                isRefresh = false;
                // When the presenter reports no more pages, no request is made and the footer is
                // closed and disabled, so no further pull-up can start one.
                if (!mPresenter.hasMore()) {
                    // 没有了 就不去请求了
                    T.showShort(ExchangeCommoditySelectActivity.this, R.string.no_more_data);
                    mPullToRefresh.onPullUpRefreshComplete();
                    mPullToRefresh.setScrollLoadEnabled(false);
                    return;
                }
                // Falls back to the current box text while mSearchKeyword is still null, which is
                // the case when no refresh has run yet.
                mPresenter.searchCommodity(isRefresh,
                        mSearchKeyword != null ? mSearchKeyword : mSearchEt.getText().toString(),
                        mCommodityCategoryCode);
            }
        });

        mPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击后用一个intent带回到exchange页面
                // 根据商品的信息查询问题，显示在问题列表中
                mSelectedPosition = position;
                // The position is saved above because onLoadQuestionsSuccess reads the same
                // adapter row when the reply arrives. An item with an empty code sends no request
                // and leaves the screen open.
                String commodityCode = mAdapter.getData().get(position).getCommodityCode();
                if (!TextUtils.isEmpty(commodityCode)) {
                    mPresenter.loadQuestions(commodityCode);//查询问题列表
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }


    @Override
    public void hidePullRefreshing() {
        // Both indicators are closed because the same success and error callbacks serve refresh
        // and load-more.
        mPullToRefresh.onPullUpRefreshComplete();
        mPullToRefresh.onPullDownRefreshComplete();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.dialog_searching);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled){
        mPullToRefresh.setScrollLoadEnabled(enabled);
    }

    @Override
    public void onSearchCommoditySuccess(List<ExchangeCommodity> result) {
        // Passes isRefresh as the adapter's second argument, so it follows the kind of request
        // that was started last.
        mAdapter.notifyDataChanged(result, isRefresh);
    }

    @Override
    public void onLoadQuestionsSuccess(ArrayList<Question> questions) {
        // 点击后用一个intent带回到exchange页面
        // 根据商品的信息查询问题，显示在问题列表中
        ExchangeCommodity commodity = mAdapter.getData().get(mSelectedPosition);
        Intent intent = new Intent();
        intent.putExtra("commodityCode", commodity.getCommodityCode());
        intent.putExtra("commodityDesc", commodity.getCommodityDesc());
        // The "questions" extra is added only when the list is non-empty, so a caller must read a
        // missing extra as no questions found.
        if (!CollectionUtils.isEmpty(questions)) {
            intent.putExtra("questions", questions);
        }
        // Finishes right after the reply, so the caller receives the commodity and its questions
        // together.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setPresenter(ExchangeCommodityContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

/*
 * Lets the user search product specifications within the product group from the intent, and
 * returns the picked one's id and description as the activity result. A keyboard search or the
 * search button reloads from page one, and scrolling to the end of the list asks for the next
 * page. As the contract's view, it forwards keywords to the presenter and renders what the
 * presenter pushes back.
 */
package com.mivaro.cus.mvp.ui.productspec;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ProductSpecification_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.T;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class SearchProductSpecActivity_V3 extends BaseActivity implements SearchProductSpecContract.View {

	@BindView(R.id.search_edit)
	EditText mSearchEditText;
	@BindView(R.id.list_view)
	PullToRefreshListView mPullToRefresh;
	@BindView(R.id.ll_prompt)
	LinearLayout mPromptLayout;

	/**
	 * Set through setPresenter by the presenter's constructor at the end of initViewsAndEvents.
	 */
	private SearchProductSpecContract.Presenter mPresenter;
	private ProductSpecAdapter mAdapter;
	private String mProductGroup;

	@Override
	protected void initViewsAndEvents() {
		// 获取商品组
		mProductGroup = getIntent().getStringExtra("productgroup");

		mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchProductSpecifications(true);
					return true;
				}
				return false;
			}
		});

		// Pull-down is switched off, so paging comes only from scroll loading, which fires
		// onPullUpToRefresh with a false refresh flag.
		mPullToRefresh.setPullRefreshEnabled(false);
		mPullToRefresh.setScrollLoadEnabled(true);
		mPullToRefresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下啦刷新项目列表
						searchProductSpecifications(true);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉加载下一页项目列表
						searchProductSpecifications(false);
					}
				});

		ListView listView = mPullToRefresh.getRefreshableView();
		mAdapter = new ProductSpecAdapter(this);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the adapter's own list; the chosen item's attributeId and
				// attributeDesc go back to the caller with RESULT_OK.
				ProductSpecification_V3 specification = mAdapter.getData().get(position);
				// 返回数据
				Intent intent = new Intent();
				intent.putExtra("attributeId", specification.getAttributeId()); // 型号Id
				intent.putExtra("attributeDesc", specification.getAttributeDesc()); // 型号名称
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Created last, once the adapter exists: the constructor calls setPresenter on this
		// activity, which is the only place mPresenter is assigned.
		new SearchProductSpecPresenter(this, AppRepository.getInstance());
	}

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_product_spec_v3;
    }

	public void onClick(View v) {
		if (v.getId() == R.id.search_btn) {
			searchProductSpecifications(true);
			KeyBoardUtils.closeKeyboard(mSearchEditText, this);
		}
	}

    private void searchProductSpecifications(boolean isRefresh) {
        String keyword = mSearchEditText.getText().toString().trim();
		// A blank keyword sends no request, so no hideLoading will follow; a scroll load therefore
		// has to end its pull-up here.
		if(TextUtils.isEmpty(keyword)) {
			T.showShort(this, "请输入关键字！");
			if (!isRefresh)
				mPullToRefresh.onPullUpRefreshComplete();
			return;
		}

		mPresenter.searchProductSpecification(isRefresh, mProductGroup, keyword);
    }

    @Override
	public void showLoading() {
		showLoadingDialog(R.string.dialog_loading);
	}

    @Override
	public void hideLoading(boolean isRefresh) {
		// A refresh ends by dismissing the dialog; a page load ends by completing the pull-up
		// instead.
		if (isRefresh)
			hideLoadingDialog();
		else
			mPullToRefresh.onPullUpRefreshComplete();
	}

    @Override
	public void showError(String msg) {
		T.showShort(this, msg);
	}

    @Override
	public void setLoadMore(boolean hasLoadMore) {
		mPullToRefresh.setHasMoreData(hasLoadMore);
	}

    @Override
	public void onSearchUpdate(boolean isRefresh,
			List<ProductSpecification_V3> data) {
		// Empty results change nothing, so the previous rows stay; the first non-empty refresh
		// reveals the list and hides the prompt.
		if (!CollectionUtils.isEmpty(data)) {
			if (isRefresh) {
				mPullToRefresh.setVisibility(View.VISIBLE);
				mPromptLayout.setVisibility(View.GONE);
			}
			mAdapter.notifyDataChanged(data, isRefresh);
		}
	}

    @Override
    public void setPresenter(SearchProductSpecContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

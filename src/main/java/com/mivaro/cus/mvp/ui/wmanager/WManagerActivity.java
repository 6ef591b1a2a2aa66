package com.mivaro.cus.mvp.ui.wmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.SearchViewSn;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.T;

import java.util.List;

/**
 * The parts of the engineer's W warehouse, searchable by commodity code; the menu lists them all
 * again. A tapped part opens its service-order items (WDetailItemActivity). In "Normal" mode that
 * screen returns parts to the warehouse and this list reloads afterwards; in "Jump" mode (picking
 * a material for a task) the part it returns is passed on to the caller with result code 256.
 */
public class WManagerActivity extends BaseActivity implements WManagerContract.View {

    /** Result code of a material picked in "Jump" mode */
    public static final int RESULT_CODE_MATERIAL = 256;
    private static final int REQUEST_CODE_W_DETAIL_ITEM = 1;
    /** Message code of a tapped row, sent by WManagerAdapter */
    private static final int HANDLER_CODE_ITEM_CLICK = 1;

    /**
     * Static so the adapter rows can reach the screen; null once the screen is destroyed.
     */
    public static Handler mHandler;

    @BindView(R.id.search_view)
    SearchViewSn mSearchView;
    @BindView(R.id.lv_w_manage)
    ListView mListView;

    private WManagerContract.Presenter mPresenter;
    private WManagerAdapter mAdapter;
    private String mType;
    private String mSearchText = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wmanager;
    }

    @Override
    protected void initViewsAndEvents() {
        mType = getIntent().getStringExtra(WDetailItemActivity.BUNDLE_KEY_TYPE);
        if (mType == null) {
            mType = WDetailItemActivity.NORMAL;
        }
        setToolbarMenuText("全部", false);

        mAdapter = new WManagerAdapter(this, mType);
        mListView.setAdapter(mAdapter);
        mSearchView.setOnSearchListener(new SearchViewSn.OnSearchListener() {
            @Override
            public void onSearch(EditText editText, String keyword) {
                KeyBoardUtils.closeKeyboard(editText, WManagerActivity.this);
                mSearchText = keyword == null ? "" : keyword.trim();
                requestData();
            }
        });

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HANDLER_CODE_ITEM_CLICK) {
                    // The task context this screen was started with goes on to the item screen,
                    // which reads it in "Jump" mode.
                    Bundle data = msg.getData();
                    Intent intent = new Intent(WManagerActivity.this, WDetailItemActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra(WDetailItemActivity.BUNDLE_KEY_WDETAIL_ITEM, data.getSerializable(WDetailItemActivity.BUNDLE_KEY_WDETAIL_ITEM));
                    intent.putExtra(WDetailItemActivity.BUNDLE_KEY_TYPE, mType);
                    startActivityForResult(intent, REQUEST_CODE_W_DETAIL_ITEM);
                }
            }
        };

        new WManagerPresenter(this, AppRepository.getInstance());
        requestData();
    }

    private void requestData() {
        showLoadingDialog("查询中,请稍候...");
        mPresenter.requestGetWDetail(mType, mSearchText);
    }

    /**
     * The menu of the title bar: clears the search and lists the whole warehouse.
     */
    @OnClick(R.id.tv_toolbar_menu)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_toolbar_menu) {
            mSearchView.clear();
            mSearchText = "";
            requestData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_W_DETAIL_ITEM && resultCode == RESULT_OK) {
            if (WDetailItemActivity.JUMP.equals(mType)) {
                setResult(RESULT_CODE_MATERIAL, data);
                finish();
            } else {
                // Parts went back to the warehouse: the counts changed.
                requestData();
            }
        }
    }

    @Override
    public void setWDetailData(List<ManageWDetailData> dataList, String WManagerActivityType) {
        hideLoadingDialog();
        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWDetailDataFail(String msg) {
        hideLoadingDialog();
        T.showShort(this, msg);
    }

    @Override
    public void noData() {
        hideLoadingDialog();
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        T.showShort(this, "暂无数据");
    }

    @Override
    public void setPresenter(WManagerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }
}

/*
 * Lets the user search fittings by keyword, pick one with a count and check it through an ATP
 * request before returning it to the caller. The search text and the productLayer extra go to the
 * presenter, and its results fill the list. Confirming stores the chosen fitting and count in
 * mCheckedFitting and fittingsNum and sends a one-item ATP request. Depending on the ATP answer,
 * the screen either returns the result at once or fetches common fittings and opens
 * CommonFittingActivity. An OK result from that screen is passed straight back to this screen's
 * caller.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.CommonFittingRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FittingSearchActivity extends BaseActivity implements SearchContract.View {

    /**
     * Result layout: one bundle under RESULT_BUNDLE_FITTING_EXTRA holding the fitting data, the
     * ATP response and the count as a string. CommonFittingActivity fills the same keys.
     */
    public static final String RESULT_ATP_DATA = "atp_data";
    public static final String RESULT_FITTING_DATA = "fitting_data";
    public static final String RESULT_BUNDLE_FITTING_EXTRA = "bundle_fitting_extra";
    public static final String RESULT_FITTING_NUMBER = "fitting_number";
    /**
     * Extras read by CommonFittingActivity: the name of the fitting that led there and the common
     * fittings response.
     */
    public static final String EXTRA_KEY_FITTING_NAME = "fitting_name";
    public static final String EXTRA_KEY_COMMON_FITTINGS = "common_fittings";
    /**
     * Read from the starting intent and sent with every keyword query.
     */
    public static final String EXTRA_KEY_PRODUCT_LAYER = "product_layer";
    @BindView(R.id.et_search_code)
    ClearEditText mEtSearchCode;
    @BindView(R.id.lv_fitting_list)
    ListView mLvFittingList;
    @BindView(R.id.layout_no_data_notify)
    LinearLayout layoutNoDataNotify;
    @BindView(R.id.btn_confirm_fitting)
    Button btnConfirmFitting;
    private FittingsAddAdapter mFittingsAdapter;
    private List<ManageWDetailData> mMaterialList;
    private SearchContract.Presenter mPresenter;
    private String productLayer;
    /**
     * Matched in onActivityResult to recognise the return from CommonFittingActivity.
     */
    public static final int COMMON_FITTING_REQUEST_CODE = 17;
    /**
     * Description of the fitting last sent for ATP checking; it becomes the heading of
     * CommonFittingActivity if common fittings are opened.
     */
    private String selectedFittingName;
    private int fittingsNum;
    private ManageWDetailData mCheckedFitting;


    @Override
    protected void initViewsAndEvents() {
        new SearchPresenter(this);
        mToolbarMenu.setText("搜索");
        mMaterialList = new ArrayList<>();
        productLayer = getIntent().getStringExtra(EXTRA_KEY_PRODUCT_LAYER);
        mFittingsAdapter = new FittingsAddAdapter(FittingSearchActivity.this, mMaterialList);
        mLvFittingList.setAdapter(mFittingsAdapter);

        mLvFittingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFittingsAdapter.changeItemColor(position);
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter runs the same search as the search buttons, and the event still goes on to the
        // default handling.
        if(KeyEvent.KEYCODE_ENTER == keyCode) {
            doSearch();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void doSearch(){
        String keyString = getText(mEtSearchCode);
        // An empty keyword goes through showError, which also clears the current results and hides
        // the confirm button.
        if (TextUtils.isEmpty(keyString)) {
            showError("搜索内容不能为空！");
            return;
        }
        mPresenter.queryFitByWords(keyString, productLayer);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_search;
    }

    @OnClick({R.id.btn_research, R.id.tv_toolbar_menu, R.id.btn_confirm_fitting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_research:   //搜索
                doSearch();
                break;
            case R.id.tv_toolbar_menu:
                doSearch();
                // The toolbar search also closes the keyboard after starting the query; the
                // research button leaves it open.
                KeyBoardUtils.closeKeyboard(mEtSearchCode,FittingSearchActivity.this);
                break;
            case R.id.btn_confirm_fitting:   //确定
                confirmData();
                break;
            default:
        }
    }

    private void confirmData() {
        if (mFittingsAdapter.getCount() <= 0) {
            T.showLongFailed(this, "请先选择配件！");
            return;
        }

        int position = mFittingsAdapter.getSelectedPosition();
        if (position < 0) {
            T.showLongFailed(this, "请先选择配件！");
            return;
        }

        ManageWDetailData manageWDetailData = mFittingsAdapter.getItem(position);

        fittingsNum = mFittingsAdapter.getSelectedNumber();
        // A count such as 0 or 120 stops here before any request is sent.
        if (fittingsNum < 1 || fittingsNum > 99) {
            T.showLongFailed(this, "配件数量只能是1到99个");
            return;
        }
        // Saved so commonFittingBack can pass the name on if the ATP answer leads to common
        // fittings.
        selectedFittingName = manageWDetailData.getMaterialDesc();

        //查询Atp数据
        AtpCheckRequest request = new AtpCheckRequest();
        AtpCheckRequest.Commodity aModel = request.new Commodity();
        aModel.setCommodity(manageWDetailData.getMaterialCode());
        aModel.setCommodityNumber(String.valueOf(fittingsNum));
        ArrayList<AtpCheckRequest.Commodity> list = new ArrayList<>();
        list.add(aModel);
        request.setCommodityList(list);
        mCheckedFitting = manageWDetailData;
        mPresenter.atpCheck(request);
    }

    @Override
    public void showLoading(String tag) {
        showLoadingDialog(tag);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        // Every error also empties the list, so earlier results do not stay on screen after a
        // failure.
        T.showLongFailed(this, msg);
        mMaterialList.clear();
        refreshView();
    }

    private void refreshView() {
        mFittingsAdapter.notifyDataSetChanged();
        // An empty list shows the no-data notice and hides confirm, and any rows reverse both, so
        // confirm is visible only when there is something to pick.
        if (mFittingsAdapter.getCount() == 0){
            layoutNoDataNotify.setVisibility(View.VISIBLE);
            btnConfirmFitting.setVisibility(View.GONE);
        }
        else {
            btnConfirmFitting.setVisibility(View.VISIBLE);
            layoutNoDataNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchSuccess(List<ManageWDetailData> list) {
        mMaterialList.clear();
        mMaterialList.addAll(list);
        refreshView();
    }

    @Override
    public void atpCheckFailed(String msg) {
        T.showLongFailed(this, msg);
    }

    @Override
    public void atpCheckSuccess(AtpCheckResponse atpCheckResponse) {
        // Only the first entry is read. Type "C" returns at once. Type "O" also returns at once
        // unless its business is "04", which instead requests common fittings for that commodity.
        // Any other type ends in a toast and returns nothing.
        String type = atpCheckResponse.getAtpCheckResponseList().get(0).getType();
        if ("C".equals(type)) {
            setResultData(atpCheckResponse);
        } else if ("O".equals(type)){
            String business = atpCheckResponse.getAtpCheckResponseList().get(0).getBusiness();
            if ("04".equals(business)) {   //查询通用配件
                CommonFittingRequest request = new CommonFittingRequest();
                // One request for page 1 with up to 100 entries; no further pages are fetched
                // here.
                request.setPageSize(100);
                request.setCurrentPage(1);
                request.setApplyPartsCode(atpCheckResponse.getAtpCheckResponseList().get(0).getCommodity());
                mPresenter.getCommonFittings(request);
            }
            else {
                setResultData(atpCheckResponse);
            }
        }
        else {
            T.showLongFailed(this, "配件标识类型不正确");
        }
    }

    private void setResultData(AtpCheckResponse atpCheckResponse) {
        // The fitting is the one kept from confirmData, not the current selection.
        ManageWDetailData detailData = mCheckedFitting;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The stored ManageWDetailData is returned as it is, whereas CommonFittingActivity builds
        // a new one from the common fitting's code and name.
        bundle.putSerializable(RESULT_FITTING_DATA, detailData);
        bundle.putSerializable(RESULT_ATP_DATA, atpCheckResponse);
        bundle.putString(RESULT_FITTING_NUMBER, String.valueOf(fittingsNum));
        intent.putExtra(RESULT_BUNDLE_FITTING_EXTRA, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void commonFittingBack(CommonFittingResponse commonFittingResponse) {
        //跳转到通用配件页面
        Bundle bundle = new Bundle();
        // Passed as a Parcelable under the key that CommonFittingActivity reads, together with the
        // name saved in confirmData.
        bundle.putParcelable(EXTRA_KEY_COMMON_FITTINGS, commonFittingResponse);
        bundle.putString(EXTRA_KEY_FITTING_NAME, selectedFittingName );
        readyGoForResult(CommonFittingActivity.class,COMMON_FITTING_REQUEST_CODE, bundle);
    }

    @Override
    public void commonFittingFailed(String msg) {
        T.showLongFailed(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves this screen open so the user can pick again. An
        // OK result is forwarded unchanged to this screen's caller, and this screen closes.
        if ((RESULT_OK == resultCode) && (null != data)) {
            switch (requestCode) {
                case COMMON_FITTING_REQUEST_CODE:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

}

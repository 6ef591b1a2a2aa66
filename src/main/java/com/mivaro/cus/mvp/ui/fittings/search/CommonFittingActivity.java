/*
 * Lets the user pick one fitting from a list of common fittings passed in by
 * FittingSearchActivity, set a count and confirm it. Confirming sends a one-item ATP request
 * through the SearchContract presenter. atpCheckSuccess then either shows a refusal toast or
 * returns the choice to the caller through setResult. The selected row and its count live in
 * CommonFittingsAdapter. The fitting and count that were actually sent are copied into
 * mCheckedFitting and fittingsNum, so setResultData reports the same values.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingData;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CommonFittingActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.lv_fitting_list)
    ListView mLvFittingList;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    private CommonFittingsAdapter mFittingsAdapter;
    private List<CommonFittingData> mMaterialList;
    /**
     * Assigned only in setPresenter. The SearchPresenter built in initViewsAndEvents is not kept
     * here, so every presenter call depends on setPresenter having run first.
     */
    private SearchContract.Presenter mPresenter;
    @BindView(R.id.tv_fitting_name)
    TextView mTvFittingName;
    @BindView(R.id.tv_notify_detail)
    TextView mTvNotifyDetail;
    /**
     * Count sent in the last ATP request; setResultData writes it into the result bundle as a
     * string.
     */
    private int fittingsNum;
    private CommonFittingData mCheckedFitting;

    @Override
    protected void initViewsAndEvents() {
        new SearchPresenter(this);
        setToolbarMenuText("完成", false);
        mMaterialList = new ArrayList<>();
        mFittingsAdapter = new CommonFittingsAdapter(this, mMaterialList);
        mLvFittingList.setAdapter(mFittingsAdapter);
        Intent data = getIntent();
        // With no intent the list stays empty and no row click listener is set, so confirming can
        // only show the select-first toast.
        if (null == data) {
            return;
        }

        String fittingName = data.getStringExtra(FittingSearchActivity.EXTRA_KEY_FITTING_NAME);
        if (!TextUtils.isEmpty(fittingName)) {
            mTvFittingName.setText(fittingName);
        }

        // The response arrives as a Parcelable extra. Its data is appended to mMaterialList, the
        // same list the adapter holds, so the later notifyDataSetChanged shows it.
        CommonFittingResponse commonFittings = data.getParcelableExtra(FittingSearchActivity.EXTRA_KEY_COMMON_FITTINGS);
        if (null != commonFittings) {
            mMaterialList.addAll(commonFittings.getData());
        }

        mLvFittingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected; the adapter redraws so only that row is
                // highlighted and shows its count editor.
                mFittingsAdapter.changeItemColor(position);
            }
        });
        mFittingsAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_search_common;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm_fitting, R.id.tv_toolbar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:        //取消
                finish();
                break;
            case R.id.btn_confirm_fitting:   //确定
            // The toolbar menu text and the confirm button run the same confirmation.
            case R.id.tv_toolbar_menu:
                confirmData();
                break;
            default:
        }
    }

    private void confirmData() {
        // An empty list and a list with no selected row both end in the same toast.
        if (mFittingsAdapter.getCount() <= 0) {
            T.showLongFailed(this, "请先选择配件！");
            return;
        }

        int position = mFittingsAdapter.getSelectedPosition();
        if (position < 0) {
            T.showLongFailed(this, "请先选择配件！");
            return;
        }

        CommonFittingData commonFittingData = mFittingsAdapter.getItem(position);

        // The count comes from the adapter, where it starts at 1; a value such as 0 or 100 stops
        // here before any request is sent.
        fittingsNum = mFittingsAdapter.getSelectedNumber();
        if (fittingsNum < 1 || fittingsNum > 99) {
            T.showLongFailed(this, "配件数量只能是1到99个");
            return;
        }

        //查询Atp数据
        AtpCheckRequest request = new AtpCheckRequest();
        // Commodity is an inner class, so it is created through the request instance. The request
        // carries only this commodity, with its code and its count as a string, e.g. "5".
        AtpCheckRequest.Commodity aModel = request.new Commodity();
        aModel.setCommodity(commonFittingData.getCommonPartsCode());
        aModel.setCommodityNumber(String.valueOf(fittingsNum));
        ArrayList<AtpCheckRequest.Commodity> list = new ArrayList<>();
        list.add(aModel);
        request.setCommodityList(list);
        mCheckedFitting = commonFittingData;
        mPresenter.atpCheck(request);
    }

    @Override
    public void showLoading(String tag) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Empties the list and redraws it; the message itself is not displayed.
        mMaterialList.clear();
        mFittingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchSuccess(List<ManageWDetailData> list) {

    }

    @Override
    public void atpCheckFailed(String msg) {
        T.showLongFailed(this, msg);
    }

    @Override
    public void atpCheckSuccess(AtpCheckResponse atpCheckResponse) {
        // Only the first entry of the response list is read, matching the single commodity that
        // was sent.
        String type = atpCheckResponse.getAtpCheckResponseList().get(0).getBusiness();
        // Business "04" is refused here, while FittingSearchActivity uses that same value to open
        // this screen.
        if ("04".equals(type)){
            T.showLongFailed(this, "该配件不允许申配！");
        }
        else {
            // The price string is parsed as a float: "0.00" gives 0 and is refused, while "12.5"
            // goes on to setResultData.
            float price = Float.parseFloat(atpCheckResponse.getAtpCheckResponseList().get(0).getPrice());
            if (price <= 0){
                T.showLongFailed(this, "该配件不允许申配！");
            }
            else {
                setResultData(atpCheckResponse);
            }
        }
    }

    private void setResultData(AtpCheckResponse atpCheckResponse) {
        // The fitting is the one kept from confirmData, not the current selection.
        CommonFittingData commonFittingData = mCheckedFitting;

        // The result is a new ManageWDetailData holding only the parts code and name, the same
        // type FittingSearchActivity returns, so the caller reads one shape from either screen.
        ManageWDetailData detailData = new ManageWDetailData();
        detailData.setMaterialCode(commonFittingData.getCommonPartsCode());
        detailData.setMaterialDesc(commonFittingData.getCommonPartsName());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FittingSearchActivity.RESULT_FITTING_DATA, detailData);
        bundle.putSerializable(FittingSearchActivity.RESULT_ATP_DATA, atpCheckResponse);
        bundle.putString(FittingSearchActivity.RESULT_FITTING_NUMBER, String.valueOf(fittingsNum));
        intent.putExtra(FittingSearchActivity.RESULT_BUNDLE_FITTING_EXTRA, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void commonFittingBack(CommonFittingResponse commonFittingResponse) {

    }

    @Override
    public void commonFittingFailed(String msg) {
        T.showLongFailed(this, msg);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

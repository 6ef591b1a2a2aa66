package com.mivaro.cus.mvp.ui.faultmaintain;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.FaultMaintain;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a fault reason ("kind" GZYY) or a maintenance measure ("kind" WXCS) from the code tree:
 * each tap lists the children of the tapped code, and a code without children is the choice.
 * The search box filters the level shown. The choice goes back as "currentId" and "desc"; for a
 * measure the service prices of the task's warranty flag ("zbbs") go along as
 * "snServicePriceList".
 */
public class FaultMaintainActivity extends BaseActivity implements FaultMaintainContract.View {

    private static final String KIND_MAINTAIN = "WXCS";

    /** Warranty flags of the task ("0" is in warranty): out of warranty, extended warranty */
    private static final String ZBBS_OUT = "1";
    private static final String ZBBS_EXTEND = "2";

    @BindView(R.id.et_search)
    TextView mSearchView;
    @BindView(R.id.lv_list)
    ListView mListView;

    private FaultMaintainContract.Presenter mPresenter;
    private String mKind;
    private TaskDetail_V3 mTaskDetail;
    private String mZBBS;

    /** The level shown and the rows the search box lets through */
    private List<FaultMaintain> mLevel = new ArrayList<>();
    private List<FaultMaintain> mShown = new ArrayList<>();
    private List<String> mShownNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /** The tapped code whose children were asked for; null while the first level loads */
    private FaultMaintain mTapped;
    private FaultMaintain mChosen;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fault_maintain;
    }

    @Override
    protected void initViewsAndEvents() {
        mKind = getIntent().getStringExtra("kind");
        mTaskDetail = getIntent().getParcelableExtra("taskDetail");
        mZBBS = getIntent().getStringExtra("zbbs");
        setTitle(KIND_MAINTAIN.equals(mKind) ? "维修措施" : "故障原因");

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mShownNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTapped = mShown.get(position);
                mPresenter.search(mKind, mTapped.getCurrentId());
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLevel();
            }
        });

        new FaultMaintainPresenter(this, AppRepository.getInstance());
        mPresenter.search(mKind, "");
    }

    /**
     * Shows the rows of the level whose description contains the search text.
     */
    private void showLevel() {
        String key = mSearchView.getText().toString().trim();
        mShown.clear();
        mShownNames.clear();
        for (FaultMaintain item : mLevel) {
            if (TextUtils.isEmpty(key) || (item.getDesc() != null && item.getDesc().contains(key))) {
                mShown.add(item);
                mShownNames.add(item.getDesc());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(JsonFaultMaintain result) {
        List<FaultMaintain> children = result.getCategoryOneList();
        if (children != null && !children.isEmpty()) {
            mLevel = children;
            mSearchView.setText("");
            showLevel();
        } else if (mTapped != null) {
            choose(mTapped);
        } else {
            T.showShort(this, "没有可选的内容");
        }
    }

    /**
     * A fault is returned at once. A measure first fetches the service prices that go with the
     * warranty flag: out of warranty and extended warranty have their own price queries, in
     * warranty has no service price.
     */
    private void choose(FaultMaintain chosen) {
        mChosen = chosen;
        if (!KIND_MAINTAIN.equals(mKind) || mTaskDetail == null) {
            finishWithResult(null);
        } else if (ZBBS_OUT.equals(mZBBS)) {
            mPresenter.queryServicePriceNoYanBao(
                    mTaskDetail.getServiceId(),
                    "1000",
                    mTaskDetail.getServiceProductCode(),
                    mTaskDetail.getServiceOrderType(),
                    mTaskDetail.getServiceOrg(),
                    mTaskDetail.getProductLayer(),
                    chosen.getCurrentId(),
                    mZBBS,
                    "",
                    mTaskDetail.getBookDate(),
                    mTaskDetail.getMaintainMark(),
                    mTaskDetail.getCommodityNature(),
                    mTaskDetail.getInterZone(),
                    "",
                    TextUtils.substring(mTaskDetail.getCityCode(), 0, 3));
        } else if (ZBBS_EXTEND.equals(mZBBS)) {
            // The task carries no extended-warranty company, so ybComp is sent empty.
            mPresenter.queryServicePriceYanBao(
                    mTaskDetail.getServiceId(),
                    "1000",
                    mTaskDetail.getServiceProductCode(),
                    mTaskDetail.getServiceOrderType(),
                    mTaskDetail.getServiceOrg(),
                    chosen.getCurrentId(),
                    mZBBS,
                    "",
                    mTaskDetail.getBookDate(),
                    mTaskDetail.getMaintainMark(),
                    mTaskDetail.getCommodityNature(),
                    mTaskDetail.getInterZone());
        } else {
            // In warranty or no flag: no service price.
            finishWithResult(null);
        }
    }

    private void finishWithResult(ArrayList<TaskMaterialFittingsPrice> prices) {
        Intent intent = new Intent();
        intent.putExtra("currentId", mChosen.getCurrentId());
        intent.putExtra("desc", mChosen.getDesc());
        if (prices != null) {
            intent.putParcelableArrayListExtra("snServicePriceList", prices);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onServicePriceNoYanBaoResult(ArrayList<TaskMaterialFittingsPrice> prices) {
        finishWithResult(prices);
    }

    @Override
    public void onServicePriceYanBaoResult(ArrayList<TaskMaterialFittingsPrice> prices) {
        finishWithResult(prices);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void setPresenter(FaultMaintainContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

/*
 * Lets the user look up appliances by commodity code or by supplier code, lists the matches, and
 * opens the one-key fitting apply screen for the tapped row. initViewsAndEvents creates the
 * presenter, reads the product type and wires the list to its adapter. onClick checks the typed
 * text and calls doSearch, which asks the presenter to query. The presenter calls back
 * onSearchResult, which rebuilds the adapter rows and keeps the matching Appliance list so a
 * tapped position maps to the same item. A RESULT_OK coming back from the next screen is passed on
 * to this screen's caller, and this screen then closes.
 */
package com.mivaro.cus.mvp.ui.fittings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Appliance;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class ApplianceTypeApplyActivity_V3 extends BaseActivity implements ApplianceTypeApplyContract.View {
    @BindView(R.id.et_search_suning)
    EditText mSearchText1;
    @BindView(R.id.et_search_factory)
    EditText mSearchText2;
    @BindView(R.id.lv_list)
    ListView mListView;

    /**
     * Request code for starting OneKeyApplyActivity_V3; onActivityResult checks only the result
     * code, not this value.
     */
    public static final int REQUEST_CODE_APPLY = 1;

    /**
     * Rows shown by mAdapter, one map per appliance with keys "name", "code1" and "code2". The
     * adapter holds this same list instance, so it is cleared and refilled in place rather than
     * replaced, or notifyDataSetChanged would not show new rows.
     */
    private List<Map<String, String>> mResource;
    private SimpleAdapter mAdapter;
    private ApplianceTypeApplyContract.Presenter mPresenter;
    /**
     * Last non-empty search result, in the same order as the rows, so a list position indexes
     * straight into it.
     */
    private List<Appliance> mAppliances;
    /**
     * Product type passed through unchanged to the apply screen.
     */
    private String mProductType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appliance_type_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter constructor calls setPresenter on this view, which assigns the same object
        // to mPresenter a second time.
        mPresenter = new ApplianceTypeApplyPresenter(this, AppRepository.getInstance());

        // A missing or empty extra falls back to the fixed default below.
        mProductType = getIntent().getStringExtra("product_type");
        if (TextUtils.isEmpty(mProductType)) {  //如果没有值，默认为Z011
            mProductType = "Z011";
        }

        mResource = new ArrayList<>();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is valid here because every row in mResource was built from mAppliances
                // in the same order.
                String modelName = mAppliances.get(position).getCmmdtyName();
                String materCode = mAppliances.get(position).getCmmdtyCode();

                Intent intent = new Intent(ApplianceTypeApplyActivity_V3.this, OneKeyApplyActivity_V3.class);
                intent.putExtra("product_type", mProductType);
                intent.putExtra("product_desc", modelName);
                intent.putExtra("product_code", materCode);
                intent.putExtra("is_from_appliance", true); //从整机一键申请进入
                startActivityForResult(intent, REQUEST_CODE_APPLY);
            }
        });

        // The key array and the id array pair by index: "name" fills tv_text_1, "code1" fills
        // tv_code_1 and "code2" fills tv_code_2.
        mAdapter = new SimpleAdapter(ApplianceTypeApplyActivity_V3.this,
                mResource,
                R.layout.item_three_row_one_column,
                new String[]{"name", "code1", "code2"},
                new int[]{R.id.tv_text_1, R.id.tv_code_1, R.id.tv_code_2});
        mListView.setAdapter(mAdapter);
    }

    /**
     * Dispatches on the id of the two search icons, and ids other than these two do nothing; empty
     * input shows a required-field toast instead of searching.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_suning:     //商品编码
                String query1 = mSearchText1.getText().toString();
                if (!TextUtils.isEmpty(query1)) {
                    doSearch(query1, 1);
                } else {
                    T.showShort(this, R.string.error_required_appliance_type_suning);
                }
                break;
            case R.id.iv_search_factory:    //厂家
                String query2 = mSearchText2.getText().toString();
                if (!TextUtils.isEmpty(query2)) {
                    doSearch(query2, 2);
                } else {
                    T.showShort(this, R.string.error_required_appliance_type_factory);
                }
                break;
        }
    }

    /**
     * Type 1 sends the query as the commodity code with a null supplier code; any other type sends
     * it as the supplier code with a null commodity code.
     */
    public void doSearch(String query, int type) {
        if (type == 1) {
            //type为1表示商品编码
            mPresenter.applianceTypeApplyFittings(query, null);
        } else {
            //type为2表示供应商编码
            mPresenter.applianceTypeApplyFittings(null, query);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful result is forwarded and ends this screen; on cancel the list stays
        // open so another row can be picked.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    public void onSearchResult(JsonAppliance appliance) {
        // The getData result may be null or empty; CollectionUtils.isEmpty treats both as no
        // results.
        List<Appliance> items = appliance.getData();
        // Clearing before the check makes an empty result empty the visible list.
        mResource.clear();
        if (!CollectionUtils.isEmpty(items)) {
            //实时记录查询到的结果
            mAppliances = items;
            for (Appliance bean : mAppliances) {
                Map<String, String> item = new HashMap<>();
                item.put("name", bean.getCmmdtyName());
                String materCode = bean.getCmmdtyCode();
                // Keeps only the last 9 characters, e.g. an 18-character code "000000000123456789"
                // is shown as "123456789"; codes of 9 characters or fewer are shown whole.
                if (materCode.length() > 9) {
                    materCode = materCode.substring(materCode.length() - 9, materCode.length());
                }
                item.put("code1", getString(R.string.label_commodity_code, materCode));
                item.put("code2", getString(R.string.label_provider_commodity_code, bean.getSupplierCode()));
                mResource.add(item);
            }
        }
        // Runs for empty results too, so the cleared list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ApplianceTypeApplyContract.Presenter presenter) {
        // Called from the presenter's constructor during initViewsAndEvents.
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在查询...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}

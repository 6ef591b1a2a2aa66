/*
 * Lets the user search material categories or materials, pick one material, and hand it back to
 * the calling screen with its price and assurance data through setResult. Searches go to
 * SearchMaterialContract.Presenter, which answers through the on...Result callbacks. flag chooses
 * whether the shared list shows categories (1) or materials (2), and mCurrentPage, mTotalPageNum
 * and mPullState drive scroll-to-load-more paging. Tapping a material starts a chain: an assurance
 * query, then a price query chosen by isFromTaskFinish and the task's source system, then
 * finishWithResult once the prices are in. mPresenter is only set through setPresenter.
 */
package com.mivaro.cus.mvp.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.MaterialCategory;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialCategoryList;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialList;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.material.brand.SearchMaterialBrandActivity;
import com.mivaro.cus.utils.KeyBoardUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class SearchMaterialActivity_V3 extends BaseActivity
        implements AdapterView.OnItemClickListener, SearchMaterialContract.View, MaterialListAdapter.OnFavoriteClickListener {

    // 品牌Activity返回码
    public static final int REQUEST_CODE_BRAND = 0x01;

    /**
     * Holds the material last tapped in material mode. The assurance and price callbacks fill it
     * in and finishWithResult reads it, so those steps depend on a tap having happened first.
     */
    private Material mSelectedMaterial;

    /**
     * PULL_DOWN marks a new search whose results replace the list. PULL_UP marks a load-more whose
     * page number has already been advanced and whose results are appended.
     */
    private PullStatus mPullState;

    private SearchMaterialContract.Presenter mPresenter;

    private TaskDetail_V3 mTaskDetail;
    private String mMaterialItemNo;
    private String mQualityAssurance;
    private String mServiceOrg;
    private String mZBBS;
    /**
     * Material type sent with the brand, material, assurance and price queries. Outside the
     * task-finish flow it is fixed to "Z011"; inside it, it comes from the first word of the
     * spinner selection.
     */
    private String mMaterType;

    private boolean isFromTaskFinish;//标记是否是维修完工后申请配件

    /** 搜索类别：1-品类；2-配件 */
    private int flag = 1;

    /**
     * Paging values are kept as the server's strings. mTotalPageNum is null until the first result
     * of a search arrives, and mCurrentPage goes back to "1" on every new search.
     */
    private String mTotalPageNum;
    private String mCurrentPage = "1";
    private String mCategoryName;
    private String mMaterialName;

    /**
     * Number of per-assurance price queries still waiting for an answer. finishWithResult runs
     * when it reaches zero.
     */
    private int mRequestCount = 0;
    /**
     * Required assurance from the ASSURANCE_REQUIRE extra. The value "00" makes finishWithResult
     * skip its assurance check.
     */
    private String assuranceRequire="00";

    /**
     * The ListView inside mPullToRefresh. Its adapter is swapped between the category and material
     * adapters whenever a search changes mode.
     */
    ListView mMaterListView;

    @BindView(R.id.et_search_category)
    EditText mCategoryEdit;

    @BindView(R.id.et_search_material)
    EditText mMaterialEdit;

    @BindView(R.id.lv_materials)
    PullToRefreshListView mPullToRefresh;

    @BindView(R.id.ll_type)
    LinearLayout mTypeLayout;

    @BindView(R.id.sp_type)
    Spinner mTypeSpinner;

    @BindView(R.id.et_brand)
    EditText mBrandEdit;

    private List<MaterialCategory> mCategories;
    private List<Material> mMaterials;
    private MaterialCategoryAdapter mCategoryAdapter;
    private MaterialListAdapter mMaterialAdapter;

    /**
     * isFromTaskFinish is read before initSpinner and the material adapter's favourite setting,
     * because both branch on it. The lists are created before being handed to their adapters, and
     * the presenter is built last with this view.
     */
    @Override
    protected void initViewsAndEvents() {
        // 接收参数
        mTaskDetail = getIntent().getParcelableExtra("taskDetail");
        mMaterialItemNo = getIntent().getStringExtra("itemNumber");
        mQualityAssurance = getIntent().getStringExtra("qualityAssurance");
        mServiceOrg = getIntent().getStringExtra("serviceOrg");
        isFromTaskFinish = getIntent().getBooleanExtra("isFromTaskFinish", false);
        // Without this extra, assuranceRequire stays "00" and no assurance check happens on
        // return.
        if(getIntent().hasExtra("ASSURANCE_REQUIRE")){
            assuranceRequire = getIntent().getStringExtra("ASSURANCE_REQUIRE");
        }
        if (isFromTaskFinish) {
            //如果是从维修完工进来，则显示title为【待申用配件】，反之亦然
            setTitle(getString(R.string.title_un_material_apply));
            // 工单根编号
            mZBBS = getIntent().getStringExtra("zbbs");
        } else {
            setTitle("配件属性申配");
        }

        mMaterListView = mPullToRefresh.getRefreshableView();
        // Only the pull-up path can fire, so onPullUpToRefresh is the single entry point for
        // loading more.
        mPullToRefresh.setPullRefreshEnabled(false);//关闭下拉刷新，只启用滚动加载更多
        mPullToRefresh.setScrollLoadEnabled(true);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新已关闭，无需处理
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                if (flag == 1 && !TextUtils.isEmpty(mCategoryName)) {
                    // Category load-more only runs after a non-empty category search. Otherwise a
                    // pull-up in category mode requests nothing.
                    mPullState = PullStatus.PULL_UP;
                    SearchCategoryList(mCategoryName);
                }

                if (flag == 2) {
                    // Material mode pages with the stored mMaterialName, while brand and category
                    // are read fresh inside searchMaterList.
                    mPullState = PullStatus.PULL_UP;
                    searchMaterList();
                }
            }
        });

        // 初始化Spinner
        initSpinner();

        // Adapter
        mCategories = new ArrayList<>();
        mCategoryAdapter = new MaterialCategoryAdapter(this);
        mCategoryAdapter.setCategories(mCategories);

        mMaterials = new ArrayList<>();
        mMaterialAdapter = new MaterialListAdapter(this);
        mMaterialAdapter.setOnFavoriteClickListener(this);
        mMaterialAdapter.setmMaterials(mMaterials);
        // The favourite button is hidden in the task-finish flow.
        mMaterialAdapter.showFavBtn(!isFromTaskFinish);

        // 为列表设置点击监听事件
        mMaterListView.setOnItemClickListener(this);

        // The keyboard's search action runs the same material search as the search icon.
        mMaterialEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchMaterialClick();
                    return true;
                }
                return false;
            }
        });

        // Presenter
        new SearchMaterialPresenter(this, AppRepository.getInstance());
    }

    /**
     * The type spinner is shown only in the task-finish flow. There, each selection sets
     * mMaterType; otherwise the type row is hidden and the type stays fixed.
     */
    public void initSpinner() {
        if (isFromTaskFinish) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter
                    .createFromResource(this, R.array.material_types,
                            android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            mTypeSpinner.setAdapter(adapter);
            mTypeSpinner.setOnItemSelectedListener(new OnItemSelectListenerImp());
        } else {
            mTypeLayout.setVisibility(View.GONE);
            mMaterType = "Z011";
        }

    }

    private class OnItemSelectListenerImp implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            mMaterType = parent.getItemAtPosition(position).toString();
            // Keeps only the text before the first space. For example, "AB12 Pumps" becomes
            // "AB12", and an item with no space is used whole.
            mMaterType = mMaterType.split(" ")[0].trim();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    // 搜索配件品类
    public void SearchCategoryList(String terms) {
        // 释放上拉加载更多操作
        if (mPullState == PullStatus.PULL_UP) {
            // The pull-up indicator is released before the page check, so the category result
            // callback does not have to release it.
            mPullToRefresh.onPullUpRefreshComplete();
        }

        // 如果是加载更多，需要请求后一页数据
        if (mPullState == PullStatus.PULL_UP) {
            // While mTotalPageNum is null, the current page is requested unchanged. For example,
            // page "2" of total "3" advances to "3" and is requested. Page "3" of "3" sends
            // nothing and turns load-more off.
            if (mTotalPageNum != null) {
                int page = Integer.valueOf(mCurrentPage);
                //如果已经是最后一页
                if(page>=Integer.valueOf(mTotalPageNum)){
                    T.showShort(this, R.string.toast_no_more_data);
                    mPullToRefresh.onPullUpRefreshComplete();
                    mPullToRefresh.setHasMoreData(false);
                    return;
                }else{
                    page++;
                    mCurrentPage = String.valueOf(page);
                }
            }
        }

        mPresenter.searchCategoryList(terms, mCurrentPage);
    }

    /**
     * Handles brand picking and the two search icons by view id. The material case is last, so it
     * needs no break.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择品牌
            case R.id.bt_select_brand: {
                Bundle brandBundle = new Bundle();
                brandBundle.putString("materType", mMaterType);
                // The picked brand comes back through onActivityResult, which fills mBrandEdit.
                readyGoForResult(SearchMaterialBrandActivity.class, REQUEST_CODE_BRAND, brandBundle);
                break;
            }

            // 品类搜索
            case R.id.iv_search_category: {
                String terms = mCategoryEdit.getText().toString().trim();
                // mCategoryName is stored even when empty, which keeps category load-more from
                // running in the pull-up listener.
                mCategoryName = terms;
                if (!TextUtils.isEmpty(terms)) {
                    // A new category search resets to page 1 with no known total and PULL_DOWN, so
                    // the result replaces the list rather than being appended.
                    flag = 1;
                    mCurrentPage = "1";
                    mTotalPageNum = null;
                    mPullState = PullStatus.PULL_DOWN;
                    mMaterListView.setAdapter(mCategoryAdapter);
                    SearchCategoryList(terms);
                    // 搜索后关闭虚拟键盘
                    KeyBoardUtils.closeKeyboard(mCategoryEdit, this);
                } else {
                    T.showShort(this, R.string.error_required_category_name);
                }
                break;
            }

            //配件搜索
            case R.id.iv_search_material: {
                onSearchMaterialClick();
            }
        }

    }

    /** 配件搜索*/
    private void onSearchMaterialClick() {
        // The terms are kept, so paging goes on with the search that was made.
        String terms = mMaterialEdit.getText().toString().trim().toUpperCase();
        // Terms are upper-cased before they are stored, so load-more pages send the same
        // upper-cased text.
        if (!terms.equals("")) {
            mMaterialName = terms;
            flag = 2;
            mCurrentPage = "1";
            mTotalPageNum = null;
            mPullState = PullStatus.PULL_DOWN;
            mMaterListView.setAdapter(mMaterialAdapter);
            searchMaterList();
            // 搜索后关闭虚拟键盘
            KeyBoardUtils.closeKeyboard(mMaterialEdit, this);
        } else {
            T.showShort(this, R.string.error_required_material_name);
        }
    }

    /**
     * Terms come from the stored mMaterialName, but brand and category are read from their boxes
     * on every call. Edits to those two boxes therefore reach later pages of the same search.
     */
    private void searchMaterList() {
        String terms = mMaterialName;
        // 如果是加载更多，需要请求后一页数据
        if (mPullState == PullStatus.PULL_UP) {
            // Unlike the category path, an empty total string is also treated as unknown, and the
            // current page is re-requested.
            if (!TextUtils.isEmpty(mTotalPageNum)) {
                int page = Integer.valueOf(mCurrentPage);
                //如果已经是最后一页
                if(page>=Integer.valueOf(mTotalPageNum)){
                    T.showShort(this, R.string.toast_no_more_data);
                    mPullToRefresh.onPullUpRefreshComplete();
                    mPullToRefresh.setHasMoreData(false);
                    return;
                }else{
                    page++;
                    mCurrentPage = String.valueOf(page);
                }
            }
        }
        String brandName = mBrandEdit.getText().toString().trim();
        String categoryName = mCategoryEdit.getText().toString().trim();
        mPresenter.searchMaterialList(mMaterType, brandName, categoryName, terms, mCurrentPage);

    }

    @Override
    public void onSearchMaterialResult(JsonMaterialList jsonMaterialList) {
        if (mPullState == PullStatus.PULL_UP) {
            //更新ui
            mPullToRefresh.onPullUpRefreshComplete();
        }

        if (mPullState == PullStatus.PULL_DOWN) {
            // 下拉刷新之前，清空原有数据
            mMaterials.clear();
        }

        mTotalPageNum = jsonMaterialList.getTotalPageNum();
        if(!TextUtils.isEmpty(mTotalPageNum)) {
            int totalPage = Integer.valueOf(mTotalPageNum);
            //如果是只有多页数据的情况下，设置上拉加载更多生效
            if (totalPage > 1) {
                mPullToRefresh.setHasMoreData(true);
            } else {
                mPullToRefresh.setHasMoreData(false);
            }
            List<Material> materials = jsonMaterialList.getMaterialList();
            if (materials != null && materials.size() > 0) {
                mMaterials.addAll(materials);
            }
        }else{
            T.showShort(this, R.string.error_material_not_found);
        }
        mMaterialAdapter.notifyDataSetChanged();
    }

    /**
     * Merges the category page in the same way as the material result. The pull-up indicator was
     * already released in SearchCategoryList before the request.
     */
    @Override
    public void onSearchCategoryResult(JsonMaterialCategoryList jsonMaterialCategoryList) {
        if (mPullState == PullStatus.PULL_DOWN) {
            mCategories.clear();
        }
        List<MaterialCategory> materialCategories = jsonMaterialCategoryList.getMaterialList();
        //用totalPageNum判断是否还有更多数据
        mTotalPageNum = jsonMaterialCategoryList.getTotalPageNum();
        if (!TextUtils.isEmpty(mTotalPageNum)) {
            int totalPage = Integer.valueOf(mTotalPageNum);
            //如果是只有多页数据的情况下，设置上拉加载更多生效
            if (totalPage > 1) {
                mPullToRefresh.setHasMoreData(true);
            } else {
                mPullToRefresh.setHasMoreData(false);
            }
            if (materialCategories != null && materialCategories.size() > 0) {
                mCategories.addAll(materialCategories);
            }
        }else{
            T.showShort(this, R.string.error_category_not_found);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 请求配件保修期限
     */
    public void requestQualityAssurance(Material material) {
        mPresenter.requestQualityAssurance(mMaterType, material.getMaterCode(), mQualityAssurance,
                "");
    }

    /**
     * Builds the assurance list from the non-empty insurance and then prolong values, and uses the
     * first as the material's default assurance. For example, insurance "X" with an empty prolong
     * gives ["X"]. If both are empty, the material's existing list is left as it is, and prices
     * are requested either way.
     */
    @Override
    public void onQualityAssuranceResult(QualityAssurance qualityAssurance) {
        ArrayList<String> assuranceList = new ArrayList<>();
        if (mSelectedMaterial != null) {
            if (!TextUtils.isEmpty(qualityAssurance.getInsurance())) {
                assuranceList.add(qualityAssurance.getInsurance());
            }
            if (!TextUtils.isEmpty(qualityAssurance.getProlong())) {
                assuranceList.add(qualityAssurance.getProlong());
            }

            if (assuranceList.size() > 0) {
                mSelectedMaterial.setAssuranceList(assuranceList);
                mSelectedMaterial.setMaterAssurance(assuranceList.get(0));
            }

            requestPrice(mSelectedMaterial);
        }
    }

    /**
     * 从主配件选取配件，和从维修完工后申请的，均调用此接口查询价格
     */
    public void requestPrice(Material material) {
        //从主配件选取配件
        if (!isFromTaskFinish) {
            // Outside the task-finish flow a single fittings price query is sent, and its answer
            // finishes the screen in onFittingsPriceResult.
            mPresenter.requestFittingsPrice(material.getMaterCode());
        }
        //从维修完工后申请
        else {
            // An empty or "SAP" (any case) source system sends one material price query with sale
            // org, channel, type, brand, category and assurance. A null source system fails both
            // tests and takes the per-assurance branch.
            if("".equals(mTaskDetail.getFromSys()) || "SAP".equalsIgnoreCase(mTaskDetail.getFromSys())) {
                //SAP创建的工单或者配件申请单的配件价格调用SAP接口
                mPresenter.requestMaterialPrice(mSelectedMaterial.getMaterCode(),
                        mTaskDetail.getSaleOrg(),//公司代码
                        mTaskDetail.getChannel(),//分销渠道
                        mMaterType,
                        TextUtils.isEmpty(mBrandEdit.getText().toString()) ? "" : mBrandEdit
                                .getText().toString(),//品牌
                        TextUtils.isEmpty(mCategoryEdit.getText().toString()) ? "" : mCategoryEdit
                                .getText().toString(),//类别
                        mQualityAssurance);
            } else {
                //其他系统创建的工单
                List<String> assuranceList = material.getAssuranceList();
                // One query is sent per assurance, and the screen finishes once all of them have
                // answered. With an empty list, no query is sent and the screen finishes at once.
                if (CollectionUtils.isEmpty(assuranceList)) {
                    finishWithResult();
                    return;
                }
                // The count is set before any query is sent, so even an answer that arrives during
                // the loop cannot reach zero too early.
                mRequestCount = assuranceList.size();
                // Every query differs only in its assurance. The city code is cut to its first
                // three characters; for example, "123456" is sent as "123".
                for (String assurance : assuranceList) {
                    //将质保都请求一遍
                    mPresenter.queryTaskMaterialFittingsPrice(mTaskDetail.getServiceId(),//服务ID
                            mMaterialItemNo,//材料项目号
                            mSelectedMaterial.getMaterCode(),//配件编码
                            mTaskDetail.getServiceOrderType(),//工单类型
                            mTaskDetail.getSaleOrg(),//销售组织
                            mSelectedMaterial.getBatch(),//批次号
                            mTaskDetail.getProductLayer(),//产品层次
                            assurance,//保修
                            mTaskDetail.getBookDate(),//预约日期
                            "",//主配件代码,我们不传
                            "",//所属维修点
                            TextUtils.substring(mTaskDetail.getCityCode(), 0, 3));//城市代码
                }
            }
        }
    }

    @Override
    public synchronized void onQueryTaskMaterialFittingsPriceResult(JsonTaskMaterialFittingsPrice jsonTaskMaterialFittingsPrice, String assurance) {
        mRequestCount--;
        if("01".equals(assurance)){
            mSelectedMaterial.setInnerTaskPrices(jsonTaskMaterialFittingsPrice.getPriceList());
        }else if("02".equals(assurance)){
            mSelectedMaterial.setOuterTaskPrices(jsonTaskMaterialFittingsPrice.getPriceList());
        }

        if(mRequestCount <= 0){
            finishWithResult();
        }
    }

    @Override
    public void onFittingsPriceResult(JsonFittingsPrice jsonFittingsPrice) {
        if (mSelectedMaterial != null) {
            List<FittingsPrice> dataList = jsonFittingsPrice.getData();
            String materPrice = "0";
            if(!CollectionUtils.isEmpty(dataList)){
                materPrice = dataList.get(0).getMaterPrice();
            }
            mSelectedMaterial.setMaterPrice(materPrice);
            finishWithResult();
        }

    }

    /**
     * 返回选择的配件及配件价格信息
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("material_type", mSelectedMaterial.getMaterType());
        intent.putExtra("material_code", mSelectedMaterial.getMaterCode());
        intent.putExtra("material_name", mSelectedMaterial.getMaterDesc());
        intent.putExtra("material_price", mSelectedMaterial.getMaterPrice());
        if(!CollectionUtils.isEmpty(mSelectedMaterial.getInnerTaskPrices())){
            intent.putParcelableArrayListExtra("material_inner_price_list", mSelectedMaterial.getInnerTaskPrices());
        }
        if(!CollectionUtils.isEmpty(mSelectedMaterial.getOuterTaskPrices())){
            intent.putParcelableArrayListExtra("material_outer_price_list", mSelectedMaterial.getOuterTaskPrices());
        }
        intent.putExtra("material_assurance", mSelectedMaterial.getAssuranceList());
        //有质保要求时，若配件只有一种质保且与要求不符则拦截
        if(!"00".equals(assuranceRequire) && null != mSelectedMaterial.getAssuranceList() && mSelectedMaterial.getAssuranceList().size() == 1
                && !assuranceRequire.equals(mSelectedMaterial.getAssuranceList().get(0))){

            // Blocks the return when a requirement other than "00" is set and the material has
            // exactly one assurance that differs from it. In that case the screen stays open. For
            // example, requirement "01" with the list ["02"] is blocked, while ["01","02"] or no
            // list at all passes.
            showToast("当前不能选择" + ("01".equals(assuranceRequire) ? "保外" : "保内") + "的配件");
            return;
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFavoriteResult(Material material, boolean isAddFav) {
        if (isAddFav) {
            T.showShort(this, R.string.add_fav_success);
            material.setFavorite(true);
        } else {
            T.showShort(this, getString(R.string.del_fav_success));
            material.setFavorite(false);
        }
    }

    /**
     * Listener for MaterialListAdapter
     */
    @Override
    public void onFavoriteClick(boolean isAddFav, Material material) {
        // Called by MaterialListAdapter's favourite button; the outcome comes back in
        // onFavoriteResult.
        if (isAddFav) {
            mPresenter.addFavorite(material);
        } else {
            mPresenter.deleteFavorite(material);
        }
    }

    @Override
    public void setPresenter(SearchMaterialContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 跳转Activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any RESULT_OK return sets the brand box from the
        // FirstLaycode extra.
        switch (resultCode) {
            case RESULT_OK:
                String branName = data.getStringExtra("FirstLaycode");
                mBrandEdit.setText(branName);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == flag) {
            TextView textView = (TextView) view.findViewById(R.id.tv_text_2);
            String terms = textView.getText().toString().trim();
            mCategoryEdit.setText(terms);
        }

        if (2 == flag) {
            mSelectedMaterial = mMaterials.get(position);
            mSelectedMaterial.setMaterType(mMaterType);
            requestQualityAssurance(mSelectedMaterial);
        }
    }

    @Override
    public void showLoading(String error) {
        showLoadingDialog(error);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String error) {
        T.showShort(this, error);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_material_search_v3;
    }
}

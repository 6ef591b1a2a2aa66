/*
 * Lets the user pick a material category and, for most material types, a brand under it, then
 * returns the clicked row's second text as the FirstLaycode result. A ViewSwitcher holds two
 * pages: a fixed category list built from ArrayData and a brand list that
 * SearchMaterialBrandPresenter fills after a text search. initViewsAndEvents wires both lists and
 * the search key, then creates the presenter, which hands itself back through setPresenter.
 */
package com.mivaro.cus.mvp.ui.material.brand;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.ArrayData;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.MaterialLayer;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialBrand_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: BrandList Activity 实现
 *
 */
public class SearchMaterialBrandActivity extends BaseActivity implements
        SearchMaterialBrandContract.View, AdapterView.OnItemClickListener {

    /**
     * Null until a category row opens the brand page; each brand search passes it as the category
     * filter.
     */
    private String mCategoryCode;
    /**
     * Read once from the materType intent extra and compared with equals on each category click,
     * so the caller must supply it.
     */
    private String mMaterType;

    private MaterialBrandAdapter mBrandAdapter;
    private SearchMaterialBrandContract.Presenter  mPresenter;

    @BindView(R.id.search_edit) EditText mSearchEditText;
    @BindView(R.id.view_switcher) ViewSwitcher mViewSwitcher;
    @BindView(R.id.lv_category) ListView mCategoryListView;
    @BindView(R.id.lv_brand) ListView mBrandListView;

    // 商品类目大小分类
    private String[] mCategoryId = ArrayData.CATEGORY_IDS;
    private String[] mCategoryName = ArrayData.CATEGORY_NAMES;
    private String[] mCategoryCodes = ArrayData.CATEGORY_CODES;

    @Override
    protected void initViewsAndEvents() {

        setTitle("品类选择");

        mMaterType = getIntent().getStringExtra("materType");

        mBrandAdapter = new MaterialBrandAdapter(this);
        initCategory();
        mCategoryListView.setOnItemClickListener(this);
        mBrandListView.setOnItemClickListener(this);

        setAnimation();

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchBrands();
                    return true;
                }
                return false;
            }
        });

        new SearchMaterialBrandPresenter(this, AppRepository.getInstance());
    }

    public void initCategory() {

        List<Map<String, String>> list = new ArrayList<>();
        // mCategoryId only sets the row count, so the name and code arrays must be at least as
        // long; each row shows a code in tv_text_1 and a name in tv_text_2.
        for (int i = 0; i < mCategoryId.length; i++) {

            Map<String, String> map = new HashMap<>();
            map.put("categoryId", mCategoryCodes[i]);
            map.put("categoryName", mCategoryName[i]);
            list.add(map);
        }
        SimpleAdapter listAdapter =
                new SimpleAdapter(this, list, R.layout.list_item_one_line_two_row_with_image,
                        new String[] {
                                "categoryId", "categoryName"
                        }, new int[] {
                                R.id.tv_text_1, R.id.tv_text_2
                        });

        mCategoryListView.setAdapter(listAdapter);
    }

    /**
     * Only the search button is handled; it runs the same search as the keyboard search action.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.search_btn:
                searchBrands();
                break;
            default:
                break;
        }
    }

    private void searchBrands() {

        String brand = mSearchEditText.getText().toString().trim();
        // A blank or whitespace-only query shows a required-field toast and sends nothing.
        if (TextUtils.isEmpty(brand)) {

            T.showShort(this, R.string.toast_field_required);
            return;
        }

        // Always asks for the first page of 100 brands within the opened category.
        mPresenter
                .searchMaterialBrand(mCategoryCode, brand, "1", "100");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Category clicks open the brand page except for types Z010 and Z022, which fall to the
        // else branch and return the category name at once; brand clicks always take that branch.
        if (parent.getId() == R.id.lv_category && !mMaterType.equals("Z010") && !mMaterType.equals("Z022")) {

            setTitle(getString(R.string.title_material_layer));

            // 显示子类目分类
            mCategoryCode = mCategoryCodes[position];

            mViewSwitcher.showNext();

            // Clears brands left from a previously opened category so they do not show until a new
            // search returns.
            if (!mBrandAdapter.isEmpty()) {

                mBrandAdapter.setLayers(null);
                mBrandAdapter.notifyDataSetChanged();
            }
            // Chosen again after each switch so the next transition slides the opposite way.
            setAnimation();
        }
        else {

            String firstLayCode =
                    ((TextView) view.findViewById(R.id.tv_text_2)).getText().toString().trim();

            Intent data = new Intent();
            data.putExtra("FirstLaycode", firstLayCode);

            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void setAnimation() {

        // On the brand page the next move is back, so pages slide right; otherwise the next move
        // is forward and they slide left.
        if (mViewSwitcher.getCurrentView().getId() == R.id.ll_brand) {

            mViewSwitcher.setOutAnimation(this, R.anim.slide_out_right);
            mViewSwitcher.setInAnimation(this, R.anim.slide_in_left);
        }
        else {

            mViewSwitcher.setOutAnimation(this, R.anim.slide_out_left);
            mViewSwitcher.setInAnimation(this, R.anim.slide_in_right);
        }

    }

    @Override
    public void onBackPressed() {

        // Back on the brand page returns to the category list instead of closing the screen.
        if (mViewSwitcher.getCurrentView().getId() == R.id.ll_brand) {

            mViewSwitcher.showPrevious();
            setAnimation();
            setTitle(getString(R.string.title_material_type_layer));
        }
        else {

            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_search_material_brand;
    }

    @Override
    public void showLoading() {

        showLoadingDialog(R.string.search_waiting);
    }

    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {

        T.showShort(this, message);
    }

    @Override
    public void onSearchResult(JsonMaterialBrand_V3 result) {

        List<MaterialLayer> layers = result.getMaterialList();
        // A null list leaves the current brands on screen; otherwise the adapter is reattached
        // holding the new layers.
        if (layers != null) {

            mBrandAdapter.setLayers(layers);
            mBrandListView.setAdapter(mBrandAdapter);
        }

    }

    @Override
    public void setPresenter(SearchMaterialBrandContract.Presenter presenter) {
        mPresenter = presenter;
    }
}

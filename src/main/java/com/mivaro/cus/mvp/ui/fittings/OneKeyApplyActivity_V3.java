/*
 * Drives a pick-and-return screen: a fittings query by product code fills the list, a tap asks for
 * that fitting's price, and the price answer closes the screen with the result. The tapped
 * Material is kept between the two calls, so the price answer is tied to the last tap. Favourite
 * changes go to the presenter and come back through onFavoriteResult, which flips the row's flag.
 */
package com.mivaro.cus.mvp.ui.fittings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Appliance;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.material.MaterialListAdapter;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * One-key application: lists the fittings of one model ("product_code", shown by its
 * "product_desc"). Picking a fitting fetches its price and returns it as material_type,
 * material_code, material_name and material_price; each row can also be added to or removed from
 * the favourites.
 */
public class OneKeyApplyActivity_V3 extends BaseActivity implements OneKeyApplyContract.View,
        MaterialListAdapter.OnFavoriteClickListener {

    @BindView(R.id.tv_model)
    TextView mModelName;
    @BindView(R.id.lv_list)
    ListView mListView;

    private OneKeyApplyContract.Presenter mPresenter;
    private MaterialListAdapter mAdapter;
    private List<Material> mMaterials = new ArrayList<>();
    /**
     * Set by a row tap and read by onFittingsPriceResult; null until the first tap.
     */
    private Material mSelectedMaterial;
    private String mProductCode;
    /**
     * Stamped on every listed Material as its type, so this value is what returns as
     * material_type.
     */
    private String mProductType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_one_key_apply_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        mProductCode = getIntent().getStringExtra("product_code");
        mProductType = getIntent().getStringExtra("product_type");
        // Like the appliance search, an absent type means whole-appliance fittings.
        if (TextUtils.isEmpty(mProductType)) {
            // Example: an intent without product_type, or with an empty one, lists fittings of
            // type Z011.
            mProductType = "Z011";
        }
        mModelName.setText(getIntent().getStringExtra("product_desc"));

        mAdapter = new MaterialListAdapter(this);
        mAdapter.setmMaterials(mMaterials);
        mAdapter.setOnFavoriteClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedMaterial = mMaterials.get(position);
                // A second tap before the answer arrives replaces the selection, so the price
                // answer is returned with whichever row was tapped last.
                mPresenter.requestFittingsPrice(mSelectedMaterial.getMaterCode());
            }
        });

        new OneKeyApplyPresenter(this, AppRepository.getInstance());
        // Without a product code no query is sent and the list stays empty.
        if (TextUtils.isEmpty(mProductCode)) {
            T.showShort(this, "没有商品编码，无法查询配件");
        } else {
            mPresenter.oneKeyApplyFittings(mProductCode);
        }
    }

    @Override
    public void onSearchResult(JsonAppliance result) {
        // The list is cleared before refilling, so an empty answer shows no rows rather than the
        // previous ones.
        mMaterials.clear();
        List<Appliance> items = result.getData();
        if (!CollectionUtils.isEmpty(items)) {
            for (Appliance item : items) {
                Material material = new Material();
                // Each appliance becomes a Material built from its commodity code and name.
                material.setMaterCode(item.getCmmdtyCode());
                material.setMaterDesc(item.getCmmdtyName());
                material.setMaterType(mProductType);
                mMaterials.add(material);
            }
        } else {
            T.showShort(this, R.string.error_material_not_found);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The first price of the answer is the fitting's price; without one the price is "0".
     */
    @Override
    public void onFittingsPriceResult(JsonFittingsPrice result) {
        // A price answer that arrives with no tapped row is dropped.
        if (mSelectedMaterial == null) {
            return;
        }
        List<FittingsPrice> prices = result.getData();
        String materPrice = "0";
        if (!CollectionUtils.isEmpty(prices)) {
            // Only the first entry counts; any further prices in the answer are not used.
            materPrice = prices.get(0).getMaterPrice();
        }
        Intent intent = new Intent();
        intent.putExtra("material_type", mSelectedMaterial.getMaterType());
        intent.putExtra("material_code", mSelectedMaterial.getMaterCode());
        intent.putExtra("material_name", mSelectedMaterial.getMaterDesc());
        intent.putExtra("material_price", materPrice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFavoriteClick(boolean isAddFav, Material material) {
        if (isAddFav) {
            mPresenter.addFavorite(material);
        } else {
            mPresenter.deleteFavorite(material);
        }
    }

    @Override
    public void onFavoriteResult(Material material, boolean isFavorite) {
        // The Material handed back is updated in place and the list is redrawn, with a toast that
        // matches the new state.
        material.setFavorite(isFavorite);
        mAdapter.notifyDataSetChanged();
        T.showShort(this, isFavorite ? getString(R.string.add_fav_success) : getString(R.string.del_fav_success));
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
    public void setPresenter(OneKeyApplyContract.Presenter presenter) {
        // The only place mPresenter is assigned; the presenter built in initViewsAndEvents is not
        // kept otherwise.
        mPresenter = presenter;
    }
}

/*
 * A menu screen that opens one of several screens for a result and acts on what comes back. The
 * three apply screens (material search, appliance type, one-key) return a chosen material in their
 * result Intent. On RESULT_OK that material is saved into the local shop car table, unless a
 * type-1 row with the same code already exists. The shop car and favorites screens share one
 * request code, so an OK result from either is passed back to this screen's caller and the screen
 * closes. The product code and description come from the launching Intent and go only to the
 * one-key screen.
 */
package com.mivaro.cus.mvp.ui.taskotherday.fittings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.fittings.ApplianceTypeApplyActivity_V3;
import com.mivaro.cus.mvp.ui.fittings.OneKeyApplyActivity_V3;
import com.mivaro.cus.mvp.ui.material.SearchMaterialActivity_V3;
import com.mivaro.cus.mvp.ui.myfav.MyFavActivity;
import com.mivaro.cus.mvp.ui.shopcar.ShopCarActivity;
import com.mivaro.cus.utils.T;

import org.apache.commons.collections4.CollectionUtils;

import java.util.List;

public class ApplyFittingsActivity extends BaseActivity {

    private String mProductCode;

    private String mProductDesc;

    private static final int REQUEST_CODE_FITTINGS_PROPERTY_APPLY = 1;

    private static final int REQUEST_CODE_APPLIANCE_TYPE_APPLY = 2;

    private static final int REQUEST_CODE_ONE_KEY_APPLY = 3;

    private static final int REQUEST_CODE_SHOP_CAR = 4;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_fittings;
    }

    @Override
    protected void initViewsAndEvents() {

        // Read once at setup. Either value is null if the launcher left that extra out, and it is
        // then forwarded as null.
        mProductCode = getIntent().getStringExtra("product_code");
        mProductDesc = getIntent().getStringExtra("product_desc");
    }

    @OnClick({R.id.ll_fittings_property_apply, R.id.ll_appliance_type_apply, R.id.ll_one_key_apply, R.id
            .ll_shop_car, R.id.ll_my_fav})
    public void onClick(View v) {
        // Stays null for the first two cases, so those screens are opened without extras.
        Bundle bundle = null;//用于向目标Activity传递参数
        switch (v.getId()) {
            case R.id.ll_fittings_property_apply://配件属性申请
                readyGoForResult(SearchMaterialActivity_V3.class, REQUEST_CODE_FITTINGS_PROPERTY_APPLY);
                break;
            case R.id.ll_appliance_type_apply://按家电类型申请
                readyGoForResult(ApplianceTypeApplyActivity_V3.class, REQUEST_CODE_APPLIANCE_TYPE_APPLY);
                break;
            case R.id.ll_one_key_apply://一键申请
                bundle = new Bundle();
                bundle.putString("product_code", mProductCode);
                bundle.putString("product_desc", mProductDesc);
                // Forwards the product received in initViewsAndEvents, so the one-key screen works
                // on the same product this screen was opened for.
                readyGoForResult(OneKeyApplyActivity_V3.class, REQUEST_CODE_ONE_KEY_APPLY, bundle);
                break;
            case R.id.ll_shop_car://购物车
                bundle = new Bundle();
                bundle.putString("shopCarType", "task");
                readyGoForResult(ShopCarActivity.class, REQUEST_CODE_SHOP_CAR, bundle);
                break;
            case R.id.ll_my_fav://我的收藏
                bundle = new Bundle();
                bundle.putString("myFavType", "myFavTask");
                // Reuses REQUEST_CODE_SHOP_CAR, so an OK result from favorites is handled exactly
                // like one from the shop car in onActivityResult.
                readyGoForResult(MyFavActivity.class, REQUEST_CODE_SHOP_CAR, bundle);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the three apply request codes leads to the same save. A cancelled or
        // back-pressed result adds nothing.
        if (requestCode == REQUEST_CODE_FITTINGS_PROPERTY_APPLY && resultCode == RESULT_OK) {
            addToShopcarDB(data);
        }
        if (requestCode == REQUEST_CODE_ONE_KEY_APPLY && resultCode == RESULT_OK) {
            addToShopcarDB(data);
        }
        if (requestCode == REQUEST_CODE_APPLIANCE_TYPE_APPLY && resultCode == RESULT_OK) {
            addToShopcarDB(data);
        }
        // Passes the result code and data through unchanged, then finish() returns control to
        // whoever started this screen.
        if (requestCode == REQUEST_CODE_SHOP_CAR && resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }

    }

    /**
     * 添加至购物车DB
     */
    private void addToShopcarDB(Intent data) {
        //获取配件属性申请主数据
        String materialCode = data.getStringExtra("material_code");
        // Name and price are stored as the strings received. A missing extra yields null, which is
        // saved as is.
        String materialName = data.getStringExtra("material_name");
        String materialPrice = data.getStringExtra("material_price");
        ShopCarBackupData shopCar = new ShopCarBackupData();
        shopCar.setCmmdtyCode(materialCode);
        shopCar.setCmmdtyName(materialName);
        shopCar.setCmmdtyPrice(materialPrice);
        // A new row always starts with quantity "1". If the item is already in the cart, the
        // existing row is left untouched rather than incremented.
        shopCar.setCmmdtyNum("1");
        // Opened on every call from the application-wide DAO config.
        DbUtils db = DbUtils.create(CusServiceApplication.mDaoConfig);
        //先查询DB是否存在该产品
        try {
            // Set before the lookup so the saved row carries the same type-1 value that the
            // duplicate query filters on.
            shopCar.setShopCarType(1);
            // The duplicate check matches on code and type 1 together, so the same material stored
            // under another shop car type does not block this insert.
            List<ShopCarBackupData> resultList = db.findAll(Selector.from(ShopCarBackupData.class).where
                    ("cmmdtyCode", "=", materialCode).and("shopCarType", "=", 1));
            // Both an empty list and a null list count as "not present" and lead to a save.
            if (CollectionUtils.isEmpty(resultList)) {
                db.save(shopCar);
                T.showShort(ApplyFittingsActivity.this,
                        getString(R.string.add_shopcar_success));
            } else {
                T.showShort(ApplyFittingsActivity.this,
                        getString(R.string.add_shopcar_exist));
            }
        } catch (DbException e) {
            // A DbException from either the lookup or the save ends up here. Only the failure
            // toast is shown and nothing is retried.
            e.printStackTrace();
            T.showShort(ApplyFittingsActivity.this,
                    getString(R.string.add_shopcar_fail));
        }
    }

}

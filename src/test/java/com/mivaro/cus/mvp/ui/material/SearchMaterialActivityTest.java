/*
 * Drives the material search of a task's part application against the test server, step by step.
 * The brand picker, the category search and the material search run in turn, then the picked
 * material goes back to the application screen. Each result is checked where it lands: the brand's
 * layer code in the search form, the category code in its field, the favourite in the server's
 * account record, the pick's code, price and assurance in the result intent, and the row in the
 * local shop car table. open keeps the application screen in mApply so its result can be delivered
 * at the end. The second test checks refusals of empty and unknown names.
 */
package com.mivaro.cus.mvp.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.material.brand.SearchMaterialBrandActivity;
import com.mivaro.cus.mvp.ui.taskotherday.fittings.ApplyFittingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The material search of a task's part application: brand, category, material, favourite, price. */
public class SearchMaterialActivityTest extends PartsScreenTest {

    /**
     * Set by open; the first test delivers the search's result to it at the end.
     */
    private ApplyFittingsActivity mApply;

    private SearchMaterialActivity_V3 open() {
        Intent intent = new Intent().putExtra("product_type", "Z011").putExtra("product_code", "C100001")
                .putExtra("product_desc", "1.5匹挂式空调");
        // The product extras start the application screen for one product. The search is started
        // from its apply row, so the search's extras come from the application screen.
        mApply = Robolectric.buildActivity(ApplyFittingsActivity.class, intent).setup().get();
        click(mApply, R.id.ll_fittings_property_apply);
        return follow(mApply, SearchMaterialActivity_V3.class);
    }

    /** The rows of a list with a footer (the "load more" view) but no headers. */
    private static int rows(ListView list) {
        // Counts rows without the load-more footer. For example, an adapter of 3 items with one
        // footer gives 2 rows. Before the first search the adapter can be null, which counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aMaterialIsFoundFavouredPricedAndPutInTheTaskShopCar() throws Exception {
        SearchMaterialActivity_V3 search = open();
        // outside the completion form the material type is fixed: no type choice is offered
        assertFalse(search.findViewById(R.id.sp_type).isShown());

        // the brand: category "air conditioners", then the brand's layer code
        click(search, R.id.bt_select_brand);
        // The brand picker is built by hand from the intent the search started, and its result is
        // handed back further down.
        Intent brandIntent = shadowOf(search).getNextStartedActivity();
        SearchMaterialBrandActivity brands = Robolectric.buildActivity(SearchMaterialBrandActivity.class, brandIntent).setup().get();
        ListView categories = brands.findViewById(R.id.lv_category);
        // Picks the first category before searching brands within it.
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        type(brands, R.id.search_edit, "格");
        click(brands, R.id.search_btn);
        ListView layers = brands.findViewById(R.id.lv_brand);
        // Waits for the server's answer to the brand search, which has exactly one layer.
        Await.until(() -> layers.getAdapter() != null && layers.getAdapter().getCount() == 1);
        layers.performItemClick(layers.getAdapter().getView(0, null, layers), 0, 0);
        assertEquals("B01", shadowOf(brands).getResultIntent().getStringExtra("FirstLaycode"));
        // Handing the picker's result to the search fills the brand field with the layer code.
        shadowOf(search).receiveResult(brandIntent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("B01", text(search, R.id.et_brand));

        // the category, picked from its search
        type(search, R.id.et_search_category, "空调");
        click(search, R.id.iv_search_category);
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lv_materials)).getRefreshableView();
        // The category search fills the same materials list with one row; tapping it puts the
        // category's code into the search field.
        Await.until(() -> rows(list) == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("R1101", text(search, R.id.et_search_category));

        type(search, R.id.et_search_material, "风扇");
        click(search, R.id.iv_search_material);
        // The material search reuses that list and returns two rows.
        Await.until(() -> rows(list) == 2);
        Gestures.settle();
        Gestures.tappable(list.getChildAt(0).findViewById(R.id.cb_favorite)).performClick();
        awaitToast(search.getString(R.string.add_fav_success));
        boolean favoured = false;
        // Checks every favourite of the first account; |= keeps the result true once any entry
        // matches.
        for (JsonElement f : mServer.store().list("accounts").get(0).getAsJsonArray("favorites")) {
            favoured |= "M10006".equals(f.getAsJsonObject().get("materialCode").getAsString());
        }
        assertTrue(favoured);

        // Tapping the row itself, not its checkbox, picks the material and finishes the search
        // with a result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Await.until(search::isFinishing);
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("M10006", picked.getStringExtra("material_code"));
        assertEquals("180.00", picked.getStringExtra("material_price"));
        List<String> assurance = picked.getStringArrayListExtra("material_assurance");
        assertEquals("保修3个月", assurance.get(0));

        // the pick lands in the task's shop car
        shadowOf(mApply).receiveResult(new Intent(mApply, SearchMaterialActivity_V3.class), Activity.RESULT_OK, picked);
        assertEquals(mApply.getString(R.string.add_shopcar_success), toast());
        // The pick is stored in the local table with shopCarType 1, keeping the price string from
        // the search.
        List<ShopCarBackupData> car = DbUtils.create(CusServiceApplication.mDaoConfig).findAll(Selector.from(ShopCarBackupData.class)
                .where("cmmdtyCode", "=", "M10006").and("shopCarType", "=", 1));
        assertEquals("180.00", car.get(0).getCmmdtyPrice());
    }

    @Test
    public void emptyFieldsAndUnknownNamesAreRefused() {
        SearchMaterialActivity_V3 search = open();
        click(search, R.id.iv_search_category);
        // Empty fields are refused at once, so the toast is read without waiting. An unknown name
        // needs the server's answer, so that toast is awaited.
        assertEquals(search.getString(R.string.error_required_category_name), toast());
        click(search, R.id.iv_search_material);
        assertEquals(search.getString(R.string.error_required_material_name), toast());
        type(search, R.id.et_search_material, "不存在");
        click(search, R.id.iv_search_material);
        awaitToast(search.getString(R.string.error_material_not_found));
    }
}

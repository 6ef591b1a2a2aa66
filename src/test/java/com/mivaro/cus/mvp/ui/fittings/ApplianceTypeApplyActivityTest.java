/*
 * Tests the whole-appliance model search and the one-key part screen, which are chained by
 * activity results. Picking a model starts the part screen with its product code. The picked part
 * comes back as a result, and the model screen passes it on unchanged as its own result.
 */
package com.mivaro.cus.mvp.ui.fittings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Whole-appliance models and the one-key application of one of their parts. */
public class ApplianceTypeApplyActivityTest extends PartsScreenTest {

    @Test
    public void aModelIsFoundAndOnePartOfItIsPickedWithItsPrice() {
        ApplianceTypeApplyActivity_V3 models = Robolectric.buildActivity(ApplianceTypeApplyActivity_V3.class).setup().get();
        // An empty search field is refused with the required-field toast, before any search runs.
        click(models, R.id.iv_search_suning);
        assertEquals(models.getString(R.string.error_required_appliance_type_suning), toast());

        ((EditText) models.findViewById(R.id.et_search_factory)).setText("B02");
        click(models, R.id.iv_search_factory);
        ListView list = models.findViewById(R.id.lv_list);
        // The factory code B02 matches exactly one model.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        Intent oneKeyIntent = shadowOf(models).getNextStartedActivity();
        assertEquals("C200001", oneKeyIntent.getStringExtra("product_code"));
        // The part screen is built from the intent the model screen started, so it reads the same
        // product_code.
        OneKeyApplyActivity_V3 oneKey = Robolectric.buildActivity(OneKeyApplyActivity_V3.class, oneKeyIntent).setup().get();
        assertEquals("滚筒洗衣机 8kg", text(oneKey, R.id.tv_model));
        ListView parts = oneKey.findViewById(R.id.lv_list);
        Await.until(() -> parts.getAdapter().getCount() == 1);
        parts.performItemClick(null, 0, 0);
        Await.until(oneKey::isFinishing);
        Intent picked = shadowOf(oneKey).getResultIntent();
        assertEquals("M20011", picked.getStringExtra("material_code"));
        assertEquals("65.00", picked.getStringExtra("material_price"));

        // the pick goes on to the caller of the model search
        shadowOf(models).receiveResult(oneKeyIntent, Activity.RESULT_OK, picked);
        // After receiving the part screen's result, the model screen sets RESULT_OK and the same
        // material code as its own result.
        assertEquals(Activity.RESULT_OK, shadowOf(models).getResultCode());
        assertEquals("M20011", shadowOf(models).getResultIntent().getStringExtra("material_code"));
    }
}

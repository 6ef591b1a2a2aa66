/*
 * Starts ApplyFittingsActivity for a task's product, follows its one-key entry into
 * OneKeyApplyActivity_V3, picks a part there and hands the pick back. The shop car rows are then
 * read from the local xUtils database. Handing back the same pick a second time gets the
 * already-in-car toast, and a task without a product code gets an error toast from the one-key
 * screen.
 */
package com.mivaro.cus.mvp.ui.taskotherday.fittings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.fittings.OneKeyApplyActivity_V3;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The part application of a task finished another day: one-key application into the task's shop car. */
public class ApplyFittingsActivityTest extends PartsScreenTest {

    private ApplyFittingsActivity open(String productCode) {
        // The description passed here is what the one-key screen later shows as the model.
        Intent intent = new Intent().putExtra("product_type", "Z011").putExtra("product_code", productCode)
                .putExtra("product_desc", "1.5匹挂式空调");
        return Robolectric.buildActivity(ApplyFittingsActivity.class, intent).setup().get();
    }

    @Test
    public void aPartOfTheTasksApplianceGoesIntoTheShopCarOnce() throws Exception {
        ApplyFittingsActivity apply = open("C100001");
        click(apply, R.id.ll_one_key_apply);
        Intent oneKeyIntent = shadowOf(apply).getNextStartedActivity();
        OneKeyApplyActivity_V3 oneKey = Robolectric.buildActivity(OneKeyApplyActivity_V3.class, oneKeyIntent).setup().get();
        assertEquals("1.5匹挂式空调", text(oneKey, R.id.tv_model));
        ListView parts = oneKey.findViewById(R.id.lv_list);
        // The part list loads asynchronously. Clicking position 1 of the three makes the one-key
        // screen finish with its result intent.
        Await.until(() -> parts.getAdapter().getCount() == 3);
        parts.performItemClick(null, 1, 1);
        Await.until(oneKey::isFinishing);
        Intent picked = shadowOf(oneKey).getResultIntent();

        shadowOf(apply).receiveResult(oneKeyIntent, Activity.RESULT_OK, picked);
        assertEquals(apply.getString(R.string.add_shopcar_success), toast());
        // Only rows with shopCarType 1 are read back, from the database the application
        // configures.
        List<ShopCarBackupData> car = DbUtils.create(CusServiceApplication.mDaoConfig).findAll(Selector.from(ShopCarBackupData.class)
                .where("shopCarType", "=", 1));
        assertEquals("M10006", car.get(0).getCmmdtyCode());
        assertEquals("180.00", car.get(0).getCmmdtyPrice());
        assertEquals("1", car.get(0).getCmmdtyNum());

        // Replaying the identical result intent takes the duplicate path, which shows
        // add_shopcar_exist instead of the success toast.
        shadowOf(apply).receiveResult(oneKeyIntent, Activity.RESULT_OK, picked);
        assertEquals(apply.getString(R.string.add_shopcar_exist), toast());
    }

    @Test
    public void withoutTheTasksProductThereIsNothingToApplyFor() {
        ApplyFittingsActivity apply = open(null);
        click(apply, R.id.ll_one_key_apply);
        // setup alone is enough here, since the missing code is detected while the screen starts.
        Robolectric.buildActivity(OneKeyApplyActivity_V3.class, shadowOf(apply).getNextStartedActivity()).setup();
        assertEquals("没有商品编码，无法查询配件", toast());
    }
}

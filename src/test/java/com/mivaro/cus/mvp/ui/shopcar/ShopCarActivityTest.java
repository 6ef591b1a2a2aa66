/*
 * Exercises ShopCarActivity over rows written straight into the local database. Rows with
 * shopCarType 0 belong to the stock car, reached from the favourites' menu, and type 1 rows to a
 * task's car, reached from ApplyFittingsActivity. Each test checks all rows, submits, and starts
 * the ATP check screen with the car's intent, then waits for its submit label: "申请" once the check
 * passes, "重试" when it fails. The outcome is read from the server's material and engineer-stock
 * records or from the result intent. Results are then fed back to the car and its caller with
 * receiveResult, and the car must clear its own rows afterwards.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.atpcheck.AtpCheckActivity;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.myfav.MyFavActivity;
import com.mivaro.cus.mvp.ui.taskotherday.fittings.ApplyFittingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The shop car (kept in the local database) and its ATP check, then the application or the task's materials. */
public class ShopCarActivityTest extends PartsScreenTest {

    /** A row as the material search or the favourites put it into the car. */
    private static void put(String code, String name, String price, String number, int type) throws Exception {
        // Count and price are stored as strings, as the car keeps them. type picks which car the
        // row belongs to: 0 for the stock car, 1 for the task car.
        ShopCarBackupData row = new ShopCarBackupData();
        row.setCmmdtyCode(code);
        row.setCmmdtyName(name);
        row.setCmmdtyPrice(price);
        row.setCmmdtyNum(number);
        row.setShopCarType(type);
        DbUtils.create(CusServiceApplication.mDaoConfig).save(row);
    }

    /**
     * Counts the rows of one car type in the local database, so an emptied car gives 0.
     */
    private static long rows(int type) throws Exception {
        return DbUtils.create(CusServiceApplication.mDaoConfig).findAll(Selector.from(ShopCarBackupData.class)
                .where("shopCarType", "=", type)).size();
    }

    /**
     * Linear search of the engineer's stock records by material code. It returns null when no
     * record has the code, so the caller's get then throws instead of failing an assertion.
     */
    private static JsonObject stock(JsonObject[] list, String code) {
        for (JsonObject o : list) {
            if (code.equals(o.get("materialCode").getAsString())) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void theStockCarIsCheckedAndAppliedForFromTheFavourites() throws Exception {
        put("M10005", "空调压缩机电容 35uF", "45.00", "2", 0);
        put("M10006", "空调室外风扇电机", "180.00", "1", 0);
        MyFavActivity fav = Robolectric.buildActivity(MyFavActivity.class,
                new Intent().putExtra(MyFavActivity.MY_FAV_TYPE, MyFavActivity.MY_FAV_TYPE_BACKUP)).setup().get();
        shadowOf(fav).clickMenuItem(R.id.action_go_shopcar);
        ShopCarActivity car = follow(fav, ShopCarActivity.class);
        // Both saved rows are listed, and submit stays disabled until at least one row is checked.
        assertEquals(2, ((ListView) car.findViewById(R.id.lv_shop_car)).getAdapter().getCount());
        assertFalse(car.findViewById(R.id.btn_shop_car).isEnabled());

        click(car, R.id.cb_check_all);
        // The total is the sum of price times count over the checked rows: 45.00 × 2 + 180.00 × 1
        // = 270.00.
        assertEquals("¥270.00", text(car, R.id.tv_total_price));
        click(car, R.id.btn_shop_car);
        Intent atpIntent = shadowOf(car).getNextStartedActivity();
        assertEquals(AtpCheckActivity.ATP_REQUEST_TYPE_BACKUP, atpIntent.getStringExtra(AtpCheckActivity.ATP_REQUEST_TYPE));

        AtpCheckActivity atp = Robolectric.buildActivity(AtpCheckActivity.class, atpIntent).setup().get();
        Button submit = atp.findViewById(R.id.btn_submit);
        // The check is answered by the server; the button's label only turns to "申请" once every
        // part has passed.
        Await.until(() -> "申请".equals(submit.getText().toString()));
        assertEquals(2, ((ListView) atp.findViewById(R.id.lv_atp_check)).getAdapter().getCount());
        click(atp, R.id.btn_submit);
        // The stock application asks for confirmation before it is sent, and the ATP screen
        // finishes once it is confirmed.
        tapDialogButton("确定");
        assertTrue(atp.isFinishing());

        // the parts left the catalogue's store for the engineer's own stock
        assertEquals("10", mServer.store().find("materials", "materCode", "M10005").get("store").getAsString());
        JsonObject[] mine = mServer.store().list("engineerStock").toArray(new JsonObject[0]);
        assertEquals("6", stock(mine, "M10005").get("allowCount").getAsString());
        assertEquals("1", stock(mine, "M10006").get("allowCount").getAsString());

        // An OK result with no data is enough for the stock car: it deletes its type 0 rows and
        // passes OK on to its own caller.
        shadowOf(car).receiveResult(atpIntent, Activity.RESULT_OK, null);
        assertEquals(0, rows(0));
        assertEquals(Activity.RESULT_OK, shadowOf(car).getResultCode());
    }

    @Test
    public void theTaskCarHandsItsCheckedMaterialsToTheTask() throws Exception {
        put("M20011", "洗衣机排水泵", "65.00", "1", 1);
        // Opening the car from the task's part screen gives it the task car type, so only the type
        // 1 row shown here is listed.
        ApplyFittingsActivity apply = Robolectric.buildActivity(ApplyFittingsActivity.class, new Intent()).setup().get();
        click(apply, R.id.ll_shop_car);
        Intent carIntent = shadowOf(apply).getNextStartedActivity();
        ShopCarActivity car = Robolectric.buildActivity(ShopCarActivity.class, carIntent).setup().get();
        click(car, R.id.cb_check_all);
        click(car, R.id.btn_shop_car);
        Intent atpIntent = shadowOf(car).getNextStartedActivity();
        AtpCheckActivity atp = Robolectric.buildActivity(AtpCheckActivity.class, atpIntent).setup().get();
        Button submit = atp.findViewById(R.id.btn_submit);
        Await.until(() -> "申请".equals(submit.getText().toString()));
        // For the task car there is no confirmation dialog: submit finishes the ATP screen at once
        // and returns the checked parts.
        click(atp, R.id.btn_submit);
        assertTrue(atp.isFinishing());

        Intent result = shadowOf(atp).getResultIntent();
        ArrayList<?> materials = (ArrayList<?>) result.getSerializableExtra(AtpCheckActivity.MATERIAL_LIST);
        // The part's code, name and price come back unchanged as the material's code, description
        // and price.
        Material material = (Material) materials.get(0);
        assertEquals("M20011", material.getMaterCode());
        assertEquals("洗衣机排水泵", material.getMaterDesc());
        assertEquals("65.00", material.getMaterPrice());

        // The car clears its type 1 rows and then returns its own result to ApplyFittingsActivity,
        // which must finish with OK as well.
        shadowOf(car).receiveResult(atpIntent, Activity.RESULT_OK, result);
        assertEquals(0, rows(1));
        shadowOf(apply).receiveResult(carIntent, Activity.RESULT_OK, shadowOf(car).getResultIntent());
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    @Test
    public void anEmptyCarShowsItsNoticeAndNothingToCheckOrSubmit() {
        ShopCarActivity car = Robolectric.buildActivity(ShopCarActivity.class,
                new Intent().putExtra(ShopCarActivity.SHOP_CAR_TYPE, ShopCarActivity.SHOP_CAR_TYPE_BACKUP)).setup().get();
        // With no rows the car shows only its empty notice; the check-all box and the submit
        // button are hidden, so nothing can be sent.
        assertTrue(car.findViewById(R.id.tv_empty).isShown());
        assertEquals("购物车是空的", text(car, R.id.tv_empty));
        assertFalse(car.findViewById(R.id.cb_check_all).isShown());
        assertFalse(car.findViewById(R.id.btn_shop_car).isShown());
    }

    @Test
    public void anUnknownPartFailsTheCheckAndAPartOutOfStockTheApplication() throws Exception {
        put("M99999", "未知配件", "10.00", "1", 0);
        ShopCarActivity car = Robolectric.buildActivity(ShopCarActivity.class,
                new Intent().putExtra(ShopCarActivity.SHOP_CAR_TYPE, ShopCarActivity.SHOP_CAR_TYPE_BACKUP)).setup().get();
        click(car, R.id.cb_check_all);
        click(car, R.id.btn_shop_car);
        AtpCheckActivity atp = Robolectric.buildActivity(AtpCheckActivity.class, shadowOf(car).getNextStartedActivity()).setup().get();
        Button submit = atp.findViewById(R.id.btn_submit);
        // A code the server does not know makes the check fail. The label becomes "重试" and a toast
        // names the code.
        Await.until(() -> "重试".equals(submit.getText().toString()));
        assertEquals("配件 M99999 不存在", toast());

        // The unknown part is removed first; otherwise it would stay in the stock car and fail the
        // check again.
        DbUtils.create(CusServiceApplication.mDaoConfig).delete(ShopCarBackupData.class, WhereBuilder.b("shopCarType", "=", 0));
        put("M30002", "冰箱温控器", "100.00", "1", 0);
        car = Robolectric.buildActivity(ShopCarActivity.class,
                new Intent().putExtra(ShopCarActivity.SHOP_CAR_TYPE, ShopCarActivity.SHOP_CAR_TYPE_BACKUP)).setup().get();
        click(car, R.id.cb_check_all);
        click(car, R.id.btn_shop_car);
        AtpCheckActivity outOfStock = Robolectric.buildActivity(AtpCheckActivity.class, shadowOf(car).getNextStartedActivity()).setup().get();
        Button apply = outOfStock.findViewById(R.id.btn_submit);
        // This part passes the check, so the label turns to "申请", but the application itself is
        // refused for lack of stock and the screen stays open.
        Await.until(() -> "申请".equals(apply.getText().toString()));
        click(outOfStock, R.id.btn_submit);
        awaitToast("配件 M30002 库存不足");
        assertFalse(outOfStock.isFinishing());
    }
}

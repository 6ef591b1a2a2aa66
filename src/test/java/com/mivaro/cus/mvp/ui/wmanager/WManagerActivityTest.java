/*
 * Drives the engineer stock screens end to end. WManagerActivity lists parts from the server's
 * engineerStock, tapping a row opens WDetailItemActivity for its items, and selecting them enables
 * a return through FittingBackActivityV3. Each recorded start is rebuilt into the next activity,
 * and RESULT_OK results are handed back up the chain by hand so the list reloads. allowed reads
 * allowCount straight from the server store. The mode extra, NORMAL or JUMP, decides whether the
 * item screen offers select-all and return.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.fittingback.FittingBackActivityV3;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.ordermanage.OrderManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The engineer's W stock (service tab): search, occupation, and the return of new parts. */
public class WManagerActivityTest extends PartsScreenTest {

    private WManagerActivity open() {
        // NORMAL is the mode in which the item screen shows select-all and the return button,
        // which the JUMP test checks against.
        Intent intent = new Intent().putExtra(WDetailItemActivity.BUNDLE_KEY_TYPE, WDetailItemActivity.NORMAL);
        return Robolectric.buildActivity(WManagerActivity.class, intent).setup().get();
    }

    private String allowed(String code) {
        // Finds the first engineerStock record with this materialCode. get throws if none matches,
        // which fails the test.
        return mServer.store().list("engineerStock").stream().filter(s -> code.equals(s.get("materialCode").getAsString()))
                .findFirst().get().get("allowCount").getAsString();
    }

    @Test
    public void aPartsNewPiecesAreReturnedAndTheStockReloads() {
        WManagerActivity stock = open();
        ListView list = stock.findViewById(R.id.lv_w_manage);
        Await.until(() -> list.getAdapter().getCount() == 3);
        // settle runs before getChildAt, so the list's rows are laid out and present.
        Gestures.settle();
        assertEquals("M10005", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_material_code)).getText().toString());

        // a finger on the row's content opens the part's items
        Gestures.tap(stock, list.getChildAt(0).findViewById(R.id.tv_material_code));
        Intent itemsIntent = shadowOf(stock).getNextStartedActivity();
        WDetailItemActivity items = Robolectric.buildActivity(WDetailItemActivity.class, itemsIntent).setup().get();
        // The return button starts disabled and is enabled only once items are selected.
        assertFalse(items.findViewById(R.id.btn_fitting_back).isEnabled());
        click(items, R.id.cb_check_all);
        assertTrue(items.findViewById(R.id.btn_fitting_back).isEnabled());
        click(items, R.id.btn_fitting_back);
        Intent backIntent = shadowOf(items).getNextStartedActivity();

        FittingBackActivityV3 back = Robolectric.buildActivity(FittingBackActivityV3.class, backIntent).setup().get();
        ListView returned = back.findViewById(R.id.lv_fitting_back);
        Await.until(() -> returned.getAdapter() != null && returned.getAdapter().getCount() == 1);
        assertEquals("￥45.00", text(back, R.id.tv_total_price));
        click(back, R.id.btn_fitting_back);
        tapDialogButton("确定");
        assertTrue(back.isFinishing());
        // allowCount 3 after the confirmed return is the value the reloaded row must show below.
        assertEquals("3", allowed("M10005"));

        // the result goes back down the chain and the stock list asks the server again
        shadowOf(items).receiveResult(backIntent, Activity.RESULT_OK, null);
        // items finishes on the return's RESULT_OK, and passing RESULT_OK on to the stock screen
        // makes it load the list again.
        assertTrue(items.isFinishing());
        shadowOf(stock).receiveResult(itemsIntent, Activity.RESULT_OK, null);
        // Each poll settles the layout again because the reloaded rows arrive asynchronously.
        Await.until(() -> {
            Gestures.settle();
            return "3".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_allow_count)).getText().toString());
        });
    }

    @Test
    public void selectAllTakesTheItemsBelowTheScreenToo() {
        ArrayList<ManageWDetailItem> batches = new ArrayList<>();
        // Twenty items with distinct suppliers, B0 to B19, go in the intent, so no server call is
        // needed and the list is longer than the screen.
        for (int i = 0; i < 20; i++) {
            batches.add(new Gson().fromJson("{materialCode:'M10005',supplier:'B" + i
                    + "',allowCount:'1',occupyCount:'0',materialAge:'3'}", ManageWDetailItem.class));
        }
        WDetailItemActivity items = Robolectric.buildActivity(WDetailItemActivity.class, new Intent()
                .putExtra(WDetailItemActivity.BUNDLE_KEY_TYPE, WDetailItemActivity.NORMAL)
                .putExtra(WDetailItemActivity.BUNDLE_KEY_WDETAIL_ITEM, batches)).setup().get();
        Gestures.settle();
        click(items, R.id.cb_check_all);
        ListView list = items.findViewById(R.id.lv_w_detail_item);
        // Fewer than 20 child views shows that some rows were never laid out, yet the adapter's
        // selection holds all 20, so select-all acts on the data rather than on the visible rows.
        assertTrue(list.getChildCount() < 20);
        assertEquals(20, ((WDetailItemAdapter) list.getAdapter()).getSelectedItems().size());
    }

    @Test
    public void aTypedCountAboveTheStockIsRefusedAndTheShownCountIsReturned() {
        WManagerActivity stock = open();
        ListView list = stock.findViewById(R.id.lv_w_manage);
        Await.until(() -> list.getAdapter().getCount() == 3);
        Gestures.settle();
        Gestures.tap(stock, list.getChildAt(0).findViewById(R.id.tv_material_code));
        WDetailItemActivity items = Robolectric.buildActivity(WDetailItemActivity.class,
                shadowOf(stock).getNextStartedActivity()).setup().get();
        click(items, R.id.cb_check_all);
        click(items, R.id.btn_fitting_back);
        FittingBackActivityV3 back = Robolectric.buildActivity(FittingBackActivityV3.class,
                shadowOf(items).getNextStartedActivity()).setup().get();
        ListView returned = back.findViewById(R.id.lv_fitting_back);
        Await.until(() -> returned.getAdapter() != null && returned.getAdapter().getCount() == 1);
        Gestures.settle();

        // 9 of the 4 pieces in stock: the field goes back to 1, and so do the total and the return
        EditText count = (EditText) ((NumEditText) returned.getChildAt(0).findViewById(R.id.net_fitting_back)).getChildAt(1);
        count.setText("9");
        // The reset happens as soon as the text changes. After submitting, allowCount 3 matches
        // one piece leaving, not nine.
        assertEquals("1", count.getText().toString());
        assertEquals("￥45.00", text(back, R.id.tv_total_price));
        click(back, R.id.btn_fitting_back);
        tapDialogButton("确定");
        assertEquals("3", allowed("M10005"));
    }

    @Test
    public void aPartsItemsOpenedFromTheCompletionFormOfferNoReturn() {
        // the completion form opens the stock to pick a part ("Jump")
        WManagerActivity stock = Robolectric.buildActivity(WManagerActivity.class,
                new Intent().putExtra(WDetailItemActivity.BUNDLE_KEY_TYPE, WDetailItemActivity.JUMP)).setup().get();
        ListView list = stock.findViewById(R.id.lv_w_manage);
        Await.until(() -> list.getAdapter().getCount() == 3);
        Gestures.settle();
        Gestures.tap(stock, list.getChildAt(0).findViewById(R.id.tv_material_code));
        WDetailItemActivity items = Robolectric.buildActivity(WDetailItemActivity.class,
                shadowOf(stock).getNextStartedActivity()).setup().get();
        // This stock screen was built with JUMP, so the item screen hides both controls that
        // NORMAL shows.
        assertFalse(items.findViewById(R.id.cb_check_all).isShown());
        assertFalse(items.findViewById(R.id.btn_fitting_back).isShown());
    }

    @Test
    public void theStockIsSearchedAndAPartsOccupationOpened() {
        WManagerActivity stock = open();
        ListView list = stock.findViewById(R.id.lv_w_manage);
        Await.until(() -> list.getAdapter().getCount() == 3);
        ((EditText) stock.findViewById(R.id.et_search)).setText("电容");
        // The search is sent when tv_search is clicked, and this keyword leaves one of the three
        // parts.
        click(stock, R.id.tv_search);
        Await.until(() -> list.getAdapter().getCount() == 1);
        Gestures.settle();
        // a part with occupied pieces opens the orders that occupy them
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_occupy).getVisibility());
        Gestures.tappable(list.getChildAt(0).findViewById(R.id.btn_occupy)).performClick();
        Intent occupation = shadowOf(stock).getNextStartedActivity();
        assertEquals(OrderManageActivity.class.getName(), occupation.getComponent().getClassName());
        assertEquals("M10005", occupation.getStringExtra("cmmdtyCode"));

        ((EditText) stock.findViewById(R.id.et_search)).setText("不存在");
        click(stock, R.id.tv_search);
        // A keyword with no match gives the no-data toast, and the toolbar menu then reloads the
        // full list of three.
        awaitToast("暂无数据");
        click(stock, R.id.tv_toolbar_menu);
        Await.until(() -> list.getAdapter().getCount() == 3);
    }
}

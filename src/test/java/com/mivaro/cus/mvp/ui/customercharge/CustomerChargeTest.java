/*
 * Exercises CustomerChargeActivityV4 and its ChargeDetailActivityV4 picker. Every intent and
 * result passes through a Parcel, so extras arrive as copies the way they do between real
 * activities. openCharges builds the collection's intent from order SO2003's detail, and pickPipe
 * opens the picker from a given button. pickPipeIn taps the copper-pipe row and confirms, and the
 * result is fed back with receiveResult. The tests cover a pick reaching the collection's result,
 * a second visit that takes the pick back out, a picked part keeping its price while more pages
 * load, and picking after the picker is recreated.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** Customer charges picked from the server's price items, as CollectInfoActivity asks for them. */
public class CustomerChargeTest extends ScreenTest {

    /**
     * Depth-first search for the first shown TextView whose text equals the given string, visiting
     * children in index order. It returns null when nothing matches, which lets the Await calls
     * poll until the row is bound.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent as the other screen gets it on a phone: through a parcel, not the same objects. */
    private static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is rewound to the start so createFromParcel reads exactly what
        // writeToParcel just wrote.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void pickedChargeReturnsToTheCollection() {
        CustomerChargeActivityV4 charges = openCharges();
        ChargeDetailActivityV4 detailScreen = pickPipe(charges, R.id.btn_add_charge);
        // The picker's own result, read before the collection sees it, must already hold the
        // pipe's material code M10003.
        ArrayList<CommonPackBean> picked = shadowOf(detailScreen).getResultIntent().getParcelableArrayListExtra("SELECTED_DATA");
        assertEquals("M10003", picked.get(0).getMaterialCode());

        tappable(charges.findViewById(R.id.btn_enter)).performClick();
        // Idling lets the collection finish and set its result before the result intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(charges).getResultIntent();
        ArrayList<PriceListBean> prices = result.getParcelableArrayListExtra("PRICEITEMS");
        // The picked pipe comes back as a PriceListBean whose object is its material code and
        // whose worth is 50.00.
        assertEquals("M10003", prices.get(0).getObject());
        assertEquals("50.00", prices.get(0).getWorth());
    }

    @Test
    public void aChargeTakenOutAgainInTheDetailDoesNotReturnToTheCollection() {
        CustomerChargeActivityV4 charges = openCharges();
        // picked once, then the detail is opened again and the same row tapped off
        pickPipe(charges, R.id.btn_add_charge);
        // The second visit enters through the toolbar menu button. Both result lists coming back
        // empty shows that the second tap on the row removed it rather than adding a duplicate.
        pickPipe(charges, R.id.tv_toolbar_menu);
        tappable(charges.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(charges).getResultIntent();
        assertEquals(0, result.getParcelableArrayListExtra("PRICEITEMS").size());
        assertEquals(0, result.getParcelableArrayListExtra("SELECTED_DATA").size());
    }

    @Test
    public void aPickedPartKeepsItsStandardPriceWhenTheNextPageLoads() {
        // the bracket is a part, and more items than one page holds follow it
        mServer.store().find("commonPacks", "materialCode", "M10004").addProperty("kschl", "YK52");
        // Sixteen extra parts, P10010 to P10025, each priced 30.00, give the server more items
        // than fit in one page.
        for (int i = 10; i < 26; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("cmmdtyCtgry", "");
            part.addProperty("materialCode", "P100" + i);
            part.addProperty("materialName", "配件 " + i);
            part.addProperty("materialPrice", "30.00");
            part.addProperty("kschl", "YK52");
            mServer.store().array("commonPacks").add(part);
        }
        CustomerChargeActivityV4 charges = openCharges();
        tappable(charges.findViewById(R.id.btn_add_charge)).performClick();
        ChargeDetailActivityV4 detailScreen = Robolectric.buildActivity(ChargeDetailActivityV4.class, parceled(next(charges))).setup().get();
        // The picker's first fragment holds the item pages, so the search starts from its view.
        View page = detailScreen.getSupportFragmentManager().getFragments().get(0).getView();
        TextView[] item = new TextView[1];
        Await.until(() -> (item[0] = find(page, "空调支架")) != null);
        item[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.lv_parts);
        // Each drag pulls the list up by twice its height, and the loop then waits 200 ms for a
        // page to load. It stops once the adapter holds 19 items or after 20 drags.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 19; i++) {
            Gestures.drag(detailScreen, list, 0.5f, 0.8f, 0, -list.getHeight() * 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // A final wait covers a page load that is still running when the loop stops.
        Await.until(() -> list.getAdapter().getItemCount() >= 19);

        tappable(detailScreen.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<CommonPackBean> picked = shadowOf(detailScreen).getResultIntent().getParcelableArrayListExtra("SELECTED_DATA");
        // The part picked before paging must still carry 120.00 as its maximum price after the new
        // pages arrive.
        assertEquals("120.00", picked.get(0).getMaxPrice());
    }

    @Test
    public void theChargeDetailStillPicksAfterARotation() {
        CustomerChargeActivityV4 charges = openCharges();
        tappable(charges.findViewById(R.id.btn_add_charge)).performClick();
        ActivityController<ChargeDetailActivityV4> detail =
                Robolectric.buildActivity(ChargeDetailActivityV4.class, parceled(next(charges))).setup();
        // recreate destroys and rebuilds the activity as a rotation does, so the pick below runs
        // on the new instance returned by detail.get().
        detail.recreate();
        pickPipeIn(detail.get());
        ArrayList<CommonPackBean> picked = shadowOf(detail.get()).getResultIntent().getParcelableArrayListExtra("SELECTED_DATA");
        assertEquals("M10003", picked.get(0).getMaterialCode());
    }

    /** The collection of SO2003's charges, opened as the completion form opens it. */
    private CustomerChargeActivityV4 openCharges() {
        loginAs("E10086", "Pass1234");
        TaskDetail_V4 detail = detail("SO2003");
        // Each extra is copied from SO2003's task detail. The exclude list is empty and the
        // selection is an empty list, so the collection starts with nothing picked.
        Intent intent = new Intent(mContext, CustomerChargeActivityV4.class);
        intent.putExtra("CATEGORY_CODE", detail.getJobInfo().getCmmdty());
        intent.putExtra("EXCLUDE_UUIDS", "");
        intent.putParcelableArrayListExtra("SELECTED_DATA", new ArrayList<CommonPackBean>());
        intent.putExtra("CITYCODE", detail.getJobInfo().getCityCode());
        intent.putExtra("ORDERNO", "SO2003");
        intent.putExtra("ZZDQSPZ", detail.getJobInfo().getCmmdtyCtgry());
        intent.putExtra("ZZCPCC", detail.getJobInfo().getCmmdtyBand());
        intent.putExtra("AWBS", detail.getBasicInfo().getZzjsdbs());
        return Robolectric.buildActivity(CustomerChargeActivityV4.class, intent).setup().get();
    }

    /** Taps the copper-pipe row of the charge detail and confirms. */
    private static void pickPipeIn(ChargeDetailActivityV4 detailScreen) {
        // Searching from the decor view finds the row whichever fragment holds it.
        View root = detailScreen.getWindow().getDecorView();
        TextView[] item = new TextView[1];
        // The row appears only after the picker's items load, so find is polled until it returns a
        // view.
        Await.until(() -> (item[0] = find(root, "加长铜管(米)")) != null);
        item[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tappable(detailScreen.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the charge detail through the given button, taps the copper-pipe row, confirms and hands the result back. */
    private ChargeDetailActivityV4 pickPipe(CustomerChargeActivityV4 charges, int button) {
        tappable(charges.findViewById(button)).performClick();
        // The started intent is kept because receiveResult matches a result against the request
        // intent that started it.
        Intent add = next(charges);
        ChargeDetailActivityV4 detailScreen = Robolectric.buildActivity(ChargeDetailActivityV4.class, parceled(add)).setup().get();
        pickPipeIn(detailScreen);
        // The picker's result intent is parceled too, so the collection reads copies of the beans
        // as it would across activities.
        shadowOf(charges).receiveResult(add, Activity.RESULT_OK, parceled(shadowOf(detailScreen).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        return detailScreen;
    }
}

/*
 * Tests the fault and repair-measure picker, which shows one level of a code tree at a time in a
 * single ListView. Each tap on a row loads the next level into the same list, and a tap on a leaf
 * finishes the screen with RESULT_OK, the leaf's id in currentId and its text in desc. Because
 * every level loads asynchronously, tap() waits until the wanted text is in the adapter before
 * clicking it.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The V3 fault / repair-measure picker, started as the V3 completion form starts it. */
public class FaultMaintainActivityTest extends ScreenTest {

    /**
     * kind selects which tree is shown, and the task and zbbs extras are handed over as the
     * completion form hands them.
     */
    private FaultMaintainActivity start(String kind, TaskDetail_V3 task, String zbbs) {
        Intent intent = new Intent(mContext, FaultMaintainActivity.class).putExtra("kind", kind)
                .putExtra("taskDetail", task).putExtra("zbbs", zbbs);
        return Robolectric.buildActivity(FaultMaintainActivity.class, intent).setup().get();
    }

    /** Taps the row with this text once the level that holds it is shown. */
    private static void tap(FaultMaintainActivity screen, String row) {
        ListView list = screen.findViewById(R.id.lv_list);
        // position returns -1 while the adapter is null or lacks the text, so the wait lasts until
        // the next level has loaded.
        Await.until(() -> position(list.getAdapter(), row) >= 0);
        // performItemClick with a null view still calls the item listener with the row's position.
        list.performItemClick(null, position(list.getAdapter(), row), 0);
    }

    private static int position(ListAdapter adapter, String row) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows are matched with equals against a String, so this works only because the
            // adapter's items are plain strings.
            if (row.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void picksAFaultThroughTheCodeTree() {
        loginAs("E10086", "Pass1234");
        FaultMaintainActivity screen = start("GZYY", null, null);
        ListView list = screen.findViewById(R.id.lv_list);
        // The top level of the fixture tree has four rows.
        Await.until(() -> list.getAdapter().getCount() == 4);
        // the search box filters the level shown
        ((EditText) screen.findViewById(R.id.et_search)).setText("洗衣");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("洗衣机", list.getAdapter().getItem(0));
        ((EditText) screen.findViewById(R.id.et_search)).setText("");

        // tap searches the adapter as it stands, so the filter must be cleared first, or rows
        // outside the filter could not be found.
        tap(screen, "空调");
        tap(screen, "制冷系统");
        tap(screen, "漏水");
        Await.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("F110102", result.getStringExtra("currentId"));
        assertEquals("漏水", result.getStringExtra("desc"));
    }

    @Test
    public void aMeasureOutOfWarrantyBringsTheServicePrices() {
        loginAs("E10086", "Pass1234");
        // SO2001 is loaded through the repository so that the picker gets a real task detail to
        // price the measure against.
        TaskDetail_V3 task = call((IRequestCallback<TaskDetail_V3> cb) -> mRepository.getTaskDetail("SO2001", cb)).data;
        FaultMaintainActivity screen = start("WXCS", task, "1");
        tap(screen, "空调");
        tap(screen, "制冷系统");
        // the measures of the category, and those of every category
        ListView list = screen.findViewById(R.id.lv_list);
        Await.until(() -> position(list.getAdapter(), "调试后正常") >= 0);
        // The level holds three rows: the measures of the category and those that belong to every
        // category.
        assertEquals(3, list.getAdapter().getCount());
        tap(screen, "补充制冷剂");
        Await.until(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("W01", result.getStringExtra("currentId"));
        ArrayList<TaskMaterialFittingsPrice> prices = result.getParcelableArrayListExtra("snServicePriceList");
        assertTrue(!prices.isEmpty());
        // Each service price carries the id of the task it was priced for.
        assertEquals("SO2001", prices.get(0).getObjectId());
    }
}

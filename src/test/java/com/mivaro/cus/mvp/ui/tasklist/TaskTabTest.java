/*
 * Drives the main activity into its task tab under Robolectric and checks the three counters
 * loaded for the signed-in engineer. It then checks that tapping the to-do entry and the search
 * entry each start the expected activity, using the click helper from TaskScreenTest.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.orderlist.OrderListActivity;
import com.mivaro.cus.mvp.ui.ordersearch.OrderSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The task tab of the main screen: its counters and its ways into the order lists. */
public class TaskTabTest extends TaskScreenTest {

    @Test
    public void showsTheCountsAndOpensTheListsAndTheSearch() {
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class).setup().get();
        click(main.findViewById(R.id.btn_task));
        // The counters fill in asynchronously after the tab switch, so the test waits until the
        // to-do counter has any text before it reads all three.
        Await.until(() -> main.findViewById(R.id.tv_num_deal) != null
                && ((TextView) main.findViewById(R.id.tv_num_deal)).getText().length() > 0);
        // to do, retained, cancelled in the date range
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_num_deal)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_num_other)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_num_cancel)).getText().toString());

        click(main.findViewById(R.id.tv_service_deal));
        // getNextStartedActivity removes the recorded start it returns, so each check uses up one
        // intent and the search check below reads the next one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DL05", next.getStringExtra("scene"));
        click(main.findViewById(R.id.tv_search_order));
        assertEquals(OrderSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Searches the open orders (history type "N") by a customer's name and checks that the first
 * result is that customer's order, SO2001.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching the open orders from the older task tab. */
public class TaskListSearchTest extends TaskScreenTest {

    @Test
    public void findsTheOpenOrderOfACustomer() {
        TaskListSearchActivity screen = Robolectric.buildActivity(TaskListSearchActivity.class,
                new Intent().putExtra("historyType", "N")).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("王女士");
        click(screen.findViewById(R.id.tv_search));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_task_list_search)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Row 0 is built straight from the adapter, so the check needs no layout pass of the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SO2001", ((TextView) row.findViewById(R.id.tv_service_id)).getText().toString());
    }
}

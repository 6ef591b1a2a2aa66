/*
 * Opens the tracking list with no extras, waits for the one stored application, narrows the list
 * by order number and opens the row. It then checks the detail's part name, express number, piece
 * count and two express messages.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.fittings.detail.FittingTrackingDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Tracking of my part applications (home screen entry) and the detail of one. */
public class FittingTrackingActivityTest extends PartsScreenTest {

    @Test
    public void myApplicationsAreListedSearchedAndOpened() {
        FittingTrackingActivity tracking = Robolectric.buildActivity(FittingTrackingActivity.class).setup().get();
        ListView list = tracking.findViewById(R.id.lv_fitting_list);
        Await.until(() -> list.getAdapter().getCount() == 1);

        ((EditText) tracking.findViewById(R.id.et_search_code)).setText("SO2004");
        click(tracking, R.id.btn_research);
        Await.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        FittingTrackingDetailActivity detail = follow(tracking, FittingTrackingDetailActivity.class);
        // The name is awaited because the detail loads it asynchronously. The other fields are
        // read right after it, on the assumption that they arrive in the same answer.
        Await.until(() -> "冰箱温控器".equals(text(detail, R.id.tv_fitting_name)));
        assertEquals("SF1234567890", text(detail, R.id.tv_fit_express_code));
        assertEquals("x1", text(detail, R.id.tv_fitting_number));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_express_message)).getAdapter().getCount());
    }
}

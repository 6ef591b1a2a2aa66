/*
 * Exercises the part search screen opened with product layer B01. The search helper types a
 * keyword, taps search and waits for the list to reach an expected row count, which is how each
 * test knows the server's answer arrived. One test follows an out-of-stock choice into the
 * common-part screen and back, feeding each child result in by hand. The other checks the three
 * refusals: empty keyword, no selection and no match.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The part search of a fitting application and its common (substitute) parts. */
public class FittingSearchActivityTest extends PartsScreenTest {

    /**
     * Opens the search as the apply screen does, with only the product layer extra.
     */
    private FittingSearchActivity open() {
        Intent intent = new Intent().putExtra(FittingSearchActivity.EXTRA_KEY_PRODUCT_LAYER, "B01");
        return Robolectric.buildActivity(FittingSearchActivity.class, intent).setup().get();
    }

    private static ListView search(FittingSearchActivity search, String keyword, int rows) {
        ((EditText) search.findViewById(R.id.et_search_code)).setText(keyword);
        click(search, R.id.btn_research);
        ListView found = search.findViewById(R.id.lv_fitting_list);
        // Waiting on an exact count also catches a stale list: after a search that showed 1 row, a
        // search expecting 0 waits until the list has been emptied.
        Await.until(() -> found.getAdapter().getCount() == rows);
        return found;
    }

    @Test
    public void aPartOutOfStockIsReplacedByItsCommonPart() {
        FittingSearchActivity search = open();
        ListView found = search(search, "风扇电机", 2);
        // A null view is enough to select row 0, since the list's item listener gets the position.
        // settle then lets the row redraw its number control.
        found.performItemClick(null, 0, 0);
        Gestures.settle();
        // four pieces of a part of which three are in stock
        LinearLayout number = (LinearLayout) found.getChildAt(0).findViewById(R.id.et_material_num);
        for (int i = 0; i < 4; i++) {
            Gestures.tappable(number.getChildAt(2)).performClick();
        }
        click(search, R.id.btn_confirm_fitting);
        // Confirming more pieces than are in stock starts the common-part screen instead of
        // returning. The intent carries the original part's name.
        Intent commonIntent = awaitNext(search);
        assertEquals("空调室外风扇电机", commonIntent.getStringExtra(FittingSearchActivity.EXTRA_KEY_FITTING_NAME));

        CommonFittingActivity common = Robolectric.buildActivity(CommonFittingActivity.class, commonIntent).setup().get();
        assertEquals("您申请的配件无货：", text(common, R.id.tv_notify));
        ListView commons = common.findViewById(R.id.lv_fitting_list);
        assertEquals(1, commons.getAdapter().getCount());
        click(common, R.id.btn_confirm_fitting);
        // Confirming before choosing a common part shows the refusal toast and keeps the screen
        // open; only after row 0 is chosen does it finish.
        assertEquals("请先选择配件！", toast());
        commons.performItemClick(null, 0, 0);
        click(common, R.id.btn_confirm_fitting);
        Await.until(common::isFinishing);

        // the common part goes back through the search to the application
        shadowOf(search).receiveResult(commonIntent, Activity.RESULT_OK, shadowOf(common).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Bundle result = shadowOf(search).getResultIntent().getBundleExtra(FittingSearchActivity.RESULT_BUNDLE_FITTING_EXTRA);
        AtpCheckResponse atp = (AtpCheckResponse) result.getSerializable(FittingSearchActivity.RESULT_ATP_DATA);
        assertEquals("M10007", atp.getAtpCheckResponseList().get(0).getCommodity());
        assertEquals("C", atp.getAtpCheckResponseList().get(0).getType());
        assertEquals("M10007", ((ManageWDetailData) result.getSerializable(FittingSearchActivity.RESULT_FITTING_DATA)).getMaterialCode());
    }

    @Test
    public void emptyKeywordNoMatchAndNoChoiceAreRefused() {
        FittingSearchActivity search = open();
        click(search, R.id.btn_research);
        assertEquals("搜索内容不能为空！", toast());

        search(search, "电容", 1);
        click(search, R.id.btn_confirm_fitting);
        assertEquals("请先选择配件！", toast());

        search(search, "不存在的配件", 0);
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.layout_no_data_notify).getVisibility());
    }
}

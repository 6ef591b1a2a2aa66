/*
 * Opens the favourites list from a part application and walks one favourite through it. The row
 * shows the server's favourite, and its add button puts it into the local shop car table. A second
 * add is refused. A swipe and a tap on the revealed button delete the favourite on the server and
 * from the list. Row counts leave out the list's footer.
 */
package com.mivaro.cus.mvp.ui.myfav;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.taskotherday.fittings.ApplyFittingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** My favourite materials, opened from a task's part application. */
public class MyFavActivityTest extends PartsScreenTest {

    @Test
    public void aFavouriteGoesIntoTheShopCarOnceAndIsDeleted() throws Exception {
        ApplyFittingsActivity apply = Robolectric.buildActivity(ApplyFittingsActivity.class, new Intent()).setup().get();
        click(apply, R.id.ll_my_fav);
        MyFavActivity fav = follow(apply, MyFavActivity.class);
        ListView list = ((PullToRefreshSwipeListView) fav.findViewById(R.id.lv_my_fav)).getRefreshableView();
        // The list fills from a server answer, so the test waits until a row's code view exists.
        Await.until(() -> fav.findViewById(R.id.tv_material_code) != null);
        assertEquals("M20001", text(fav, R.id.tv_material_code));
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        Gestures.tappable(list.getChildAt(0).findViewById(R.id.tv_add_shop_car)).performClick();
        awaitToast(fav.getString(R.string.add_shopcar_success));
        List<ShopCarBackupData> car = DbUtils.create(CusServiceApplication.mDaoConfig).findAll(Selector.from(ShopCarBackupData.class)
                .where("cmmdtyCode", "=", "M20001").and("shopCarType", "=", 1));
        // The shop car row carries the favourite's price as a two-decimal string.
        assertEquals("35.00", car.get(0).getCmmdtyPrice());
        Gestures.tappable(list.getChildAt(0).findViewById(R.id.tv_add_shop_car)).performClick();
        Gestures.settle();
        // A second add of the same material shows the exists toast instead of the success one.
        assertEquals(fav.getString(R.string.add_shopcar_exist), toast());

        // swiped away, the favourite is gone from the server too
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Drags from 80% across and half the height of the row, leftwards by half the row's width,
        // to reveal its back view. The delete button is the first child of the row's second child.
        Gestures.drag(fav, row, 0.8f, 0.5f, -row.getWidth() / 2, 0);
        Gestures.tap(fav, ((ViewGroup) row.getChildAt(1)).getChildAt(0));
        // Waits until the list holds no rows, then checks that the server's favourites are empty
        // too.
        Await.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 0);
        assertEquals(0, mServer.store().list("accounts").get(0).getAsJsonArray("favorites").size());
    }
}

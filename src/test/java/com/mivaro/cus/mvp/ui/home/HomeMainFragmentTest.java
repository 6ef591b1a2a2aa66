/*
 * Tests the home tab inside MainActivityV3, started as login starts it, with the account and EPP
 * data that LoggedInTest stores. Each test waits on fields that the server's answers fill, such as
 * the message count, the banner adapter and the enabled warranty tile, before clicking. It then
 * reads the intent the main screen started. Helpers dig the banner's RecyclerView out of its
 * layout and unwrap its first page, so the click lands on the ad's own view.
 */
package com.mivaro.cus.mvp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.DbUtils;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity;
import com.mivaro.cus.mvp.ui.initial.InitialActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.orderlist.OrderListActivity;
import com.mivaro.cus.mvp.ui.ordersearch.OrderSearchActivity;
import com.mivaro.cus.mvp.ui.taskpictuer.TaskUploadPictureActivity;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab as the main screen shows it after login. */
public class HomeMainFragmentTest extends LoggedInTest {

    @Test
    public void showsTheServersAdsMessagesAndWarrantyTile() {
        MainActivityV3 main = startMain();
        View home = main.findViewById(R.id.fl_content);
        // The three conditions are awaited together because they come from separate requests that
        // can be answered in any order. The tile counts as loaded only once it is enabled.
        Await.until(() -> "2".equals(text(home, R.id.tv_msg_num)) && banner(home).getAdapter() != null
                && home.findViewById(R.id.iv_yanbao).isEnabled());
        // two unread messages; the two newest ones in the preview
        assertEquals("您有新的服务工单 SO2007", text(home, R.id.tv_msg1));
        assertEquals("春节期间服务安排通知", text(home, R.id.tv_msg2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());

        // an ad opens its page
        View page = firstPage(banner(home));
        // The ad URL is checked by prefix and suffix only: it must start with the ad detail URL
        // and ?id=AD0, and end with employeeId=E10086 and the IMEI constant. Anything in between
        // is left open.
        click(page);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("BUNDLE_KEY_URL").startsWith(ServerConfig.URL_ADVERTISEMENT_DETAIL + "?id=AD0"));
        assertTrue(next.getStringExtra("BUNDLE_KEY_URL").endsWith("&employeeId=E10086&imei=" + IMEI));
    }

    @Test
    public void theNextStartsSplashShowsTheHomeTabsFirstAd() {
        MainActivityV3 main = startMain();
        Await.until(() -> banner(main.findViewById(R.id.fl_content)).getAdapter() != null);
        // The splash is built only after the banner has loaded, so the ad the home tab received is
        // already there. It is started with the launcher intent.
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class,
                mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName())).setup().get();
        // the splash asks for its start permissions; with an ad stored it waits for its countdown
        // instead of opening login at once
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(splash.findViewById(R.id.iv_splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the home banner, the splash opens the ad page with only the id AD01 and no
        // employee or IMEI parameters.
        assertEquals(ServerConfig.URL_ADVERTISEMENT_DETAIL + "?id=AD01", next.getStringExtra("BUNDLE_KEY_URL"));
    }

    @Test
    public void tilesOpenTheirScreensOnceWithin800Ms() throws InterruptedException {
        MainActivityV3 main = startMain();
        View home = main.findViewById(R.id.fl_content);
        // The first tile tap opens the install order list with scene DL01 and starts the time
        // window that swallows the next tap.
        click(home.findViewById(R.id.tv_install));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DL01", next.getStringExtra("scene"));
        // a second tap right after is ignored
        click(home.findViewById(R.id.iv_daxue));
        assertNull(shadowOf(main).getNextStartedActivity());

        int[] tiles = {R.id.iv_daxue, R.id.ll_msg, R.id.iv_pei_jian_gengzong, R.id.tv_search};
        Class<?>[] screens = {WorkerSchoolActivity.class, MessageActivity.class, FittingTrackingActivity.class, OrderSearchActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tap waits 850 ms of real time, just over the 800 ms window, so every tile in
            // the loop is accepted. tiles[i] and screens[i] pair by index.
            Thread.sleep(850);
            click(home.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theWarrantyTileOpensRegistrationWithTheEmployeesEppAccount() {
        MainActivityV3 main = startMain();
        View tile = main.findViewById(R.id.iv_yanbao);
        Await.until(tile::isEnabled);
        click(tile);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendWarrantyRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Registration opens with action FUWU, direction NJ and the EPP account that E10086's
        // login returned.
        assertEquals("FUWU", next.getAction());
        assertEquals("NJ", next.getStringExtra("DIRECTION"));
        assertEquals("EPP88001", next.getStringExtra("EPPACOUNT"));
    }

    @Test
    public void theWarrantyTileStaysOffWhenTheAreaIsSwitchedOff() {
        // Switching the area off on the stored account before the main screen starts makes the
        // switch check answer with code 0.
        mServer.store().find("accounts", "employeeId", "E10086").addProperty("areaSwitchCode", "0");
        MainActivityV3 main = startMain();
        // the switch check is sent before the message requests; let all three be answered
        Await.until(() -> text(main.findViewById(R.id.fl_content), R.id.tv_msg_num).length() > 0
                && text(main.findViewById(R.id.fl_content), R.id.tv_msg1).length() > 0);
        // After the message fields have shown, the main looper runs 500 ms further, so any posted
        // work touching the tile has run before the tile is read as still disabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(main.findViewById(R.id.iv_yanbao).isEnabled());
    }

    @Test
    public void withoutAnEppAccountTheBindDialogLeadsToBinding() {
        // Clearing the EPP account that LoggedInTest stored makes the main screen show the bind
        // dialog at start.
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit().putString(Constants.EPP_ACCOUNT, "").commit();
        MainActivityV3 main = startMain();
        BindEppIdDialog dialog = awaitDialog(BindEppIdDialog.class);
        // The dialog cannot be cancelled, so its confirm button is the only way on. Confirming
        // passes the employee id and the stored phone number to the bind screen.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "您还未绑定易付宝账号，请先绑定易付宝账号"));
        assertEquals("去绑定", text(dialog.getWindow().getDecorView(), R.id.btn_common_comfirm));
        clickConfirm(dialog);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindEppIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E10086", next.getStringExtra("employeeId"));
        assertEquals("13800138000", next.getStringExtra("phone"));
    }

    @Test
    public void countsTheOrdersWithPhotosToUpload() throws Exception {
        // a static of the app: an upload screen of an earlier test may have left it set
        CusServiceApplication.isUploadTaskRunning = false;
        UploadPhotosDao pending = new UploadPhotosDao();
        pending.setServiceId("SO2001");
        pending.setEmployeeId("E10086");
        DbUtils.create(CusServiceApplication.mDaoConfig).save(pending);
        // A second pending record belongs to another employee. The expected count of 1 therefore
        // shows that only E10086's orders are counted.
        UploadPhotosDao someoneElses = new UploadPhotosDao();
        someoneElses.setServiceId("SO2002");
        someoneElses.setEmployeeId("E10010");
        DbUtils.create(CusServiceApplication.mDaoConfig).save(someoneElses);

        MainActivityV3 main = startMain();
        View label = main.findViewById(R.id.upload_task_tv);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("您有1个未上传照片的工单", text(main.findViewById(R.id.fl_content), R.id.upload_task_tv));
        click(label);
        assertEquals(TaskUploadPictureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView banner(View home) {
        // Finds the RecyclerView by type inside the banner layout, searching depth-first.
        return find(home.findViewById(R.id.banner), RecyclerView.class);
    }

    private static View firstPage(RecyclerView banner) {
        View page = banner.getChildAt(0);
        // A page may be a wrapper layout; its first child is then the view that takes the click.
        // Otherwise the page itself is used.
        return page instanceof ViewGroup ? ((ViewGroup) page).getChildAt(0) : page;
    }

    private static void clickConfirm(BindEppIdDialog dialog) {
        click(dialog.findViewById(R.id.btn_common_comfirm));
    }

    /**
     * Searches pre-order: the view itself is tested before its children, children are visited in
     * index order, and the first match is returned. It returns null when neither the view nor any
     * descendant has the type, or when the view is null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests the service tab of MainActivityV3 for the logged-in seed employee. Its tiles start the
 * warranty registration and W-management screens with values read from the server, and its
 * warranty tile stays disabled when the employee's code lacks the right. The older
 * ServiceMainFragment runs in a plain FragmentActivity, with the picker's result faked by handing
 * an intent back to the request its tile started. That result must add a part to the local shop
 * car once, with a second add of the same code reported as already present. The explanation page
 * must show its toolbar title.
 */
package com.mivaro.cus.mvp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.home.LoggedInTest;
import com.mivaro.cus.mvp.ui.interpretation.ServiceInterpretationActivity;
import com.mivaro.cus.mvp.ui.wmanager.WManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The service tab of the main screen, the older service tab, and the explanation page. */
public class ServiceTabTest extends LoggedInTest {

    @Test
    public void theTabsTilesOpenWManagementAndWarrantyRegistration() {
        // Switches to the service tab. The warranty tile is only enabled after the tab has its
        // data, so the tap waits for that.
        MainActivityV3 main = startMain();
        click(main.findViewById(R.id.btn_service));
        View warranty = main.findViewById(R.id.ll_extended_warranties_sell);
        Await.until(warranty::isEnabled);

        click(warranty);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendWarrantyRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Both extras carry values from the seed employee's data on the server.
        assertEquals("NJ", next.getStringExtra("DIRECTION"));
        assertEquals("EPP88001", next.getStringExtra("EPPACOUNT"));

        click(main.findViewById(R.id.ll_action_service_w_manage));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Normal", next.getStringExtra("WManageActivityType"));
    }

    @Test
    public void theWarrantyTileStaysGreyForAnEmployeeWithoutTheRight() {
        // The employee record is changed before the main screen starts, so the tab reads the
        // lowered code when it loads.
        mServer.store().find("accounts", "employeeId", "E10086").addProperty("employeeCode", "0");
        MainActivityV3 main = startMain();
        click(main.findViewById(R.id.btn_service));
        // The tab is looked up among the activity's fragments by its type.
        ServiceMainFragmentV4 tab = (ServiceMainFragmentV4) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceMainFragmentV4).findFirst().get();
        // Waits until the tab holds the answer of the switch check. Without this wait, the tile
        // would also read as disabled simply because nothing had loaded yet, and the test would
        // pass for the wrong reason.
        Await.until(() -> tab.mEppSwitchCode != null);
        assertFalse(main.findViewById(R.id.ll_extended_warranties_sell).isEnabled());
    }

    @Test
    public void theOlderTabPutsAnAppliedPartIntoTheShopCarOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceMainFragment tab = new ServiceMainFragment();
        // commitNow adds the fragment at once, so its views can be found straight away on the
        // host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View warranty = host.findViewById(R.id.ll_extended_warranties_sell);
        Await.until(warranty::isEnabled);
        assertEquals(View.VISIBLE, host.findViewById(R.id.img_new_top).getVisibility());

        // Stands for what the part picker returns: a code, a name and a price.
        Intent picked = new Intent().putExtra("material_code", "M20001").putExtra("material_name", "空调遥控器")
                .putExtra("material_price", "35.00");
        click(host.findViewById(R.id.action_service_material_apply));
        // Hands the picked part back as the result of the request this tap started. Adding it
        // succeeds the first time.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals(host.getString(R.string.add_shopcar_success), toast());
        click(host.findViewById(R.id.action_service_device_apply));
        // The device tile gives the same code, which is reported as already in the car instead of
        // being added again.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals(host.getString(R.string.add_shopcar_exist), toast());
        // Exactly one database row holds the code, so both tiles fill the same car and a repeated
        // code is not saved twice.
        assertEquals(1, DbUtils.create(CusServiceApplication.mDaoConfig)
                .findAll(Selector.from(ShopCarBackupData.class).where("cmmdtyCode", "=", "M20001")).size());
    }

    @Test
    public void theExplanationPageShowsItsTitle() {
        // The page is started with an explicit intent and needs nothing else to open.
        ServiceInterpretationActivity page = Robolectric.buildActivity(ServiceInterpretationActivity.class,
                new Intent(mContext, ServiceInterpretationActivity.class)).setup().get();
        assertEquals("说明", text(page.getWindow().getDecorView(), R.id.tv_toolbar_title));
        assertTrue(page.getWindow().getDecorView().isShown());
    }
}

/*
 * Drives the part application screen end to end under Robolectric. Each test enters it through
 * applyForPartsOf, which yields the intent the task detail started, and waits for the screen's
 * remaining-quota field before acting. Child screens (part search, photo picker, scanner) are
 * built from the intents the screen starts. Their result intents are handed back through
 * receiveResult, so each round trip runs as: start the child, run it, deliver its result.
 * Submissions are checked both on screen and in the server store's fittingApplies list.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.fittings.detail.FittingTrackingDetailActivity;
import com.mivaro.cus.mvp.ui.fittings.search.FittingSearchActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CaptureActivity_V4;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Applying for a spare part from a task: quota, part search, ATP, photos, submission. */
public class FittingApplyActivityTest extends PartsScreenTest {

    @Test
    public void aPartIsSearchedCheckedPhotographedAndApplied() throws Exception {
        FittingApplyActivity apply = Robolectric.buildActivity(FittingApplyActivity.class, applyForPartsOf("SO2003")).setup().get();
        // The quota text is filled by an asynchronous request; waiting for it means the screen's
        // loading answer has arrived before any field is read.
        Await.until(() -> "1500.00".equals(text(apply, R.id.tv_fit_remain_count)));
        assertEquals("SO2003", text(apply, R.id.tv_fit_service_order));
        assertEquals("保外", text(apply, R.id.tv_assurance_type));
        // with no part listed there is neither a part list nor a photo grid
        assertFalse(apply.findViewById(R.id.lv_fittings_list).isShown());
        assertFalse(apply.findViewById(R.id.gridview_picture).isShown());

        // with no part listed the button opens the search in the order's product layer
        click(apply, R.id.btn_commit_fitting);
        // The search intent returned here must be the same object later passed to receiveResult,
        // because Robolectric looks up the request code the activity was started with by that
        // intent.
        Intent searchIntent = awaitNext(apply);
        assertEquals("B01", searchIntent.getStringExtra(FittingSearchActivity.EXTRA_KEY_PRODUCT_LAYER));
        FittingSearchActivity search = Robolectric.buildActivity(FittingSearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_code)).setText("电容");
        click(search, R.id.btn_research);
        ListView found = search.findViewById(R.id.lv_fitting_list);
        Await.until(() -> found.getAdapter().getCount() == 1);
        // Clicking row 0 with a freshly built view selects the single match. The confirm button
        // refuses without a selection, as the search tests show.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        click(search, R.id.btn_confirm_fitting);
        Await.until(search::isFinishing);
        // Robolectric does not deliver results between separately built activities, so the
        // finished search's result is handed over by hand. After it, the button switches from
        // searching to submitting.
        shadowOf(apply).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("提交申请", text(apply, R.id.btn_commit_fitting));
        assertTrue(apply.findViewById(R.id.lv_fittings_list).isShown());
        assertTrue(apply.findViewById(R.id.gridview_picture).isShown());

        // a part in stock ("C") asks for the fitting scene's photo rule; a finger can tap only
        // once its loading dialog has gone, and the rule then stops a submission without photos
        awaitNoLoading();
        // This submit has no photo. The toast, the absence of a started screen and the absence of
        // a stored application together show that the photo rule stopped it before anything
        // reached the server.
        click(apply, R.id.btn_commit_fitting);
        awaitNoLoading();
        assertTrue(ShadowToast.showedCustomToast("请拍摄照片", R.id.tv_toast));
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertNull(appliedFor("SO2003"));

        // The grant comes before the tap on the grid's first cell, whose started intent is then
        // taken as the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView photos = apply.findViewById(R.id.gridview_picture);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent picker = shadowOf(apply).getNextStartedActivity();
        // A three-byte temp file serves as the chosen photo. Its absolute path goes back under
        // select_result, the extra the screen takes the picked paths from.
        File photo = File.createTempFile("part", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        // the inner machine number comes from the scanner
        scan(apply, R.id.iv_scan_inner_code, "IN20240001");

        click(apply, R.id.btn_commit_fitting);
        // A successful submit starts both the success screen and a service. It also leaves a
        // stored application whose fields match the chosen part, one piece and the scanned inner
        // number.
        Intent success = awaitNext(apply);
        assertEquals(FittingApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        JsonObject applied = appliedFor("SO2003");
        assertEquals("M10005", applied.get("materCode").getAsString());
        assertEquals("1", applied.get("num").getAsString());
        assertEquals("IN20240001", applied.get("innerNo").getAsString());

        // the confirmation leads to the application's tracking detail
        FittingApplySuccessActivity done = Robolectric.buildActivity(FittingApplySuccessActivity.class, success).setup().get();
        click(done, R.id.btn_fitting_detail);
        FittingTrackingDetailActivity detail = follow(done, FittingTrackingDetailActivity.class);
        Await.until(() -> "空调压缩机电容 35uF".equals(text(detail, R.id.tv_fitting_name)));
    }

    /** Taps a scan icon and lets the scanner read the code and answer the screen. */
    private static void scan(FittingApplyActivity apply, int icon, String code) {
        // The scanner is built from a copy of the started intent with SCAN_CODE added, so it reads
        // that code and finishes. Its own result code and intent are then delivered to the screen
        // as the answer to the original scan intent.
        click(apply, icon);
        Intent scan = shadowOf(apply).getNextStartedActivity();
        CaptureActivity_V4 scanner = Robolectric.buildActivity(CaptureActivity_V4.class,
                new Intent(scan).putExtra(CaptureActivity.SCAN_CODE, code)).setup().get();
        Await.until(scanner::isFinishing);
        shadowOf(apply).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void theFactoryCodesAreScannedIntoTheirFields() {
        FittingApplyActivity apply = Robolectric.buildActivity(FittingApplyActivity.class, applyForPartsOf("SO2003")).setup().get();
        Await.until(() -> "1500.00".equals(text(apply, R.id.tv_fit_remain_count)));
        scan(apply, R.id.iv_scan_factory_material_code, "FM35001");
        scan(apply, R.id.iv_scan_factory_goods_name, "CAP35UF");
        assertEquals("FM35001", text(apply, R.id.et_factory_material_code));
        assertEquals("CAP35UF", text(apply, R.id.et_factory_goods_name));
    }

    /** Waits until no loading dialog is showing, i.e. the screen's requests have been answered. */
    private static void awaitNoLoading() {
        // A dialog counts as loading only if it is a DialogProgressSn that is still showing.
        // Dismissed dialogs stay in ShadowDialog's list, so the isShowing check is what lets the
        // wait end.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DialogProgressSn && d.isShowing()));
    }

    /** The server's stored application for the order, or null. */
    private JsonObject appliedFor(String orderId) {
        // The loop keeps the last matching entry: with two stored applications for SO2003, the
        // later one in list order is returned. With none, null is returned.
        JsonObject applied = null;
        for (JsonObject a : mServer.store().list("fittingApplies")) {
            applied = orderId.equals(a.get("serviceId").getAsString()) ? a : applied;
        }
        return applied;
    }

    @Test
    public void aUsedUpStockQuotaStopsTheApplication() {
        Intent entry = applyForPartsOf("SO2003");
        // the quota is used up between the detail and the application
        mServer.store().obj("settings").addProperty("stockMoney", "0");
        FittingApplyActivity apply = Robolectric.buildActivity(FittingApplyActivity.class, entry).setup().get();
        awaitToast("W库存剩余额度小于0或等于0，不允许申配！");
        // Resetting clears the first toast, so the second awaitToast can pass only on a new toast
        // shown by the commit tap.
        ShadowToast.reset();
        click(apply, R.id.btn_commit_fitting);
        awaitToast("W库存剩余额度小于0或等于0，不允许申配！");
        assertNull(shadowOf(apply).getNextStartedActivity());
    }
}

/*
 * Drives the signature screen, where the engineer confirms the charge and the customer signs
 * before the order goes on to payment. params builds the completion data, and open logs in and
 * starts the screen with that data and the order's detail. drag, touch and slide replay finger
 * strokes on the signature pad and on the slide-to-submit bar. One test walks through the price
 * limits and the refusals for location permission, GPS and a missing signature before a submit
 * succeeds. The other checks that a submit the server refused, when retried, leaves a single
 * exempt-fee entry in the stored order.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class PaymentSignatureActivityTest extends ScreenTest {

    /**
     * Builds one price line with quantity 1 and krech "C"; only the category, object, description
     * and worth vary between the lines the tests use.
     */
    private static PriceListBean price(String category, String object, String desc, String worth) {
        PriceListBean bean = new PriceListBean();
        bean.setJgCategories(category);
        bean.setObject(object);
        bean.setJgCateDesc(desc);
        bean.setWorth(worth);
        bean.setQuantity("1");
        bean.setKrech("C");
        return bean;
    }

    /** The completion data CollectInfoActivity passes after a repair with a service fee and a customer charge. */
    private static TaskFinishParams params() {
        TaskFinishParams params = new TaskFinishParams();
        params.setServiceId("SO2003");
        params.setQualityAssurance("1");
        params.setFaultCode("F110101");
        params.setFaultDesc("不制冷");
        params.setMaintenCode("W01");
        params.setMaintenDesc("补充制冷剂");
        // The service fee list and the charge list are kept apart: the test below expects 80.00,
        // the service fee alone, as the floor and 130.00, both lists together, as the ceiling.
        ArrayList<PriceListBean> sn = new ArrayList<>();
        sn.add(price("YK01", "M10001", "空调上门维修费", "80.00"));
        params.setSnServicePrices(sn);
        ArrayList<PriceListBean> charges = new ArrayList<>();
        charges.add(price("YK51", "M10003", "加长铜管(米)", "50.00"));
        params.setServicePriceList(charges);
        params.setImagePathList(new ArrayList<>());
        return params;
    }

    /**
     * Logs in first, then passes the completion params under "taskDetail" and the order's detail
     * under "TASK_DETAIL_DATA", with a distance of 0.3.
     */
    private PaymentSignatureActivity open(TaskFinishParams params) {
        loginAs("E10086", "Pass1234");
        TaskDetail_V4 detail = detail("SO2003");
        Bundle extras = new Bundle();
        extras.putParcelable("taskDetail", params);
        extras.putParcelable("TASK_DETAIL_DATA", detail);
        extras.putString("distance", "0.3");
        return start(PaymentSignatureActivity.class, extras);
    }

    /** A finger moved over the view from (x, y) by dx, with the view's own coordinates. */
    static void drag(android.view.View view, float x, float y, float dx) {
        // Every event of the gesture shares this down time, so the view receives them as one
        // stroke; touch stamps each event 20 ms after it.
        long down = android.os.SystemClock.uptimeMillis();
        touch(view, down, android.view.MotionEvent.ACTION_DOWN, x, y);
        // Ten moves, each a tenth of dx further right and one pixel lower: for x 10 and dx 400
        // they reach 50, 90 and so on up to 410, ending 10 pixels below the start.
        for (int i = 1; i <= 10; i++) {
            touch(view, down, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + i);
        }
        // The lift lands on the last move's point, then settle lets the view handle the finished
        // stroke before the caller goes on.
        touch(view, down, android.view.MotionEvent.ACTION_UP, x + dx, y + 10);
        Gestures.settle();
    }

    private static void touch(android.view.View view, long down, int action, float x, float y) {
        // The event comes from obtain's pool, so it is recycled once it has been dispatched.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + 20, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Starts two pixels inside the left padding at mid height and drags by the full width, so the
     * finger ends past the bar's right edge.
     */
    private static void slide(PaymentSignatureActivity activity) {
        android.view.View slide = activity.findViewById(R.id.slide_view);
        drag(slide, slide.getPaddingLeft() + 2, slide.getHeight() / 2f, slide.getWidth());
    }

    @Test
    public void signedPriceIsSubmittedAndLeadsToPayment() {
        PaymentSignatureActivity activity = open(params());
        assertEquals("SO2003", text(activity, R.id.tv_order_num));
        EditText price = activity.findViewById(R.id.edit_price);
        // 130.00 is the 80.00 service fee plus the 50.00 charge.
        assertEquals("130.00", price.getText().toString());

        // the price may drop to the service fee and no further, nor rise above the total
        price.setText("200");
        // 200 is above 130.00, so the toast names that ceiling.
        assertEquals("\u6b64\u670d\u52a1\u8ba2\u5355\u6536\u8d39\u4e0d\u5f97\u9ad8\u4e8e130.00\u5143", toast());
        price.setText("50");
        // 50 is below the 80.00 service fee, so the toast names that floor.
        assertEquals("\u6b64\u670d\u52a1\u8ba2\u5355\u6536\u8d39\u4e0d\u5f97\u4f4e\u4e8e80.00\u5143", toast());
        // 120 lies between 80.00 and 130.00 and is the amount the successful submit carries on.
        price.setText("120");

        // no location permission, then GPS off, then no signature
        slide(activity);
        // Without the location permissions, the first slide stops at a toast.
        assertEquals("\u8bf7\u5f00\u542f\u5e94\u7528GPS\u5b9a\u4f4d\u6743\u9650\uff01", toast());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With the permissions but GPS off, the slide shows a dialog instead; it is dismissed
        // before GPS is turned on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        slide(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        slide(activity);
        // With the permissions and GPS in place, only the empty pad stops this slide.
        assertEquals("\u8bf7\u5411\u987e\u5ba2\u51fa\u793a\u6536\u8d39\u6e05\u5355\uff0c\u5e76\u8981\u6c42\u987e\u5ba2\u7b7e\u540d\u786e\u8ba4\uff01", toast());

        android.view.View pad = activity.findViewById(R.id.signature_pad);
        // A stroke across the middle half of the pad gives the signature.
        drag(pad, pad.getWidth() / 4f, pad.getHeight() / 2f, pad.getWidth() / 2f);
        slide(activity);
        // A one-slot array lets the lambda keep the intent it found, since a local captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = next(activity)) != null);

        assertEquals(PaymentOptionsActivity.class.getName(), next[0].getComponent().getClassName());
        // The typed 120.00, not the 130.00 total, is passed on to the pay options.
        assertEquals("120.00", next[0].getStringExtra("orderAmount"));
        assertTrue(activity.isFinishing());
        JsonObject order = order("SO2003");
        // The stored order takes status E0014, the measure code from params and the typed amount,
        // and fj5 must hold an http address.
        assertEquals("E0014", order.get("orderStatusCode").getAsString());
        assertEquals("W01", order.get("maintenanceMeasureCode").getAsString());
        assertEquals("120.00", order.getAsJsonObject("chargeInfo").get("orderAmount").getAsString());
        assertTrue(order.get("fj5").getAsString().startsWith("http"));
        // CollectInfoActivity is told to close
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "finish_activity_action".equals(i.getAction())));
    }

    /**
     * Quality assurance is 0 and a YK20 fee of 20.00 is added to the service fees; the server
     * refuses the first submit and accepts the second slide.
     */
    @Test
    public void aSubmitRetriedAfterARefusalSendsTheExemptFeeOnce() {
        TaskFinishParams params = params();
        params.setQualityAssurance("0");
        params.getSnServicePrices().add(price("YK20", "M10009", "免检服务费", "20.00"));
        PaymentSignatureActivity activity = open(params);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.view.View pad = activity.findViewById(R.id.signature_pad);
        drag(pad, pad.getWidth() / 4f, pad.getHeight() / 2f, pad.getWidth() / 2f);

        order("SO2003").addProperty("orderPlan", "2"); // not signed in yet: the server refuses
        slide(activity);
        Await.until(() -> "请先签到再销单".equals(toast()));
        // With the plan set back to 3, the next slide goes through.
        order("SO2003").addProperty("orderPlan", "3");
        slide(activity);
        Await.until(() -> next(activity) != null);
        // Counts the YK20 entries in the stored price list; after the refusal and the retry there
        // must be exactly one.
        long exempt = java.util.stream.StreamSupport.stream(order("SO2003").getAsJsonObject("chargeInfo")
                .getAsJsonArray("priceList").spliterator(), false)
                .filter(p -> "YK20".equals(p.getAsJsonObject().get("jgCategories").getAsString())).count();
        assertEquals(1, exempt);
    }
}

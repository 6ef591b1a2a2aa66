/*
 * Drives VOIPCallerActivity, the VoIP SDK and VoipCallOutUtil against the test server, which
 * records call requests in its voipCalls list. Before each test the engineer logs in and the
 * engineer's phone is stored. appCode sets the manifest meta-data and then starts the SDK service,
 * and call starts the caller screen for an order and a customer number. calls(kind) filters the
 * recorded requests, and awaitBroadcast waits for the util's broadcasts. The tests cover the
 * call-out and its saved record, the fall-back to the phone's own dialler, the review and the
 * util's broadcasts.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.telmerex.sdk.InstanceSDK;
import com.telmerex.sdk.voip.VoipService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A call to the customer as the call dialog starts it (VOIPCallerActivity), over the VoIP SDK and the
 * call platform's stand-in, the call records it leaves, their review (CallDataSyncUtil) and the
 * broadcasts of VoipCallOutUtil.
 */
public class VoipCallTest extends RepositoryTest {

    /**
     * The caller number the call-out record must carry.
     */
    private static final String ENGINEER_PHONE = "13900001111";

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
        // commit() writes synchronously, so the number is stored before any screen reads it.
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_PHONE_NUMBER, ENGINEER_PHONE).commit();
    }

    /** The app code and key of the call platform as the manifest's meta-data gives them. */
    private void appCode(boolean present) {
        Bundle metaData = new Bundle();
        // With present false the bundle stays empty, so both keys are missing.
        if (present) {
            metaData.putString("LINKUS_APPCODE", "cus");
            metaData.putString("FS_KEY", "cus");
        }
        // Replaces the meta-data of the package info that Robolectric keeps.
        shadowOf(mContext.getPackageManager()).getInternalMutablePackageInfo(mContext.getPackageName())
                .applicationInfo.metaData = metaData;
        // the SDK as the process found it at the start
        VoipService.getInstance().start(InstanceSDK.APP_TO_PSTN_AUDIO_ENCODING);
    }

    private VOIPCallerActivity call(String orderId, String customer) {
        Intent intent = new Intent(mContext, VOIPCallerActivity.class)
                .putExtra("CallerNumber", ENGINEER_PHONE)
                .putExtra("CalleeNumber", customer)
                .putExtra("OrderId", orderId)
                .putExtra("MaxReCallNum", 1);
        // One retry at most is allowed.
        return Robolectric.buildActivity(VOIPCallerActivity.class, intent).setup().get();
    }

    /**
     * A record without a kind counts as a call-out.
     */
    private List<JsonObject> calls(String kind) {
        return mServer.store().list("voipCalls").stream()
                .filter(c -> kind.equals(c.has("kind") ? c.get("kind").getAsString() : "callout"))
                .collect(Collectors.toList());
    }

    @Test
    public void aVoipCallRingsBothPhonesLeavesItsRecordAndTheReviewFetchesItsResult() {
        appCode(true);
        VOIPCallerActivity screen = call("SO2001", "13512340001");
        TextView status = screen.findViewById(R.id.status_tv);
        // Both the status text and a saved call record are awaited, as they arrive separately.
        Await.until(() -> "电话接通中···".equals(status.getText().toString()) && !calls("save").isEmpty());

        JsonObject callout = calls("callout").get(0);
        assertEquals(ENGINEER_PHONE, callout.get("caller").getAsString());
        assertTrue(callout.get("callee").getAsString().endsWith("13512340001"));
        JsonObject saved = calls("save").get(0);
        assertEquals("SO2001", saved.get("orderId").getAsString());
        // The saved uuid is the call-out guid with "-A" appended; guid "G1" gives "G1-A".
        assertEquals(callout.get("guid").getAsString() + "-A", saved.get("callingUuid").getAsString());
        // A VoIP call is saved with status "0"; the dialler fall-back saves "1".
        assertEquals("0", saved.get("callStatus").getAsString());

        // the call button counts down, then cancels
        TextView button = screen.findViewById(R.id.call_btn);
        assertFalse(button.isEnabled());
        // Eleven seconds of looper time let the countdown end, after which the button reads "取消拨号"
        // and takes clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("取消拨号", button.getText().toString());
        tappable(button).performClick();
        assertTrue(screen.isFinishing());

        // the review asks the platform for the result and writes it back
        CallDataSyncUtil.reviewsVOIP();
        // The review is asynchronous; the record gets "reviewed" once the platform's result is
        // written back.
        Await.until(() -> calls("save").get(0).has("reviewed"));
        assertEquals("1", calls("save").get(0).get("reviewed").getAsString());
    }

    @Test
    public void withoutTheAppCodeTheSdkFailsAndThePhoneDialsItself() {
        appCode(false);
        int before = callNumber("SO2001");
        VOIPCallerActivity screen = call("SO2001", "13512340001");
        // Without the app code the SDK fails to start at once.
        assertEquals("VOIP初始化失败！", toast());

        // After two seconds the screen hands the number to the dialler as a tel: URI and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13512340001", dial.getDataString());
        assertTrue(screen.isFinishing());
        Await.until(() -> !calls("save").isEmpty());
        assertEquals("1", calls("save").get(0).get("callStatus").getAsString());
        // The fall-back also raises the order's call count by one.
        assertEquals(before + 1, callNumber("SO2001"));
    }

    @Test
    public void theCallOutUtilBroadcastsItsOutcomes() {
        appCode(true);
        VoipCallOutUtil util = VoipCallOutUtil.getInstance();
        // "12345" is refused as the caller number with a toast and no call.
        util.startCallOut(mContext, "12345", "13512340001", "E10086", "123", "serial");
        // Runs the main looper so the toast is posted.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> "请填写正确的电话号码！".equals(ShadowToast.getTextOfLatestToast()));

        util.startCallOut(mContext, ENGINEER_PHONE, "13512340001", "E10086", "123", "serial");
        Intent success = awaitBroadcast("com.telmerex.sdk.action.CALL_SUCCESS");
        assertTrue(success.getStringExtra("result").contains("uuidcaller"));

        // Asks for the result of a call by its two leg ids.
        util.checkResult(mContext, "CALL1-A", "CALL1-B");
        Intent result = awaitBroadcast("com.telmerex.sdk.action.CHECK_RESULT");
        assertTrue(result.getStringExtra("result").contains("NORMAL_CLEARING"));
    }

    /** How often the customer of the order was called, as the server counts it. */
    private int callNumber(String orderId) {
        JsonObject order = order(orderId);
        // Parsed as a double and truncated, so "2.0" gives 2; a missing field counts as 0.
        return order.has("callNumber") ? (int) Double.parseDouble(order.get("callNumber").getAsString()) : 0;
    }

    private Intent awaitBroadcast(String action) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            // Scans every broadcast sent so far and keeps the last one with this action, so an
            // earlier broadcast with the same action also counts.
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}

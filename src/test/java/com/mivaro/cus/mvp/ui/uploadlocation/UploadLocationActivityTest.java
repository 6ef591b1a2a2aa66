/*
 * Feeds a fixed position to the location client through system properties, starts the
 * upload-position screen, taps its toolbar menu and answers the DialogCommonSn confirm dialog.
 * Confirming sends the longitude and latitude, which are then read from the account record.
 * Cancelling leaves the screen open and sends nothing.
 */
package com.mivaro.cus.mvp.ui.uploadlocation;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;
import com.mivaro.cus.mvp.widget.DialogCommonSn;

import org.junit.Test;

/** The outlet's position: the current location, confirmed, is kept by the server. */
public class UploadLocationActivityTest extends MyTabTest {

    private UploadLocationActivity open() {
        // the position the phone reports, started as MainActivityV3 starts it
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "118.779");
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "32.042");
        // The properties are needed only until CusServiceApplication.longitude holds the value.
        // finally clears them even if the wait fails, so other tests do not inherit a fixed
        // position.
        try {
            CusServiceApplication.getInstance().startLocClient();
            Await.until(() -> "118.779".equals(CusServiceApplication.longitude));
        } finally {
            System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
            System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        }
        return start(UploadLocationActivity.class, new Intent(mContext, UploadLocationActivity.class));
    }

    @Test
    public void theConfirmedPositionIsKept() {
        logIn("E10086", "Pass1234");
        UploadLocationActivity screen = open();
        tappable(screen.findViewById(com.mivaro.cus.R.id.tv_toolbar_menu)).performClick();
        DialogCommonSn dialog = awaitDialog(DialogCommonSn.class);
        clickText(dialog.getWindow().getDecorView(), "确定");
        awaitToast("上传位置成功!");
        // After the success toast the screen closes itself.
        assertTrue(screen.isFinishing());
        JsonObject me = account("E10086");
        assertEquals("118.779", field(me, "longitude"));
        assertEquals("32.042", field(me, "latitude"));
    }

    @Test
    public void cancellingSendsNothing() {
        logIn("E10086", "Pass1234");
        UploadLocationActivity screen = open();
        tappable(screen.findViewById(com.mivaro.cus.R.id.tv_toolbar_menu)).performClick();
        clickText(awaitDialog(DialogCommonSn.class).getWindow().getDecorView(), "取消");
        // After cancelling, the screen stays open and the account keeps its initial longitude.
        assertFalse(screen.isFinishing());
        assertEquals("", field(account("E10086"), "longitude"));
    }
}

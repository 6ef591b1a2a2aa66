/*
 * Exercises the upload path below the screens. PhotoUploadTool writes queue rows into the xUtils
 * database, UploadPictureIntentService is driven directly with an action string, and the results
 * are read from that database and from the server's order store. The timed run schedules an alarm
 * whose PendingIntent targets UploadPictureReceiver, which restarts the service only for the timed
 * action.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.photo.tool.PhotoUploadTool;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The photo queue: rows PhotoUploadTool keeps for an order, uploaded by UploadPictureIntentService
 * (now, or on its 30-minute alarm through UploadPictureReceiver) and saved on the order.
 */
public class UploadQueueTest extends RepositoryTest {

    /**
     * These action strings select the immediate or the timed run, and they differ only in the
     * segment before the class name.
     */
    private static final String IMMEDIATELY = "com.mivaro.cus.mvp.ui.taskpictuer.immediately.UploadPictureIntentService";
    private static final String TIMING = "com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService";

    /**
     * Set by run and cleared by a test that destroys the service itself, so stopService never
     * destroys it twice.
     */
    private IntentServiceController<UploadPictureIntentService> mService;

    @After
    public void stopService() {
        if (mService != null) {
            mService.destroy();
        }
    }

    private String photo(String name) throws Exception {
        File file = new File(mContext.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Queues the photos of an order as the cancel screen does on submit. */
    private void queue(String orderId, String... paths) {
        // Both photos of one order end up in a single row, as the count of 1 in the first test
        // shows; the watermark text is built the way the cancel screen builds it.
        PhotoUploadTool.savePhotoToDb(mContext, orderId, "E0004", new ArrayList<>(Arrays.asList(paths)),
                PhotoBizType.SERVICE_CANCEL.getType(), "",
                PhotoUploadTool.getWatermarkText(mContext, "撤单", "118.78", "32.04", "南京"));
    }

    private static List<UploadPhotosDao> rows() throws Exception {
        List<UploadPhotosDao> rows = DbUtils.create(CusServiceApplication.mDaoConfig).findAll(Selector.from(UploadPhotosDao.class));
        // A null result becomes an empty list, so the queue-empty wait can call isEmpty.
        return rows == null ? new ArrayList<>() : rows;
    }

    private UploadPictureIntentService run(String action) {
        // create runs onCreate, then onHandleIntent is called on the test thread with the given
        // action instead of through a start command.
        mService = Robolectric.buildIntentService(UploadPictureIntentService.class).create();
        mService.get().onHandleIntent(new Intent(action));
        return mService.get();
    }

    @Test
    public void anImmediateRunUploadsTheQueuedPhotosSavesThemOnTheOrderAndEmptiesTheQueue() throws Exception {
        loginAs("E10086", "Pass1234");
        queue("SO2003", photo("a.jpg"), photo("b.jpg"));
        assertEquals(1, rows().size());
        assertEquals("未", rows().get(0).getUploadStatus());

        run(IMMEDIATELY);
        Await.until(() -> {
            try {
                return rows().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        com.google.gson.JsonObject saved = order("SO2003").getAsJsonObject("photo");
        // Fetching each saved URL and getting 200 shows that both photoOne and photoTwo point at
        // files the server really serves.
        assertEquals(200, status(saved.get("photoOne").getAsString()));
        assertEquals(200, status(saved.get("photoTwo").getAsString()));
        // isUploadTaskRunning stays true while the service lives and turns false on destroy, so
        // the test destroys it here and nulls mService for stopService.
        assertTrue(CusServiceApplication.isUploadTaskRunning);
        mService.destroy();
        mService = null;
        assertFalse(CusServiceApplication.isUploadTaskRunning);
    }

    @Test
    public void photosOfAnOrderTheServerRefusesAreDeletedThereAndStayQueued() throws Exception {
        loginAs("E10086", "Pass1234");
        queue("SO9999", photo("a.jpg"));
        // the stand-in's kept uploads
        Field field = mServer.getClass().getDeclaredField("mUploads");
        field.setAccessible(true);
        Map<?, ?> uploads = (Map<?, ?>) field.get(mServer);
        // The one-element array lets the lambda remember across polls that the map was ever
        // non-empty. The wait therefore ends only once an upload was seen and then removed, and an
        // empty map before the upload cannot end it early.
        boolean[] uploaded = new boolean[1];

        run(IMMEDIATELY);
        Await.until(() -> {
            uploaded[0] |= !uploads.isEmpty();
            return uploaded[0] && uploads.isEmpty();
        });
        // The refused order's row remains, and its first zip path still names a file on disk.
        assertEquals(1, rows().size());
        assertTrue(new File(rows().get(0).getPhotoZipPath1()).isFile());
    }

    @Test
    public void theTimedRunSetsTheNextAlarmWhoseReceiverStartsTheServiceAgain() {
        // the application starts the timed run
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The intent read above is the start the application made at launch, and reading it
        // removes it from the recorded starts.
        assertEquals(TIMING, started.getAction());
        assertEquals(UploadPictureIntentService.class.getName(), started.getComponent().getClassName());

        run(TIMING);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device when it fires.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        PendingIntent operation = alarm.operation;
        Intent broadcast = shadowOf(operation).getSavedIntent();
        assertEquals(UploadPictureReceiver.class.getName(), broadcast.getComponent().getClassName());

        // The receiver is called directly with the saved broadcast instead of firing the alarm.
        new UploadPictureReceiver().onReceive(mContext, broadcast);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TIMING, again.getAction());
        // any other broadcast starts nothing
        new UploadPictureReceiver().onReceive(mContext, new Intent(IMMEDIATELY));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    private static int status(String url) throws Exception {
        // Only the response code is returned, and disconnect runs in finally even if reading the
        // code throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Checks what the application sets up on start: the crash handler, the local database and its
 * tables, statistics gated on the phone-state permission, and the location result, all against a
 * local stub server that each test starts first.
 */
package com.mivaro.cus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.data.model.dao.AdInfoDao;
import com.mivaro.cus.mvp.data.model.dao.PhotoPath;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.database.StatisticStorage;
import com.mivaro.statistics.tools.StatisticsService;

import java.util.HashSet;
import java.util.Set;

import org.fenvavia.utils.Utils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** The application as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CusServiceApplicationTest {

    private CusServiceApplication mApp;

    @Before
    public void setUp() {
        // Each test starts the stub server and points the app at it before anything below runs.
        StubServer.startAndPointApp();
        mApp = (CusServiceApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Static, so it outlives the test; it is stopped here only when one was created.
        if (CusServiceApplication.mLocClient != null) {
            CusServiceApplication.mLocClient.stop();
        }
        // Clears the address the location test sets, so no later test sees it.
        System.clearProperty("cus.location.address");
    }

    @Test
    public void theReleaseBuildStartsTheCallSdkWithoutItsDebugLog() {
        assertFalse(Utils.isDebug());
    }

    @Test
    public void startCreatesTheDatabaseTablesAndInstallsTheCrashHandler() {
        assertSame(mApp, CusServiceApplication.instance);
        assertSame(CusExceptionHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        // Opened read-only, so the check cannot change the schema the application created.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mApp.getDatabasePath(CusServiceApplication.DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Set<String> tables = new HashSet<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        assertEquals(3, db.getVersion());
        db.close();
        for (Class<?> entity : new Class<?>[]{ShopCarBackupData.class, PhotoPath.class, UploadPhotosDao.class,
                AdInfoDao.class}) {
            // xUtils names a table after the entity's class, dots turned into underscores
            assertTrue(tables + " lacks " + entity.getSimpleName(), tables.contains(entity.getName().replace('.', '_')));
        }
    }

    @Test
    public void statisticsStartOnTheInitBroadcastOnlyWithReadPhoneState() {
        // the statistics service is one per JVM and stays started: no other test may start it
        ShadowApplication app = shadowOf(mApp);
        // Denied first: the broadcast must then leave collection off, and the same broadcast after
        // granting turns it on, since the service is started only once per JVM.
        app.denyPermissions(Manifest.permission.READ_PHONE_STATE);
        mApp.sendBroadcast(new Intent(CusServiceApplication.INIT_STATISTICS_ACTION));
        // Runs the main looper so the broadcast is delivered before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StatisticsService.getInstance().isCollectEnabled());

        app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        mApp.sendBroadcast(new Intent(CusServiceApplication.INIT_STATISTICS_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatisticsService.getInstance().isCollectEnabled());
        // The key text follows the build flavor: a flavor named demo would give
        // "YOUR_CLOUDYTRACE_DEMO_APP_KEY".
        assertEquals("YOUR_CLOUDYTRACE_" + BuildConfig.FLAVOR.toUpperCase() + "_APP_KEY",
                StatisticsService.getInstance().getAppInfo().getAppKey());

        // what they collect goes to the statistics server (the stand-in) and leaves the store
        StatisticStorage storage = StatisticsService.getInstance().getStorage();
        CloudytraceStatisticsProcessor.setCustomData("call", "orderId", "1001", false);
        // Waits, running the looper, until the custom data shows up in the store as non-empty
        // text.
        Await.until(() -> !storage.get("custom_data", "").isEmpty());
        StatisticsService.getInstance().triggerUpload(StatisticsService.UPLOAD_ALL);
        // The stored text becoming empty again is the only sign of a finished upload that the test
        // waits for; 30 seconds without it fails the test.
        Await.until(() -> storage.get("custom_data", "").isEmpty());
    }

    @Test
    public void aLocationFromStartLocClientSetsLatitudeLongitudeAndAddress() {
        System.setProperty("cus.location.address", "江苏省南京市玄武区中山路1号");
        // Idling the main looper afterwards delivers the location result before the static fields
        // are read.
        mApp.startLocClient();
        shadowOf(Looper.getMainLooper()).idle();
        // Compared as numbers with a tolerance of 1e-9, so texts such as "32.0" and "32" still
        // match.
        assertEquals(Double.parseDouble(StubServer.LATITUDE), Double.parseDouble(CusServiceApplication.latitude), 1e-9);
        assertEquals(Double.parseDouble(StubServer.LONGITUDE), Double.parseDouble(CusServiceApplication.longitude), 1e-9);
        assertEquals("江苏省南京市玄武区中山路1号", CusServiceApplication.address);
    }
}

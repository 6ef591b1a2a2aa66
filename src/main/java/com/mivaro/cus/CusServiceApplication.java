/*
 * Application subclass whose onCreate installs the crash handler, builds the xUtils database
 * config and tables, initializes the Baidu map SDK, registers a receiver that starts statistics on
 * broadcast, clears the saved order-list dates, starts the picture upload service and starts
 * InstanceSDK. It keeps public static state: the DAO config, identifiers, a cookie store, and the
 * last coordinates and address reported by the Baidu location client after startLocClient. It also
 * keeps a list of live BaseActivity objects so that cleanActivity can finish all of them, which
 * CusExceptionHandler does before killing the process.
 */
package com.mivaro.cus;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.msf.application.MasterApplication;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.telmerex.sdk.InstanceSDK;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.data.model.dao.AdInfoDao;
import com.mivaro.cus.mvp.data.model.dao.PhotoPath;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.orderlist.SaveParams;
import com.mivaro.cus.mvp.ui.taskpictuer.UploadPictureIntentService;
import com.mivaro.cus.utils.DebugLog;
import com.mivaro.cus.utils.T;
import com.mivaro.logger.LogLevel;
import com.mivaro.logger.Logger;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.cus.mvp.util.GpsUtils;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

public class CusServiceApplication extends MasterApplication {
    private static final String TAG = "CusServiceApplication";

    public static final String DB_NAME = "cus.db";
    /**
     * Assigned in initDb during onCreate and null before that.
     */
    public static DbUtils.DaoConfig mDaoConfig;

    /**
     * Defaults stay in place until a location callback replaces them.
     */
    public static String address = "无法解析异常地址！";
    /**
     * Double.MIN_VALUE is the smallest positive double, so these start as the string "4.9E-324"
     * until a GPS, network or offline fix arrives.
     */
    public static String latitude = "" + Double.MIN_VALUE;
    public static String longitude = "" + Double.MIN_VALUE;

    public static LocationClient mLocClient;

    /**
     * Set in onCreate; getInstance creates a bare object only if it is read before that.
     */
    public static CusServiceApplication instance;
    public static String IMEI;
    public static String EMPLOYEE_ID;
    public static boolean isUploadTaskRunning;

    public static final String INIT_STATISTICS_ACTION = "init_statistics_intent_action";

    public static CookieStore COOKIE_STORE;

    private InitStatisticsReceiver statisticsReceiver;

    /**
     * add, remove and clean synchronize on the list itself.
     */
    public ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the crash handler's call to getInstance returns this object rather
        // than a new one.
        instance = this;
        // Installed before the database and SDK setup, so crashes during those steps are already
        // written to a file.
        CusExceptionHandler.getInstance().init(getApplicationContext());
        initDb(); //初始化数据库
        SDKInitializer.initialize(this);
        //Statistics
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INIT_STATISTICS_ACTION);
        statisticsReceiver = new InitStatisticsReceiver();
        // Statistics start only when INIT_STATISTICS_ACTION is broadcast (InitialActivity sends it
        // once READ_PHONE_STATE is granted), not here.
        registerReceiver(statisticsReceiver, intentFilter);

        // The static order-list date filters start empty on each process start.
        SaveParams.endDate = null;
        SaveParams.startDate = null;

        //服务上报图片上传任务
        final Intent intent1 = new Intent(this, UploadPictureIntentService.class);
        // The component is named explicitly; the action string only travels with the intent.
        intent1.setAction("com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService");
        startService(intent1);

        // DEBUG is false in this build, so the SDK starts with both https and debug turned off.
        InstanceSDK.enableHttps(false).enableDebug(BuildConfig.DEBUG).start(this);
    }

    /**
     * 初始化数据库
     */
    private void initDb() {
        mDaoConfig = new DbUtils.DaoConfig(this);
        mDaoConfig.setDbName(DB_NAME);
        // DbUtils compares this version with the stored one and calls the listener below when they
        // differ.
        mDaoConfig.setDbVersion(3);
        mDaoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                doDbUpgrade(db, oldVersion, newVersion);
            }
        });
        DbUtils db = DbUtils.create(mDaoConfig);
        try {
            // Each table is created only if it does not exist, so a fresh install gets all four
            // tables without going through doDbUpgrade.
            db.createTableIfNotExist(ShopCarBackupData.class);
            db.createTableIfNotExist(PhotoPath.class);
            db.createTableIfNotExist(UploadPhotosDao.class);
            db.createTableIfNotExist(AdInfoDao.class);
        } catch (DbException e) {
            e.printStackTrace();
            // A failure only shows a short toast; startup continues without the missing tables.
            T.showShort(getApplicationContext(), getString(R.string.create_db_error));
        }
    }

    /**
     * 数据库版本升级
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    private void doDbUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // database version handle
        if (newVersion == 2 && newVersion != oldVersion) {
            // Runs only when the target is exactly 2, and dropping the tables loses their rows; an
            // upgrade from 1 to 3 skips this block because newVersion is 3.
            try {
                db.dropTable(ShopCarBackupData.class);
                db.createTableIfNotExist(ShopCarBackupData.class);

                db.dropTable(PhotoPath.class);
                db.createTableIfNotExist(PhotoPath.class);
                DebugLog.d("database v2 table update");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // database version handle
        if (newVersion == 3 && oldVersion < 3) {
            // For any old version below 3, for example 1 or 2, the two newer tables are added and
            // existing tables and rows are kept.
            try {
                db.createTableIfNotExist(UploadPhotosDao.class);
                db.createTableIfNotExist(AdInfoDao.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取定位信息(百度)
     */
    public void startLocClient() {
        // Each call builds a new client and overwrites the static field; a client from an earlier
        // call is not stopped here.
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Coordinates are overwritten only by a successful GPS, network or offline fix, while
                // address keeps its last non-empty value.
                if (GpsUtils.isFix(bdLocation)) {
                    latitude = String.valueOf(bdLocation.getLatitude());
                    longitude = String.valueOf(bdLocation.getLongitude());
                }

                String loc = bdLocation.getAddrStr();
                if (!TextUtils.isEmpty(loc)) {
                    address = loc;
                }

                StringBuilder sb = new StringBuilder();
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果
                    sb.append("\nSpeed : " + bdLocation.getSpeed());// 单位：公里每小时
                    sb.append("\nSatellite number : " + bdLocation.getSatelliteNumber());
                    sb.append("\nHeight : " + bdLocation.getAltitude());//单位：米
                    sb.append("\nDirection : " + bdLocation.getDirection());
                    sb.append("\nAddrStr : " + bdLocation.getAddrStr());
                    sb.append("\nStreet : " + bdLocation.getStreetNumber() + " " + bdLocation.getStreet());
                    sb.append("\nDescribtion : GPS 定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果
                    sb.append("\nAddrStr : " + bdLocation.getAddrStr());
                    sb.append("\nStreet : " + bdLocation.getStreetNumber() + " " + bdLocation.getStreet());
                    sb.append("\nOperators : " + bdLocation.getOperators());
                    sb.append("\nDescribtion : 网络定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果
                    sb.append("\nAddrStr : " + bdLocation.getAddrStr());
                    sb.append("\nStreet : " + bdLocation.getStreetNumber() + " " + bdLocation.getStreet());
                    sb.append("\nDescribtion : 离线定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\nDescribtion : 服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\nDescribtion : 网络故障，请检查网络连接是否正常");
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\nDescribtion : 无法定位结果，一般由于定位SDK内部检测到没有有效的定位依据，比如在飞行模式下就会返回该定位类型， 一般关闭飞行模式或者打开wifi就可以再次定位成功");
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll asks for coordinates in Baidu's BD-09 latitude and longitude system, so latitude
        // and longitude hold values in that system.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // The scan span is in milliseconds, so a fix is requested every 10 seconds until the
        // client stops.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        // start is asynchronous, and results arrive only through the listener registered above.
        mLocClient.start();
    }


    public void initStatistics() {
        // -1 is PackageManager.PERMISSION_DENIED; without the permission the method returns at
        // once, and a later broadcast can call it again.
        if (-1 == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            //不进行初始化
            return;
        }
        try {
            // Logging is set to NONE before statistics start.
            Logger.init("CUS").logLevel(LogLevel.NONE);
            // FLAVOR is "prd" in this build, so the first branch runs with debug off and
            // setUrlsitOrprd(1); other flavors use debug on and 0.
            if (BuildConfig.FLAVOR.equals("prd")) {
                CloudytraceStatisticsProcessor.setAppKey("YOUR_CLOUDYTRACE_PRD_APP_KEY").enableDebug(false).
                        enableCrash(true).enableNativeCrash(true).setUrlsitOrprd(1).start(this);
            } else {
                CloudytraceStatisticsProcessor.setAppKey("YOUR_CLOUDYTRACE_SIT_APP_KEY").enableDebug(true).
                        enableCrash(true).enableNativeCrash(true).setUrlsitOrprd(0).start(this);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "initStatistics: ", e);
        } catch (NullPointerException e) {
            Log.e(TAG, "initStatistics: ", e);
        }

    }

    class InitStatisticsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, but the check also guards against an explicit
            // intent with another action.
            if (INIT_STATISTICS_ACTION.equals(intent.getAction())) {
                initStatistics();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this unregister and stop
        // only happens in emulated processes.
        super.onTerminate();

        if (statisticsReceiver != null) {
            unregisterReceiver(statisticsReceiver);
        }
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
    }

    public static CusServiceApplication getInstance() {
        // An object made with new here is not attached to a context by the system.
        if (instance == null) {
            instance = new CusServiceApplication();
        }
        return instance;
    }

    public void addActivity(BaseActivity baseActivity) {
        synchronized (activities) {
            activities.add(baseActivity);
        }
    }

    public void removeActivity(BaseActivity baseActivity) {
        synchronized (activities) {
            activities.remove(baseActivity);
        }
    }

    /**
     * Finishes each tracked activity and then empties the list while holding the lock, so no add
     * or remove can run in between.
     */
    public void cleanActivity() {
        synchronized (activities) {
            for (BaseActivity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * Class.forName throws for an unknown name, and the exception is printed and ignored; only the
     * first activity of a matching class is finished and removed, and the break stops iterating
     * right after the removal.
     */
    public void removeActivity(String clazz) {
        try {
            for (BaseActivity activity : activities) {
                if (activity.getClass().equals(Class.forName(clazz))) {
                    activity.finish();
                    activities.remove(activity);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

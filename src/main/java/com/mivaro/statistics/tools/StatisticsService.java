package com.mivaro.statistics.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.statistics.beans.AnrRecord;
import com.mivaro.statistics.beans.DataBean;
import com.mivaro.statistics.beans.IoTrace;
import com.mivaro.statistics.beans.SocketExceptionBean;
import com.mivaro.statistics.beans.TraceContext;
import com.mivaro.statistics.config.SettingParser;
import com.mivaro.statistics.config.StatisticsConfig;
import com.mivaro.statistics.contentprovider.StatisticContentProvider;
import com.mivaro.statistics.database.StatisticStorage;
import com.mivaro.statistics.setting.ReportSender;
import com.mivaro.statistics.util.SocketDataSender;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Core of the statistics SDK: collects page views, use sessions, custom data, crashes and ANRs,
 * keeps them in StatisticStorage and uploads them through ReportSender. All stored data is read
 * and sent on one background thread; records that cannot be sent wait in queues for the next
 * upload.
 * <p>
 * The upload server is chosen by the environment flag ("0" test, "1" production, see
 * ReportSender). The system property "cus.statistics.url" (e.g. "http://127.0.0.1:8080") sends
 * every report to that server instead.
 */
public final class StatisticsService {
    /**
     * triggerUpload: send everything stored.
     */
    public static final int UPLOAD_ALL = 1;
    /**
     * triggerUpload: send the crash just saved.
     */
    public static final int UPLOAD_CRASH = 2;

    private static final String RECORD_SEPARATOR = "$^$";
    private static final long PAUSE_CHECK_DELAY_MS = 1000;
    private static final long SETTING_PERIOD_MINUTES = 10;
    /**
     * More than 100 socket records are waiting (SocketInstrumentation.syncList).
     */
    private static final int MSG_SOCKET_LIST_FULL = 9;

    private static final StatisticsService instance = new StatisticsService();

    // Data and state shared with the upload tasks of this package.
    Context context;
    StatisticStorage storage;
    String sysData = "";
    String adrData = "";
    String ajaxErrorData = "";
    String cusHttpErrorData = "";
    String fstData = "";
    String pendingFstData = "";
    String slowPerfData = "";
    String socketBasicData = "";
    String socketRwData = "";
    String socketExceptionData = "";
    String socketTimeData = "";
    final List<AnrRecord> anrList = new ArrayList<AnrRecord>();
    final Map<String, Long> pageMap = new ConcurrentHashMap<String, Long>();
    volatile boolean initializing;
    volatile boolean paused = true;
    volatile long sessionStartTime;
    volatile long activeStartTime;
    volatile long activeEndTime;
    volatile long pauseTimeMillis;

    private final StatisticsConfig config = new StatisticsConfig();
    private final SettingParser settingParser = new SettingParser(config);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "StatisticsService");
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SOCKET_LIST_FULL && started) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isNetworkAvailable()) {
                            uploadSocketData();
                        }
                    }
                });
            }
        }
    };
    private volatile boolean started;
    private AppInfo appInfo;
    private DataStore dataStore;
    private String uploadConfig = "1";

    private StatisticsService() {
    }

    public static StatisticsService getInstance() {
        return instance;
    }

    /**
     * Starts collecting. Later calls change nothing.
     *
     * @param appKey       key of the app at the statistics server
     * @param urlSitOrPrd  0 for the test server, 1 for production
     * @param enableCrash  whether uncaught exceptions are reported
     */
    public synchronized void start(Context appContext, String appKey, int urlSitOrPrd, boolean debug,
                                   boolean enableCrash) {
        if (started) {
            return;
        }
        initializing = true;
        StatisticLog.setDebug(debug);
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        appInfo = new AppInfo(appKey);
        uploadConfig = String.valueOf(urlSitOrPrd);
        dataStore = new DataStore(context);
        applyServerProperty();
        if (StatisticContentProvider.getAuthority() == null) {
            StatisticContentProvider.initAuthority(context);
        }
        storage = new StatisticStorage(context);
        String setting = dataStore.get("setting");
        if (setting != null) {
            settingParser.parse(setting, true);
        }
        started = true;
        if (enableCrash) {
            new CrashHandler().register();
        }
        executor.execute(new AnrLoadTask(this));
        // Sends the sys data first; the task waits until initializing is cleared below.
        executor.execute(new SysDataUploadTask(this));
        // Whatever the last run left (crash, queued records) goes out now.
        executor.execute(new FlushTask(this));
        executor.scheduleAtFixedRate(new SettingUploadTask(new SettingTimer(this)), SETTING_PERIOD_MINUTES,
                SETTING_PERIOD_MINUTES, TimeUnit.MINUTES);
        initializing = false;
        StatisticLog.debug("statistics started, environment " + uploadConfig);
    }

    /**
     * "http://host:port" from the property points every report type at that server.
     */
    private void applyServerProperty() {
        String url = System.getProperty("cus.statistics.url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String host = url;
        if (url.startsWith("http://")) {
            config.setHttpsEnabled(false);
            host = url.substring("http://".length());
        } else if (url.startsWith("https://")) {
            config.setHttpsEnabled(true);
            host = url.substring("https://".length());
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        ReportSender.apmHost = host;
        ReportSender.apmPreHost = host;
        ReportSender.logHost = host;
        ReportSender.ctlogHost = host;
    }

    /**
     * A page (activity) came to the front. Starts a new use session when the app was in the
     * background.
     */
    public void onResume(Context pageContext) {
        if (!started) {
            return;
        }
        long now = StatisticsUtil.currentTime();
        if (paused) {
            paused = false;
            sessionStartTime = now;
        }
        activeStartTime = now;
        String page = pageName(pageContext);
        pageMap.put(page, now);
        PageTracker.onPageStart(page);
    }

    /**
     * A page left the front: its view (name, start, duration) is recorded, and shortly after, if
     * no page of the app is in front any more, the session is closed (PauseTask).
     */
    public void onPause(Context pageContext) {
        if (!started) {
            return;
        }
        String page = pageName(pageContext);
        Long start = pageMap.remove(page);
        if (start != null) {
            long now = StatisticsUtil.currentTime();
            appendRecord("run_data", StatisticsUtil.encode(page) + "|" + start + "|" + (now - start));
        }
        executor.schedule(new PauseTask(this), PAUSE_CHECK_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Records one custom value under an event, sent with the next upload.
     */
    public void setCustomData(String eventId, String key, Object value, boolean isExtendData) {
        if (!started || !config.isCollectEnabled()) {
            return;
        }
        appendRecord("custom_data", StatisticsUtil.encode(eventId) + "|" + StatisticsUtil.encode(key) + "|"
                + StatisticsUtil.encode(String.valueOf(value)) + "|" + (isExtendData ? 1 : 0) + "|"
                + StatisticsUtil.currentTime());
    }

    private static String pageName(Context pageContext) {
        return pageContext instanceof Activity ? pageContext.getClass().getSimpleName()
                : String.valueOf(pageContext);
    }

    private void appendRecord(final String key, final String record) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String data = storage.get(key, "");
                storage.save(key, TextUtils.isEmpty(data) ? record : data + RECORD_SEPARATOR + record);
            }
        });
    }

    /**
     * The app went to the background: the session ends and what was collected is uploaded.
     */
    void flushCurrentData() {
        paused = true;
        pageMap.clear();
        executor.execute(new FlushTask(this));
    }

    /**
     * Uploads everything stored, on the calling thread (the service's own when run by a task).
     * Without network nothing is sent and all stays stored.
     */
    void flush() {
        if (!isCollectEnabled() || !isNetworkAvailable()) {
            return;
        }
        String sys = buildSysData();
        getReportSender();
        String runData = storage.get("run_data", "");
        String timeData = storage.get("time_data", "");
        if ((runData.length() > 0 || timeData.length() > 0)
                && ReportSender.sendMonitor(sys, runData, "", "", timeData, uploadConfig)) {
            storage.delete("run_data");
            storage.delete("time_data");
        }
        String customData = storage.get("custom_data", "");
        if (customData.length() > 0 && ReportSender.sendCustom(sys, customData, uploadConfig)) {
            storage.delete("custom_data");
        }
        uploadCrash();
        uploadAnr(sys);
        // Data other collectors stored under these keys; each task deletes its key afterwards.
        fstData = storage.get("fst_data", "");
        if (fstData.length() > 0) {
            new FstDataUploadTask(this).run();
        }
        if (!TextUtils.isEmpty(pendingFstData)) {
            new PendingFstUploadTask(this).run();
        }
        adrData = storage.get("adr_data", "");
        if (adrData.length() > 0) {
            new AdrUploadTask(this).run();
        }
        slowPerfData = storage.get("slow_perf_data", "");
        if (slowPerfData.length() > 0) {
            new SlowPerfUploadTask(this).run();
        }
        ajaxErrorData = storage.get("ajaxError", "");
        if (ajaxErrorData.length() > 0) {
            new AjaxErrorUploadTask(this).run();
        }
        if (!TextUtils.isEmpty(cusHttpErrorData)) {
            new CusHttpErrorUploadTask(this).run();
            cusHttpErrorData = "";
        }
        uploadSocketData();
        resendQueues(sys);
    }

    /**
     * Sends the socket records collected so far, with the socket data an earlier send could not
     * deliver (DataSendTask).
     */
    private void uploadSocketData() {
        List<DataBean> records;
        synchronized (SNInstrumentation.mSocketList) {
            records = new ArrayList<DataBean>(SNInstrumentation.mSocketList);
            SNInstrumentation.mSocketList.clear();
        }
        StringBuilder basic = new StringBuilder();
        StringBuilder rw = new StringBuilder();
        StringBuilder exception = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (DataBean record : records) {
            StringBuilder target = record instanceof TraceContext ? basic : record instanceof IoTrace ? rw
                    : record instanceof SocketExceptionBean ? exception : time;
            if (target.length() > 0) {
                target.append(RECORD_SEPARATOR);
            }
            target.append(record);
        }
        socketBasicData = basic.toString();
        socketRwData = rw.toString();
        socketExceptionData = exception.toString();
        socketTimeData = time.toString();
        if (!records.isEmpty()) {
            new BasicSocketUploadTask(this).run();
        }
        new DataSendTask(this).run();
    }

    /**
     * Handler on the main thread; message MSG_SOCKET_LIST_FULL sends the socket records at once.
     */
    public Handler getHandler() {
        return handler;
    }

    private void uploadCrash() {
        String crashData = storage.get("crash_data", "");
        if (crashData.length() == 0) {
            return;
        }
        getReportSender();
        if (!ReportSender.sendCrash(buildSysData(), crashData, uploadConfig)) {
            saveToQueue(crashData, "sendQueuecrash");
        }
        storage.delete("crash_data");
    }

    private void uploadAnr(String sys) {
        List<AnrRecord> records;
        synchronized (anrList) {
            records = new ArrayList<AnrRecord>(anrList);
            anrList.clear();
        }
        for (AnrRecord record : records) {
            if (!ReportSender.sendAnr(sys, record.toString(), uploadConfig)) {
                saveToQueue(record.toString(), "sendQueueAnr");
            }
            storage.save("anrTag", record.getTag());
        }
    }

    /**
     * Sends the records that earlier uploads could not, each with the sender of its queue.
     */
    private void resendQueues(String sys) {
        String[] queues = {"sendQueuecrash", "sendQueuecus", "sendQueueAnr", "sendQueueFst", "sendQueueAdr",
                "sendQueueSlowPerf", "sendQueueAjax", "sendQueuecusHttpError", "sendQueuedns", "sendQueueJs",
                "sendQueueWebView", "sendQueueCodePerf"};
        for (String queue : queues) {
            for (Map.Entry<Long, String> record : storage.readQueue(queue).entrySet()) {
                if (resend(queue, sys, record.getValue())) {
                    storage.removeFromQueue(record.getKey());
                } else {
                    // the server is not taking data now; try again next time
                    return;
                }
            }
        }
    }

    private boolean resend(String queue, String sys, String data) {
        if ("sendQueuecrash".equals(queue)) {
            return ReportSender.sendCrash(sys, data, uploadConfig);
        } else if ("sendQueuecus".equals(queue)) {
            return ReportSender.sendCustom(sys, data, uploadConfig);
        } else if ("sendQueueAnr".equals(queue)) {
            return ReportSender.sendAnr(sys, data, uploadConfig);
        } else if ("sendQueueFst".equals(queue)) {
            return ReportSender.sendFst(sys, data, uploadConfig);
        } else if ("sendQueueAdr".equals(queue)) {
            return ReportSender.sendAdr(sys, data, uploadConfig);
        } else if ("sendQueueSlowPerf".equals(queue)) {
            return ReportSender.sendSlowPerf(sys, data, uploadConfig);
        } else if ("sendQueueAjax".equals(queue)) {
            return ReportSender.sendAjaxError(sys, data, uploadConfig);
        } else if ("sendQueuecusHttpError".equals(queue)) {
            return ReportSender.sendAllHttpError(sys, data, uploadConfig);
        } else if ("sendQueuedns".equals(queue)) {
            return ReportSender.sendDnsHijack(sys, data, uploadConfig);
        } else if ("sendQueueJs".equals(queue)) {
            return ReportSender.sendJsError(sys, data, uploadConfig);
        } else if ("sendQueueWebView".equals(queue)) {
            return ReportSender.sendWebView(sys, data, uploadConfig);
        } else {
            return ReportSender.sendCodePerf(sys, data, uploadConfig);
        }
    }

    /**
     * Keeps a record that could not be sent in the named queue, e.g. "sendQueueFst".
     */
    void saveToQueue(String data, String queueName) {
        if (!TextUtils.isEmpty(data)) {
            storage.addToQueue(queueName, data);
        }
    }

    /**
     * Moves the socket data that could not be sent into the socket queue as one record.
     */
    void saveSocketData() {
        JSONObject record = new JSONObject();
        try {
            record.put("basic", socketBasicData);
            record.put("rw", socketRwData);
            record.put("exception", socketExceptionData);
            record.put("time", socketTimeData);
        } catch (JSONException e) {
            return;
        }
        storage.addToQueue(SocketDataSender.QUEUE, record.toString());
        socketBasicData = "";
        socketRwData = "";
        socketExceptionData = "";
        socketTimeData = "";
    }

    /**
     * Sends stored data now, on the service's thread: UPLOAD_CRASH the saved crash only,
     * UPLOAD_ALL everything.
     */
    public void triggerUpload(final int type) {
        if (!started) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (type == UPLOAD_CRASH) {
                    if (isNetworkAvailable()) {
                        uploadCrash();
                    }
                } else {
                    flush();
                }
            }
        });
    }

    /**
     * Describes app and device for every report, as JSON; also kept in sysData.
     */
    String buildSysData() {
        JSONObject data = new JSONObject();
        try {
            data.put("appKey", appInfo == null ? "" : appInfo.getAppKey());
            data.put("packageName", context.getPackageName());
            PackageInfo packageInfo = getPackageInfo();
            data.put("appVersion", packageInfo == null ? "" : String.valueOf(packageInfo.versionName));
            data.put("appVersionCode", packageInfo == null ? 0 : packageInfo.versionCode);
            data.put("os", "Android");
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("sdkInt", Build.VERSION.SDK_INT);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("network", networkType());
            data.put("sessionStart", sessionStartTime);
            data.put("environment", uploadConfig);
        } catch (JSONException e) {
            StatisticLog.printException(e);
        }
        sysData = data.toString();
        return sysData;
    }

    /**
     * Wraps a record with the app key and the time, as stored for later upload.
     */
    public String wrapData(String data) {
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put("appKey", appInfo == null ? "" : appInfo.getAppKey());
            wrapped.put("time", StatisticsUtil.currentTime());
            wrapped.put("data", data);
        } catch (JSONException e) {
            StatisticLog.printException(e);
        }
        return wrapped.toString();
    }

    boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private String networkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }

    public PackageInfo getPackageInfo() {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    ReportSender getReportSender() {
        return ReportSender.getInstance(context);
    }

    /**
     * The environment flag of the upload server: "0" test, "1" production.
     */
    String getUploadConfig() {
        return uploadConfig;
    }

    ProcessInfo getProcessInfo() {
        return new ProcessInfo(android.os.Process.myPid());
    }

    public StatisticsConfig getConfig() {
        return config;
    }

    public SettingParser getSettingParser() {
        return settingParser;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public StatisticStorage getStorage() {
        return storage;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public boolean isCollectEnabled() {
        return started && config.isCollectEnabled();
    }

    /**
     * The app as registered at the statistics server.
     */
    public static final class AppInfo {
        private final String appKey;

        AppInfo(String appKey) {
            this.appKey = appKey;
        }

        public String getAppKey() {
            return appKey;
        }
    }

    /**
     * The process the SDK runs in.
     */
    static final class ProcessInfo {
        private final int pid;

        ProcessInfo(int pid) {
            this.pid = pid;
        }

        int getPid() {
            return pid;
        }
    }

    /**
     * Small values that must outlive the process, such as the last server setting, kept in the
     * shared preferences file "statistics_setting".
     */
    public static final class DataStore {
        private final SharedPreferences preferences;

        DataStore(Context context) {
            preferences = context.getSharedPreferences("statistics_setting", Context.MODE_PRIVATE);
        }

        public void put(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        String get(String key) {
            return preferences.getString(key, null);
        }
    }

    /**
     * Holder handed to the periodic setting upload (SettingUploadTask).
     */
    static final class SettingTimer {
        final StatisticsService statisticsService;

        SettingTimer(StatisticsService statisticsService) {
            this.statisticsService = statisticsService;
        }
    }
}

/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the handler it
 * replaced. A crash is collected only when collection is enabled and the crash report mode is 1 or
 * 2. Collection gathers the app version and the Build fields into deviceInfo and stores one record
 * of time, encoded device info and stack traces, and encoded extra info under "crash_data". It
 * then triggers upload 2 and waits three seconds before passing the crash to the previous handler.
 * The encoded page trace is also kept in a static field that getCrashInfo returns.
 */
package com.mivaro.statistics.tools;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.mivaro.statistics.config.StatisticsConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Collects crash info, then passes the crash on to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Stays empty until the first saveCrashInfo run; static, so it can be read without a handler
     * instance.
     */
    private static String crashInfo = "";
    /**
     * Set by register; when no default handler existed it is null and the crash is not passed on.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled on each crash and never cleared, so keys from an earlier call are overwritten rather
     * than removed.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * 注册为默认的异常处理器.
     */
    public void register() {
        // The previous handler must be read before the replacement, otherwise this handler would
        // end up chained to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Mode 2 is the default when no config exists. Modes 1 and 2 collect; any other value,
        // e.g. 0 or 3, skips collection but still forwards the crash.
        int crash_report_status = 2; // 上报模式, 没有配置时为 2; 1 和 2 时收集
        if (ex != null) {
            StatisticsConfig config = StatisticsService.getInstance().getConfig();
            if (config != null) {
                crash_report_status = config.getCrashReportMode();
            }
            if (StatisticsService.getInstance().isCollectEnabled() &&
                    (crash_report_status == 1 || crash_report_status == 2)) {
                try {
                    PackageInfo pi = StatisticsService.getInstance().getPackageInfo();
                    if (pi != null) {
                        String versionName = pi.versionName == null ? "null"
                                : pi.versionName;
                        // Concatenating with an empty string turns the int code into text, e.g. 42
                        // becomes "42".
                        String versionCode = pi.versionCode + "";
                        deviceInfo.put("versionName", versionName);
                        deviceInfo.put("versionCode", versionCode);
                    }
                } catch (Exception e) {
                    //获取app包信息出错
                }
                // Reflects over every declared field of Build and stores name=value; a field whose
                // value is null throws in toString and is skipped by the catch.
                Field[] fields = Build.class.getDeclaredFields();
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        deviceInfo.put(field.getName(), field.get(null).toString());
                    } catch (Exception e) {
                        //获取反射Build属性出错
                    }
                }
                saveCrashInfo(ex);
                // Upload type 2 is requested only after the crash record has been saved.
                StatisticsService.getInstance().triggerUpload(2);
                try {
                    // Holds the crashing thread for three seconds after the upload request, before
                    // the previous handler runs.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    StatisticLog.error("error : " + e);
                }
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        } else {
            // With a null throwable nothing is collected: the thread waits three seconds, then
            // kills its own process and exits with status 1.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                StatisticLog.error("error : " + e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        // Builds key=value lines from deviceInfo, a separator line, then the stack trace of ex
        // followed by the trace of each nested cause.
        StringBuffer sb = new StringBuffer();
        Set<Entry<String, String>> token = deviceInfo.entrySet();
        for (Entry<String, String> entry : token) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        sb.append("----------\n");
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);

        //原因是一个接一个的，直到最后原因为null
        Throwable cause = ex.getCause();
        // Walks the cause chain until getCause returns null, printing each cause's full trace into
        // the same writer.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            //接着获取cause
            cause = cause.getCause();
        }
        printWriter.close();
        String crash_summary = writer.toString();
        sb.append(crash_summary);
        String extraInfo = StatisticsUtil.getCrashExtraInfo();
        crashInfo = StatisticsUtil.encode(PageTracker.getPageTrace());
        try {
            StringBuffer stringBuffer = new StringBuffer();
            String jsonObject;
            // Record layout is time|encoded crash text|encoded extra info, which wrapData turns
            // into the string stored under "crash_data".
            stringBuffer.append(StatisticsUtil.currentTime()).append('|').
                    append(StatisticsUtil.encode(sb.toString())).append('|').
                    append(StatisticsUtil.encode(extraInfo));
            // A failure while wrapping or saving is only logged, so the handler still goes on to
            // trigger the upload.
            jsonObject = StatisticsService.getInstance().wrapData(stringBuffer.toString());
            StatisticsService.getInstance().getStorage().save("crash_data", jsonObject);
        } catch (Exception e) {
            StatisticLog.error("saveCrashInfo2File--errror");
        }
    }

    /**
     * 返回最近一次崩溃时记录的页面信息.
     *
     * @return 编码后的页面信息
     */
    public static String getCrashInfo() {
        // Returns the encoded page trace from the last saveCrashInfo run, or an empty string if
        // none has run.
        return crashInfo;
    }
}

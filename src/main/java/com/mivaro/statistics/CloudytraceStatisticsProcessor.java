package com.mivaro.statistics;

import android.content.Context;

import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.StatisticsService;

/**
 * What the app calls of the statistics SDK. It is started once with a chained call,
 * {@code setAppKey(key).enableDebug(..).enableCrash(..).enableNativeCrash(..).setUrlsitOrprd(..).start(context)};
 * until then the page and data calls do nothing.
 */
public final class CloudytraceStatisticsProcessor {

    private CloudytraceStatisticsProcessor() {
    }

    public static Build setAppKey(String appKey) {
        return new Build(appKey);
    }

    /**
     * A page (activity) came to the front.
     */
    public static void onResume(Context context) {
        StatisticsService.getInstance().onResume(context);
    }

    /**
     * A page left the front.
     */
    public static void onPause(Context context) {
        StatisticsService.getInstance().onPause(context);
    }

    /**
     * Records a value under an event, e.g. one step of a call with its user and order as eventId.
     */
    public static void setCustomData(String eventId, String key, Object value, boolean isExtendData) {
        StatisticsService.getInstance().setCustomData(eventId, key, value, isExtendData);
    }

    /**
     * Start options, ended by start().
     */
    public static final class Build {
        private final String appKey;
        private boolean debug;
        private boolean crash;
        private boolean nativeCrash;
        /**
         * 0 sends to the test server, 1 to production.
         */
        private int urlSitOrPrd = 1;

        private Build(String appKey) {
            this.appKey = appKey;
        }

        /**
         * Whether the SDK logs what it does.
         */
        public Build enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Whether uncaught exceptions are reported.
         */
        public Build enableCrash(boolean crash) {
            this.crash = crash;
            return this;
        }

        /**
         * Whether crashes in native code are reported. That needs the SDK's native library, which
         * this app does not ship, so the choice is only logged.
         */
        public Build enableNativeCrash(boolean nativeCrash) {
            this.nativeCrash = nativeCrash;
            return this;
        }

        public Build setUrlsitOrprd(int urlSitOrPrd) {
            this.urlSitOrPrd = urlSitOrPrd;
            return this;
        }

        /**
         * Starts the SDK. An empty app key is refused with an exception.
         */
        public void start(Context context) {
            if (appKey == null || appKey.length() == 0) {
                throw new IllegalArgumentException("appkey can not be empty");
            }
            StatisticsService.getInstance().start(context, appKey, urlSitOrPrd, debug, crash);
            if (nativeCrash) {
                StatisticLog.info("native crash reports need the native library, not present");
            }
        }
    }
}

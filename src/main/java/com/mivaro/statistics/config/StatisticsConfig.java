package com.mivaro.statistics.config;

/**
 * Settings of the statistics SDK. They start with the defaults below and are replaced by the
 * settings the upload server sends (see SettingParser).
 */
public final class StatisticsConfig {
    /**
     * Crash report modes 1 and 2 collect crashes, any other value does not.
     */
    private volatile int crashReportMode = 2;
    private volatile boolean httpsEnabled = true;
    private volatile boolean collectEnabled = true;
    private volatile boolean socketMonitorEnabled = false;

    public int getCrashReportMode() {
        return crashReportMode;
    }

    public void setCrashReportMode(int crashReportMode) {
        this.crashReportMode = crashReportMode;
    }

    /**
     * Whether reports go to the upload server over https (true) or http.
     */
    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    /**
     * Whether data is collected at all; the server can switch collection off.
     */
    public boolean isCollectEnabled() {
        return collectEnabled;
    }

    public void setCollectEnabled(boolean collectEnabled) {
        this.collectEnabled = collectEnabled;
    }

    /**
     * Whether sockets made through SocketInstrumentation are traced; off until the server turns
     * it on.
     */
    public boolean isSocketMonitorEnabled() {
        return socketMonitorEnabled;
    }

    public void setSocketMonitorEnabled(boolean socketMonitorEnabled) {
        this.socketMonitorEnabled = socketMonitorEnabled;
    }
}

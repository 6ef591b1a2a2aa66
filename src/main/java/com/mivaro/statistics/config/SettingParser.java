package com.mivaro.statistics.config;

import com.mivaro.statistics.tools.StatisticLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings JSON the upload server answers to the sys data report, e.g.
 * {"collect":true,"crash_report_status":2,"https":false,"socket":true}, into a StatisticsConfig. Keys that are
 * missing keep their current value.
 */
public final class SettingParser {
    private final StatisticsConfig config;

    public SettingParser(StatisticsConfig config) {
        this.config = config;
    }

    /**
     * Returns false, changing nothing, when the text is no JSON object. fromStore tells a setting
     * read back from storage at start from one just received (only logged).
     */
    public boolean parse(String json, boolean fromStore) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("collect")) {
                config.setCollectEnabled(object.getBoolean("collect"));
            }
            if (object.has("crash_report_status")) {
                config.setCrashReportMode(object.getInt("crash_report_status"));
            }
            if (object.has("socket")) {
                config.setSocketMonitorEnabled(object.getBoolean("socket"));
            }
            if (object.has("https")) {
                config.setHttpsEnabled(object.getBoolean("https"));
            }
            StatisticLog.debug("setting applied" + (fromStore ? " from storage" : "") + ": " + json);
            return true;
        } catch (JSONException e) {
            StatisticLog.warn("setting not parsed: " + json);
            return false;
        }
    }
}

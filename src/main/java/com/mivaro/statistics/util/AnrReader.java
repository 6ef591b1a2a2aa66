package com.mivaro.statistics.util;

import android.app.ActivityManager;
import android.content.Context;

import com.mivaro.statistics.beans.AnrRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "not responding" reports the system keeps for this app.
 */
public final class AnrReader {

    private AnrReader() {
    }

    /**
     * The reports of this app's processes now in the not-responding state, except the one whose
     * tag is lastTag (it was read before). The tag of a report is the hash of its text. Returns
     * an empty list when there is none.
     */
    public static List<AnrRecord> read(Context context, String lastTag) {
        List<AnrRecord> records = new ArrayList<AnrRecord>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return records;
        }
        List<ActivityManager.ProcessErrorStateInfo> errors = activityManager.getProcessesInErrorState();
        if (errors == null) {
            return records;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.ProcessErrorStateInfo error : errors) {
            if (error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    || error.processName == null || !error.processName.startsWith(packageName)) {
                continue;
            }
            String content = error.processName + "|" + error.shortMsg + "|" + error.longMsg;
            String tag = String.valueOf(content.hashCode());
            if (!tag.equals(lastTag)) {
                records.add(new AnrRecord(tag, content));
            }
        }
        return records;
    }
}

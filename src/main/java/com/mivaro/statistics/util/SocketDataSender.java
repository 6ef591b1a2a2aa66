package com.mivaro.statistics.util;

import android.content.Context;

import com.mivaro.statistics.database.StatisticStorage;
import com.mivaro.statistics.setting.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the socket data waiting in the queue "sendQueueSocket" (one JSON record per failed send,
 * with the four fields basic, rw, exception and time) and removes what the server took.
 */
public final class SocketDataSender {
    public static final String QUEUE = "sendQueueSocket";

    private SocketDataSender() {
    }

    /**
     * Returns false when any record could not be sent; those stay queued.
     */
    public static boolean send(String sysData, Context context, String appFlag) {
        StatisticStorage storage = new StatisticStorage(context);
        ReportSender.getInstance(context);
        boolean allSent = true;
        for (Map.Entry<Long, String> record : storage.readQueue(QUEUE).entrySet()) {
            boolean sent;
            try {
                JSONObject data = new JSONObject(record.getValue());
                sent = ReportSender.sendSocket(sysData, data.optString("basic"), data.optString("rw"),
                        data.optString("exception"), data.optString("time"), appFlag);
            } catch (JSONException e) {
                // a broken record can never be sent: drop it
                sent = true;
            }
            if (sent) {
                storage.removeFromQueue(record.getKey());
            } else {
                allSent = false;
            }
        }
        return allSent;
    }
}

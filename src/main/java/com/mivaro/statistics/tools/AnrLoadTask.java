/*
 * Reads ANR records through AnrReader, using the trace tag stored under "anrTag" (empty string
 * when absent), and appends them to the service's shared anrList.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.beans.AnrRecord;
import com.mivaro.statistics.util.AnrReader;

import java.util.List;

/**
 * Task that loads saved ANR records into the service.
 */
final class AnrLoadTask implements Runnable {
    final StatisticsService service;

    AnrLoadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        String traceTag = service.storage.get("anrTag", "");
        List<AnrRecord> anrRecordList = AnrReader.read(service.context, traceTag);
        // A null or empty result leaves anrList untouched.
        if (anrRecordList == null || anrRecordList.isEmpty()) {
            return;
        }

        // The append holds anrList's own monitor, so it cannot interleave with other code that
        // synchronizes on the list.
        synchronized (service.anrList) {
            service.anrList.addAll(anrRecordList);
        }
    }
}

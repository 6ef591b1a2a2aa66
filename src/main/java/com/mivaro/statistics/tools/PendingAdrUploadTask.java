/*
 * Takes the pending adr data and resets service.adrData to empty before sending, so data added
 * meanwhile is not mixed in. It queues the batch under "sendQueueAdr" on failure and deletes the
 * stored "adr_data" entry.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload adr data.
 */
final class PendingAdrUploadTask implements Runnable {
    final StatisticsService service;

    PendingAdrUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        // The local copy keeps the batch being sent after the field is reset.
        String adrAllData = service.adrData;
        service.adrData = "";
        service.getReportSender();
        boolean test = ReportSender.sendAdr(
                service.sysData, adrAllData, service.getUploadConfig());
        if (!test) {
            service.saveToQueue(adrAllData, "sendQueueAdr");
        }
        StatisticLog.debug("--deletesaveddata-adr_data-");
        service.storage.delete("adr_data");
    }
}

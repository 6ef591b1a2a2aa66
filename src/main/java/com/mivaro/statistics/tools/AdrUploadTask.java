/*
 * Sends the service's current adr data, with its sys data and upload config, through ReportSender.
 * If the send fails, the data goes to the "sendQueueAdr" queue. The stored "adr_data" entry is
 * deleted either way.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload adr data.
 */
final class AdrUploadTask implements Runnable {
    final StatisticsService service;

    AdrUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.getReportSender();
        boolean adrSendFlag = ReportSender.sendAdr(
                service.sysData, service.adrData, service.getUploadConfig());
        if (!adrSendFlag) {
            service.saveToQueue(service.adrData, "sendQueueAdr");
        }
        StatisticLog.debug("--deletesaveddata-adr_data-");
        service.storage.delete("adr_data");
    }
}

/*
 * Sends the service's fst data with the sys data and upload config. If the send fails, the data
 * goes to the "sendQueueFst" queue. The stored "fst_data" entry is deleted afterwards either way.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload fst data.
 */
final class FstDataUploadTask implements Runnable {
    final StatisticsService service;

    FstDataUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.getReportSender();
        boolean fstSendFlag = ReportSender.sendFst(
                service.sysData, service.fstData, service.getUploadConfig());
        if (!fstSendFlag) {
            service.saveToQueue(service.fstData, "sendQueueFst");
        }
        StatisticLog.debug("--deletesaveddata-fst_data-");
        service.storage.delete("fst_data");
    }
}

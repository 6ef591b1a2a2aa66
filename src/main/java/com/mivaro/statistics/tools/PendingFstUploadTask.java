/*
 * Takes the pending fst data and resets the field to empty before sending. When the network is
 * available, it sends the data with freshly built sys data. A failed send, or no network, queues
 * it under "sendQueueFst".
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload fst data.
 */
final class PendingFstUploadTask implements Runnable {
    final StatisticsService service;

    PendingFstUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        // Sending and queuing both use this local copy, so new pending data arriving during the
        // send stays in the field for a later run.
        String fstAllData = service.pendingFstData;
        service.pendingFstData = "";
        if (service.isNetworkAvailable()) {
            String sysData = service.buildSysData();
            service.getReportSender();
            boolean isSuccess = ReportSender.sendFst(
                    sysData, fstAllData, service.getUploadConfig());
            if (!isSuccess) {
                service.saveToQueue(fstAllData, "sendQueueFst");
            }
        } else {
            service.saveToQueue(fstAllData, "sendQueueFst");
        }
    }
}

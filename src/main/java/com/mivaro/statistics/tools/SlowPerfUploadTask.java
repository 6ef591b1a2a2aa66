/*
 * Sends the service's slow perf data with the sys data and upload config. If the send fails, the
 * data goes to "sendQueueSlowPerf". The stored "slow_perf_data" entry is deleted afterwards either
 * way.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload slow perf data.
 */
final class SlowPerfUploadTask implements Runnable {
    final StatisticsService service;

    SlowPerfUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.getReportSender();
        boolean slowPerfSendFlag = ReportSender.sendSlowPerf(
                service.sysData, service.slowPerfData, service.getUploadConfig());
        if (!slowPerfSendFlag) {
            service.saveToQueue(service.slowPerfData, "sendQueueSlowPerf");
        }
        StatisticLog.debug("--deletesaveddata-slowPerf_data-");
        service.storage.delete("slow_perf_data");
    }
}

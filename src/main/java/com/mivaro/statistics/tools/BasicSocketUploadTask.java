/*
 * Uploads the four socket data sets (basic, read/write, exception and time) together with the sys
 * data in one ReportSender.sendSocket call. When that call reports failure, the service saves the
 * socket data through saveSocketData. All four stored socket entries are deleted afterwards,
 * whatever the outcome.
 */
package com.mivaro.statistics.tools;

import android.content.Context;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload basic socket data.
 */
final class BasicSocketUploadTask implements Runnable {
    final StatisticsService service;

    BasicSocketUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.getReportSender();
        boolean socketBasicSendFlag = ReportSender.sendSocket(
                service.sysData, service.socketBasicData, service.socketRwData,
                service.socketExceptionData, service.socketTimeData, service.getUploadConfig());
        // Only a failed send takes the save path; a successful one falls straight through to the
        // deletes.
        if (!socketBasicSendFlag) {
            Context context = service.context;
            service.saveSocketData();
        }
        StatisticLog.debug("--deletesaveddata-socket_data_basic,_rw,_exception,_time-");
        service.storage.delete("socket_data_basic");
        service.storage.delete("socket_data_rw");
        service.storage.delete("socket_data_exception");
        service.storage.delete("socket_data_time");
    }
}

/*
 * When the network is available, builds fresh sys data and sends the custom http error data with
 * the upload config. A failed send, or no network at all, puts the data into the
 * "sendQueuecusHttpError" queue. This task deletes nothing from storage.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that uploads the custom http error data, or queues it when it cannot be sent.
 */
final class CusHttpErrorUploadTask implements Runnable {
    final StatisticsService service;

    CusHttpErrorUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        if (service.isNetworkAvailable()) {
            // Sys data is built here at send time instead of being read from service.sysData.
            String sysData = service.buildSysData();
            service.getReportSender();
            boolean isSuccess = ReportSender.sendAllHttpError(sysData, service.cusHttpErrorData, service.getUploadConfig());
            StatisticLog.debug("isSuccess 》》》》》" + isSuccess);
            if (!isSuccess) {
                StatisticLog.debug("上传错误信息失败");
                service.saveToQueue(service.cusHttpErrorData, "sendQueuecusHttpError");
            }
        } else {
            StatisticLog.debug("保存上传错误信息");
            service.saveToQueue(service.cusHttpErrorData, "sendQueuecusHttpError");
        }
    }
}

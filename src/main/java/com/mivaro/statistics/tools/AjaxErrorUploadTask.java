/*
 * Sends the service's ajax error data with the sys data and upload config, and logs the result. If
 * the send fails, the data goes to the "sendQueueAjax" queue. The stored "ajaxError" entry is then
 * deleted.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.setting.ReportSender;

/**
 * Task that upload ajax error data.
 */
final class AjaxErrorUploadTask implements Runnable {
    final StatisticsService service;

    AjaxErrorUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.getReportSender();
        boolean ajaxSendFlag = ReportSender.sendAjaxError(
                service.sysData, service.ajaxErrorData, service.getUploadConfig());
        StatisticLog.debug("Ajax Send isSuccess  ====>》" + ajaxSendFlag);
        if (!ajaxSendFlag) {
            service.saveToQueue(service.ajaxErrorData, "sendQueueAjax");
        }
        StatisticLog.debug("--deletesaveddata-jsErrorData-");
        // The stored copy is removed whatever the send result, because a failed batch was already
        // passed to saveToQueue.
        service.storage.delete("ajaxError");
    }
}

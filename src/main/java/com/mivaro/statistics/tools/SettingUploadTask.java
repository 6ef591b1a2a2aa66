/*
 * Builds sys data through the SettingTimer's service and sends it with that service's upload
 * config, logging whether the send succeeded.
 */
package com.mivaro.statistics.tools;

/**
 * Task that send data.
 */
final class SettingUploadTask implements Runnable {
    final StatisticsService.SettingTimer serviceHolder;

    SettingUploadTask(StatisticsService.SettingTimer serviceHolder) {
        this.serviceHolder = serviceHolder;
    }

    public final void run() {
        String sysData = serviceHolder.statisticsService.buildSysData();
        //sendsysdata
        StatisticLog.debug("app get setting per 10min---sys_data upload success=" + serviceHolder.statisticsService.getReportSender().sendSysData(sysData, serviceHolder.statisticsService.getUploadConfig()));
    }
}

package com.mivaro.statistics.tools;

/**
 * Task that upload sys data.
 */
final class SysDataUploadTask implements Runnable {
    final StatisticsService service;

    SysDataUploadTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        // Spins without sleeping until initializing turns false; sys data is built only after
        // that.
        while (service.initializing) {
            // wait until the flag clears
        }
        String sysData = service.buildSysData();
        //sendsysdata
        StatisticLog.debug("appstart---sys_data upload success=" + service.getReportSender().sendSysData(sysData, service.getUploadConfig()));
    }
}

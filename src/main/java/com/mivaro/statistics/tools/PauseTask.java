/*
 * Does the pause bookkeeping only when the service is not already paused and the app is in the
 * background. It flushes current data, stamps the active end time and the pause wall-clock time,
 * and saves a TimeData span from session start to active end under "time_data". It then clears the
 * page map, pauses GlobalContext and broadcasts a background intent carrying the process pid,
 * limited to the app's own package.
 */
package com.mivaro.statistics.tools;

import android.content.Intent;

import com.mivaro.maa.GlobalContext;
import com.mivaro.statistics.beans.TimeData;
import com.mivaro.statistics.util.AppStateUtil;

/**
 * Task that pause the data.
 */
final class PauseTask implements Runnable {
    final StatisticsService service;

    PauseTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        try {
            boolean result = false;
            if (!service.paused) {
                result = AppStateUtil.isBackground(service.context);
                // If the app is still in the foreground, nothing is recorded.
                if (result) {
                    //flush数据
                    service.flushCurrentData();
                    service.activeEndTime = StatisticsUtil.currentTime();
                    service.pauseTimeMillis = System.currentTimeMillis();
                    TimeData tdata = new TimeData(
                            service.sessionStartTime, service.activeEndTime);
                    String tdataString = tdata.toString();
                    service.storage.save("time_data", tdataString);
                    StatisticLog.debug("---onPause called---" +
                            "activeStartTime=" + service.activeStartTime +
                            ", activeEndTime=" +
                            service.activeEndTime);
                    if (service.pageMap != null) {
                        //clear map
                        service.pageMap.clear();
                    }
                    GlobalContext.Pause();
                    final Intent dataIntent = new Intent("statistic.action.sendinfo.background");
                    // setPackage limits delivery to receivers in this app's package.
                    dataIntent.setPackage(service.context.getPackageName());
                    dataIntent.putExtra("process_pid", service.getProcessInfo().getPid());
                    service.context.sendBroadcast(dataIntent);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so a step that throws leaves the steps after it
            // undone.
            StatisticLog.debug("--onPause--Runnable--exception");
        }
    }
}

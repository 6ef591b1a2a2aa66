/*
 * Hands freshly built sys data, the context and the upload config to SocketDataSender.send.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.util.SocketDataSender;

/**
 * Task that send data.
 */
final class DataSendTask implements Runnable {
    final StatisticsService service;

    DataSendTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        SocketDataSender.send(service.buildSysData(), service.context, service.getUploadConfig());
    }

}

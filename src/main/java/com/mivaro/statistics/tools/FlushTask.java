/*
 * Runnable that calls service.flush(), so a flush can run wherever a Runnable is accepted.
 */
package com.mivaro.statistics.tools;

/**
 * Task that flushes the service.
 */
final class FlushTask implements Runnable {
    final StatisticsService service;

    FlushTask(StatisticsService service) {
        this.service = service;
    }

    public final void run() {
        service.flush();
    }
}

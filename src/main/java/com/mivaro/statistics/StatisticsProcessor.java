package com.mivaro.statistics;

import android.content.Context;

import com.mivaro.statistics.tools.StatisticsService;

/**
 * 统计脚本代码添加处理类
 */
public class StatisticsProcessor {
    /**
     * This stays null until setAppKey() creates the singleton. Until then, every pause, resume and
     * event call below is silently ignored.
     */
    static StatisticsService statisticsService;
    private static StatisticsProcessor$Build builder;

    /**
     * 构造方法
     */
    private StatisticsProcessor() {
        statisticsService = StatisticsService.a();
        // 在构造方法中初始化Build类
        builder = new StatisticsProcessor$Build();
    }

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * instance to other threads.
     */
    private static volatile StatisticsProcessor instance;

    /**
     * 获取单例
     */
    private static StatisticsProcessor getInstance() {
        if (instance == null) {
            synchronized (StatisticsProcessor.class) {
                if (instance == null) {
                    instance = new StatisticsProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * 页面pv统计
     */
    public static void onPause(Context context) {
        if (statisticsService != null) {
            statisticsService.a(context, null);
        }
    }

    /**
     * 带页面名的pv统计
     */
    public static void onPause(Context context, String name) {
        if (statisticsService != null) {
            statisticsService.a(context, name);
        }
    }

    /**
     * 页面pv统计
     */
    public static void onResume(Context context) {
        if (statisticsService != null) {
            statisticsService.a(context);
        }
    }

    /**
     * 自定义事件
     */
    public static void setEvent(String eventId) {
        if (statisticsService != null) {
            statisticsService.c(eventId);
        }
    }

    /**
     * 自定义参数
     */
    public static void setCustomData(String eventId, String key, Object value) {
        if (statisticsService != null) {
            statisticsService.a(eventId, key, value, false);
        }
    }

    /**
     * 自定义参数
     */
    public static void setCustomData(String eventId, String key, Object value, boolean isExtendData) {
        if (statisticsService != null) {
            statisticsService.a(eventId, key, value, isExtendData);
        }
    }

    /**
     * 在此处开放SDK初始化接口，可传入自定义参数
     *
     * @param appKey 统计使用的应用key
     */
    public static StatisticsProcessor$Build setAppKey(String appKey) {
        // Called only for its side effect of filling statisticsService and builder. Repeated calls
        // reuse the same builder.
        getInstance();
        return builder.setAppKey(appKey);
    }

}

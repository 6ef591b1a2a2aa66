package com.mivaro.statistics;

import android.content.Context;

import com.mivaro.maa.a_2;
import com.mivaro.maa.b.a;
import com.mivaro.maa.b_2;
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
    private static Build builder;

    /**
     * 构造方法
     */
    private StatisticsProcessor() {
        statisticsService = StatisticsService.a();
        // 在构造方法中初始化Build类
        builder = new Build();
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
    public static Build setAppKey(String appKey) {
        // Called only for its side effect of filling statisticsService and builder. Repeated calls
        // reuse the same builder.
        getInstance();
        return builder.setAppKey(appKey);
    }

    /**
     * 这是链式调用的基础类，可以传入自定义的统计参数，初始化SDK
     */
    public static class Build {
        /**
         * SDK日志开关
         */
        private boolean isDebug = false;
        /**
         * 初始化统计传入的key
         */
        private String appKey = null;
        /**
         * 初始化统计传入的多渠道名字
         */
        private String channel = null;
        /**
         * 初始化统计传入的代理地址
         */
        private String proxyParameter = null;
        /**
         * sdk是否开启收集用户当前地址 默认开启
         */
        private boolean isEnableLocation = true;
        /**
         * 运行环境标识(prd或sit)
         */
        private int prdorsit = 1;
        /**
         * 设置是否优选dns默认false
         */
        private boolean isDnsFastest = false;
        /**
         * 设置dns优选后设置https默认false
         */
        private boolean isHttpFastest = false;
        /**
         * 传入maa服务的key
         */
        private String maaKey;
        /**
         * 是否对http post的body数据进行压缩和加密
         */
        private int encrypt = 1;

        /**
         * 开启log
         */
        public Build enableDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 设置AppKey
         */
        public Build setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 设置Channel
         */
        public Build setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 真正的启动方法,在链式调用最后用start()方法
         */
        public void start(Context context) {
            // StatisticsProcessor.setAppKey() must run before this, otherwise statisticsService is
            // null here. The location flag and context are passed before the key check.
            StatisticsProcessor.statisticsService.a(isEnableLocation, context.getApplicationContext());
            StatisticsProcessor.statisticsService.d(appKey);
            // The key is handed to the service before this check, so a null key reaches it and only
            // then throws.
            if (appKey == null) {
                throw new RuntimeException("appkey can not be empty!!");
            }
            if (channel != null) {
                StatisticsProcessor.statisticsService.b(channel);
            }
            StatisticsService.a(isDebug);

            // No setter in this class changes prdorsit, proxyParameter, encrypt, the DNS flags or
            // maaKey. The defaults are what get passed, for example prdorsit 1 and encrypt 1.
            StatisticsProcessor.statisticsService.e(prdorsit);
            if (proxyParameter !=null){
                b_2.a(proxyParameter);
            }

            b_2.a(encrypt);
            a_2.a(context, isDebug, isDnsFastest, isHttpFastest, maaKey);
            a.b("StatisticsProcessor", "start.... ");

        }

    }
}

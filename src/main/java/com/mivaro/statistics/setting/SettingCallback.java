/*
 * Handles the HTTP response to a settings request. For a 200 response it reads the body as a
 * string, passes it to the shared setting parser, and stores the raw JSON under the key "setting"
 * only when the parser reports success. Any other status code is ignored and nothing is stored.
 */
package com.mivaro.statistics.setting;

import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.StatisticsService;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 设置请求的响应回调
 *
 */
final class SettingCallback implements ReportSender.ResponseHandler {

    /**
     * 调用类
     */
    final ReportSender reportSender;

    /**
     * 构造函数获取调用类
     *
     * @param reportSender 调用类
     */
    SettingCallback(ReportSender reportSender) {
        this.reportSender = reportSender;
    }

    /**
     * 回调方法
     *
     * @param response 请求状态
     * @throws IOException 异常
     */
    @Override
    public void handle(HttpResponse response) throws IOException {
        // 仅处理200 OK响应
        if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
            return;
        }
        String jsonString = EntityUtils.toString(response.getEntity());

        StatisticLog.info("设置初始化：" + jsonString);
        // 解析配置json数据
        boolean flagParseJson = StatisticsService.getInstance().getSettingParser().parse(jsonString, false);
        // 存储设置信息 Json 原始String数据
        if (flagParseJson) {
            // Because this runs only after a successful parse, an unparseable body never
            // overwrites the stored settings.
            StatisticsService.getInstance().getDataStore().put("setting", jsonString);
        }
    }
}

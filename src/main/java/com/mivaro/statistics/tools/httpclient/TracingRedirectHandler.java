/*
 * Lets the library choose each redirect target as usual and records redirect times on the owning
 * client's entry whenever it does.
 */
package com.mivaro.statistics.tools.httpclient;

import com.mivaro.statistics.tools.StatisticLog;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * @description 跟踪httpClient中的重定向，获取重定向时的uri信息
 */
final class TracingRedirectHandler extends DefaultRedirectHandler {
    final SNDefaultHttpClient client;

    TracingRedirectHandler(SNDefaultHttpClient client) {
        super();
        this.client = client;
    }

    @Override
    public final URI getLocationURI(HttpResponse response, HttpContext ctx) throws ProtocolException {
        StatisticLog.debug("----打印进入重定向时刻----");
        StatisticLog.debug("mark getLocationURI");
        // If the library throws ProtocolException for a bad Location, nothing is recorded.
        URI uri = super.getLocationURI(response, ctx);
        StatisticLog.debug("mark uri: " + uri);
        // redirectEnd moves forward on every hop, while redirectStart is set once from the entry's
        // start time. With a start of 1000 and hops at 1200 and 1350, the entry ends with
        // redirectStart 1000 and redirectEnd 1350.
        client.getEntry().redirectEnd = System.currentTimeMillis();
        if (client.getEntry().getRedirectStart() == 0) {
            client.getEntry().setRedirectStart(client.getEntry().getStartTime());
        }
        return uri;
    }
}

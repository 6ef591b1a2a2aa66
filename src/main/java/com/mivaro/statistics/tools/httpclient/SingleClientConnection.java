/*
 * Extends the library's client connection so that each request send stamps its times on the entry
 * returned by the owning operator's manager.
 */
package com.mivaro.statistics.tools.httpclient;

import com.mivaro.statistics.tools.StatisticLog;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.impl.conn.DefaultClientConnection;

/**
 * @description final class - 对 DefaultClientConnection 进行继承扩展，
 * 记录请求头与请求实体的发送时刻
 */
final class SingleClientConnection extends DefaultClientConnection {
    /**
     * Back-reference used on every send to look up the current entry through operator.manager.
     */
    final SingleConnectionOperator operator;

    SingleClientConnection(SingleConnectionOperator singleOperator) {
        super();
        this.operator = singleOperator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void sendRequestHeader(HttpRequest request) throws HttpException, IOException {
        //http request请求中的时间操作
        operator.manager.getEntry().sendStart = System.currentTimeMillis();
        StatisticLog.debug("--SCC--发送请求头----" + request.getRequestLine());
        super.sendRequestHeader(request);
        // sendEnd and firstPkgStart both take the moment the header write returns, so for a
        // request without a body the wait for the first response packet is counted from here.
        operator.manager.getEntry().sendEnd = System.currentTimeMillis();
        operator.manager.getEntry().firstPkgStart = operator.manager.getEntry().sendEnd;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void sendRequestEntity(HttpEntityEnclosingRequest request) throws HttpException, IOException {
        //http request请求中的时间操作
        StatisticLog.debug("--SCC--发送请求实体----开始");
        super.sendRequestEntity(request);
        StatisticLog.debug("--SCC--发送请求实体----结束，向流写完数据 ");
        // When a body follows, these overwrite the header-time values: a header done at 100 ms and
        // a body done at 130 ms leave sendEnd and firstPkgStart at 130.
        operator.manager.getEntry().sendEnd = System.currentTimeMillis();
        operator.manager.getEntry().firstPkgStart = operator.manager.getEntry().sendEnd;
    }
}

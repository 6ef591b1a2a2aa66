/*
 * Opens connections for SNThreadSafeClientConnManager and times the DNS lookup, TCP connect and
 * TLS layering into the entry that manager returns. Both createConnection and openConnection check
 * TraceManager first, and before initialization they delegate to the superclass, so connections
 * are neither built as ThreadSafeClientConnection nor timed. After initialization,
 * createConnection returns connections linked back here. openConnection resolves every host
 * address and tries each in turn until one connects.
 */
package com.mivaro.statistics.tools.httpclient;

import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.trace.TraceManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import org.apache.http.HttpHost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * @description final class - 线程安全连接管理器使用的 ClientConnectionOperator，
 * 记录 DNS 解析、建链与 TLS 握手的时刻
 */
final class ThreadSafeConnectionOperator extends DefaultClientConnectionOperator {

    /**
     * Every timing write calls manager.getEntry() afresh for its field.
     */
    final SNThreadSafeClientConnManager manager;

    ThreadSafeConnectionOperator(SNThreadSafeClientConnManager threadManager, SchemeRegistry registry) {
        super(registry);
        this.manager = threadManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final OperatedClientConnection createConnection() {
        if (TraceManager.isNotInitialized()) {
            StatisticLog.warn("not init ...SNThreadSafeClientConnManager...createConnection");
            return super.createConnection();
        }
        // The connection keeps this operator so that its send timings reach the same manager's
        // entry.
        return new ThreadSafeClientConnection(this);
    }

    @Override
    public final void openConnection(OperatedClientConnection conn, HttpHost target, InetAddress local,
                                     HttpContext context, HttpParams params) throws IOException {
        if (TraceManager.isNotInitialized()) {
            StatisticLog.warn("not init ...SNThreadSafeClientConnManager...createConnection");
            super.openConnection(conn, target, local, context, params);
            return;
        }
        // Null arguments and an already open connection are rejected before any DNS lookup or
        // timing.
        if (conn == null) {
            throw new IllegalArgumentException("Connection must not be null.");
        }
        if (target == null) {
            throw new IllegalArgumentException("Target host must not be null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("Parameters must not be null.");
        }
        if (conn.isOpen()) {
            throw new IllegalArgumentException("Connection must not be open.");
        }
        final Scheme schm = schemeRegistry.getScheme(target.getSchemeName());
        final SocketFactory sf = schm.getSocketFactory();
        SocketFactory plain_sf = null;
        LayeredSocketFactory layered_sf = null;
        // With a layered factory, the connect uses the plain factory and TLS is added afterwards;
        // otherwise the scheme factory connects directly and no TLS timing is taken.
        if (sf instanceof LayeredSocketFactory) {
            try {
                // The plain factory is the superclass's private static field, read by reflection;
                // when that read fails, a fresh PlainSocketFactory takes its place.
                Field field = DefaultClientConnectionOperator.class.getDeclaredField("staticPlainSocketFactory");
                field.setAccessible(true);
                plain_sf = (PlainSocketFactory) field.get(null);
            } catch (Exception e) {
                StatisticLog.error("--TSCC--reflect staticPlainSocketFactory field failure, " + e.getMessage());
                plain_sf = new PlainSocketFactory();
            }
            layered_sf = (LayeredSocketFactory) sf;
        } else {
            plain_sf = sf;
        }
        StatisticLog.debug("--TSCC--DNS解析--开始--, " + target.getHostName());
        manager.getEntry().dnsStart = System.currentTimeMillis();
        // An UnknownHostException here leaves the method before dnsEnd is written.
        InetAddress[] inetAddressArray = InetAddress.getAllByName(target.getHostName());
        manager.getEntry().dnsEnd = System.currentTimeMillis();
        StatisticLog.debug("--TSCC--DNS解析--结束--");
        // Addresses are tried in resolver order. If there are three and the first two time out,
        // two sockets are closed, and the third attempt's connectStart and connectEnd are the ones
        // kept because each attempt overwrites them.
        for (int index = 0; index < inetAddressArray.length; index++) {
            Socket sock = plain_sf.createSocket();
            // Handing the socket to the connection before the blocking connect, and again when a
            // factory returns a new one, keeps the connection bound to the socket actually in use.
            conn.opening(sock, target);
            try {
                StatisticLog.debug("--TSCC--建链--开始--，" + inetAddressArray[index].getHostAddress());
                manager.getEntry().connectStart = System.currentTimeMillis();
                // Local port 0 lets the system choose, and resolvePort maps a missing target port
                // of -1 to the scheme default, such as 80 for http.
                Socket connsock = plain_sf.connectSocket(sock,
                        inetAddressArray[index].getHostAddress(),
                        schm.resolvePort(target.getPort()),
                        local, 0, params);
                manager.getEntry().connectEnd = System.currentTimeMillis();
                StatisticLog.debug("--TSCC--建链--结束--");
                if (sock != connsock) {
                    sock = connsock;
                    conn.opening(sock, target);
                }
                // Socket options from params go on the plain socket before it is layered.
                prepareSocket(sock, context, params);
                if (layered_sf != null) {
                    // 标记 - 开始执行tls握手
                    StatisticLog.debug("--TSCC--TLS握手--开始--");
                    manager.getEntry().secureConnStart = System.currentTimeMillis();
                    // Passing true makes closing the TLS socket also close the plain socket
                    // beneath it.
                    Socket layeredsock = layered_sf.createSocket
                            (sock, target.getHostName(), schm.resolvePort(target.getPort()), true);
                    manager.getEntry().secureConnEnd = System.currentTimeMillis();
                    StatisticLog.debug("--TSCC--TLS握手--结束--");
                    if (layeredsock != sock) {
                        sock = layeredsock;
                        conn.opening(sock, target);
                    }
                    // 标记 - 完成tls握手成功
                    conn.openCompleted(sf.isSecure(sock), params);
                } else {
                    conn.openCompleted(sf.isSecure(sock), params);
                }
                break;
            } catch (SocketException socketException) {
                // Only the last address raises. A SocketException becomes HttpHostConnectException
                // with a ConnectException cause, reusing the exception if it already is one and
                // otherwise building one from its message.
                if (index == inetAddressArray.length - 1) {
                    ConnectException sockCausedHostHttpConnectException =
                            socketException instanceof ConnectException ? (ConnectException) socketException : new
                                    ConnectException(socketException.getMessage());
                    throw new HttpHostConnectException(target, sockCausedHostHttpConnectException);
                }
                closeQuietly(sock);
            } catch (ConnectTimeoutException httpConnectTimeoutException) {
                // A timeout on the last address is rethrown as is. IOExceptions of other types,
                // such as SSLException from layering, are not caught and end the attempts
                // immediately.
                if (index == inetAddressArray.length - 1) {
                    throw httpConnectTimeoutException;
                }
                closeQuietly(sock);
            }
        }
    }

    private static void closeQuietly(Socket sock) {
        try {
            sock.close();
        } catch (IOException ignored) {
            // the next address is tried regardless
        }
    }
}

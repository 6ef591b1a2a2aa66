/*
 * Opens connections for SNSingleClientConnManager and times the DNS lookup, TCP connect and TLS
 * layering into the entry its manager returns. createConnection hands out SingleClientConnection
 * objects linked back to this operator, so the same manager also receives send timings.
 * openConnection resolves every address of the host and tries each in turn. It connects a plain
 * socket and, for a layered scheme, wraps that socket in TLS. Before TraceManager is initialized,
 * openConnection delegates to the superclass and records nothing.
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
 * @description final class - 单实例连接管理器使用的 ClientConnectionOperator，
 * 记录 DNS 解析、建链与 TLS 握手的时刻
 */
final class SingleConnectionOperator extends DefaultClientConnectionOperator {
    final SNSingleClientConnManager manager;

    SingleConnectionOperator(SNSingleClientConnManager manager, SchemeRegistry registry) {
        super(registry);
        this.manager = manager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final OperatedClientConnection createConnection() {
        // Returns the timing connection whether or not TraceManager is initialized.
        return new SingleClientConnection(this);
    }

    @Override
    public final void openConnection(OperatedClientConnection conn, HttpHost target, InetAddress local,
                                     HttpContext context, HttpParams params) throws IOException {
        if (TraceManager.isNotInitialized()) {
            StatisticLog.warn("not init ...SNSingleClientConnManager...createConnection");
            super.openConnection(conn, target, local, context, params);
            return;
        }
        // Null arguments and an already open connection are rejected before any lookup or timing
        // starts.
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
        // With a layered factory, the TCP connect is done by a plain factory and the layered one
        // only adds TLS afterwards; otherwise the scheme factory connects directly and no TLS
        // timing is taken.
        if (sf instanceof LayeredSocketFactory) {
            // 进行下反射 - 获取org.apache.http.impl.conn.DefaultClientConnectionOperator类中的
            // staticPlainSocketFactory字段
            try {
                // The superclass keeps its plain factory in a private static field that is read
                // here by reflection; if that fails, a new PlainSocketFactory is used instead.
                Field field = DefaultClientConnectionOperator.class.getDeclaredField("staticPlainSocketFactory");
                field.setAccessible(true);
                plain_sf = (PlainSocketFactory) field.get(null);
            } catch (Exception e) {
                StatisticLog.error("--SCC--reflect staticPlainSocketFactory field failure, " + e.getMessage());
                plain_sf = new PlainSocketFactory();
            }
            layered_sf = (LayeredSocketFactory) sf;
        } else {
            plain_sf = sf;
        }

        StatisticLog.debug("--SCC--DNS解析--开始--, " + target.getHostName());
        // If the lookup throws UnknownHostException, the exception leaves the method and dnsEnd is
        // not written.
        manager.getEntry().dnsStart = System.currentTimeMillis();
        InetAddress[] inetAddressArray = InetAddress.getAllByName(target.getHostName());
        manager.getEntry().dnsEnd = System.currentTimeMillis();
        StatisticLog.debug("--SCC--DNS解析--结束--");
        // Addresses are tried in resolver order and the loop stops at the first one that connects.
        // For example, with two addresses where the first refuses, its socket is closed, the
        // second is tried, and break ends the loop on success.
        for (int index = 0; index < inetAddressArray.length; index++) {
            Socket sock = plain_sf.createSocket();
            // The socket is registered with the connection before the blocking connect, and again
            // whenever a factory returns a different socket, so the connection always holds the
            // socket in use.
            conn.opening(sock, target);

            try {
                StatisticLog.debug("--SCC--建链--开始--, " + inetAddressArray[index].getHostAddress());
                // Overwritten on each attempt, so connectStart and connectEnd describe only the
                // last address tried.
                manager.getEntry().connectStart = System.currentTimeMillis();
                // Local port 0 lets the system pick one, and resolvePort turns a missing target
                // port (-1) into the scheme default, such as 443 for https.
                Socket connsock = plain_sf.connectSocket(sock, inetAddressArray[index].getHostAddress(),
                        schm.resolvePort(target.getPort()), local, 0, params);
                manager.getEntry().connectEnd = System.currentTimeMillis();
                StatisticLog.debug("--SCC--建链--结束--");
                if (sock != connsock) {
                    sock = connsock;
                    conn.opening(sock, target);
                }

                // Socket options from params are applied to the plain socket before TLS is layered
                // on top.
                prepareSocket(sock, context, params);
                if (layered_sf != null) {
                    StatisticLog.debug("--SCC--TLS握手--开始--");
                    manager.getEntry().secureConnStart = System.currentTimeMillis();
                    // The final true makes closing the TLS socket also close the plain socket
                    // beneath it.
                    Socket layeredsock = layered_sf.createSocket(sock, target.getHostName(),
                            schm.resolvePort(target.getPort()), true);
                    manager.getEntry().secureConnEnd = System.currentTimeMillis();
                    StatisticLog.debug("--SCC--TLS握手--结束--");
                    if (layeredsock != sock) {
                        sock = layeredsock;
                        conn.opening(sock, target);
                    }
                    conn.openCompleted(sf.isSecure(sock), params);
                } else {
                    conn.openCompleted(sf.isSecure(sock), params);
                }
                break;
            } catch (SocketException socketException) {
                // Only the last address turns a socket failure into an error. It is wrapped as
                // HttpHostConnectException, reusing the ConnectException as its cause or building
                // one from the message.
                if (index == inetAddressArray.length - 1) {
                    ConnectException sockCausedHostHttpConnectException =
                            socketException instanceof ConnectException ? (ConnectException) socketException : new
                                    ConnectException(socketException.getMessage());
                    throw new HttpHostConnectException(target, sockCausedHostHttpConnectException);
                }
                closeQuietly(sock);
            } catch (ConnectTimeoutException httpConnectTimeoutException) {
                // A connect timeout on the last address is rethrown unchanged. Other IOExceptions,
                // such as SSLException from the TLS step, are not caught and end the attempts at
                // once.
                if (index == inetAddressArray.length - 1) {
                    throw httpConnectTimeoutException;
                }
                closeQuietly(sock);
            }
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // nothing more to do for a socket that is being discarded
        }
    }
}

/*
 * A Socket subclass that wraps a real socket and forwards calls to it. When socket monitoring is
 * enabled at construction, it assigns a trace id, records connect start, end and address in a
 * TraceContext, and records open and close in a SocketTimeBean. It wraps the streams in traced
 * versions that share that context and turns connect failures into SocketExceptionBean records.
 * All records go into the shared SNInstrumentation.mSocketList through syncList. When that list
 * grows past 100 entries it is cleared and the service handler gets message 9. With monitoring
 * off, instrumented stays false and each method only delegates.
 */
package com.mivaro.statistics.tools;

import com.mivaro.statistics.agent.annotation.TraceConstructor;
import com.mivaro.statistics.beans.DataBean;
import com.mivaro.statistics.beans.SocketExceptionBean;
import com.mivaro.statistics.beans.SocketTimeBean;
import com.mivaro.statistics.beans.TraceContext;
import com.mivaro.statistics.tools.socket.TracedInputStream;
import com.mivaro.statistics.tools.socket.TracedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

/**
 * Socket wrapper that records connect, read/write and close data.
 */
public class SocketInstrumentation extends Socket {
    /**
     * 被包装的 socket.
     */
    protected Socket socket;

    /**
     * 跟踪上下文.
     */
    private TraceContext connectRecord;

    /**
     * socket 数据.
     */
    private SocketTimeBean dataRecord;
    /**
     * The same id is given to connectRecord, dataRecord and the traced streams, so all their
     * records carry it.
     */
    private String traceId;
    /**
     * Fixed at construction from isSocketMonitorEnabled. While it is false, connectRecord and
     * dataRecord stay null, so every method must take its plain delegating path.
     */
    private boolean instrumented = false;

    /**
     * 构造方法.
     *
     * @param host        host
     * @param port        port
     * @param localAddr   localAddr
     * @param localPort   localPort
     * @throws IOException IOException
     */
    public SocketInstrumentation(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        // With monitoring off, the wrapped socket is created and connected directly and no trace
        // objects are made.
        if (!StatisticsUtil.isSocketMonitorEnabled()) {
            this.socket = new Socket(host, port, localAddr, localPort);
            return;
        }

        instrumented = true;
        traceId = StatisticsUtil.generateTraceId();
        connectRecord = new TraceContext();
        dataRecord = new SocketTimeBean();

        connectRecord.setTraceId(traceId);
        dataRecord.setTraceId(traceId);
        dataRecord.markOpen();

        // The connect happens inside the Socket constructor, so the start and end marks bracket
        // that constructor call.
        connectRecord.markConnectStart();
        try {
            this.socket = new Socket(host, port, localAddr, localPort);
        } catch (Exception e) {
            collectException(e, connectRecord);
            throw new IOException("connect " + socket + ", e: " + e.getMessage());
        }
        connectRecord.markConnectEnd();
        connectRecord.setAddress(host + ":" + port);
        // Only a successful connect adds the connect record; a failure adds at most the exception
        // record, and only if isFiltered lets it through.
        syncList(connectRecord);
    }

    /**
     * 构造方法.
     *
     * @param address   address
     * @param port      port
     * @param localAddr localAddr
     * @param localPort localPort
     * @throws IOException IOException
     */
    public SocketInstrumentation(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
        // Same flow as the host-based constructor. The recorded address is the InetAddress's
        // toString joined to the port with ':'.
        if (!StatisticsUtil.isSocketMonitorEnabled()) {
            this.socket = new Socket(address, port, localAddr, localPort);
            return;
        }

        instrumented = true;
        traceId = StatisticsUtil.generateTraceId();
        connectRecord = new TraceContext();
        dataRecord = new SocketTimeBean();

        connectRecord.setTraceId(traceId);
        dataRecord.setTraceId(traceId);
        dataRecord.markOpen();

        connectRecord.markConnectStart();
        try {
            this.socket = new Socket(address, port, localAddr, localPort);
        } catch (Exception e) {
            collectException(e, connectRecord);
            throw new IOException("connect " + socket + ", e: " + e.getMessage());
        }
        connectRecord.markConnectEnd();
        connectRecord.setAddress(address + ":" + port);
        syncList(connectRecord);
    }

    /**
     * 构造方法.
     *
     * @param socket  socket
     */
    public SocketInstrumentation(Socket socket) {
        // Wraps a socket that already exists, so no connect is timed here; connect records for it
        // come only from later connect calls through this wrapper.
        super();
        if (socket == null) {
            // A null socket is rejected before the monitoring check, so both modes require one.
            throw new IllegalArgumentException("socket is not set null");
        }

        if (!StatisticsUtil.isSocketMonitorEnabled()) {
            this.socket = socket;
            return;
        }

        instrumented = true;
        this.socket = socket;
        traceId = StatisticsUtil.generateTraceId();
        connectRecord = new TraceContext();
        dataRecord = new SocketTimeBean();

        connectRecord.setTraceId(traceId);
        dataRecord.setTraceId(traceId);
        // connectRecord has no address until connect is called through this wrapper.
        dataRecord.markOpen();
    }

    /**
     * TraceConstructor.
     *
     * @param host host
     * @param port port
     * @return Socket
     * @throws IOException IOException
     */
    @TraceConstructor
    public static Socket init(String host, int port) throws IOException {
        // The @TraceConstructor factory returns the instrumented wrapper where a plain Socket was
        // requested.
        return new SocketInstrumentation(host, port);
    }

    /**
     * 构造方法.
     *
     * @param host host
     * @param port port
     * @throws IOException IOException
     */
    public SocketInstrumentation(String host, int port) throws IOException {
        // A null local address and port 0 let the Socket constructor pick any local address and a
        // free port.
        this(host, port, null, 0);
    }

    /**
     * TraceConstructor.
     *
     * @param address address
     * @param port port
     * @return Socket
     * @throws IOException IOException
     */
    @TraceConstructor
    public static Socket init(InetAddress address, int port) throws IOException {
        // Same as the host factory, but the target is given as an InetAddress.
        return new SocketInstrumentation(address, port);
    }

    /**
     * 构造方法.
     *
     * @param address address
     * @param port port
     * @throws IOException IOException
     */
    public SocketInstrumentation(InetAddress address, int port) throws IOException {
        this(address, port, null, 0);
    }

    /**
     * TraceConstructor.
     *
     * @param host      host
     * @param port      port
     * @param localAddr localAddr
     * @param localPort localPort
     * @return Socket
     * @throws IOException IOException
     */
    @TraceConstructor
    public static Socket init(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        // Factory for callers that also choose the local address and port.
        return new SocketInstrumentation(host, port, localAddr, localPort);
    }

    /**
     * TraceConstructor.
     *
     * @param address     address
     * @param port        port
     * @param localAddr   localAddr
     * @param localPort   localPort
     * @return Socket
     * @throws IOException IOException
     */
    @TraceConstructor
    public static Socket init(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
        return new SocketInstrumentation(address, port, localAddr, localPort);
    }

    @Override
    public synchronized void close() throws IOException {
        if (!instrumented) {
            socket.close();
            return;
        }

        dataRecord.markClose();
        try {
            socket.close();
        } catch (Exception e) {
            // A failing close is rethrown after markClose, so dataRecord is not added to the list.
            throw new IOException("close " + socket + ", e: " + e.getMessage());
        }
        syncList(dataRecord);
    }


    @Override
    public InputStream getInputStream() throws IOException {
        if (!instrumented) {
            return socket.getInputStream();
        }

        // Each call builds a new traced stream over the real input stream; all of them share
        // connectRecord and traceId.
        return new TracedInputStream(socket.getInputStream(), connectRecord, traceId);
    }


    @Override
    public OutputStream getOutputStream() throws IOException {
        if (!instrumented) {
            return socket.getOutputStream();
        }
        // Like getInputStream, each call makes a fresh traced wrapper around the real output
        // stream.
        return new TracedOutputStream(socket.getOutputStream(), connectRecord, traceId);
    }

    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        if (!instrumented) {
            socket.connect(remoteAddr);
            return;
        }

        // The marks bracket the real connect. setAddress replaces any earlier address with
        // remoteAddr's toString; a null remoteAddr leaves it as it was.
        connectRecord.markConnectStart();
        try {
            socket.connect(remoteAddr);
            connectRecord.markConnectEnd();
            if (remoteAddr != null) {
                connectRecord.setAddress(remoteAddr.toString());
            }
        } catch (Exception e) {
            // The exception record takes whatever address connectRecord held before this attempt.
            collectException(e, connectRecord);
            throw new IOException("connect " + socket + ", e: " + e.getMessage());
        }
        // Reached only on success, because the catch always throws.
        syncList(connectRecord);
    }

    @Override
    public void connect(SocketAddress remoteAddr, int timeoutMillis) throws IOException {
        // Records the same way as connect(SocketAddress); timeoutMillis is passed through
        // unchanged, where 0 means no timeout under Socket's rules.
        if (!instrumented) {
            socket.connect(remoteAddr, timeoutMillis);
            return;
        }

        connectRecord.markConnectStart();
        try {
            socket.connect(remoteAddr, timeoutMillis);
            connectRecord.markConnectEnd();
            if (remoteAddr != null) {
                connectRecord.setAddress(remoteAddr.toString());
            }
        } catch (Exception e) {
            collectException(e, connectRecord);
            throw new IOException("connect " + socket + ", e: " + e.getMessage());
        }
        syncList(connectRecord);
    }

    @Override
    public void sendUrgentData(int i) throws IOException {
        // From here on, options, state queries, binding and shutdown are forwarded with no
        // recording, in both modes.
        socket.sendUrgentData(i);
    }

    @Override
    public InetAddress getInetAddress() {
        return socket.getInetAddress();
    }

    @Override
    public boolean getKeepAlive() throws SocketException {
        return socket.getKeepAlive();
    }

    @Override
    public InetAddress getLocalAddress() {
        return socket.getLocalAddress();
    }

    @Override
    public int getLocalPort() {
        return socket.getLocalPort();
    }

    @Override
    public int getPort() {
        return socket.getPort();
    }

    @Override
    public int getSoLinger() throws SocketException {
        return socket.getSoLinger();
    }

    @Override
    public synchronized int getReceiveBufferSize() throws SocketException {
        // These methods are synchronized on this wrapper, not on the wrapped socket.
        return socket.getReceiveBufferSize();
    }

    @Override
    public synchronized int getSendBufferSize() throws SocketException {
        return socket.getSendBufferSize();
    }

    @Override
    public synchronized int getSoTimeout() throws SocketException {
        return socket.getSoTimeout();
    }

    @Override
    public boolean getTcpNoDelay() throws SocketException {
        return socket.getTcpNoDelay();
    }

    @Override
    public void setKeepAlive(boolean keepAlive) throws SocketException {
        socket.setKeepAlive(keepAlive);
    }

    @Override
    public synchronized void setSendBufferSize(int size) throws SocketException {
        socket.setSendBufferSize(size);
    }

    @Override
    public synchronized void setReceiveBufferSize(int size) throws SocketException {
        socket.setReceiveBufferSize(size);
    }

    @Override
    public void setSoLinger(boolean on, int timeout) throws SocketException {
        socket.setSoLinger(on, timeout);
    }

    @Override
    public synchronized void setSoTimeout(int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException {
        socket.setTcpNoDelay(on);
    }

    @Override
    public void shutdownInput() throws IOException {
        // Shutting down one direction is not recorded; only close adds the close record.
        this.socket.shutdownInput();
    }

    @Override
    public void shutdownOutput() throws IOException {
        this.socket.shutdownOutput();
    }

    @Override
    public SocketAddress getLocalSocketAddress() {
        return socket.getLocalSocketAddress();
    }

    @Override
    public SocketAddress getRemoteSocketAddress() {
        return socket.getRemoteSocketAddress();
    }

    @Override
    public boolean isBound() {
        return socket.isBound();
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected();
    }

    @Override
    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public void bind(SocketAddress localAddr) throws IOException {
        socket.bind(localAddr);
    }

    @Override
    public boolean isInputShutdown() {
        return socket.isInputShutdown();
    }

    @Override
    public boolean isOutputShutdown() {
        return socket.isOutputShutdown();
    }

    @Override
    public void setReuseAddress(boolean reuse) throws SocketException {
        socket.setReuseAddress(reuse);
    }

    @Override
    public boolean getReuseAddress() throws SocketException {
        return socket.getReuseAddress();
    }

    @Override
    public void setOOBInline(boolean oobinline) throws SocketException {
        socket.setOOBInline(oobinline);
    }

    @Override
    public boolean getOOBInline() throws SocketException {
        return socket.getOOBInline();
    }

    @Override
    public void setTrafficClass(int value) throws SocketException {
        socket.setTrafficClass(value);
    }

    @Override
    public int getTrafficClass() throws SocketException {
        return socket.getTrafficClass();
    }

    @Override
    public SocketChannel getChannel() {
        // Returns the wrapped socket's channel, which is null for sockets made through the Socket
        // constructors.
        return socket.getChannel();
    }

    @Override
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        socket.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    @Override
    public String toString() {
        // Describes the wrapped socket, so logs show its real endpoints.
        return socket.toString();
    }

    /**
     * 异常收集.
     *
     * @param e       Exception
     * @param context TraceContext
     */
    public static void collectException(Exception e, TraceContext context) {
        // Builds the record from the context's trace id and address, the current time, the stack
        // trace, the exception's simple class name and its toString.
        SocketExceptionBean es = new SocketExceptionBean();
        es.setTraceId(context.getTraceId());
        es.setAddress(context.getAddress());
        es.setTime(StatisticsUtil.currentTime());
        es.setStackTrace(StatisticsUtil.getStackTrace(e));
        es.setExceptionName(e.getClass().getSimpleName());
        es.setExceptionMessage(e.toString());

        // isFiltered decides which exceptions are dropped; only unfiltered ones reach the list.
        if (!StatisticsUtil.isFiltered(es)) {
            syncList(es);
        }
    }

    /**
     * 存储数据.
     *
     * @param record DataBean
     */
    public static void syncList(DataBean record) {
        // A null record is ignored and triggers no handler message.
        if (record == null) {
            return;
        }
        int size = 0;
        // Every instrumented socket shares mSocketList, so reading the size, clearing and adding
        // all happen under its lock.
        synchronized (SNInstrumentation.mSocketList) {
            size = SNInstrumentation.mSocketList.size();
            // Example: with 101 entries, the list is cleared and the new record added, leaving one
            // entry, while the local size becomes 102.
            if (size > 100) {
                SNInstrumentation.mSocketList.clear();
            }
            SNInstrumentation.mSocketList.add(record);
            size++;
        }

        StatisticLog.debug("Socket..DataBean...syncList: " + record);
        // The check uses the local count, so message 9 is sent right after the list was cleared to
        // one entry; lists of 101 or fewer send nothing.
        if (size > 100) {
            StatisticsService.getInstance().getHandler().sendEmptyMessage(9);
        }
    }
}

/*
 * Wraps a socket output stream so that each array write is recorded as an IoTrace labelled with
 * the remote address and sent to SocketInstrumentation.syncList. Write failures are reported
 * against the given TraceContext. Single-byte writes, flush and close pass straight through
 * untraced.
 */
package com.mivaro.statistics.tools.socket;

import com.mivaro.statistics.beans.IoTrace;
import com.mivaro.statistics.beans.TraceContext;
import com.mivaro.statistics.tools.SocketInstrumentation;
import com.mivaro.statistics.tools.StatisticLog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @description socket 输出流
 */
public final class TracedOutputStream extends OutputStream {
    private OutputStream delegate;
    private TraceContext entry;
    private String label = "";

    public TracedOutputStream(OutputStream socketOutputStream, TraceContext callTree, String formatRemoteAddress) {
        delegate = socketOutputStream;
        entry = callTree;
        label = formatRemoteAddress;
    }

    @Override
    public final void write(int oneByte) throws IOException {
        delegate.write(oneByte);
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        StatisticLog.debug("write(|)...");
        IoTrace trace = new IoTrace(label, IoTrace.OperationType.WRITE);
        trace.start();
        // The count is taken from the buffer length before writing, so it is the requested size; a
        // null buffer throws here, outside the try, and is not reported.
        trace.setByteCount(buffer.length);
        try {
            delegate.write(buffer);
        } catch (Exception e) {
            // A failed write goes to collectException and is rethrown as a new IOException that
            // holds only the message; no trace is synced.
            SocketInstrumentation.collectException(e, entry);
            throw new IOException("write " + delegate + ", e: " + e.getMessage());
        }
        trace.end();
        SocketInstrumentation.syncList(trace);
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        StatisticLog.debug("write(|,|,|)...");
        IoTrace trace = new IoTrace(label, IoTrace.OperationType.WRITE);
        trace.start();
        // Records the requested count, so offset 8 and count 100 record 100 whatever the buffer's
        // size.
        trace.setByteCount(count);
        try {
            delegate.write(buffer, offset, count);
        } catch (Exception e) {
            SocketInstrumentation.collectException(e, entry);
            throw new IOException("write " + delegate + ", e: " + e.getMessage());
        }
        trace.end();
        SocketInstrumentation.syncList(trace);
    }

}

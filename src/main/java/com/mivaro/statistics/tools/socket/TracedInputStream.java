/*
 * Wraps a socket input stream so that each array read is recorded as an IoTrace labelled with the
 * remote address and passed to SocketInstrumentation.syncList. Read failures are reported against
 * the TraceContext given at construction. Single-byte reads, skip, mark, reset, available and
 * close go straight to the delegate untimed.
 */
package com.mivaro.statistics.tools.socket;

import com.mivaro.statistics.beans.IoTrace;
import com.mivaro.statistics.beans.TraceContext;
import com.mivaro.statistics.tools.SocketInstrumentation;
import com.mivaro.statistics.tools.StatisticLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * @description socket 输入流
 */
public final class TracedInputStream extends InputStream {
    private InputStream delegate;
    private TraceContext entry;
    private String label = "";

    public TracedInputStream(InputStream socketInputStream, TraceContext callTree, String formatRemoteAddress) {
        delegate = socketInputStream;
        entry = callTree;
        label = formatRemoteAddress;
    }

    @Override
    public final int read() throws IOException {
        return delegate.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        StatisticLog.debug("read(|)...");
        IoTrace trace = new IoTrace(label, IoTrace.OperationType.READ);
        trace.start();
        int length;
        try {
            length = delegate.read(buffer);
            // The recorded count is whatever the delegate returned, so end of stream is stored as
            // -1.
            trace.setByteCount(length);
        } catch (Exception e) {
            // On failure, the exception goes to collectException and callers get a new IOException
            // that carries only the message text; the trace is neither ended nor synced.
            SocketInstrumentation.collectException(e, entry);
            throw new IOException("read " + delegate + ", e: " + e.getMessage());
        }
        // The trace is ended and handed off only after a successful read, so time spent blocked in
        // the read falls inside the recorded span.
        trace.end();
        SocketInstrumentation.syncList(trace);
        return length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        StatisticLog.debug("read(|,|,|)...");
        IoTrace trace = new IoTrace(label, IoTrace.OperationType.READ);
        trace.start();
        int count;
        try {
            count = delegate.read(buffer, offset, length);
            // Traced the same way as read(byte[]). With offset 4 and length 10, the recorded count
            // is at most 10, or -1 at end of stream.
            trace.setByteCount(count);
        } catch (Exception e) {
            SocketInstrumentation.collectException(e, entry);
            throw new IOException("read " + delegate + ", e: " + e.getMessage());
        }
        trace.end();
        SocketInstrumentation.syncList(trace);
        return count;
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final int available() throws IOException {
        return delegate.available();
    }

    @Override
    public final void mark(int readLimit) {
        delegate.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public final synchronized void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        return delegate.skip(byteCount);
    }

}

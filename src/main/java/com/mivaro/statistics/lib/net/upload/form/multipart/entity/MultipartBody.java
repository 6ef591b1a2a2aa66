/*
 * Builds a multipart/form-data request body from named FileBody parts, in the order they were
 * added. A random boundary is chosen once at construction and written into the Content-Type.
 * writeTo emits, for each part, a header, the file's bytes and a CRLF, then the closing delimiter.
 * getContentLength adds up the same pieces without reading the files, and getContent buffers the
 * whole body in memory.
 */
package com.mivaro.statistics.lib.net.upload.form.multipart.entity;

import com.mivaro.statistics.lib.net.upload.form.multipart.entity.body.FileBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * A multipart/form-data request body made of file parts.
 */
public class MultipartBody extends AbstractHttpEntity {
    private static final String CRLF = "\r\n";
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final BodyMode mode;
    private final String boundary;
    /**
     * names and bodies are parallel lists: index i of both is one part, and addPart keeps their
     * sizes equal.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<FileBody> bodies = new ArrayList<FileBody>();

    /**
     * @param mode  what each part declares about itself
     * @param flags no flags are defined; callers pass 0
     */
    public MultipartBody(BodyMode mode, byte flags) {
        // A null mode is treated as STRICT.
        this.mode = mode == null ? BodyMode.STRICT : mode;
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // 32 random picks from the 64-character alphabet form the boundary.
        for (int i = 0; i < 32; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = sb.toString();
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addPart(String name, FileBody body) {
        names.add(name);
        bodies.add(body);
    }

    private byte[] partHeader(int index) {
        FileBody body = bodies.get(index);
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append(CRLF);
        sb.append("Content-Disposition: form-data; name=\"").append(names.get(index))
                .append("\"; filename=\"").append(body.getFilename()).append('"').append(CRLF);
        if (mode == BodyMode.STRICT) {
            sb.append("Content-Type: ").append(body.getMimeType()).append(CRLF);
            sb.append("Content-Transfer-Encoding: binary").append(CRLF);
        }
        // The empty line ends the part's headers; the file bytes follow directly.
        sb.append(CRLF);
        return bytes(sb.toString());
    }

    private byte[] closing() {
        return bytes("--" + boundary + "--" + CRLF);
    }

    private static byte[] bytes(String text) {
        try {
            // UTF-8 is used both here and in the length count, so the computed length matches the
            // bytes actually written.
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        long length = 0;
        for (int i = 0; i < bodies.size(); i++) {
            // Each part counts header bytes plus file length plus the 2-byte CRLF; e.g. a 150-byte
            // header and a 100-byte file give 252. The closing delimiter is 2+32+2+2 = 38 bytes.
            length += partHeader(i).length + bodies.get(i).getContentLength() + CRLF.length();
        }
        return length + closing().length;
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body, files included, is held in memory here.
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < bodies.size(); i++) {
            out.write(partHeader(i));
            bodies.get(i).writeTo(out);
            // The CRLF after each file's bytes is required before the next boundary line.
            out.write(bytes(CRLF));
        }
        out.write(closing());
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}

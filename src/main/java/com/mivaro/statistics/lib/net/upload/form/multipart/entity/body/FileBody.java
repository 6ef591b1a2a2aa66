/*
 * Wraps a non-null File as one part of a multipart body. The name and length are read from the
 * file on each call. writeTo opens a fresh stream each time, so the body can be written
 * repeatedly, copies it in 4096-byte chunks and closes the stream in a finally block, even when a
 * read or write fails.
 */
package com.mivaro.statistics.lib.net.upload.form.multipart.entity.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file sent as one part of a multipart body, as application/octet-stream under its own name.
 */
public class FileBody {
    private final File file;

    public FileBody(File file) {
        if (file == null) {
            throw new IllegalArgumentException("file may not be null");
        }
        this.file = file;
    }

    public String getFilename() {
        return file.getName();
    }

    public String getMimeType() {
        return "application/octet-stream";
    }

    public long getContentLength() {
        return file.length();
    }

    public void writeTo(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
    }
}

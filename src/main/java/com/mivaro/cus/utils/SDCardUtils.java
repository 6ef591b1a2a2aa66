package com.mivaro.cus.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the shared storage.
 */
public class SDCardUtils {

    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The folder albumName in the public pictures folder, created when missing.
     */
    public static File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.exists() && !file.mkdirs()) {
            DebugLog.e("Directory not created: " + file.getAbsolutePath());
        }
        return file;
    }
}

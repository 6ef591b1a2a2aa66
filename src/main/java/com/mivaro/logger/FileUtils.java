package com.mivaro.logger;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for log files and photos.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Root of the shared external storage, ending with a separator, e.g. "/storage/emulated/0/".
     */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * Folder under which compressed photos are kept, ending with a separator. It is the app's own
     * external files folder, or its internal files folder when no external storage is mounted.
     */
    public static String getPhotoZipDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Creates an empty file for the camera to write a picture into, e.g.
     * ".../Pictures/IMG_20180309_140500.jpg" in the app's external pictures folder (internal files
     * folder when there is no external storage).
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        // Two pictures within one second get a numbered name instead of sharing the file.
        int index = 1;
        while (!file.createNewFile()) {
            file = new File(dir, "IMG_" + timeStamp + "_" + index++ + ".jpg");
        }
        return file;
    }

    /**
     * Full paths of the entries (files and folders) directly inside a folder, sorted by name. A
     * missing folder or a plain file gives an empty list.
     */
    public static List<String> getFileNameList(String folderPath) {
        List<String> names = new ArrayList<String>();
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            names.add(file.getAbsolutePath());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Name after the last separator, e.g. "/a/b/log.txt" gives "log.txt".
     */
    public static String getFileNameWithExtension(String filePath) {
        if (filePath == null) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * Name without folder and extension, e.g. "/a/b/IMG_1.jpg" gives "IMG_1".
     */
    public static String getFileNameNoExtension(String filePath) {
        String name = getFileNameWithExtension(filePath);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Reads a whole text file as UTF-8, keeping its line breaks.
     */
    public static String readFile(String filePath) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
        try {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Deletes a file, or a folder with everything in it. Returns false if something could not be
     * deleted; a path that does not exist counts as deleted.
     */
    public static boolean deletePath(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteFile(child);
            }
        }
        return file.delete() && deleted;
    }
}

package com.duowan.mobile.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends SDK log text to files, either in the log directory on external storage or in a cache
 * directory of the app.
 */
public class LogToES {
    private static final String LOG_PATH = "/yysdk/logs";

    /**
     * The log directory, relative to the root of external storage. Callers add the storage root in
     * front.
     */
    public static String getLogFilePath() {
        return LOG_PATH;
    }

    /**
     * Appends msg to fileName in path, a directory relative to the root of external storage.
     */
    public static void writeLogToFile(String path, String fileName, String msg) throws IOException {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        writeLogToCacheFile(root + path, fileName, msg);
    }

    /**
     * Appends msg, stamped with the current time, to fileName in the absolute directory dir. The
     * directory is created when missing.
     */
    public static void writeLogToCacheFile(String dir, String fileName, String msg) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileWriter writer = new FileWriter(new File(folder, fileName), true);
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + msg + "\n");
        } finally {
            writer.close();
        }
    }
}

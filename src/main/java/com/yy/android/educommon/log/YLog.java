package com.yy.android.educommon.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's log. Every line goes to android.util.Log and is appended, on one background thread,
 * to a file a day in "100yy/log" in external storage, named by {@link #getLogFileName(Date)}.
 * <p>
 * A tag may be a String, a Class (its simple name) or any object (the simple name of its class).
 * Messages are String.format patterns; without arguments the text is used as it is. A Throwable
 * passed as the last argument has its stack trace added.
 */
public class YLog {
    private static final String DEFAULT_TAG = "YLog";
    private static final String LOG_DIR = "/100yy/log";

    /**
     * A daemon thread, so that logging never keeps the process alive.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "YLog");
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private static String openFileName;
    private static Writer fileWriter;

    public static void verbose(Object tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    public static void error(Object tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void logException(Object tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void exception(String tag, String message, Throwable t) {
        log(Log.ERROR, tag, message, t);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    /**
     * The directory of the daily files: "100yy/log" in external storage.
     */
    private static String getLogDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + LOG_DIR;
    }

    /**
     * Name of the file holding the lines of the given day, e.g. "logs_2016_03_01.txt".
     */
    public static String getLogFileName(Date date) {
        return "logs_" + new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(date) + ".txt";
    }

    private static void log(int level, Object tag, String format, Object... args) {
        String tagName = tagName(tag);
        String message = format(format, args);
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            message = message + '\n' + stackTrace((Throwable) args[args.length - 1]);
        }
        Log.println(level, tagName, message);
        writeToFile(level, tagName, message);
    }

    private static String tagName(Object tag) {
        if (tag instanceof String) {
            return TextUtils.isEmpty((String) tag) ? DEFAULT_TAG : (String) tag;
        }
        if (tag == null) {
            return DEFAULT_TAG;
        }
        // Anonymous classes have no simple name, so the tail of the binary name is used.
        String name = tag instanceof Class ? ((Class<?>) tag).getName() : tag.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            format = "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static void writeToFile(int level, String tag, String message) {
        final Date now = new Date();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + levelName(level) + "/" + tag
                + " [" + Thread.currentThread().getName() + "]: " + message + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Writer out = openWriter(getLogFileName(now));
                    if (out != null) {
                        out.write(line);
                        out.flush();
                    }
                } catch (IOException e) {
                    closeWriter();
                }
            }
        });
    }

    /**
     * Keeps the day's file open; a new day closes it and opens the next one. Null when external
     * storage cannot be written.
     */
    private static Writer openWriter(String fileName) throws IOException {
        if (fileWriter != null && fileName.equals(openFileName)) {
            return fileWriter;
        }
        closeWriter();
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(getLogDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        fileWriter = new FileWriter(new File(dir, fileName), true);
        openFileName = fileName;
        return fileWriter;
    }

    private static void closeWriter() {
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException ignored) {
            }
        }
        fileWriter = null;
        openFileName = null;
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }
}

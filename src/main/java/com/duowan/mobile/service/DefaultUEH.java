/*
 * Uncaught-exception handler that writes the stack trace to an uncaught_exception.txt log and then
 * passes the exception on to the handler it wraps. The log goes to external storage when present,
 * otherwise to the app cache directory resolved in the constructor.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.util.Log;

import com.duowan.mobile.utils.BasicFileUtils;
import com.duowan.mobile.utils.LogToES;
import com.duowan.mobile.utils.YLog;

import java.io.File;

public class DefaultUEH implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler dueh;
    private String mCachePath;

    public DefaultUEH(Thread.UncaughtExceptionHandler handler, Context context) {
        dueh = handler;
        if(context != null){
            File f = context.getCacheDir();
            // Falls back to a path derived from the files directory when getCacheDir returns null;
            // a files dir of /data/data/pkg/files gives /data/data/pkg/cache. With a null context
            // the cache path stays null.
            mCachePath = f != null ? f.getAbsolutePath() : getCacheDir(context);
            Log.i("YYSDK", "getCacheDir " + getCacheDir(context) + " getAbsolutePath " + (f != null ? f.getAbsolutePath() : null));
        }
    }

    private String cacheDir(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache";
    }
    
    private String getCacheDir(Context context) {
        String cacheDir = cacheDir(context);
        File fileDir = context.getFilesDir();
        if (fileDir != null) {
            String filePath = fileDir.getParent();

            if (filePath != null && filePath.length() > 0) {
                cacheDir = filePath + "/cache";
            }
        }

        return cacheDir;
    }

    /**
     * Write errors are caught and logged so that uncaughtException still reaches the wrapped
     * handler.
     */
    private static void writeTraceToLog(String msg, String cachePath) {
        if (BasicFileUtils.externalStorageExist()) {
            try {
                LogToES.writeLogToFile(LogToES.getLogFilePath(),
                        "uncaught_exception.txt", msg);
                YLog.error("DefaultUEH", msg);
            } catch (Exception e) {
                Log.e("DefaultUEH", e.toString());
            }
        } else {
            try {
                LogToES.writeLogToCacheFile(cachePath,
                        "uncaught_exception.txt", msg);
                YLog.error("DefaultUEH", msg);
            } catch (Exception e) {
            	Log.e("DefaultUEH", e.toString());
            }
        }
    }

    public void uncaughtException(Thread thread, Throwable e) {
    	if( e != null )
    		writeTraceToLog(YLog.stackTraceOf(e), mCachePath);
    	// Delegating keeps the previous handler's behaviour for the crash.
    	if (dueh != null)
    		dueh.uncaughtException(thread, e);
    }

}

package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers shared by several screens.
 */
public class GlobalUtils {

    /**
     * Byte count as megabytes with two decimals, e.g. 3407872 gives "3.25M".
     */
    public static String formatMegabytes(long bytes) {
        return String.format(Locale.US, "%.2fM", bytes / (1024f * 1024f));
    }

    /**
     * Shows (show true) or hides the soft keyboard for the given view.
     */
    public static void toggleSoftInput(Activity activity, View view, boolean show) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clears what the app keeps as cache (images, web pages, temporary files). Account data,
     * settings, the database and downloaded courses are kept.
     */
    public static class DataCleanManager {

        public static void clearAppData(Context context) {
            deleteChildren(context.getCacheDir());
            deleteChildren(context.getExternalCacheDir());
        }

        private static void deleteChildren(File dir) {
            if (dir == null || !dir.isDirectory()) {
                return;
            }
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteChildren(child);
                }
                if (!child.delete()) {
                    YLog.warn(DataCleanManager.class, "cannot delete %s", child.getPath());
                }
            }
        }
    }
}

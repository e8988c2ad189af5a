/*
 * Builds per-user storage paths: a root made of a storage base and the current user id, plus fixed
 * subfolders for e-books, videos and PDFs.
 */
package zaltenex.com.mobileclass.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yy.android.educommon.utils.FileUtils;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.storage.storage.StorageManager;

import java.io.File;

/**
 * Desc:    运行目录设置工具类
 * <p/>
 */
public class AppPathUtil {

    public static String getRootPath(Context context) {
        String path = PrefStore.getInstance().getSdCardPath();
        // The stored SD card path is used only if it is non-empty and FileUtils.ensureDirectory
        // accepts it; otherwise StorageManager's download dir is used. With base /x and user 42
        // the root is /x/42/ and the video path is /x/42/VIDEO/.
        if (TextUtils.isEmpty(path) || !FileUtils.ensureDirectory(path)) {
            path = StorageManager.getInstance(context, context.getPackageName()).getDownloadDir(context).getPath();
        }
        path = path + File.separator + UserHelper.getUserId() + File.separator;
        return path;
    }

    public static String getEbookPath(Context context) {
        return getRootPath(context) + "ebook/";
    }

    public static String getVideoPath(Context context) {
        return getRootPath(context) + "VIDEO/";
    }

    public static String getPdfPath(Context context) {
        return getRootPath(context) + "pdf/";
    }
}

/*
 * Small file-system helpers. ensureDirectory creates a directory if needed and proves it writable
 * by creating and deleting a probe file through checkWritable. getAvailableSize reports the free
 * space on the partition that holds a path, and exists guards against empty paths.
 */
package com.yy.android.educommon.utils;

import android.os.StatFs;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 判断目录是否存在，不存在时创建目录
     *
     * @param path 目录路径
     * @return true 表示存在该目录或者创建成功
     */
    public static boolean ensureDirectory(@NonNull String path) {
        boolean result;
        // The do/while(false) block lets each failing check break out to the shared false result.
        do {
            if (TextUtils.isEmpty(path))
                break;
            File file = new File(path);
            if (file.exists()) {
                // An existing regular file is not a directory, so false is returned.
                if (file.isFile()) {
                    return false;
                } else
                    return checkWritable(path);
            }
            // mkdirs also creates missing parents, and a new directory still has to pass the write
            // probe.
            if (!file.mkdirs() || !checkWritable(path))
                break;
            return true;
        } while (false);
        result = false;
        return result;
    }

    /**
     * 使用BlockSize计算路径所在分区的剩余空间
     *
     * @return 剩余空间（KB），路径为空或无法确定时返回0
     */
    public static long getAvailableSize(String path) {
        if (TextUtils.isEmpty(path))
            return 0L;
        File file = new File(path);
        if (!file.exists()) {
            // A missing path is replaced by its parent until an existing ancestor is found, e.g.
            // /sdcard/a/b → /sdcard/a → /sdcard. A relative name with no parent gives 0.
            if (file.getParentFile() == null)
                return 0L;
            path = file.getParent();
            return getAvailableSize(path);
        } else {
            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();
            long blocks = statfs.getAvailableBlocks();
            // Free bytes are converted to KB: 1000 blocks of 4096 bytes give 4096000 / 1024 =
            // 4000.
            return (blocks * blockSize) / 1024;
        }
    }

    /**
     * 检测目录是否可写
     *
     * @param path 目录路径
     * @return 是否可写
     */
    private static boolean checkWritable(@NonNull String path) {
        File tmp = new File(path, "test.tmp");
        // A leftover probe file is removed first so that createNewFile can create it anew.
        if (tmp.exists())
            tmp.delete();
        try {
            tmp.createNewFile();
            tmp.delete();
            return true;
        } catch (IOException e) {
            YLog.error("", e);
            return false;
        }
    }

    /**
     * 判断文件或目录是否存在
     *
     * @return 路径为空时返回false
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}

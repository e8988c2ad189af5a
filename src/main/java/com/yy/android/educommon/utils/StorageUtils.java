/*
 * Reports whether external storage is mounted by comparing its current state with MEDIA_MOUNTED.
 */
package com.yy.android.educommon.utils;

import android.os.Environment;

/**
 * 存储相关的工具类
 * 
 */
public class StorageUtils {

    /**
     * 判断外部存储设备是否已挂载
     * @return 是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

package com.duowan.mobile.utils;

import android.os.Environment;

public class BasicFileUtils {
    /**
     * True when external storage is mounted for writing.
     */
    public static boolean externalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

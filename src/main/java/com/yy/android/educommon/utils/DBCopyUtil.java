/*
 * Copies the app's private databases directory to a per-package folder on external storage and
 * checks the copy by comparing total directory sizes. The constructor derives all four paths from
 * the package name once. backup() then calls backupDatabase, which checks the mount state, copies
 * the whole directory through copyFile and compares the sizes.
 */
package com.yy.android.educommon.utils;

import android.content.Context;
import android.os.Environment;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;

/**
 * 负责将数据库文件备份到外部存储
 *
 */
public class DBCopyUtil {
    private String dataPath; // "/data/data/" + packageName
    private String databasesPath; // "/data/data/" + packageName + "/databases";
    private String backupPath; // 外部存储 + "/yyedu/.backup/" + packageName
    private String backupDatabasePath; // backupPath + "/database";
    
    
    public DBCopyUtil(Context context) {
        String packageName = context.getPackageName();
        dataPath = "/data/data/" + packageName;
        databasesPath = dataPath + "/databases";
        
        // The external base path is only set when storage is mounted; backupDatabase checks the
        // mount state again before any copy is made.
        if (StorageUtils.isExternalStorageMounted()) {
            backupPath = Environment.getExternalStorageDirectory().getPath() + "/yyedu/.backup/";
        }
        backupPath += packageName;

        backupDatabasePath = backupPath + "/database";
    }
    
    /**
     * 将源文件拷贝到目标文件方便作为备份用
     * @param src 源路径
     * @param dest 目标路径
     * @param successMsg 成功提示（未使用）
     * @param errorMsg 失败提示（未使用）
     * @return 拷贝是否成功
     */
    private boolean copyFile(String src, String dest, String successMsg, String errorMsg) {
        boolean success = false;
        try {
            // copyDirectory copies the whole databases tree into the backup folder, creating the
            // destination as needed; any IOException leaves success false.
            org.apache.commons.io.FileUtils.copyDirectory(new File(src), new File(dest));
            success = true;
        } catch (IOException e) {
        }
        return success;
    }
    
    /**
     * 将数据库文件备份到sd卡上，并不会删除原文件。如果未插入sd卡，不作处理。
     * @return 备份是否成功
     */
    private boolean backupDatabase() {
        boolean success = false;
        if (!StorageUtils.isExternalStorageMounted()) {
            YLog.error("", "External Storage unmounted");
            return success;
        }
        success = copyFile(databasesPath, backupDatabasePath, "备份数据库文件成功:" + backupDatabasePath, "备份数据库文件失败");
        if(success) {
            // 比较备份目录与原目录的结果是否一致
            long numOfSrc = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(backupDatabasePath));
            long numOfDest = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(databasesPath));
            // Success also requires the backup and source directories to be the same size.
            success = numOfSrc == numOfDest;
        }
        return success;
    }
    
    /**
     * Public entry point; it returns false when external storage is unmounted, when the copy
     * throws, or when the two directory sizes differ.
     */
    public boolean backup() {
        return backupDatabase();
    }
}

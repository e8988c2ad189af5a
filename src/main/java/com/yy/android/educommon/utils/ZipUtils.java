/*
 * Writes files and directory trees into one zip archive. zipFiles opens the output stream and
 * passes each existing input to addToZip. addToZip recurses through addDirectory for folders and
 * writes file content with addFile, building each entry name from the parent path prefix.
 */
package com.yy.android.educommon.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类
 *
 */
public class ZipUtils {
    
    private static void addToZip(File file, ZipOutputStream zipOut, String fileDir) throws Exception{
        if (file.isDirectory()) {
            addDirectory(file, zipOut, fileDir);
        } else {
            addFile(file, zipOut, fileDir);
        }
    }
    
    /**
     * @param files 待压缩的文件
     * @param zipFile 压缩后的文件
     * @throws Exception
     */
    public static void zipFiles(File[] files, File zipFile) throws Exception {
        // A null or empty array returns before the zip file is created.
        if (files == null || files.length < 1) {
            return ;
        }
        CheckedOutputStream cos = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
        ZipOutputStream zipOut = new ZipOutputStream(cos);
        try {
        for(int i = 0; i < files.length; i++) {
            if (files[i].exists()) {
                // Top-level inputs start with an empty prefix, so entries are named relative to
                // each input; missing inputs are skipped.
                addToZip(files[i], zipOut, "");
            }
        }
        
        zipOut.flush();
        } finally {
        zipOut.close();
        }
    }
    
    private static void addDirectory(File inFile, ZipOutputStream zipOut, String fileDir) throws Exception{
        File[] files = inFile.listFiles();
        if (files != null && files.length >= 1) {
            for (File file : files) {
                // Each level appends the directory name, e.g. a folder logs holding a.txt gives
                // the entry "logs/a.txt".
                addToZip(file, zipOut, fileDir + inFile.getName() + "/");
            }
        } else { // 空的文件夹
            // A trailing slash marks a directory entry, so empty folders still appear in the
            // archive.
            ZipEntry entry = new ZipEntry(fileDir + inFile.getName() + "/"); 
            zipOut.putNextEntry(entry);
            zipOut.closeEntry();
        }
      
    }
    
    private static void addFile(File file, ZipOutputStream zipOut, String fileDir) throws Exception{
        ZipEntry entry = new ZipEntry(fileDir + file.getName());
        zipOut.putNextEntry(entry);
        // The source stream is closed in finally even when a read fails; closeEntry runs only
        // after a full copy.
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));  
        try {
        byte[] buf = new byte[1024];
        int len;
        while ((len = bis.read(buf, 0, 1024)) != -1) {
            zipOut.write(buf, 0, len);
        }
        } finally {
        bis.close();
        }
        zipOut.closeEntry();
    }

}

/*
 * Computes MD5 or SHA-1 hex digests of strings and files. fileMd5 and fileSha1 reject empty paths
 * and directories, then digestFile streams the file through a MessageDigest in 8 KB reads. md5
 * digests a string's bytes directly. Both paths turn the digest into lowercase hex with toHex.
 */
package com.yy.android.educommon.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获得文件的hash码，可使用MD5、SHA1的方式
 */
public class Hash {

    /**
     * 获得文件的hash码
     * @param file 文件对相
     * @param algorithm 算法类型 MD5，SHA1
     * @return 返回文件的hash码
     */
    private static String digestFile(File file, String algorithm) {
        if (file == null)
            return null;
        FileInputStream fis = null;
        String result = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int length = -1;
            // Reading in a loop keeps memory use at one buffer, whatever the file size.
            while ((length = fis.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, length);
            }
            result = toHex(messagedigest.digest());
        } catch (Exception e) {
            // Any failure, such as a missing file, yields an empty string; only a null file
            // returns null.
            result = "";
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }
    
    /**
     * 获得String的MD5值
     * @param origin 原文
     * @return 返回MD5的十六进制字符串
     */
    public static String md5(String origin) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset. A null origin throws, because only NoSuchAlgorithmException is
            // caught.
            resultString = toHex(md.digest(origin.getBytes()));
        } catch (NoSuchAlgorithmException ex) {
        }
        return resultString;
    }
    
    private static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0–255, and values below 16 get a
            // leading zero so each byte gives two digits: 0x0A gives "0a" and -1 gives "ff".
            int hi = (b & 0xFF);
            if (hi < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(hi));
        }
        return sb.toString();
    }

    /**
     * 利用MD5获得文件的hash码
     * @param file 文件路径
     * @return 返回文件的hash码
     */
    public static String fileMd5(String file) {
        if (TextUtils.isEmpty(file))
            return null;
        File mFile = new File(file);
        // A directory returns null before any read is attempted.
        if (mFile.isDirectory())
            return null;
        return digestFile(mFile, "MD5");
    }

    /**
     * 利用SHA1获得文件的hash码
     * @param file 文件路径
     * @return 返回文件的hash码
     */
    public static String fileSha1(String file) {
        if (TextUtils.isEmpty(file))
            return null;
        File mFile = new File(file);
        if (mFile.isDirectory())
            return null;
        return digestFile(mFile, "SHA1");
    }

}

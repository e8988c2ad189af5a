/*
 * Computes MD5 digests of files and strings and renders them as lowercase hexadecimal. Both
 * hashing paths go through bytesToHexString, which turns null into an empty string.
 */
package com.duowan.mobile.media.utils;

import com.duowan.mobile.utils.YLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * Adding 0x100 forces three hex digits, and substring(1) drops the leading one, so each byte
     * becomes two zero-padded digits: 0x0A gives 266, then "10a", then "0a". A null array yields
     * an empty string.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (int cnt = 0; cnt < bytes.length; cnt++) {
                String tmp = Integer.toString((bytes[cnt] & 0xff) + 0x100, 16);
                sb.append(tmp.substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * Streams the file in 4096-byte chunks into the digest. Returns null only for a null file; if
     * opening, reading or hashing fails, buf stays null and the result is an empty string.
     */
    public static String fileMd5(File file) {
        byte[] buf = null;
        if (file != null) {

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[0x1000];
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    md5.update(buffer, 0, len);
                }
                buf = md5.digest();
            } catch (Exception e) {
                YLog.error(Md5.class, e);

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
            return bytesToHexString(buf);
        }

        return null;
    }

    public static String fileMd5(String filePath) {
        return fileMd5(new File(filePath));
    }

    /**
     * Hashes the string's bytes in the platform default charset. Only NoSuchAlgorithmException is
     * caught, giving an empty string, so a null str throws out of this method.
     */
    public static String strMd5(String str) {
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String s = null;
            s = bytesToHexString(md5.digest(str.getBytes()));
            md5StrBuff.append(s);
        } catch (NoSuchAlgorithmException e) {
            YLog.error(Md5.class, e);
        }

        return md5StrBuff.toString();
    }
}

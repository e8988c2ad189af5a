/*
 * Streams the file at the given path through an MD5 digest in 8 KB chunks and renders the 16-byte
 * result as hex; the input stream is closed on every path.
 */
package com.zaltenex.liveclass.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * File digests.
 */
public class HashUtils {

    /**
     * The file's MD5 as lower-case hex, or null when it cannot be read.
     */
    public static String fileMd5(String path) {
        if (path == null) {
            return null;
        }
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // b & 0xFF keeps bytes above 127 from printing as negative, and each byte gives
                // two digits, so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing file, a read error or an unavailable MD5 algorithm all end here as null.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

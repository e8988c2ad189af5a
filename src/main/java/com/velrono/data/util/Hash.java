/*
 * Produces the lowercase hexadecimal SHA-1 digest of a string, so every result has 40 characters.
 */
package com.velrono.data.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
    public static String sha1(String cryptex) {
        // A null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(cryptex)) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            byte[] result = digest.digest(cryptex.getBytes());

            return toHexString(result);
        } catch (NoSuchAlgorithmException e) {
        }

        return null;
    }

    private static String toHexString(byte[] digest) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking makes a byte unsigned (-1 becomes 255, giving "ff"), and values below 16 get
            // a leading zero, so 0x0A becomes "0a".
            int result = digest[i] & 0xFF;
            if (result < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(result));
        }
        return sb.toString();
    }
}

package com.bratevik.misc;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Reads the debug access-point override (lines "tag:ip:port", a tag containing "signal" or "svc")
 * from yysdk/debug.cfg on external storage. Without that file the text is "", which means no
 * override; never null.
 */
public class ConfigLoader {
    private static final String CONFIG_FILE = "yysdk/debug.cfg";

    public static String readConfig() {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), CONFIG_FILE);
            if (!file.isFile()) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Only complete tag:ip:port lines are kept, so the caller's split always finds three
                // parts.
                if (line.split(":").length >= 3) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(line);
                }
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }
}

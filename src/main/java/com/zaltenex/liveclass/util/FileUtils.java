package com.zaltenex.liveclass.util;

/**
 * File name helpers.
 */
public class FileUtils {

    /**
     * {base name, extension} of the path's last segment ("/a/b/IMG_1.jpg" gives {"IMG_1", "jpg"}),
     * or null when the name has no extension.
     */
    public static String[] splitFileName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return null;
        }
        return new String[]{name.substring(0, dot), name.substring(dot + 1)};
    }
}

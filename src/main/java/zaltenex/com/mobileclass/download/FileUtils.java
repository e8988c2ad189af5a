/*
 * Tells whether a path names an existing regular file; null or empty paths and directories give
 * false.
 */
package zaltenex.com.mobileclass.download;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static boolean isExistingFile(String path) {
        boolean isExist = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                isExist = true;
            }
        }

        return isExist;
    }
}

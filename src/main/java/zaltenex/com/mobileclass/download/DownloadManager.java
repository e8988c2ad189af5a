/*
 * Static helpers that turn a file name and a directory into a save path. buildSavePath adds a
 * trailing slash to the directory and creates it if missing. generateUniqueFileName then strips
 * characters that are illegal in file names and appends "(k)" counters until it finds a path that
 * does not exist. Passing a newFileName equal to the first computed path skips renaming, so a
 * caller can keep a path it already has.
 */
package zaltenex.com.mobileclass.download;

import android.text.TextUtils;

import java.io.File;

public class DownloadManager {

    /**
     * 创建存放下载文件的文件夹
     *
     * @param fileName    文件名
     * @param newFileName 新文件名
     * @param dir         存放的文件夹
     */
    public static String buildSavePath(String fileName, String newFileName,
                                       String dir) {

        // The slash is needed because generateUniqueFileName joins the directory and the name by
        // plain concatenation.
        if (!dir.endsWith("/")) {
            dir += "/";
        }

        if (!isFileExists(dir)) {
            makeDirs(dir);
        }

        return generateUniqueFileName(dir, fileName, newFileName);
    }

    public static void makeDirs(String filePath) {
        try {
            File file = new File(filePath);
            // A failed mkdirs is not reported, since its boolean result is ignored.
            if (!file.exists()) file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成不重复的文件名称
     *
     * @param fileDir     文件夹地址
     * @param fileName    文件名
     * @param newFileName 带路径的新文件名
     */
    public static String generateUniqueFileName(String fileDir,
                                                String fileName, String newFileName) {
        // A null or empty name yields an empty string, not a path.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        String savePath;
        // Names without a dot are sanitized and get the same "(k)" collision check.
        if (fileName.lastIndexOf(".") == -1) {
            savePath = fileDir + sanitizeFileName(fileName);
            // For example, "notes" in "/d/" with /d/notes already present becomes /d/notes(1), or
            // /d/notes(2) if that exists too.
            if (!savePath.equals(newFileName) && isFileExists(savePath)) {
                int k = 0;
                while (isFileExists(savePath)) {
                    k++;
                    savePath = fileDir + sanitizeFileName(fileName + "(" + k + ")");
                }
            }
        } else {
            // The text before the last dot is the base name: "a.b.mp4" splits into "a.b" and
            // "mp4".
            String extendName = fileName.substring(0,
                    fileName.lastIndexOf("."));
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            // An empty base (as in ".mp4") is not passed to sanitizeFileName, which would return
            // null and put "null" into the path.
            savePath = fileDir + (extendName.isEmpty() ? "" : sanitizeFileName(extendName)) + "." + extension;

            if (!savePath.equals(newFileName) && isFileExists(savePath)) {
                int k = 0;
                while (isFileExists(savePath)) {
                    k++;
                    savePath = fileDir + sanitizeFileName(extendName + "(" + k + ")") + "." + extension;
                }
            }
        }
        return savePath;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return 文件存在为true，不存在为false
     */
    public static boolean isFileExists(String filePath) {
        // An empty path counts as missing, and any exception from File is treated as missing.
        // Existing directories and existing files both return true.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
            if (f.isDirectory()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 去掉文件名中的非法字符
     * @param fileName 文件名
     * @return 合法文件名
     */
    public static String sanitizeFileName(String fileName) {
        // Returns null for empty input. The callers here pass only non-empty names, so their
        // results are never null.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            return fileName.replace("\\", "").
                    replace("/","").
                    replace("*","").
                    replace("?","").
                    replace(":","").
                    replace("\"","").
                    replace("<","").
                    replace(">","").
                    replace("|","");
        }
    }

}

/*
 * Static helpers for reading, writing, copying, deleting and hashing files on device storage, plus
 * path helpers for whiteboard downloads. The methods share no state, except that getFilePathByUrl
 * reads the public BASE_WHITEBOARD_DOWNLOAD_PATH, which callers must set first. Most methods
 * report failure by returning false, null or an empty string and logging, rather than throwing.
 * getFileMD5String and copy instead let IOException escape. getAllFiles and deleteDirectory
 * recurse depth-first through subfolders.
 */
package com.yy.android.yyedu.course.utils;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * 文件的存取工具类
 */

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 根目录文件夹
     */
    private static final String ROOT_PATH = "whiteboard";

    /**
     * Base folder for whiteboard downloads. It is null until a caller assigns it, and while it is
     * null or empty getFilePathByUrl returns null for every URL.
     */
    public static String BASE_WHITEBOARD_DOWNLOAD_PATH = null;

    private static final int MagicNumber = 1384544147;

    public static boolean sdcardAvaiable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * With external storage at /storage/emulated/0, this gives /storage/emulated/0/whiteboard.
     */
    public static String getDefaultRootPath() {
        String rootPath = getSDCardRootPath() + File.separator
                + FileUtils.ROOT_PATH;
        return rootPath;
    }

    /**
     * Creates dirPath with any missing parents, then overwrites dirPath/fileName with bytes.
     * Failures are only logged, so the caller cannot tell whether the write happened.
     */
    public static void writeBytesToFile(byte[] bytes, String dirPath,
                                        String fileName) {
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;

        try {
            File file = new File(dirPath);
            if (!file.exists())
                file.mkdirs();
            file = new File(dirPath + File.separator + fileName);

            fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(bytes);
        } catch (Exception e) {
            YLog.exception(TAG, "", e);
        } finally {
            // Closing the buffered stream first flushes its buffer into fstream. Closing fstream
            // afterwards also covers the case where the buffered stream was never built.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    YLog.exception(TAG, "", e);
                }
            }

            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    YLog.exception(TAG, "", e);
                }
            }
        }

    }

    /**
     * Reads the whole file into memory in 1000-byte chunks. Returns null when the file is missing
     * or a read fails.
     */
    public static byte[] getBytesFromFile(String filePath) {
        byte[] b = null;
        try {
            File f = new File(filePath);
            FileInputStream in = new FileInputStream(f);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
                byte[] b1 = new byte[1000];
                int n;
                while ((n = in.read(b1)) != -1)
                    out.write(b1, 0, n);
                out.close();
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            YLog.exception(TAG, "", e);
        } catch (IOException e) {
            YLog.exception(TAG, "", e);
        }
        return b;
    }

    /**
     * False for an empty name, a missing path or a directory.
     */
    public static boolean isFileExist(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return false;
        File file = new File(fileName);
        if (!file.exists() || !file.isFile())
            return false;
        return true;
    }

    /**
     * Deletes only regular files and otherwise returns the result of File.delete. An empty path
     * returns false. A missing path or a directory is logged and also returns false.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            YLog.info(TAG, "delete file fail: (" + filePath + ") is not exist");
            return false;
        } else {
            if (file.isFile()) {
                return file.delete();
            } else {
                YLog.error(TAG, "delete file fail: (" + filePath + ") is not file");
                return false;
            }
        }
    }

    /**
     * Returns false when the source is missing; otherwise returns whatever File.renameTo reports.
     */
    public static boolean renameFile(String fileFrom, String fileTo) {
        File temp = new File(fileFrom);
        File iF = new File(fileTo);
        if (temp.exists()) { // 判断文件是否存在
            return temp.renameTo(iF);
        }
        return false;
    }

    /**
     * Copies the input file's bytes into outputFile, creating or overwriting it, and leaves the
     * input in place. Returns false for an empty path, a directory, a missing input or any
     * exception. The inner finally blocks close the output before the input.
     */
    public static boolean moveFile(String inputFile, String outputFile) {
        if (TextUtils.isEmpty(inputFile) || TextUtils.isEmpty(outputFile)) {
            return false;
        }

        File file = new File(inputFile);
        if (file.isDirectory()) {
            return false;
        }

        if (!file.exists()) {
            return false;
        }

        try {
            //将文件内容复制到目标文件
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            File file2 = new File(outputFile);
            if (!file2.exists()) {
                file2.createNewFile();
            }
            inputStream = new BufferedInputStream(new FileInputStream(file));
            try {
                fileOutputStream = new FileOutputStream(file2);
                try {
                    byte[] temp = new byte[1024];
                    int length = 0;
                    while ((length = inputStream.read(temp)) != -1) {
                        fileOutputStream.write(temp, 0, length);
                    }
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Renames the file into outputDir under the same name, so a/b.txt moved to dir c becomes
     * c/b.txt. Neither path is checked first, so the result is just that of renameTo.
     */
    public static boolean moveFile2Dir(String inputFile, String outputDir) {
        File file = new File(inputFile);
        return file.renameTo(new File(outputDir + "/" + file.getName()));
    }

    /**
     * Maps the whole file read-only, feeds it to MD5 and returns 32 lowercase hex characters. An
     * empty name gives an empty string, and a missing file throws FileNotFoundException from the
     * stream constructor.
     */
    public static String getFileMD5String(String file)
            throws IOException, NoSuchAlgorithmException {
        if (TextUtils.isEmpty(file)) {
            return "";
        }
        File inFile = new File(file);
        FileInputStream in = new FileInputStream(inFile);
        FileChannel file_channel = in.getChannel();
        try {
            MappedByteBuffer file_buffer = file_channel.map(
                    FileChannel.MapMode.READ_ONLY, 0, inFile.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(file_buffer);

            return bufferToHex(digest.digest());
        } finally {
            file_channel.close();
            in.close();
        }
    }

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes one byte as two hex digits, high nibble first. Masking with 0xf0 before the shift
     * keeps the sign bits of a negative byte out of the index. For 0xA7, 0xA0 >> 4 = 10 gives 'a'
     * and the low nibble 7 gives '7', so the result is a7.
     */
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * Hex-encodes n bytes starting at offset m; the buffer is sized for exactly 2n characters.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    /**
     * Returns the CRC-32 of the bytes as an unsigned value in the low 32 bits of the long.
     */
    private static long calculateCRC32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    /**
     * 保存String到文件
     */
    public static boolean saveStringToFile(String filename,
                                           String data) {
        // Overwrites the file with data, first creating the parent folders and the file when they
        // are missing. A failed createNewFile is only logged and the write is still tried. False
        // is returned only for an empty name or a failed write.
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        File f = new File(filename);
        boolean ret = true;
        if (!f.exists()) {
            f.getParentFile().mkdirs();
            try {
                f.createNewFile();
            } catch (IOException e) {
                YLog.exception(TAG, "saveStringToFile error", e);
            }
        }
        try {
            FileWriter writer = new FileWriter(filename);
            try {
                writer.write(data);
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            YLog.exception(TAG, "saveStringToFile error", e);
            ret = false;
        }
        return ret;
    }

    /**
     * 从文件读取字符串
     */
    public synchronized static String loadStringFromFile(String filename) {
        // Synchronized on the class, so two loads never run at once. Lines are joined with their
        // line breaks dropped, so a file holding a, a newline and b returns ab. An empty name
        // gives an empty string; a missing file or a read error gives null.
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        String str = "";
        String temp;
        File f = new File(filename);
        if (!f.exists()) {
            YLog.warn(TAG, "file not exist: " + filename);
            return null;
        }
        try {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(f), "utf-8"));
            try {
                while ((temp = bufReader.readLine()) != null) {
                    str = str + temp;
                }
            } finally {
                bufReader.close();
            }
        } catch (IOException e) {
            YLog.exception(TAG, "loadStringFromFile error", e);
            return null;
        }

        return str;
    }

    /**
     * 检查文件名，如果没有目录，则创建
     */
    public static boolean createParentFile(String filename) {
        // Returns true once the parent folder exists or mkdirs has been tried, even if mkdirs
        // failed. Returns false only for an empty name or for an exception, such as a name with no
        // parent.
        boolean r = false;
        if (TextUtils.isEmpty(filename)) {
            return r;
        }
        try {
            File file = new File(filename);
            File parent_file = file.getParentFile();
            if (!parent_file.exists()) {
                parent_file.mkdirs();
            }
            r = true;
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * 获取下载路径
     *
     * @param url 文件下载路径
     * @return 保存下载文件的绝对路径
     */
    public static String getFilePathByUrl(String url) {
        String whiteboard_file_download_Path = BASE_WHITEBOARD_DOWNLOAD_PATH;
        if (whiteboard_file_download_Path == null || whiteboard_file_download_Path.length() == 0) {
            // 路径未设置，则不下载此url
            YLog.error(TAG, "url " + url + " cannot be download for download path is not set");
            return null;
        }
        if (!whiteboard_file_download_Path.endsWith("/")) {
            whiteboard_file_download_Path += "/";
        }
        File folder = new File(whiteboard_file_download_Path);
        // A missing base folder is created; if creation fails, the URL gets no path and null is
        // returned.
        if (!folder.exists()) {
            // 文件夹不存在，创建文件夹
            boolean success = folder.mkdirs();
            if (!success) {
                YLog.error(TAG, "url " + url + " cannot be download, invalid dir: "
                        + whiteboard_file_download_Path);
                return null;
            }
        }
        // get file name from url
        String file_name = url.substring(url.lastIndexOf("/") + 1);
        // intercept filename max length 30
        int src_len = file_name.length();
        file_name = src_len > 30 ? file_name.substring(src_len - 30) : file_name;
        return whiteboard_file_download_Path + file_name.trim();
    }

    /**
     * 是否为有效的图片文件
     */
    public static boolean isImage(String file) {

        // inJustDecodeBounds reads only the image size, without allocating pixels. ret is true
        // only when both decoded dimensions are positive; any Throwable during decoding is logged
        // and gives false.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        boolean ret = false;
        try {
            BitmapFactory.decodeFile(file, opts);
            ret = opts.outWidth > 0 && opts.outHeight > 0;
        } catch (Throwable e) {
            YLog.error(TAG, "fail to decode size of " + file + ", " + e);
        }

        return ret;
    }

    /**
     * 复制文件方法 source 源文件目标绝对 destFile 目标文件绝对路径
     */
    public static boolean copy(String source, String destFile)
            throws IOException {
        // Copies with FileChannel.transferTo from offset 0 for the source's full size, overwriting
        // destFile. Returns false only for an empty path; open and transfer errors propagate as
        // IOException.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(destFile)) {
            return false;
        }
        File fileOld = new File(source);
        File desFile = new File(destFile);
        InputStream in = new FileInputStream(fileOld);
        try {
            OutputStream out = new FileOutputStream(desFile);
            try {
                FileChannel in_channel = ((FileInputStream) in).getChannel();
                FileChannel out_channel = ((FileOutputStream) out).getChannel();
                in_channel.transferTo(0, in_channel.size(), out_channel);
                in_channel.close();
                out_channel.close();
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return true;
    }

    /**
     * 获取目录下所有文件(包括子目录中的文件)
     *
     * @param path
     * @return
     */
    public static List<File> getAllFiles(String path) {
        // Returns every regular file under path at any depth, without the directories themselves.
        // Returns null for an empty or missing path, and an empty list when path is a file, since
        // listFiles then returns null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File root = new File(path);
        if (!root.exists()) {
            return null;
        }

        ArrayList<File> arrayList = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    arrayList.addAll(getAllFiles(file.getAbsolutePath()));
                } else {
                    arrayList.add(file);
                }
            }
        }
        return arrayList;
    }

    /**
     * Opens the file if it exists. Returns null when it does not exist or when opening fails; the
     * caller must close the stream.
     */
    public static FileInputStream getFileInputStream(String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                fis = new FileInputStream(file);
            }
            return fis;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 删除目录
     *
     * @param dir 目录
     * @return true代表删除成功
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        // Deletes files and subfolders depth-first, then the folder itself. The first failed
        // delete stops the walk and returns false, leaving the remaining entries in place. A path
        // that is missing or is not a folder also returns false.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
                // 删除子目录
                else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        return dirFile.delete();
    }

}

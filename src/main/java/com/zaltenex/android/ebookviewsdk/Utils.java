/*
 * Small static helpers: one writes a Bitmap to a JPEG file, the other cuts the value out of a
 * name=value string.
 */
package com.zaltenex.android.ebookviewsdk;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static boolean saveBitmap(String saveFileName, Bitmap bmp) {
        File file = new File(saveFileName);
        // An existing file is removed before writing.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = null;
        boolean isSuccess = false;
        try {
            outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the result of compress becomes the return
            // value.
            boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            isSuccess = compressed;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // A failure while closing turns an otherwise successful save into false.
                    isSuccess = false;
                }
            }
        }
        return isSuccess;
    }

    public static String extractParamValue(String param) {
        int eqIndex = param.indexOf("=");
        // "w=100px" gives "100": eqIndex is 1, so the substring runs from 2 to 5. Without "=" it
        // starts at 0, and strings too short for the cut throw StringIndexOutOfBoundsException.
        return param.substring(eqIndex + 1, param.length() - 2);
    }
}

package com.zaltenex.utils.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the gallery's photos from the MediaStore.
 */
public class AndroidPhotoHelper {

    /**
     * Paths of the JPEG and PNG images on the device, newest first; files that no longer exist
     * are left out. Empty when the store cannot be read (e.g. storage permission missing).
     */
    public static List<String> getPhotoPaths(Context context) {
        List<String> paths = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null && new File(path).exists()) {
                        paths.add(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }
}

/*
 * Holds two unrelated helpers: clearing all WebView cookies and encoding a Bitmap as PNG bytes.
 */
package com.yy.android.educommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.ByteArrayOutputStream;

/**
 * 通用工具类
 * 
 */
public class Utils {

    /**
     * 清除Cookie缓存
     *
     * @param context
     */
    public static void clearCookies(Context context) {
        // CookieSyncManager must be created before CookieManager is used on older Android
        // versions.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }
    
    /**
     * 将图片转化为byte[]
     * @param bitmap
     * @param recycle 是否回收图像资源
     * @return PNG格式的图片数据
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (recycle) {
            // Recycling happens only after compress has read the pixels, which a recycled bitmap
            // no longer allows.
            bitmap.recycle();
        }
        byte[] result = os.toByteArray();
        
        //关闭流
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

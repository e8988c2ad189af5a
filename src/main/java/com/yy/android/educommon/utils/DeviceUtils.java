/*
 * Gathers the app version from the package manager and the static fields of Build and
 * Build.VERSION into a Properties map, reading the fields by reflection. getDeviceInfo wraps this
 * as one string, and getAndroidId reads the Android ID from secure settings.
 */
package com.yy.android.educommon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.yy.android.educommon.log.YLog;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 设备工具类
 *
 */
public class DeviceUtils {

    /**
     * 返回设备信息，并转化为String
     * @return 设备信息字符串
     */
    public static String getDeviceInfo(Context context) {
        final Properties properties = new Properties();
        collectDeviceInfo(properties, context);
        // Properties.toString renders the map as {key=value, ...}, and the order of its entries is
        // not fixed.
        return properties.toString();
    }
    
    /**
     * 收集设备信息
     * @param context
     */
    public static void collectDeviceInfo(Properties properties, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as "not set" because the Hashtable behind
                // Properties rejects null values.
                properties.put("versionName", pi.versionName == null ? "not set" : pi.versionName);
                properties.put("versionCode", pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            YLog.error("", "Error while collect package info", e);
            // If the package lookup fails, nothing else is collected, including the Build fields.
            return;
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Passing null reads a static field, and setAccessible lets private fields be read
                // too. An exception on any Build field returns at once, so the VERSION fields are
                // then not added.
                properties.put(field.getName(), field.get(null));
            } catch (Exception e) {
                YLog.error("", "Error while collect crash info", e);
                return;
            }
        }
        //取得安卓系列信息
        Field[] fieldsVersion = Build.VERSION.class.getDeclaredFields();
        for (Field field : fieldsVersion) {
            try {
                field.setAccessible(true);
                // Unlike the Build loop, a failing VERSION field is skipped and the loop goes on.
                properties.put(field.getName(), field.get(null));
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * 返回android id
     * @return android id
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

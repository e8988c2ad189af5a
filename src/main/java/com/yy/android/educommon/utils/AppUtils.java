package com.yy.android.educommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Facts about the running app: its version and whether its screens are up.
 */
public class AppUtils {

    /**
     * "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A number that stands for this device, made from its Android id.
     */
    public static int getDeviceId(Context context) {
        String androidId = DeviceUtils.getAndroidId(context);
        return androidId == null ? 0 : androidId.hashCode();
    }

    /**
     * True when one of the app's tasks holds an activity, not counting a task that holds only the
     * calling activity.
     */
    public static boolean isAppAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        String packageName = context.getPackageName();
        String self = context instanceof Activity
                ? ((Activity) context).getComponentName().getClassName() : null;
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity == null || task.numActivities < 1
                    || !packageName.equals(task.baseActivity.getPackageName())) {
                continue;
            }
            if (task.numActivities == 1 && task.baseActivity.getClassName().equals(self)) {
                continue;
            }
            return true;
        }
        return false;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

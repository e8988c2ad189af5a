/*
 * Builds home-screen shortcuts for an offline course or a live class. Each builder stamps the
 * current user id onto the item, stores the item as JSON in a launch Intent with its own action,
 * and passes it to installShortcut. installShortcut wraps that Intent in the launcher's install
 * broadcast.
 */
package zaltenex.com.mobileclass.utils;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ShortCutLiveClass;
import com.zaltenex.android.hqielts.R;
import com.google.gson.Gson;

import zaltenex.com.mobileclass.UserHelper;

public class ShortCutUtil {

    /**
     * 创建课程快捷方式
     *
     * 一个快捷方式实际上就是一个带有特定action和data的Intent的快捷图标。
     *
     * @param context
     * @param data
     */
    public static void createCourseShortcut(Context context, Course data) {
        // 将用户Id赋值给课程
        data.userId = UserHelper.getUserId();

        // Only this action, not the extra key, tells the receiver that the launch is an offline
        // course.
        Intent shortcutIntent = new Intent("zaltenex.com.mobileclass.from_shortcut_offline_course");
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // 数据以 Json 字符串保存
        Gson gson = new Gson();
        // The user id is set before serialising so that it ends up inside the JSON. The caller's
        // Course object is changed as a side effect.
        shortcutIntent.putExtra("course_data", gson.toJson(data));

        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.mipmap.study_record_video_icon);

        // 安装快捷方式
        installShortcut(context, data.name, shortcutIntent, iconRes);
    }

    /**
     * 创建直播课快捷方式
     *
     * @param context
     * @param data
     */
    public static void createLiveClassShortcut(Context context, ShortCutLiveClass data) {
        // 将用户Id交给直播课
        data.userId = UserHelper.getUserId();

        Intent shortcutIntent = new Intent("zaltenex.com.mobileclass.from_shortcut_live_class");
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // 数据以 Json 字符串保存
        Gson gson = new Gson();
        // The same "course_data" key is used as for offline courses, even though the payload here
        // is a ShortCutLiveClass.
        shortcutIntent.putExtra("course_data", gson.toJson(data));

        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.mipmap.study_live_icon);

        // 安装快捷方式
        installShortcut(context, data.name, shortcutIntent, iconRes);
    }

    /**
     * 安装快捷方式
     *
     * @param context
     * @param title
     * @param shortcutIntent
     * @param iconRes
     */
    public static void installShortcut(Context context, String title, Intent shortcutIntent, Intent.ShortcutIconResource iconRes) {
        // This is a broadcast to the launcher, so nothing is returned. Whether the icon appears
        // depends on the launcher handling this action.
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 不允许重复创建
        addShortcutIntent.putExtra("duplicate", false);
        // The title comes from the item's name field, and that name is what the launcher shows
        // under the icon.
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // 设置图标
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        // 设置intent
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The broadcast is fire-and-forget, and no failure is reported back to the caller.
        context.sendBroadcast(addShortcutIntent);
    }
}

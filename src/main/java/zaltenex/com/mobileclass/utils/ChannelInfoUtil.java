/*
 * Resolves the distribution channel once per process, trying the static cache first, then
 * PrefStore, then the EDU_CHANNEL manifest meta-data, and falling back to "official".
 */
package zaltenex.com.mobileclass.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.storage.PrefStore;

/**
 * Desc:    渠道号获取工具类
 * <p/>
 */
public class ChannelInfoUtil {
    private static String channel;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = PrefStore.getInstance().getChannel();

        if (TextUtils.isEmpty(channel)) {
            channel = readChannelFromManifest(context);
        }

        YLog.info("ChannelInfoUtil", "Channel: %s ", channel);
        return channel;
    }

    private static String readChannelFromManifest(Context context) {
        String appinfo = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appinfo = applicationInfo.metaData.getString("EDU_CHANNEL");
            Log.d("ChannelInfoUtil", "Channel:" + appinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, such as a missing meta-data bundle, and any empty value both yield
        // "official". This never returns empty, so after the first call the cached channel is
        // reused on every later call.
        return TextUtils.isEmpty(appinfo) ? "official" : appinfo;
    }
}

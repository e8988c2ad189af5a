package com.zaltenex.liveclass.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens links of the class (chat lines, notices) in another app. False means nothing took it.
 */
public class IntentUtils {

    /**
     * Opens the URL in whatever app handles it.
     */
    public static boolean openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the URL in a web browser.
     */
    public static boolean openBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return start(activity, intent);
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

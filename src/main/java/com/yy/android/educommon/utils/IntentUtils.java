package com.yy.android.educommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands URLs and phone numbers to other apps.
 */
public class IntentUtils {

    /**
     * Opens the URL in whatever app handles it. False when the URL is empty or no app takes it.
     */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the URL in a web browser.
     */
    public static boolean openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return start(context, intent);
    }

    /**
     * Opens the dialer with the number filled in; nothing is called without the user.
     */
    public static boolean dial(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        return start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private static boolean start(Context context, Intent intent) {
        // The context may be the application's, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;

/**
 * Acts on what a home screen is launched with. A cold start from a shared link (LauncherActivity)
 * or from a notification carries its data in the bundle extra
 * "com.100yy.intent.extra.LAUNCH_BUNDLE"; its "extra_url" is opened in the web page screen, with
 * the user's token when logged in and the page is on the app's own host.
 */
public class IntentHandleHelper {

    public static final String EXTRA_LAUNCH_BUNDLE = "com.100yy.intent.extra.LAUNCH_BUNDLE";

    private final Activity activity;

    public IntentHandleHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param consume true: the launch bundle is removed from the intent once handled, so the page
     *                is not opened a second time when the activity is recreated with that intent
     * @return whether something was opened
     */
    public boolean handleIntent(Intent intent, boolean consume) {
        if (intent == null) {
            return false;
        }
        Bundle launchBundle = intent.getBundleExtra(EXTRA_LAUNCH_BUNDLE);
        if (launchBundle == null) {
            return false;
        }
        if (consume) {
            intent.removeExtra(EXTRA_LAUNCH_BUNDLE);
        }
        String url = launchBundle.getString("extra_url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UserHelper.getCurrentUser().isLogin && !url.contains("zaltenex_token=") && UserHelper.isOwnPage(url)) {
            url = url + "&zaltenex_token=" + UserHelper.getPassport();
        }
        YLog.info(this, "open launch url %s", url);
        BrowseActivity.start(activity, url);
        return true;
    }
}

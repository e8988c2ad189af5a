package com.zaltenex.liveclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One-time settings of the live class, kept in the default preferences.
 */
public class Setting {

    private static final String KEY_CHAT_GUIDE_SHOWN = "lc_chat_guide_shown";

    /**
     * True the first time it is asked (the chat guide is then due); the answer is recorded, so
     * later calls return false.
     */
    public static boolean shouldShowChatGuide(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(KEY_CHAT_GUIDE_SHOWN, false)) {
            return false;
        }
        prefs.edit().putBoolean(KEY_CHAT_GUIDE_SHOWN, true).apply();
        return true;
    }
}

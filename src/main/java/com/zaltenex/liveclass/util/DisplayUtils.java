package com.zaltenex.liveclass.util;

import android.content.Context;

/**
 * dp to pixel conversion (rounded to the nearest pixel) and the screen height.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

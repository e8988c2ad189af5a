package com.zaltenex.liveclass.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short tips of the class screen. One Toast is reused, so a new tip replaces the one showing.
 */
public class TipUtils {

    private static Toast toast;

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}

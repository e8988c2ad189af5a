package com.edu24lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Short toasts. The names taking a String show it as given; those taking an int show that string
 * resource. Nothing is shown for a null context or empty text.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        showText(context, text);
    }

    /**
     * Shows the given layout as the toast, placed by gravity.
     */
    public static void showLayout(Context context, int layoutRes, int gravity) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        Toast toast = new Toast(app);
        toast.setView(LayoutInflater.from(app).inflate(layoutRes, null));
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showMessage(Context context, int strRes) {
        showRes(context, strRes);
    }

    public static void showRes(Context context, int strRes) {
        if (context == null) {
            return;
        }
        showText(context, context.getString(strRes));
    }

    public static void showText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        showText(context, text);
    }

    public static void showToastRes(Context context, int strRes) {
        showRes(context, strRes);
    }
}

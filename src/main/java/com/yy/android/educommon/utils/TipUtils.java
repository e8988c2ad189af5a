/*
 * Shows centred long toasts through one shared Toast, reusing it so that a new message replaces
 * the text on screen.
 */
package com.yy.android.educommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示提示的工具类
 *
 */
public class TipUtils {
    private static Toast toast;
    
    /**
     * 显示提示信息
     * @param context
     * @param src
     */
    public static void showTip(Context context, String src) {
        if (TextUtils.isEmpty(src))
            return;
        if (toast == null) {
            // The application context is used so the static toast does not keep the caller's
            // context.
            toast = Toast.makeText(context.getApplicationContext(), src, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(src);
        }
        toast.show();
    }
}

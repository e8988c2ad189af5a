/*
 * Static helpers for Android UI code: packing two ints into a long, reading the default display's
 * pixel size, hit-testing a touch against a view's on-screen rectangle, grading a password into a
 * numeric result code, and null-tolerant dialog dismissal and cursor placement. The methods share
 * no state and can be called in any order.
 */
package com.duowan.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class UIUtils {
    // 用两个int拼成一个64位的值，high在高32位
    public static long makeLong(int high, int low) {
        // Masking low stops a negative value from sign-extending into the high half, so high 1 and
        // low -1 give 0x1FFFFFFFF.
        return ((long) high << 32) + (low & 0xFFFFFFFFL);
    }

    public static Point screenPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        return new Point(dm.widthPixels, dm.heightPixels);
    }
    
    /**
     * Reads width and height straight from the default Display's getters instead of filling a
     * DisplayMetrics.
     */
    public static Point screenSize(Context context) {
        WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        return new Point(d.getWidth(), d.getHeight());
    }
    
    /**
     * Compares raw screen coordinates with the view's position on screen, so the answer does not
     * depend on which view received the event; both edges count as inside.
     */
    public static boolean isEventInBound(MotionEvent event, View v) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int[] location = {0, 0};
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();
        boolean xIn = rawX >= location[0] && rawX <= location[0] + width;
        boolean yIn = rawY >= location[1] && rawY <= location[1] + height;
        return xIn && yIn;
    }

    /**
     * 检查密码，返回检查结果码
     */
    public static int checkPass(String str, String compare) {
        boolean allNum = true;
        boolean allLetterSeq = true;
        boolean allLetterEqual = true;
        // The first failing check decides the code: length and name checks come first, space and
        // wide-character checks stop at the first such char, and the length, digit, repeat and
        // sequence checks run only after the loop, so "a b" returns 3 although it is also short.
        int len = str.length();
        if (0 == len) // 密码长度为0
            return 0;
        if (21 <= len) // 密码超过20位，太长了
            return 2;
        if (compare != null && compare.length() > 0) // 包含用户名（ID）
        {
            if (str.indexOf(compare) >= 0)
                return 6;
        }

        char chr;
        for (int i = 0; i < len; i++) {
            chr = str.charAt(i);

            // 包含空格
            if (chr == ' ')
                return 3;
            // 包含大于256的字符
            if (chr > 256)
                return 4;

            // 全部是数字
            if (chr > '9' || chr < '0')
                allNum = false;
            // 小写字母连续递增
            if (i > 0) {
                char oldChr = str.charAt(i - 1);
                // 密码字母都一样
                if (allLetterEqual) {
                    if (chr != oldChr)
                        allLetterEqual = false;
                }
                // The first char must be lowercase, and each later lowercase char must be exactly
                // one above the char before it, as in "abcdef".
                if (allLetterSeq && chr >= 'a' && chr <= 'z') {
                    if (chr - oldChr != 1)
                        allLetterSeq = false;
                }
            } else {
                if (!(chr >= 'a' && chr <= 'z'))
                    allLetterSeq = false;
            }
        }
        // 密码过短
        if (len < 6)
            return 1;
        // 全数字
        if (allNum)
            return 5;
        // Digits are tested before repeats, so "111111" returns 5 rather than 7.
        if (allLetterEqual) {
            return 7;
        }
        if (allLetterSeq) {
            return 8;
        }
        // The empty string also returns 0 at the top.
        return 0;
    }

    public static void dismissDialog(Dialog dlg) {
        try {
            // Any exception thrown by dismiss is caught and ignored.
            if (dlg != null)
                dlg.dismiss();
        } catch (Exception e) {

        }

    }
    
    public static void setCursorToTail(EditText t) {
    	if (t == null) {
    		return;
    	}
    	// Puts the caret after the last character, and does nothing if the view or its editable is
    	// null.
    	Editable editable = t.getEditableText();
    	if (editable != null) {
    		t.setSelection(editable.length());
    	}
    }
}

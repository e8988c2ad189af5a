package com.zaltenex.liveclass.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen guide overlay over the class. A tap on it, a touch outside, or Back dismisses it.
 */
public class GuideWindow extends PopupWindow {

    public GuideWindow(Activity activity, int layoutRes) {
        super(LayoutInflater.from(activity).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View guideView = getContentView();
        setOutsideTouchable(true);
        // A background lets the popup receive outside touches and key events.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        guideView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Shows the guide layout over the anchor's window; nothing when the activity is finishing.
     */
    public static void show(Activity activity, View anchor, int layoutRes) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        GuideWindow window = new GuideWindow(activity, layoutRes);
        window.setFocusable(true);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}

package com.yy.android.educommon.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup guide of one or more pages. The factory builds page 0 first; each showNext builds the
 * next page, and a null page ends the guide.
 */
public class GuideWindow extends PopupWindow implements GuidePedometer {

    public interface GuideViewFactory {
        View createView(GuidePedometer pedometer, int step);
    }

    private final GuideViewFactory factory;
    private final FrameLayout container;
    private int step;

    private GuideWindow(Activity activity, GuideViewFactory factory, int width, int height) {
        super(width, height);
        this.factory = factory;
        container = new FrameLayout(activity);
        setContentView(container);
        setBackgroundDrawable(new ColorDrawable(0));
        // Focusable, so that the back key closes the guide.
        setFocusable(true);
        setOutsideTouchable(false);
    }

    /**
     * Shows the guide over the whole window of the anchor; the pages bring their own background.
     */
    public static GuideWindow showGuide(Activity activity, View anchor, GuideViewFactory factory) {
        GuideWindow window = new GuideWindow(activity, factory,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (window.showFirstPage(activity)) {
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
        return window;
    }

    /**
     * Shows the guide just below the anchor; the listener is told when it closes.
     */
    public static GuideWindow showGuideAsDropDown(Activity activity, View anchor,
            GuideViewFactory factory, OnDismissListener listener) {
        GuideWindow window = new GuideWindow(activity, factory,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnDismissListener(listener);
        if (window.showFirstPage(activity)) {
            window.showAsDropDown(anchor);
        } else if (listener != null) {
            listener.onDismiss();
        }
        return window;
    }

    @Override
    public void showNext() {
        step++;
        View view = factory.createView(this, step);
        if (view == null) {
            dismiss();
        } else {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Puts the first page in; false when there is none or the activity is going away.
     */
    private boolean showFirstPage(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        View view = factory.createView(this, step);
        if (view == null) {
            return false;
        }
        container.addView(view);
        return true;
    }
}

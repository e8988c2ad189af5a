package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that can be told to ignore touches; the touches then fall through to the views
 * below it (the page is display-only, e.g. a state page over the whiteboard).
 */
public class WebViewExt extends WebView {

    private boolean touchAble = true;

    public WebViewExt(Context context) {
        super(context);
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchAble && super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchAble && super.dispatchTouchEvent(event);
    }
}

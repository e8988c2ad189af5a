/*
 * The calls a status display offers: a fixed image with text, an animated drawable with text, or
 * hiding it all.
 */
package com.zaltenex.liveclass.status;

import android.graphics.drawable.AnimationDrawable;

import com.zaltenex.liveclass.mvp.BaseView;

public interface StatusContract$View extends BaseView<StatusContract$Presenter> {
        void showStatus(int resId, String msg);
        void showAnimatedStatus(AnimationDrawable drawable, String msg);
        void hideStatus();
    }

package com.zaltenex.liveclass.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The short pop-in played on a view before its frame animation starts.
 */
public class AnimationEffectUtil {

    private static final long EFFECT_DURATION = 300;

    /**
     * Scales the view up from half size while fading it in; the listener hears the end.
     */
    public static void playEffect(View view, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        set.setDuration(EFFECT_DURATION);
        set.setAnimationListener(listener);
        view.startAnimation(set);
    }
}

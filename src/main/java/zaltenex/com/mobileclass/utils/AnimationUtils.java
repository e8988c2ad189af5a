/*
 * Plays a one-second pulse on a view, scaling it up to 1.8 times its size while fading it out, and
 * replays it again and again.
 */
package zaltenex.com.mobileclass.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Desc:    动画
 * <p/>
 */
public class AnimationUtils {
    public static AnimatorSet playScaleFadeAnimation(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 1.8F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 1.8F);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0F);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        alphaAnimator.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alphaAnimator);
        // The listener is attached after start(), which still works because the end callback only
        // fires once the second has passed.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each time the set ends it restarts after a 2000 ms delay, and since every
                // animator starts from explicit values of 1.0, each run begins at full size and
                // opacity.
                animation.setStartDelay(2000);
                animation.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }
}

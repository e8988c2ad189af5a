/*
 * Drives a HandupView through a raise phase, a flight to a target and a finishing phase. start
 * resets the view and calls view.start(1.0f, 0, handler). When the handler receives message 1, it
 * translates and scales the view toward the target over 1000 ms, then calls view.start(0, 0,
 * handler). When the handler receives message 2, it releases the bitmap, hides the view, clears
 * the flags and calls the listener. The handler is created once and reused for later runs.
 */
package com.zaltenex.liveclass.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaltenex.liveclass.widget.HandupView;

import java.lang.ref.WeakReference;
import java.util.List;

public class HandUpAnimation {
    HandupView view;
    boolean stopped = true;
    /**
     * Guards start and stop against repeated calls; it is cleared only by stop() or by message 2.
     */
    boolean started = false;
    Animator[] animators;
    AnimatorSet animatorSet;
    float targetX;
    float targetY;
    /**
     * Used as a target height: it is divided by the view height plus 2 to get the scale factor.
     */
    float targetScale;
    AnimatorHandler handler;

    Listener listener;

    public HandUpAnimation(HandupView view) {
        this.view = view;
    }

    /**
     * The set's own listeners are removed before cancel. Otherwise the end callback would fire on
     * cancel and call view.start again on a stopped animation.
     */
    private void cancelAnimators(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.setTarget(null);

            List<Animator> animators = animatorSet.getChildAnimations();
            for (Animator animator : animators) {
                animator.removeAllListeners();
                animator.setTarget(null);
            }
        }

        if (animators != null) {
            animators = null;
        }
    }

    /**
     * Ignored while a run is active. The view is reset before starting so the flight always begins
     * from its laid-out position at scale 1.
     */
    public void start(float targetX, float targetY, float targetScale, Listener listener) {
        if (started) {
            return;
        }

        started = true;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetScale = targetScale;
        this.listener = listener;
        view.setVisibility(View.VISIBLE);
        resetView();

        if (handler == null) {
            handler = new AnimatorHandler(this);
        }

        // Start hand up animation
        view.start(1.0f, 0, handler);
    }

    public boolean isStarted() {
        return started;
    }

    public void resetView() {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.reset();
    }

    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        listener = null;
        stopped = true;
        cancelAnimators(animatorSet);
        view.setVisibility(View.GONE);
    }

    static class AnimatorHandler extends Handler {
        WeakReference<HandUpAnimation> animationRef;

        public AnimatorHandler(HandUpAnimation animation) {
            this.animationRef = new WeakReference<>(animation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final HandUpAnimation animation = animationRef.get();
            if (animation == null) {
                return;
            }

            if (msg.what == 1) { // Start flight hand
                // With a 118 px view and a targetScale of 60, the scale is 60 / 120 = 0.5.
                float bitmapHeight = animation.view.getHeight() + 2;
                // The centre is computed with integer halving, so left 50 and right 151 give 100.
                float xDistance = animation.targetX - (animation.view.getLeft() + animation.view.getRight()) / 2;
                float yDistance = animation.targetY - (animation.view.getTop() + animation.view.getBottom()) / 2;
                float scale = animation.targetScale / bitmapHeight;

                animation.animators = new Animator[4];
                // Each translation stops 1 px short of the computed distance on both axes.
                animation.animators[0] = ObjectAnimator.ofFloat(animation.view, "translationX", 0.0f, xDistance - 1f);
                animation.animators[1] = ObjectAnimator.ofFloat(animation.view, "translationY", 0.0f, yDistance - 1f);
                animation.animators[2] = ObjectAnimator.ofFloat(animation.view, "scaleX", 1.0f, scale);
                animation.animators[3] = ObjectAnimator.ofFloat(animation.view, "scaleY", 1.0f, scale);
                animation.animatorSet = new AnimatorSet();
                animation.animators[0].setDuration(1000);
                animation.animators[1].setDuration(1000);
                animation.animators[2].setDuration(1000);
                animation.animators[3].setDuration(1000);
                animation.animatorSet.playTogether(animation.animators);
                // When the flight ends, the view is started again with (0, 0); this end callback
                // is skipped if stop() removed the listeners first.
                animation.animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation1) {
                        super.onAnimationEnd(animation1);
                        HandUpAnimation animation = animationRef.get();
                        if (animation == null) {
                            return;
                        }
                        animation.view.start(0, 0, animation.handler);
                    }
                });
                animation.animatorSet.start();
            } else if (msg.what == 2) {
                animation.view.releaseBitmap();
                animation.view.setVisibility(View.GONE);
                animation.stopped = true;
                animation.started = false;
                if (animation.listener != null) {
                    animation.listener.onAnimationFinished();
                }
            }
        }
    }

    public interface Listener {
        void onAnimationFinished();
    }
}

/*
 * Plays a 3-2-1-0 countdown on a number label, then moves a mic image to a target point and
 * reports completion. start resets the child views and posts the first step, and each one-second
 * step starts the next from its end callback until 0 is reached. startMicFlight then hides the
 * number container and gives countdownView a scaled bitmap and the handler. When the handler
 * receives message 3, it translates countdownView toward the target, then hides the whole view and
 * calls the listener. Every stage writes the shared animators and animatorSet fields, and the
 * stopped flag is what lets stop() break the chain.
 */
package com.zaltenex.liveclass.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.widget.MicCountdonwView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CountdownAnimation {
    View view;
    /**
     * Read by both end callbacks; once true, the countdown chain and the finished notification
     * stop. started only guards against start and stop being called twice.
     */
    boolean stopped = true;
    boolean started = false;
    private TextView countText;
    MicCountdonwView countdownView;
    Animator[] animators;
    AnimatorSet animatorSet;
    /**
     * Point that countdownView's centre travels to, in the same coordinates as its
     * left/right/top/bottom.
     */
    float targetX;
    float targetY;

    Listener listener;
    private RelativeLayout container;
    private AnimatorHandler handler;
    private Runnable countdownStarter;

    public CountdownAnimation(View view) {
        this.view = view;
    }

    /**
     * Shows second and plays one step of about 1000 ms, after which it calls itself with second -
     * 1. Starting from 3, the label shows 3, 2, 1 and 0, about four seconds in all, and the step
     * for 0 calls startMicFlight instead.
     */
    private void startCountdown(final int second) {
        countText.setText(String.valueOf(second));
        animators = new Animator[3];
        animators[0] = ObjectAnimator.ofFloat(countText, "scaleX", 1.0f, 1.5f, 0.8f);
        animators[1] = ObjectAnimator.ofFloat(countText, "scaleY", 1.0f, 1.5f, 0.8f);

        // getWidth and getHeight return 0 before layout, which would put the pivot at the top-left
        // corner. The integer division rounds a 75 px width down to a pivot of 37.
        countText.setPivotX(countText.getWidth() / 2);
        countText.setPivotY(countText.getHeight() / 2);

        // The keyframes are spaced evenly, so the label stays opaque for the first 500 ms and
        // fades out over the last 500 ms.
        animators[2] = ObjectAnimator.ofFloat(countText, "alpha", 1.0f, 1.0f, 0.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animators[0].setDuration(1000);
        animators[1].setDuration(1000);
        animators[2].setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Cancelling the set still delivers onAnimationEnd, and cancelAnimators does not
                // remove this set-level listener. Without this check a cancelled step would start
                // the next number.
                if (!stopped) {
                    if (second > 0) {
                        startCountdown(second - 1);
                    } else { // Count down end
                        startMicFlight();
                    }
                }
            }
        });
        animatorSet.start();
    }

    private void cancelAnimators(AnimatorSet animatorSet) {
        if (animatorSet != null) {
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

    // Start mic flight animation
    final void startMicFlight() {
        // Hides the number container so only countdownView is left visible for the flight.
        container.setVisibility(View.GONE);

        Bitmap source = BitmapFactory.decodeResource(view.getResources() , R.drawable.lc_getmic);
        // The product is computed in int before widening to float, so a 100 px wide bitmap gives
        // 66, not 66.67.
        float bitmapWidth = source.getWidth() * 2 / 3;
        float bitmapHeight = source.getHeight() * 2 / 3;
        // The flight does not start here; it starts only when the handler receives message 3.
        countdownView.start(bitmapWidth, bitmapHeight, handler, source);
    }

    /**
     * Ignored while a run is active. Otherwise it resets alpha, scale and translation from any
     * earlier run, shows the container, creates a fresh handler and posts startCountdown(3) after
     * 50 ms.
     */
    public void start(final float x, final float y, Listener listener) {
        if (started) {
            return;
        }

        started = true;
        targetX = x;
        targetY = y;
        this.listener = listener;
        stopped = false;
        view.setVisibility(View.VISIBLE);

        countText = view.findViewById(R.id.tv2);
        countText.setAlpha(1.0f);
		countText.setScaleX(1.0f);
		countText.setScaleY(1.0f);
        countdownView = view.findViewById(R.id.myview);
        countdownView.start(0, 0, null, null);
        countdownView.setTranslationX(0);
        countdownView.setTranslationY(0);
        view.findViewById(R.id.tv1).setAlpha(1.0f);
        container =  view.findViewById(R.id.rl);
        container.setVisibility(View.VISIBLE);

        handler = new AnimatorHandler(this);

        countText.setText("3");
        countdownStarter = new Runnable() {
            @Override
            public void run() {
                startCountdown(3);
            }
        };
        // The Runnable is kept in a field so stop() can remove this exact callback if it is called
        // within the 50 ms delay.
        countText.postDelayed(countdownStarter, 50);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * listener is cleared and stopped is set before the animators are cancelled. That way the end
     * callback fired by cancel neither continues the countdown nor reports completion.
     */
    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        listener = null;
        stopped = true;
        countText.removeCallbacks(countdownStarter);
        cancelAnimators(animatorSet);
        view.setVisibility(View.GONE);
    }

    /**
     * Holds the animation only weakly, so a pending message does not keep it alive; each message
     * first checks that it still exists.
     */
    static class AnimatorHandler extends Handler {
        WeakReference<CountdownAnimation> animationRef;

        public AnimatorHandler(CountdownAnimation animation) {
            this.animationRef = new WeakReference<>(animation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final CountdownAnimation animation = animationRef.get();
            if (animation == null) {
                return;
            }

            // Step: start flight mic
            if (msg.what == 3) {
                // The centre is found by integer halving: with left 100 and right 300 the centre
                // is 200, so a targetX of 500 gives an xDistance of 300.
                animation.animators = new Animator[2];
                float xDistance = animation.targetX - (animation.countdownView.getLeft() + animation.countdownView.getRight()) / 2;
                float yDistance = animation.targetY - (animation.countdownView.getTop() + animation.countdownView.getBottom()) / 2;

                animation.animators[0] = ObjectAnimator.ofFloat(animation.countdownView, "translationX", 0.0f, xDistance);
                animation.animators[1] = ObjectAnimator.ofFloat(animation.countdownView, "translationY", 0.0f, yDistance);
                animation.animatorSet = new AnimatorSet();
                animation.animators[0].setDuration(1000);
                animation.animators[1].setDuration(1000);
                animation.animatorSet.playTogether(animation.animators);
                animation.animatorSet.start();

                animation.animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation1) {
                        super.onAnimationEnd(animation1);
                        CountdownAnimation animation = animationRef.get();
                        // A stop() during the flight has set stopped, so the finished callback is
                        // skipped.
                        if (animation == null || animation.stopped) {
                            return;
                        }
                        // Resets both flags so that a later start() call runs again.
                        animation.stopped = true;
                        animation.started = false;
                        animation.view.setVisibility(View.GONE);
                        if (animation.listener != null) {
                            animation.listener.onAnimationFinished();
                        }
                    }
                });
            }
        }
    }

    public interface Listener {
        void onAnimationFinished();
    }
}

package com.zaltenex.liveclass.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Exercise results flying across the class as "barrage" lines. Each entry enters at the right edge
 * of the container, crosses it in a few seconds and is removed; entries take turns over three
 * lanes at the top so they do not cover each other. The listener hears the entry's answer id when
 * it appears and when it has gone.
 */
public class BarrageWindow {

    public interface AnswerListener {
        void onAnswerShown(int answerStatus);

        void onAnswerDismissed(int answerStatus);
    }

    /**
     * One line: type 1 an objective result, 2 a subjective result, 3 a student's answer broadcast
     * (with a title); answer id 0 none, 1 right, 2 wrong, 3 a right answer of a broadcast.
     */
    public static class ContentEntity {
        private int type;
        private int answerId;
        private CharSequence text;
        private String title;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private static final int LANES = 3;
    private static final long CROSS_MS = 8000;

    private final Activity activity;
    private final View container;
    private AnswerListener answerListener;
    private int nextLane;

    public BarrageWindow(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    public void setAnswerListener(AnswerListener listener) {
        this.answerListener = listener;
    }

    /**
     * Shows the entry in the container (or, when the container is no view group, in root).
     */
    public void display(View root, final ContentEntity entity) {
        View host = container instanceof ViewGroup ? container : root;
        if (!(host instanceof ViewGroup) || entity == null || activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup group = (ViewGroup) host;

        final TextView line = new TextView(activity);
        line.setText(buildText(entity));
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        line.setTextColor(0xFFFFFFFF);
        line.setBackgroundColor(entity.getType() == 3 ? 0xB32D8CF0 : 0xB3000000);
        int pad = dp(8);
        line.setPadding(pad, pad / 2, pad, pad / 2);
        line.setSingleLine(false);

        float lineHeight = dp(56);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
        line.setTranslationY(dp(16) + lineHeight * nextLane);
        nextLane = (nextLane + 1) % LANES;
        line.setTranslationX(group.getWidth());
        group.addView(line, lp);

        final int answerId = entity.getAnswerId();
        line.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(line, "translationX",
                        group.getWidth(), -line.getWidth());
                animator.setDuration(CROSS_MS);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        group.removeView(line);
                        if (answerListener != null) {
                            answerListener.onAnswerDismissed(answerId);
                        }
                    }
                });
                animator.start();
                if (answerListener != null) {
                    answerListener.onAnswerShown(answerId);
                }
            }
        });
    }

    private static CharSequence buildText(ContentEntity entity) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.getTitle())) {
            sb.append(entity.getTitle());
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("\n");
        }
        if (entity.getText() != null) {
            sb.append(entity.getText());
        }
        return sb;
    }

    private int dp(float value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}

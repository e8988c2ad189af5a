/*
 * Builds entrance and exit animations for sliding views. Vertical slides are TranslateAnimations
 * measured in the view's own height, and each one stays at its end position after it finishes.
 * Horizontal slides are ObjectAnimators on translationX, measured either in the screen width or in
 * a fixed 258dp. Every animator is returned without being started, so the caller starts it.
 */
package io.vov.vitamio.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	private final int topHeight;
	private final int bottomHeight;

	public AnimationUtils() {
		super();
		topHeight = 50;
		bottomHeight = 55;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive values to the nearest pixel; at density 2.75,
	 * 258dp is 709.5 + 0.5, which gives 710.
	 */
	private static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Y goes from 1.0 of the view's own height below its place up to 0, so the view rises into
	 * place from its bottom edge.
	 */
	public static TranslateAnimation getBottomInAnimation(long millis) {
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0f);
		setupAnimation(trans, millis);
		return trans;
	}

	/**
	 * Mirrors the entrance: Y goes from 0 down to one full height below, and fill-after leaves the
	 * view there, out of sight.
	 */
	public static TranslateAnimation getBottomOutAnimation(long millis) {
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		setupAnimation(trans, millis);
		return trans;

	}

	/**
	 * translationX starts one screen width to the right, off screen, and ends at 0, its laid-out
	 * position.
	 */
	public static ObjectAnimator getLeftInAnimation(Context context, View target, long millis) {
		return ObjectAnimator.ofFloat(target, "translationX",
				new float[] { getLeftTranslationX(context), 0 }).setDuration(millis);
	}

	/**
	 * Moves the view from 0 to minus one screen width, so it leaves toward the left.
	 */
	public static ObjectAnimator getLeftOutAnimation(Context context, View target, long millis) {
		return ObjectAnimator.ofFloat(target, "translationX",
				new float[] { 0, -getLeftTranslationX(context) }).setDuration(millis);
	}

	/**
	 * Reads the default display's pixel width on every call, so the value is never cached.
	 */
	private static int getLeftTranslationX(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Starts 258dp to the right and slides back to 0; the out version below reverses this and ends
	 * 258dp to the right.
	 */
	public static ObjectAnimator getRightInAnimation(Context context, View target, long duration) {
		return ObjectAnimator.ofFloat(target, "translationX",
				new float[] { getTranslationX(context), 0 }).setDuration(duration);
	}

	public static ObjectAnimator getRightOutAnimation(Context context, View target, long duration) {
		return ObjectAnimator.ofFloat(target, "translationX",
				new float[] { 0, getTranslationX(context) }).setDuration(duration);
	}

	/**
	 * Y starts one own height above (-1) and ends at 0, so the view drops in from the top.
	 */
	public static TranslateAnimation getTopInAnimation(long millis) {
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0);
		setupAnimation(trans, millis);
		return trans;
	}

	public static TranslateAnimation getTopOutAnimation(long millis) {
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1f);
		setupAnimation(trans, millis);
		return trans;
	}

	private static int getTranslationX(Context context) {
		return dpToPx(context, 258f);
	}

	/**
	 * Without fill-after, the view would snap back to its layout position when the animation ends.
	 */
	private static void setupAnimation(Animation animation, long duration) {
		animation.setFillAfter(true);
		animation.setDuration(duration);
	}
}

/*
 * Draws a small battery over the image: a white outlined body with a filled cap on its left, and
 * an inner bar for a power level from 0 to 90. The bar is green above 15 and red at 15 or below.
 * setPower clamps the level, rebuilds the bar rectangle and invalidates the view. onDraw only
 * paints the rectangles already computed, shifted right and down by the stroke width.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BatteryView extends ImageView {

	private float mPower = 0.0f;
	private Paint mPaint;
	private float mBatteryStroke = 2.0f;
	private float mBatteryHeight = dp2px(12.0f);
	private float mBatteryWidth = dp2px(26.0f);
	private float mCapHeight = dp2px(6.0f);
	private float mCapWidth = dp2px(3.0f);
	private RectF mBatteryRect;
	private RectF mCapRect;
	private RectF mPowerRect;
	private float mPowerPadding = 1.0f;
	/**
	 * The inner bar area is the body size less the stroke and the padding on both sides; its width
	 * also leaves out the cap.
	 */
	private float mPowerHeight = mBatteryHeight - mBatteryStroke - mPowerPadding * 2;
	private float mPowerWidth = mBatteryWidth - mCapWidth - mBatteryStroke - mPowerPadding * 2;

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BatteryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public BatteryView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		mPaint = new Paint();
		mPaint.setColor(Color.GREEN);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(mBatteryStroke);

		mBatteryRect = new RectF(mCapWidth, 0, mBatteryWidth, mBatteryHeight);
		mCapRect = new RectF(0, (mBatteryHeight - mCapHeight) / 2, mCapWidth, (mBatteryHeight + mCapHeight) / 2);
		// The bar's right edge is fixed inside the body, and its left edge moves in by
		// mPowerWidth*(90-power)/90. At 90 the bar spans the full inner width, at 45 half of it,
		// and at 0 the left edge equals the right edge, so nothing shows.
		mPowerRect = new RectF(mCapWidth + mBatteryStroke / 2 + mPowerPadding + mPowerWidth * (90.0f - mPower) / 90.0f, mPowerPadding + mBatteryStroke / 2, mBatteryWidth - mPowerPadding - mBatteryStroke
				/ 2, mBatteryStroke / 2 + mPowerPadding + mPowerHeight);
	}

	/**
	 * The field initializers call this after the ImageView constructor has run, so resources are
	 * available by then.
	 */
	public float dp2px(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return dp * density + 0.5f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();
		canvas.translate(mBatteryStroke, mBatteryStroke);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mBatteryStroke);
		canvas.drawRoundRect(mBatteryRect, 2, 2, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(mCapRect, 2, 2, mPaint);

		// Exactly 15 paints red. Since setPower lifts any level between 0 and 15 up to 15, a low
		// nonzero level shows as a short red bar.
		if (mPower > 15.0f) {
			mPaint.setColor(Color.GREEN);
		} else {
			mPaint.setColor(Color.RED);
		}
		mPaint.setStrokeWidth(1.0f);
		canvas.drawRect(mPowerRect, mPaint);

		canvas.restore();
	}

	/**
	 * Values above 90 become 90, negative values become 0, and values strictly between 0 and 15
	 * become 15. Exactly 0 and values from 15 to 90 pass unchanged.
	 */
	public void setPower(float lv) {
		mPower = lv;
		if (mPower > 90.0f) {
			mPower = 90.0f;
		} else if (mPower < 15.0f && mPower > 0.0f) {
			mPower = 15.0f;
		} else if (mPower < 0.0f) {
			mPower = 0.0f;
		}
		mPowerRect = new RectF(mCapWidth + mBatteryStroke / 2 + mPowerPadding + mPowerWidth * (90.0f - mPower) / 90.0f, mPowerPadding + mBatteryStroke / 2, mBatteryWidth - mPowerPadding - mBatteryStroke
				/ 2, mBatteryStroke / 2 + mPowerPadding + mPowerHeight);
		invalidate();
	}
}

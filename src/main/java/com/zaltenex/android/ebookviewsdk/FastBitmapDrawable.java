/*
 * A Drawable that paints one Bitmap at its natural size and reports that size as both its
 * intrinsic and minimum size, or 0 by 0 when the bitmap is null.
 */
package com.zaltenex.android.ebookviewsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FastBitmapDrawable extends Drawable {

	private Bitmap bitmap;
	private int width;
	private int height;

	public FastBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		if(bitmap!=null){
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			// Drawn at the canvas origin without scaling; the bounds set on the drawable are not
			// applied.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public int getOpacity() {
		// Reported as TRANSLUCENT for every bitmap, without looking at the bitmap's own alpha.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		// Does nothing.
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}
}

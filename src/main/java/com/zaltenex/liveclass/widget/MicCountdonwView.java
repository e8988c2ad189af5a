/*
 * start stores the target size, handler and picture, resets step to 0 and posts tick every 30 ms.
 * Each tick raises step and redraws, and onDraw scales the picture by step / 10. At step 10, tick
 * sends the message once and stops posting. Calling start again cancels a pending tick and begins
 * over.
 */
package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mic picture shown at the end of the "get mic" countdown. {@link #start} grows the picture
 * from nothing to the given size around the view's centre, then sends message 3 to the handler (the
 * flight to the mic button starts there). A null picture clears the view.
 */
public class MicCountdonwView extends View {

    public static final int MSG_SHOWN = 3;

    private static final long FRAME_MS = 30;
    private static final int GROW_FRAMES = 10;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private Bitmap bitmap;
    private float width;
    private float height;
    private int step;
    private Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            if (step >= GROW_FRAMES) {
                // The handler is cleared before sending, so each start sends the message at most
                // once.
                Handler h = handler;
                handler = null;
                if (h != null) {
                    h.sendEmptyMessage(MSG_SHOWN);
                }
                return;
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public MicCountdonwView(Context context) {
        this(context, null);
    }

    public MicCountdonwView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(float width, float height, Handler handler, Bitmap bitmap) {
        // Removing the pending tick keeps an earlier run from advancing step alongside the new
        // one.
        removeCallbacks(tick);
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.bitmap = bitmap;
        this.step = 0;
        invalidate();
        // With a null picture no tick is posted, so the handler receives no message.
        if (bitmap != null) {
            postDelayed(tick, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the growth; the handler is not messaged for that run.
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At step 0 nothing is drawn, so the first visible frame comes 30 ms after start.
        if (bitmap == null || bitmap.isRecycled() || step == 0) {
            return;
        }
        // Example: step 5 with width 200 and height 100 draws a 100 × 50 picture centred in the
        // view.
        float scale = step / (float) GROW_FRAMES;
        float w = width * scale;
        float h = height * scale;
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        dst.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}

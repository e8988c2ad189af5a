package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zaltenex.liveclass.R;

/**
 * The big raised hand. It waves through three pictures (lc_hand_up, lc_hand_up1, lc_hand_up2).
 * {@link #start(float, int, Handler)} runs one stage: with a positive alpha the hand appears at
 * that alpha and waves twice, then message 1 goes to the handler; with alpha 0 the hand fades out,
 * then message 2 goes to the handler.
 */
public class HandupView extends View {

    public static final int MSG_WAVED = 1;
    public static final int MSG_FADED = 2;

    private static final long FRAME_MS = 120;
    private static final int WAVE_FRAMES = 6;
    private static final int FADE_FRAMES = 4;

    private Bitmap[] frames;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();

    private int frameIndex;
    private float alpha = 1.0f;
    private int step;
    private boolean fading;
    private Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            if (fading) {
                alpha = Math.max(0.0f, 1.0f - step / (float) FADE_FRAMES);
                invalidate();
                if (step >= FADE_FRAMES) {
                    finish(MSG_FADED);
                    return;
                }
            } else {
                frameIndex = (frameIndex + 1) % 3;
                invalidate();
                if (step >= WAVE_FRAMES) {
                    finish(MSG_WAVED);
                    return;
                }
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public HandupView(Context context) {
        this(context, null);
    }

    public HandupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        if (frames == null) {
            frames = new Bitmap[]{
                    BitmapFactory.decodeResource(getResources(), R.drawable.lc_hand_up),
                    BitmapFactory.decodeResource(getResources(), R.drawable.lc_hand_up1),
                    BitmapFactory.decodeResource(getResources(), R.drawable.lc_hand_up2)};
        }
    }

    private void finish(int what) {
        Handler h = handler;
        handler = null;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    /**
     * alpha &gt; 0: show at that alpha and wave starting from picture startFrame (0 to 2), then
     * send 1; alpha 0: fade out, then send 2. A null handler hears nothing.
     */
    public void start(float alpha, int startFrame, Handler handler) {
        removeCallbacks(tick);
        loadBitmaps();
        this.handler = handler;
        this.step = 0;
        this.frameIndex = Math.max(0, Math.min(2, startFrame));
        this.fading = alpha <= 0.0f;
        this.alpha = fading ? 1.0f : Math.min(1.0f, alpha);
        invalidate();
        postDelayed(tick, FRAME_MS);
    }

    /**
     * Back to the first picture at full alpha, with nothing running.
     */
    public void reset() {
        removeCallbacks(tick);
        handler = null;
        frameIndex = 0;
        alpha = 1.0f;
        step = 0;
        fading = false;
        invalidate();
    }

    public void releaseBitmap() {
        removeCallbacks(tick);
        Bitmap[] old = frames;
        frames = null;
        if (old != null) {
            for (Bitmap b : old) {
                if (b != null) {
                    b.recycle();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames == null) {
            return;
        }
        Bitmap bitmap = frames[frameIndex];
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        paint.setAlpha(Math.round(alpha * 255));
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}

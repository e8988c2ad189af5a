/*
 * setVolume stores a clamped level and redraws. start posts tick, which advances phase every 100
 * ms while running is true, and stop or detaching clears the flag and any pending tick. onDraw
 * computes each bar's height from volume, phase and the SWAY table.
 */
package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speaking student's volume as five vertical bars. The volume (0 to 100) sets the bars'
 * height; while running the bars sway around that height every 100 ms, and they rest low when
 * stopped.
 */
public class DrawWaveform extends View {

    private static final int BAR_COUNT = 5;
    private static final long FRAME_MS = 100;
    /**
     * Per-bar height factors; phase rotates which factor each bar uses.
     */
    private static final float[] SWAY = {0.6f, 0.9f, 1.0f, 0.8f, 0.5f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int volume;
    private int phase;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Phase cycles from 0 to 4, so bar i uses SWAY[(i + phase) % 5] and the pattern shifts
            // by one bar each frame.
            phase = (phase + 1) % BAR_COUNT;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public DrawWaveform(Context context) {
        this(context, null);
    }

    public DrawWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2BB673);
    }

    /**
     * 0 to 100; values outside are clamped.
     */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    public void start() {
        // Guards against posting tick twice, which would advance the bars twice per frame.
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        // Clearing the volume makes the bars rest at their minimum height.
        volume = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, start() must be called again; running is false, so a later tick would
        // return at once.
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float slot = w / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        float minHeight = h * 0.15f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // When not running the factor is 0, so every bar sits at minHeight whatever the
            // volume.
            float sway = running ? SWAY[(i + phase) % BAR_COUNT] : 0.0f;
            // Example: h 100, minHeight 15, volume 50, sway 0.9 gives 15 + 85 × 0.5 × 0.9 = 53.25.
            float barHeight = minHeight + (h - minHeight) * (volume / 100.0f) * sway;
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            float bottom = getPaddingTop() + h;
            bar.set(left, bottom - barHeight, left + barWidth, bottom);
            // A corner radius of half the bar width rounds the ends.
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint);
        }
    }
}

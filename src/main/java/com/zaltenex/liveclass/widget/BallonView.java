/*
 * A frame runnable steps and redraws the balloon list every FRAME_MS while it is non-empty;
 * addBallon starts the chain, and it stops when the last balloon is dropped, on release or on
 * detach. The running flag keeps exactly one chain posted. Pictures are decoded on first draw, one
 * per type, and kept until release. A balloon's x is its centre and its y the bottom of its
 * picture.
 */
package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltenex.liveclass.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Balloons flying up over the class. Each frame (about 30 ms) a balloon moves by its speed: the
 * sideways speed fades, the balloon is lifted a little more each frame and sways gently; it is
 * dropped once it has left the view. The view does not take touches.
 */
public class BallonView extends View {

    private static final long FRAME_MS = 30;
    /**
     * Added to vy every frame, so the rise speeds up: from vy 0, after 10 frames vy is 2.5 and the
     * balloon has risen 0.25 * 55 = 13.75 px.
     */
    private static final float LIFT = 0.25f;
    /**
     * vx is multiplied by this every frame, so about half the sideways speed is left after 23
     * frames (0.97^23 ≈ 0.50).
     */
    private static final float DRAG = 0.97f;

    private static final int[] PICTURES = {
            R.drawable.lc_blue1, R.drawable.lc_blue2, R.drawable.lc_blue3, R.drawable.lc_blue4,
            R.drawable.lc_red1, R.drawable.lc_red2, R.drawable.lc_orange, R.drawable.lc_yellow};

    private final List<Ballon> ballons = new ArrayList<>();
    private final Bitmap[] bitmaps = new Bitmap[PICTURES.length];
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final float density;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
            invalidate();
            // Stopping here, with running cleared, lets the next addBallon start a fresh chain.
            if (ballons.isEmpty()) {
                running = false;
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public BallonView(Context context) {
        this(context, null);
    }

    public BallonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(false);
    }

    public void addBallon(Ballon ballon) {
        if (ballon == null) {
            return;
        }
        ballons.add(ballon);
        // Only the first balloon of a quiet view posts a frame; posting on every add would run
        // several chains and speed the animation up.
        if (!running) {
            running = true;
            postDelayed(frame, FRAME_MS);
        }
    }

    /**
     * Drops every balloon and frees the pictures.
     */
    public void release() {
        removeCallbacks(frame);
        running = false;
        ballons.clear();
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }
        }
        invalidate();
    }

    private void step() {
        Iterator<Ballon> it = ballons.iterator();
        while (it.hasNext()) {
            Ballon b = it.next();
            b.age++;
            b.vx *= DRAG;
            b.vy += LIFT;
            // The sway adds up to 0.8 px a frame and repeats about every 50 frames (2π * 8), about
            // 1.5 s.
            b.x += b.vx + (float) Math.sin(b.age / 8.0) * 0.8f;
            b.y -= b.vy;
            float size = b.radius * 5 * density;
            // size is the drawn width; a balloon is dropped once its bottom is more than one width
            // above the top, or it is a full width past either side.
            if (b.y + size < 0 || b.x + size < 0 || b.x - size > getWidth()) {
                it.remove();
            }
        }
    }

    private Bitmap bitmapOf(int type) {
        // Types outside 0 to 7 are clamped to the nearest picture.
        int index = Math.max(0, Math.min(PICTURES.length - 1, type));
        if (bitmaps[index] == null) {
            bitmaps[index] = BitmapFactory.decodeResource(getResources(), PICTURES[index]);
        }
        return bitmaps[index];
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balloons are kept; the next addBallon restarts the frames.
        removeCallbacks(frame);
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Ballon b : ballons) {
            Bitmap bitmap = bitmapOf(b.type);
            if (bitmap == null) {
                continue;
            }
            float w = b.radius * 5 * density;
            // The height keeps the picture's aspect ratio, and the box hangs above y, centred on
            // x.
            float h = w * bitmap.getHeight() / bitmap.getWidth();
            dst.set(b.x - w / 2, b.y - h, b.x + w / 2, b.y);
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }
}

/*
 * The state field picks which of the three pictures onDraw draws. setVolume stores a clamped
 * target and, only while the mic is open, starts the frame loop, which moves shownVolume 40% of
 * the remaining distance toward the target every 50 ms. Turning the mic off either way stops the
 * loop and zeroes both levels. Pictures are loaded in the constructor and getPictureWidth, and
 * recycleBitmaps drops them.
 */
package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zaltenex.liveclass.R;

/**
 * The action bar's mic indicator. Three pictures: mic open (lc_btn_on_mic), mic closed
 * (lc_btn_off_mic) and closed by the teacher (lc_teacher_close_mic). While the mic is open the
 * volume (0 to 100) fills the picture from the bottom in green, easing toward each new level.
 */
public class MicImageView extends View {

    private static final int STATE_ON = 1;
    private static final int STATE_OFF = 2;
    private static final int STATE_TEACHER_OFF = 3;
    private static final long FRAME_MS = 50;

    private Bitmap onBitmap;
    private Bitmap offBitmap;
    private Bitmap teacherOffBitmap;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint levelPaint = new Paint();
    private final Rect dst = new Rect();

    private int state = STATE_OFF;
    private int targetVolume;
    private float shownVolume;
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            // Easing example: from 0 toward 100 the shown level goes 40, 64, 78.4 and keeps
            // getting closer.
            shownVolume += (targetVolume - shownVolume) * 0.4f;
            invalidate();
            // The loop keeps reposting even after reaching the target, until stopAnimating clears
            // the flag.
            postDelayed(this, FRAME_MS);
        }
    };

    public MicImageView(Context context) {
        this(context, null);
    }

    public MicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        levelPaint.setColor(0x992BB673);
        loadBitmaps();
    }

    private void loadBitmaps() {
        // Only onBitmap is checked, since all three pictures are loaded together; after
        // recycleBitmaps, onDraw draws nothing until getPictureWidth loads them again.
        if (onBitmap == null) {
            onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lc_btn_on_mic);
            offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lc_btn_off_mic);
            teacherOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lc_teacher_close_mic);
        }
    }

    /**
     * Width of the mic picture in pixels.
     */
    public int getPictureWidth() {
        loadBitmaps();
        // Returns 0 when the picture could not be decoded.
        return onBitmap != null ? onBitmap.getWidth() : 0;
    }

    public void setVolume(int volume) {
        targetVolume = Math.max(0, Math.min(100, volume));
        // A volume set while the mic is closed is stored but starts no loop.
        if (state == STATE_ON && !animating) {
            animating = true;
            post(frame);
        }
    }

    public void turnOnMic() {
        // Opening the mic does not start the loop; the next setVolume call does.
        state = STATE_ON;
        invalidate();
    }

    public void turnOffMic() {
        stopAnimating();
        state = STATE_OFF;
        invalidate();
    }

    public void teacherTurnOffMic() {
        stopAnimating();
        state = STATE_TEACHER_OFF;
        invalidate();
    }

    public void stopAnimating() {
        animating = false;
        removeCallbacks(frame);
        targetVolume = 0;
        shownVolume = 0;
        invalidate();
    }

    public void recycleBitmaps() {
        stopAnimating();
        // The fields are nulled before recycling, so onDraw finds null rather than a recycled
        // picture.
        Bitmap[] all = {onBitmap, offBitmap, teacherOffBitmap};
        onBitmap = offBitmap = teacherOffBitmap = null;
        for (Bitmap b : all) {
            if (b != null) {
                b.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = state == STATE_ON ? onBitmap : state == STATE_OFF ? offBitmap : teacherOffBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        // Levels of 0.5 or less draw no fill, which hides a faint bar as the level eases toward 0.
        if (state == STATE_ON && shownVolume > 0.5f) {
            // Example: height 80 and shown level 25 give top 80 − 20 = 60, filling the bottom
            // quarter.
            int top = getHeight() - Math.round(getHeight() * shownVolume / 100.0f);
            canvas.drawRect(0, top, getWidth(), getHeight(), levelPaint);
        }
    }
}

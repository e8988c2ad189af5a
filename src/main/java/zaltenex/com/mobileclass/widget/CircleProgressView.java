/*
 * Custom view that draws a circular progress ring with the progress number and a percent suffix
 * inside it. setSize sets the view's pixel size and layout params and is the only path that
 * computes the arc and text rectangles, so the ring has no area until setSize is called.
 * setProgress stores the value and redraws. onDraw draws a full background circle, and then
 * drawProgress draws the progress arc and places the number and the suffix from those rectangles.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircleProgressView extends View {

    /**
     * Measured in the same units as maxProgress, which is 100 by default.
     */
    private float progress = 0f;

    private float maxProgress = 100;
    private int strokeWidth = 6;
    private int bgStrokeWidth = 2;
    private int textSize = 62;

    private int progressColor = 0xff19b8f2;
    private int bgColor = 0xffdcdcdc;
    private int numberColor = 0xff19b8f2;
    private int suffixColor = 0xff19b8f2;

    private int viewWidth = 0;
    private int viewHeight = 0;


    /**
     * The BUTT cap ends the progress arc flat, exactly at its angle.
     */
    private Paint.Cap strokeCap = Paint.Cap.BUTT;

    private Paint progressPaint = new Paint();
    private Paint bgPaint = new Paint();
    private Paint numberPaint = new Paint();
    private Paint suffixPaint = new Paint();

    private RectF arcRect = new RectF();
    private RectF textRect = new RectF();
    private RectF numberRect = new RectF();
    private RectF suffixRect = new RectF();

    private String suffix = "%";
    private float suffixRatio = 0.3f;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Density-scaled sizes replace the field defaults before initPaints reads them, so the
        // paints get pixel stroke widths and text size.
        textSize = (int) spToPx(58);
        strokeWidth = (int) dpToPx(6);
        bgStrokeWidth = (int) dpToPx(2);

        initPaints();
        invalidate();
    }

    /**
     * Computes a rectangle, which is inside of a circle with given source
     *
     * @param sourceRect Source rectangle, which must be surrounded by a circle
     * @return computed rectangle
     */
    private RectF computeInnerRect(RectF sourceRect) {
        // w is about the inner radius (half of the width less the stroke and 4 px), and k = w·√2
        // is the side of the square inscribed in that circle.
        double w = (sourceRect.width() - strokeWidth - 4) / 2.0;
        double k = w * Math.sqrt(2);
        float margin = (sourceRect.width() - (float) k) / 2;
        // The margin is scaled by 0.77 across and 1.33 down, giving a rect wider than it is tall;
        // for width 200 and stroke 6, w = 95, k ≈ 134.4, margin ≈ 32.8, so the insets are about
        // 25.3 on the left and right and 43.6 on the top and bottom.
        RectF rect = new RectF(sourceRect.left + margin * 0.77f, sourceRect.top + margin * 1.33f,
                sourceRect.right - 0.77f * margin, sourceRect.bottom - margin * 1.33f);
        return rect;
    }

    private RectF computeTextRect(String text, Paint fromPaint, RectF toArea) {
        Rect bounds = new Rect();
        fromPaint.getTextBounds(text,
                0,
                text.length(),
                bounds);
        RectF rf = new RectF();

        // Centers the measured text size inside toArea; only the width and height of the bounds
        // are used, not their offset from the baseline.
        rf.left = toArea.left + (toArea.width() - bounds.width()) / 2;
        rf.top = toArea.top + (toArea.height() - bounds.height()) / 2;
        rf.right = rf.left + bounds.width();
        rf.bottom = rf.top + bounds.height();

        return rf;
    }

    private void drawProgress(Canvas canvas, float sweepAngle) {
        // Starting at -90 puts the arc's start at the top of the circle.
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
        numberPaint.setSubpixelText(true);
        numberPaint.setLinearText(true);
        numberPaint.setTypeface(Typeface.MONOSPACE);

        numberPaint.setColor(numberColor);
        String numberText = String.valueOf((int) progress);

        // The number shown is capped at 99, even at full progress.
        if (progress > 99)
            numberText = "99";

        numberRect = computeTextRect(numberText, numberPaint, arcRect);

        canvas.drawText(numberText,
                numberRect.left - numberPaint.getTextSize() * 0.09f,
                numberRect.bottom,
                numberPaint);

        suffixPaint.setColor(numberColor);

        // The suffix area is the right-hand part of textRect, starting about 72% of the way across
        // (0.7 × 1.03).
        suffixRect = new RectF(
                textRect.left + textRect.width() * (1 - suffixRatio) * 1.03f,
                textRect.top,
                textRect.right,
                textRect.bottom);

        // The suffix is half the number's size, computed with integer division.
        suffixPaint.setTextSize(textSize / 2);

        suffixRect = computeTextRect(suffix, suffixPaint, suffixRect);
        // Shifting the suffix by this difference lines its top up with the top of the number.
        float shiftTop = numberRect.top - suffixRect.top;
        suffixRect.offset(0, shiftTop);

        canvas.drawText(suffix,
                suffixRect.left + 8,
                suffixRect.bottom,
                suffixPaint);
    }

    /**
     * Updates rectangles, which are used for drawing of arc and text.
     */
    private void updateRects() {
        // Insets the arc by one stroke width on every side so the stroke stays inside the view's
        // edges.
        arcRect = new RectF(strokeWidth, strokeWidth, viewWidth - 1 * strokeWidth, viewHeight - 1 * strokeWidth);
        textRect = computeInnerRect(arcRect);
    }

    /**
     * 把DP转成PX
     */
    public float dpToPx(float dpVal) {
        float scale = getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel when callers cast to int; at density 2, 6 dp
        // gives 12.5, which becomes 12.
        return dpVal * scale + 0.5f;
    }

    public void initPaints() {
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(strokeCap);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);

        numberPaint.setColor(numberColor);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(textSize);

        suffixPaint.setColor(suffixColor);
        suffixPaint.setStyle(Paint.Style.FILL);
        suffixPaint.setAntiAlias(true);
        suffixPaint.setTextSize(textSize);
    }

    /**
     * Requires layout params to exist already, because it changes getLayoutParams in place.
     */
    public void setSize(int widthDP, int heightDP) {
        viewWidth = (int) dpToPx(widthDP);
        viewHeight = (int) dpToPx(heightDP);

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = viewWidth;
        lp.height = viewHeight;
        setLayoutParams(lp);

        updateRects();
    }

    /**
     * 把SP转成PX
     */
    public float spToPx(float spVal) {
        float scaleDensity = getResources().getDisplayMetrics().scaledDensity;
        return spVal * scaleDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding 1 keeps a small arc visible at zero: with a max of 100, progress 0 sweeps 3.6°
        // and 99 sweeps the full 360°.
        float sweepAngle = 360f / maxProgress * (progress + 1);

        canvas.drawArc(arcRect, 360f, 360f, false, bgPaint);
        drawProgress(canvas, sweepAngle);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

}

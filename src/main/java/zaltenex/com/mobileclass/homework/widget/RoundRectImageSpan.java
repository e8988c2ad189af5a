/*
 * Draws a filled rounded rectangle behind a span of text, sized from the text's measured width and
 * font height, then lets ImageSpan draw its drawable. rectPaint sets the fill colour, and owner
 * supplies the context for dp conversion.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.yy.android.educommon.utils.DisplayUtils;

class RoundRectImageSpan extends ImageSpan {
    final QuestionTextView owner;
    final Paint rectPaint;

    RoundRectImageSpan(QuestionTextView questiontextview, Drawable drawable, Paint paint) {
        super(drawable);
        owner = questiontextview;
        rectPaint = paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        int textHeight = (int) (paint.descent() - paint.ascent());
        int textWidth = Math.round(paint.measureText(text, start, end));

        // Anchored at the canvas origin rather than at x or top, the rectangle is the covered
        // text's width plus 2dp and the font height plus 6dp, starting 1dp above, with 4dp
        // corners.
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = -DisplayUtils.dpToPx(owner.getContext(), 1.0f);
        rect.right = rect.left + textWidth + DisplayUtils.dpToPx(owner.getContext(), 2.0f);
        rect.bottom = rect.top + textHeight + DisplayUtils.dpToPx(owner.getContext(), 6.0f);
        canvas.drawRoundRect(rect, DisplayUtils.dpToPx(owner.getContext(), 4.0f),
                DisplayUtils.dpToPx(owner.getContext(), 4.0f), rectPaint);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}

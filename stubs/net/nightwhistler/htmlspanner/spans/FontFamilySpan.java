// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: draws the text in a font family's typeface, keeping the bold and italic the text already
// has (a style the typeface lacks is drawn as fake bold or slanted).
package net.nightwhistler.htmlspanner.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import net.nightwhistler.htmlspanner.FontFamily;

public class FontFamilySpan extends MetricAffectingSpan {

    private final FontFamily fontFamily;

    public FontFamilySpan(FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }

    public FontFamily getFontFamily() {
        return fontFamily;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        Typeface base = fontFamily.getDefaultTypeface();
        if (base == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int wanted = old == null ? Typeface.NORMAL : old.getStyle();
        Typeface typeface = Typeface.create(base, wanted);
        int fake = wanted & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}

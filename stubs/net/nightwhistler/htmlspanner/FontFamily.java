// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: a named font family and its typeface.
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;

public class FontFamily {

    private final String name;
    private final Typeface defaultTypeface;

    public FontFamily(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    @Override
    public String toString() {
        return name;
    }
}

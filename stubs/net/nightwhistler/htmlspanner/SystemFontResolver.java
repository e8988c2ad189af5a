// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: resolves the generic CSS families to the system typefaces. Subclasses add more names
// through resolveFont.
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;

public class SystemFontResolver implements FontResolver {

    private final FontFamily defaultFont = new FontFamily("default", Typeface.DEFAULT);
    private final FontFamily serifFont = new FontFamily("serif", Typeface.SERIF);
    private final FontFamily sansSerifFont = new FontFamily("sans-serif", Typeface.SANS_SERIF);
    private final FontFamily monoSpaceFont = new FontFamily("monospace", Typeface.MONOSPACE);

    @Override
    public FontFamily getDefaultFont() {
        return defaultFont;
    }

    @Override
    public FontFamily getSansSerifFont() {
        return sansSerifFont;
    }

    @Override
    public FontFamily getSerifFont() {
        return serifFont;
    }

    @Override
    public FontFamily getMonoSpaceFont() {
        return monoSpaceFont;
    }

    /** Tries each name of the list in turn; the default font when none is known. */
    @Override
    public FontFamily getFont(String name) {
        if (name != null && name.length() > 0) {
            for (String part : name.split(",")) {
                String fontName = part.trim();
                if (fontName.length() > 1 && (fontName.startsWith("\"") && fontName.endsWith("\"")
                        || fontName.startsWith("'") && fontName.endsWith("'"))) {
                    fontName = fontName.substring(1, fontName.length() - 1);
                }
                FontFamily family = resolveFont(fontName);
                if (family != null) {
                    return family;
                }
            }
        }
        return getDefaultFont();
    }

    protected FontFamily resolveFont(String name) {
        if (name.equalsIgnoreCase("serif")) {
            return serifFont;
        } else if (name.equalsIgnoreCase("sans-serif")) {
            return sansSerifFont;
        } else if (name.equalsIgnoreCase("monospace")) {
            return monoSpaceFont;
        }
        return null;
    }
}

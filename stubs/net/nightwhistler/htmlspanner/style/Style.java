// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: the CSS properties this renderer understands for one element. A Style is never changed
// in place; every setter returns a changed copy, so base styles can be shared by handlers.
package net.nightwhistler.htmlspanner.style;

public class Style {

    public enum TextAlignment { LEFT, CENTER, RIGHT, JUSTIFY }

    public enum FontWeight { NORMAL, BOLD }

    public enum FontStyle { NORMAL, ITALIC }

    public enum DisplayStyle { BLOCK, INLINE, NONE }

    public enum TextDecoration { NONE, UNDERLINE, LINE_THROUGH }

    public enum VerticalAlign { BASELINE, SUB, SUPER }

    private String fontFamily;
    private TextAlignment textAlignment;
    private FontWeight fontWeight;
    private FontStyle fontStyle;
    private Integer color;
    private Integer backgroundColor;
    private Float fontSizeEm;
    private Integer fontSizePx;
    private DisplayStyle displayStyle;
    private Integer textIndentPx;
    private Integer marginLeftPx;
    private TextDecoration textDecoration;
    private VerticalAlign verticalAlign;
    /**
     * HtmlSpanner keeps sizes such as font size, indent and margins as values with a unit. This
     * stub keeps them as pixel or em numbers instead, keeps only the left margin and text indent
     * as sizes, and reduces the bottom margin to a flag.
     */
    private Boolean marginBottom;

    public Style() {
    }

    private Style copy() {
        Style s = new Style();
        s.fontFamily = fontFamily;
        s.textAlignment = textAlignment;
        s.fontWeight = fontWeight;
        s.fontStyle = fontStyle;
        s.color = color;
        s.backgroundColor = backgroundColor;
        s.fontSizeEm = fontSizeEm;
        s.fontSizePx = fontSizePx;
        s.displayStyle = displayStyle;
        s.textIndentPx = textIndentPx;
        s.marginLeftPx = marginLeftPx;
        s.textDecoration = textDecoration;
        s.verticalAlign = verticalAlign;
        s.marginBottom = marginBottom;
        return s;
    }

    public String getFontFamily() { return fontFamily; }

    public Style setFontFamily(String fontFamily) { Style s = copy(); s.fontFamily = fontFamily; return s; }

    public TextAlignment getTextAlignment() { return textAlignment; }

    public Style setTextAlignment(TextAlignment a) { Style s = copy(); s.textAlignment = a; return s; }

    public FontWeight getFontWeight() { return fontWeight; }

    public Style setFontWeight(FontWeight w) { Style s = copy(); s.fontWeight = w; return s; }

    public FontStyle getFontStyle() { return fontStyle; }

    public Style setFontStyle(FontStyle f) { Style s = copy(); s.fontStyle = f; return s; }

    public Integer getColor() { return color; }

    public Style setColor(Integer c) { Style s = copy(); s.color = c; return s; }

    public Integer getBackgroundColor() { return backgroundColor; }

    public Style setBackgroundColor(Integer c) { Style s = copy(); s.backgroundColor = c; return s; }

    /** Font size relative to the surrounding text (1.5 = 150%); null when not set. */
    public Float getFontSizeEm() { return fontSizeEm; }

    public Style setFontSizeEm(Float em) { Style s = copy(); s.fontSizeEm = em; s.fontSizePx = null; return s; }

    /** Absolute font size in pixels; null when not set. */
    public Integer getFontSizePx() { return fontSizePx; }

    public Style setFontSizePx(Integer px) { Style s = copy(); s.fontSizePx = px; s.fontSizeEm = null; return s; }

    public DisplayStyle getDisplayStyle() { return displayStyle; }

    public Style setDisplayStyle(DisplayStyle d) { Style s = copy(); s.displayStyle = d; return s; }

    public Integer getTextIndentPx() { return textIndentPx; }

    public Style setTextIndentPx(Integer px) { Style s = copy(); s.textIndentPx = px; return s; }

    public Integer getMarginLeftPx() { return marginLeftPx; }

    public Style setMarginLeftPx(Integer px) { Style s = copy(); s.marginLeftPx = px; return s; }

    public TextDecoration getTextDecoration() { return textDecoration; }

    public Style setTextDecoration(TextDecoration d) { Style s = copy(); s.textDecoration = d; return s; }

    public VerticalAlign getVerticalAlign() { return verticalAlign; }

    public Style setVerticalAlign(VerticalAlign v) { Style s = copy(); s.verticalAlign = v; return s; }

    /** True when a block is followed by an empty line, as paragraphs and headings are. */
    public boolean hasMarginBottom() { return marginBottom != null && marginBottom; }

    public Style setMarginBottom(boolean m) { Style s = copy(); s.marginBottom = m; return s; }
}

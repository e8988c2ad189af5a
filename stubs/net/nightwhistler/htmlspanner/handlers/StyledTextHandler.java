// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves. Renders an element from its style: the handler's base style, then the CSS rules that
// match it, then its style attribute (rules and attribute only while styling is allowed). Blocks
// start and end on their own line (paragraphs and headings are followed by an empty line) and get
// alignment and indent; all elements get weight, slant, family, size, colours, decoration and
// sub/superscript.
package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanCallback;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.spans.CenterSpan;
import net.nightwhistler.htmlspanner.spans.FontFamilySpan;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

public class StyledTextHandler extends TagNodeHandler {

    private final Style style;

    public StyledTextHandler() {
        this(new Style());
    }

    public StyledTextHandler(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    protected Style resolveStyle(TagNode node, SpanStack spanStack) {
        HtmlSpanner spanner = getSpanner();
        if (spanner == null || !spanner.isAllowStyling()) {
            return style;
        }
        Style result = spanStack.getStyle(node, style);
        return CSSCompiler.applyInlineStyle(node.getAttributeByName("style"), result, spanner);
    }

    @Override
    public void beforeChildren(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        if (resolveStyle(node, spanStack).getDisplayStyle() == Style.DisplayStyle.BLOCK) {
            ensureNewLine(builder);
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        Style useStyle = resolveStyle(node, spanStack);
        boolean block = useStyle.getDisplayStyle() == Style.DisplayStyle.BLOCK;
        if (block && end > start) {
            ensureNewLine(builder);
            // Unlike HtmlSpanner, which gives a block a vertical margin of the size its style
            // sets, this stub adds just one empty line when the bottom-margin flag is set.
            if (useStyle.hasMarginBottom()) {
                appendNewLine(builder);
            }
        }
        handleStyle(useStyle, block, builder, start, block ? builder.length() : end, spanStack);
    }

    protected void handleStyle(final Style useStyle, final boolean block, SpannableStringBuilder builder,
                               final int start, final int end, SpanStack spanStack) {
        if (end <= start) {
            return;
        }
        spanStack.pushSpan(new SpanCallback() {
            @Override
            public void applySpan(HtmlSpanner spanner, SpannableStringBuilder builder) {
                int to = Math.min(end, builder.length());
                if (to <= start) {
                    return;
                }
                if (useStyle.getFontFamily() != null && spanner.getFontResolver() != null) {
                    set(builder, new FontFamilySpan(spanner.getFontResolver().getFont(useStyle.getFontFamily())), start, to);
                }
                if (useStyle.getFontWeight() == Style.FontWeight.BOLD) {
                    set(builder, new StyleSpan(Typeface.BOLD), start, to);
                }
                if (useStyle.getFontStyle() == Style.FontStyle.ITALIC) {
                    set(builder, new StyleSpan(Typeface.ITALIC), start, to);
                }
                if (useStyle.getFontSizePx() != null) {
                    set(builder, new AbsoluteSizeSpan(useStyle.getFontSizePx()), start, to);
                } else if (useStyle.getFontSizeEm() != null && useStyle.getFontSizeEm() != 1f) {
                    set(builder, new RelativeSizeSpan(useStyle.getFontSizeEm()), start, to);
                }
                if (useStyle.getColor() != null) {
                    set(builder, new ForegroundColorSpan(useStyle.getColor()), start, to);
                }
                if (useStyle.getBackgroundColor() != null) {
                    set(builder, new BackgroundColorSpan(useStyle.getBackgroundColor()), start, to);
                }
                if (useStyle.getTextDecoration() == Style.TextDecoration.UNDERLINE) {
                    set(builder, new UnderlineSpan(), start, to);
                } else if (useStyle.getTextDecoration() == Style.TextDecoration.LINE_THROUGH) {
                    set(builder, new StrikethroughSpan(), start, to);
                }
                if (useStyle.getVerticalAlign() == Style.VerticalAlign.SUB) {
                    set(builder, new SubscriptSpan(), start, to);
                } else if (useStyle.getVerticalAlign() == Style.VerticalAlign.SUPER) {
                    set(builder, new SuperscriptSpan(), start, to);
                }
                if (block) {
                    if (useStyle.getTextAlignment() == Style.TextAlignment.CENTER) {
                        set(builder, new CenterSpan(), start, to);
                    } else if (useStyle.getTextAlignment() == Style.TextAlignment.RIGHT) {
                        set(builder, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), start, to);
                    }
                    int margin = useStyle.getMarginLeftPx() != null ? Math.max(0, useStyle.getMarginLeftPx()) : 0;
                    int indent = useStyle.getTextIndentPx() != null ? useStyle.getTextIndentPx() : 0;
                    if (margin > 0 || indent != 0) {
                        set(builder, new LeadingMarginSpan.Standard(Math.max(0, margin + indent), margin), start, to);
                    }
                }
            }
        });
    }

    private static void set(SpannableStringBuilder builder, Object span, int start, int end) {
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

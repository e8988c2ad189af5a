// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves. Renders a table as text: one line per row (tr), the cells (td, th) separated by " | ",
// header cells in bold, all in the handler's text size (pixels).
package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.TagNode;

/**
 * Unlike HtmlSpanner, which draws each table row as a grid of cells sized by a table width and
 * text colour, this stub writes the rows as plain text, with the cells of a row joined by " | ".
 */
public class TableHandler extends TagNodeHandler {

    private float textSize = 16f;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public boolean rendersContent() {
        return true;
    }

    @Override
    public void beforeChildren(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        ensureNewLine(builder);
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        renderRows(node, builder, spanStack);
        ensureNewLine(builder);
        spanStack.pushSpan(new AbsoluteSizeSpan(Math.round(textSize)), start, builder.length());
    }

    private void renderRows(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        for (Object child : node.getChildren()) {
            if (!(child instanceof TagNode)) {
                continue;
            }
            TagNode tag = (TagNode) child;
            if ("tr".equalsIgnoreCase(tag.getName())) {
                boolean first = true;
                for (Object cellObject : tag.getChildren()) {
                    if (!(cellObject instanceof TagNode)) {
                        continue;
                    }
                    TagNode cell = (TagNode) cellObject;
                    boolean header = "th".equalsIgnoreCase(cell.getName());
                    if (!header && !"td".equalsIgnoreCase(cell.getName())) {
                        continue;
                    }
                    if (!first) {
                        builder.append(" | ");
                    }
                    first = false;
                    int cellStart = builder.length();
                    StringBuilder text = new StringBuilder();
                    collectText(cell, text);
                    builder.append(text.toString().replaceAll("\\s+", " ").trim());
                    if (header) {
                        spanStack.pushSpan(new StyleSpan(Typeface.BOLD), cellStart, builder.length());
                    }
                }
                builder.append('\n');
            } else {
                // thead, tbody, tfoot
                renderRows(tag, builder, spanStack);
            }
        }
    }

    private void collectText(TagNode node, StringBuilder out) {
        for (Object child : node.getChildren()) {
            if (child instanceof ContentNode) {
                out.append(HtmlSpanner.replaceHtmlEntities(((ContentNode) child).getContent().toString()));
            } else if (child instanceof TagNode) {
                out.append(' ');
                collectText((TagNode) child, out);
            }
        }
    }
}

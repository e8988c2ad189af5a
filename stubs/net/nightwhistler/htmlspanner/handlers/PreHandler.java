// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: preformatted text, kept with its spaces and line breaks, in the monospace font.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.spans.FontFamilySpan;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.TagNode;

public class PreHandler extends TagNodeHandler {

    @Override
    public boolean rendersContent() {
        return true;
    }

    private void collect(TagNode node, StringBuilder out) {
        for (Object child : node.getChildren()) {
            if (child instanceof ContentNode) {
                out.append(HtmlSpanner.replaceHtmlEntities(((ContentNode) child).getContent().toString()));
            } else if (child instanceof TagNode) {
                if ("br".equalsIgnoreCase(((TagNode) child).getName())) {
                    out.append('\n');
                } else {
                    collect((TagNode) child, out);
                }
            }
        }
    }

    @Override
    public void beforeChildren(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        ensureNewLine(builder);
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        StringBuilder text = new StringBuilder();
        collect(node, text);
        builder.append(text);
        ensureNewLine(builder);
        if (getSpanner() != null && getSpanner().getFontResolver() != null) {
            spanStack.pushSpan(new FontFamilySpan(getSpanner().getFontResolver().getMonoSpaceFont()), start, builder.length());
        }
    }
}

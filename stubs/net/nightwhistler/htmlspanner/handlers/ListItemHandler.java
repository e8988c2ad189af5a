// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: a list item on its own line, led by "n. " inside an ordered list and by a bullet
// otherwise.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

public class ListItemHandler extends TagNodeHandler {

    @Override
    public void beforeChildren(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        ensureNewLine(builder);
        TagNode parent = node.getParent();
        if (parent != null && "ol".equalsIgnoreCase(parent.getName())) {
            int number = 1;
            for (Object child : parent.getChildren()) {
                if (child == node) {
                    break;
                }
                if (child instanceof TagNode && "li".equalsIgnoreCase(((TagNode) child).getName())) {
                    number++;
                }
            }
            builder.append(number + ". ");
        } else {
            builder.append("\u2022 ");
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        ensureNewLine(builder);
    }
}

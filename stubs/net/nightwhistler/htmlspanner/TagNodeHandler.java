// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: renders one kind of tag. beforeChildren runs when the tag opens, handleTagNode when it
// closes, with start and end the range of the text its children produced.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

public abstract class TagNodeHandler {

    private HtmlSpanner spanner;

    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    protected HtmlSpanner getSpanner() {
        return spanner;
    }

    public void beforeChildren(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
    }

    /** True when the handler writes the tag's content itself, so its children are not read. */
    public boolean rendersContent() {
        return false;
    }

    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack);

    /** Appends a line break; with extra white space stripped, never a third one in a row. */
    protected boolean appendNewLine(SpannableStringBuilder builder) {
        int len = builder.length();
        if (spanner != null && spanner.isStripExtraWhiteSpace()
                && len > 1 && builder.charAt(len - 1) == '\n' && builder.charAt(len - 2) == '\n') {
            return false;
        }
        builder.append('\n');
        return true;
    }

    /** Starts a new line unless the text is empty or already ends with one. */
    protected void ensureNewLine(SpannableStringBuilder builder) {
        int len = builder.length();
        if (len > 0 && builder.charAt(len - 1) != '\n') {
            builder.append('\n');
        }
    }
}

// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves. Collects the spans of one document while it is read (they are put on the text at the
// end, so handlers may still append text) and the CSS rules met in it, which give each element its
// style.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import net.nightwhistler.htmlspanner.css.CompiledRule;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class SpanStack {

    private final Stack<SpanCallback> spanItemStack = new Stack<SpanCallback>();
    private final List<CompiledRule> rules = new ArrayList<CompiledRule>();
    private final Map<TagNode, List<CompiledRule>> lookupCache = new IdentityHashMap<TagNode, List<CompiledRule>>();

    public void registerCompiledRule(CompiledRule rule) {
        rules.add(rule);
        lookupCache.clear();
    }

    /** The base style with every matching rule applied, in the order the rules were met. */
    public Style getStyle(TagNode node, Style baseStyle) {
        List<CompiledRule> matching = lookupCache.get(node);
        if (matching == null) {
            matching = new ArrayList<CompiledRule>();
            for (CompiledRule rule : rules) {
                if (rule.matches(node)) {
                    matching.add(rule);
                }
            }
            lookupCache.put(node, matching);
        }
        Style result = baseStyle;
        for (CompiledRule rule : matching) {
            result = rule.applyStyle(result);
        }
        return result;
    }

    /** Puts the span on [start, end) when the document is done; empty ranges are skipped. */
    public void pushSpan(final Object span, final int start, final int end) {
        if (end > start) {
            pushSpan(new SpanCallback() {
                @Override
                public void applySpan(HtmlSpanner spanner, SpannableStringBuilder builder) {
                    builder.setSpan(span, start, Math.min(end, builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });
        }
    }

    public void pushSpan(SpanCallback callback) {
        spanItemStack.push(callback);
    }

    public void applySpans(HtmlSpanner spanner, SpannableStringBuilder builder) {
        while (!spanItemStack.isEmpty()) {
            spanItemStack.pop().applySpan(spanner, builder);
        }
    }
}

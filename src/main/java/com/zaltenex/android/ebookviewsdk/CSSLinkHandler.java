package com.zaltenex.android.ebookviewsdk;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CompiledRule;

import org.htmlcleaner.TagNode;

/**
 * Handles &lt;link&gt; tags: a linked style sheet is read through the loader (which compiles and
 * caches it) and its rules are registered for the rest of the chapter. Nothing is done while
 * styling is off.
 */
public class CSSLinkHandler extends TagNodeHandler {

    private final ITextLoader textLoader;

    public CSSLinkHandler(ITextLoader textLoader) {
        this.textLoader = textLoader;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        if (getSpanner() == null || !getSpanner().isAllowStyling()) {
            return;
        }
        String type = node.getAttributeByName("type");
        String rel = node.getAttributeByName("rel");
        String href = node.getAttributeByName("href");
        if (href == null || !("text/css".equalsIgnoreCase(type) || "stylesheet".equalsIgnoreCase(rel))) {
            return;
        }
        for (CompiledRule rule : textLoader.getCssRules(href)) {
            spanStack.registerCompiledRule(rule);
        }
    }
}

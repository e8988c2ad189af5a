/*
 * Flattens an HTML string into HtmlElement pieces in document order. parse cleans the markup with
 * HtmlCleaner into a tree, and walk descends it depth-first, appending to one shared list: images
 * become image pieces, text runs become text pieces, and br and block ends become "\n".
 */
package com.app.utils.htmlparser;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns question HTML into text and image pieces. Block tags and line breaks become "\n" pieces.
 */
public class HtmlParser {

    /**
     * A newline goes after a block's children, so "<p>a</p><p>b</p>" gives "a", "\n", "b", "\n".
     */
    private static final List<String> BLOCK_TAGS = Arrays.asList("p", "div", "li", "tr", "h1",
            "h2", "h3", "h4", "h5", "h6");

    public static List<HtmlElement> parse(String html) {
        List<HtmlElement> elements = new ArrayList<>();
        // Null input yields an empty list, not null.
        if (html == null) {
            return elements;
        }
        TagNode root = new HtmlCleaner().clean(html);
        walk(root, elements);
        return elements;
    }

    private static void walk(TagNode node, List<HtmlElement> elements) {
        String name = node.getName();
        if ("img".equals(name)) {
            String src = node.getAttributeByName("src");
            // An img with a missing or empty src adds nothing.
            if (src != null && src.length() > 0) {
                elements.add(new HtmlElement("image", null, src));
            }
            return;
        }
        if ("br".equals(name)) {
            elements.add(new HtmlElement("text", "\n", null));
            return;
        }
        if ("script".equals(name) || "style".equals(name)) {
            return;
        }
        for (Object child : node.getChildren()) {
            if (child instanceof TagNode) {
                walk((TagNode) child, elements);
            } else if (child instanceof ContentNode) {
                String text = ((ContentNode) child).getContent().toString();
                // Whitespace-only runs are dropped, but kept text stays untrimmed.
                if (text.trim().length() > 0) {
                    elements.add(new HtmlElement("text", text, null));
                }
            }
        }
        if (BLOCK_TAGS.contains(name)) {
            elements.add(new HtmlElement("text", "\n", null));
        }
    }
}

// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner, Apache-2.0), which no
// registry serves. Turns HTML into a Spannable: the page is cleaned into a tree by htmlcleaner,
// then every element is handed to the handler registered for its tag name (a plain inline styled
// handler for tags without one) and every text node is appended with its white space collapsed and
// its entities decoded. CSS from <style> elements, from rules that handlers register and from style
// attributes is applied while styling is allowed.
package net.nightwhistler.htmlspanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.handlers.ListItemHandler;
import net.nightwhistler.htmlspanner.handlers.NewLineHandler;
import net.nightwhistler.htmlspanner.handlers.PreHandler;
import net.nightwhistler.htmlspanner.handlers.StyleNodeHandler;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.TableHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

public class HtmlSpanner {

    /** Asked between elements; parsing stops with a CancellationException once it answers true. */
    public interface CancellationCallback {
        boolean isCancelled();
    }

    /**
     * Only these 19 named entities are decoded here, so any other named reference stays in the
     * text as written, unlike HtmlSpanner, which decodes the full set of named HTML entities.
     */
    private static final Map<String, Character> ENTITIES = new HashMap<String, Character>();

    static {
        ENTITIES.put("nbsp", '\u00A0');
        ENTITIES.put("amp", '&');
        ENTITIES.put("lt", '<');
        ENTITIES.put("gt", '>');
        ENTITIES.put("quot", '"');
        ENTITIES.put("apos", '\'');
        ENTITIES.put("copy", '\u00A9');
        ENTITIES.put("reg", '\u00AE');
        ENTITIES.put("trade", '\u2122');
        ENTITIES.put("hellip", '\u2026');
        ENTITIES.put("mdash", '\u2014');
        ENTITIES.put("ndash", '\u2013');
        ENTITIES.put("lsquo", '\u2018');
        ENTITIES.put("rsquo", '\u2019');
        ENTITIES.put("ldquo", '\u201C');
        ENTITIES.put("rdquo", '\u201D');
        ENTITIES.put("middot", '\u00B7');
        ENTITIES.put("bull", '\u2022');
        ENTITIES.put("times", '\u00D7');
    }

    private final Map<String, TagNodeHandler> handlers = new HashMap<String, TagNodeHandler>();
    private final HtmlCleaner htmlCleaner;
    private FontResolver fontResolver;
    private boolean stripExtraWhiteSpace = false;
    private boolean allowStyling = true;

    public HtmlSpanner() {
        this(createHtmlCleaner(), new SystemFontResolver());
    }

    public HtmlSpanner(HtmlCleaner cleaner, FontResolver fontResolver) {
        this.htmlCleaner = cleaner;
        this.fontResolver = fontResolver;
        registerBuiltInHandlers();
    }

    private static HtmlCleaner createHtmlCleaner() {
        HtmlCleaner result = new HtmlCleaner();
        CleanerProperties properties = result.getProperties();
        properties.setAdvancedXmlEscape(true);
        properties.setOmitXmlDeclaration(true);
        properties.setOmitDoctypeDeclaration(false);
        properties.setOmitComments(true);
        properties.setTranslateSpecialEntities(true);
        properties.setTransResCharsToNCR(true);
        properties.setRecognizeUnicodeChars(true);
        properties.setIgnoreQuestAndExclam(true);
        properties.setUseEmptyElementTags(false);
        properties.setPruneTags("script,title");
        return result;
    }

    /**
     * No handlers are registered for a, img or font here, so links get no URL span, images add
     * nothing and font tags only get the plain inline styled handler, unlike HtmlSpanner, which
     * registers dedicated handlers for these tags.
     */
    private void registerBuiltInHandlers() {
        Style block = new Style().setDisplayStyle(Style.DisplayStyle.BLOCK);
        Style paragraph = block.setMarginBottom(true);
        Style bold = new Style().setFontWeight(Style.FontWeight.BOLD);
        Style italic = new Style().setFontStyle(Style.FontStyle.ITALIC);
        Style mono = new Style().setFontFamily("monospace");

        registerHandler("b", new StyledTextHandler(bold));
        registerHandler("strong", new StyledTextHandler(bold));
        registerHandler("i", new StyledTextHandler(italic));
        registerHandler("em", new StyledTextHandler(italic));
        registerHandler("cite", new StyledTextHandler(italic));
        registerHandler("dfn", new StyledTextHandler(italic));
        registerHandler("var", new StyledTextHandler(italic));
        registerHandler("u", new StyledTextHandler(new Style().setTextDecoration(Style.TextDecoration.UNDERLINE)));
        registerHandler("ins", new StyledTextHandler(new Style().setTextDecoration(Style.TextDecoration.UNDERLINE)));
        registerHandler("s", new StyledTextHandler(new Style().setTextDecoration(Style.TextDecoration.LINE_THROUGH)));
        registerHandler("strike", new StyledTextHandler(new Style().setTextDecoration(Style.TextDecoration.LINE_THROUGH)));
        registerHandler("del", new StyledTextHandler(new Style().setTextDecoration(Style.TextDecoration.LINE_THROUGH)));
        registerHandler("tt", new StyledTextHandler(mono));
        registerHandler("code", new StyledTextHandler(mono));
        registerHandler("kbd", new StyledTextHandler(mono));
        registerHandler("samp", new StyledTextHandler(mono));
        registerHandler("big", new StyledTextHandler(new Style().setFontSizeEm(1.25f)));
        registerHandler("small", new StyledTextHandler(new Style().setFontSizeEm(0.8f)));
        registerHandler("sub", new StyledTextHandler(new Style().setVerticalAlign(Style.VerticalAlign.SUB).setFontSizeEm(0.7f)));
        registerHandler("sup", new StyledTextHandler(new Style().setVerticalAlign(Style.VerticalAlign.SUPER).setFontSizeEm(0.7f)));

        registerHandler("p", new StyledTextHandler(paragraph));
        registerHandler("div", new StyledTextHandler(block));
        registerHandler("ul", new StyledTextHandler(block));
        registerHandler("ol", new StyledTextHandler(block));
        registerHandler("dl", new StyledTextHandler(block));
        registerHandler("dt", new StyledTextHandler(block.setFontWeight(Style.FontWeight.BOLD)));
        registerHandler("dd", new StyledTextHandler(block.setMarginLeftPx(3 * 10)));
        registerHandler("blockquote", new StyledTextHandler(paragraph.setMarginLeftPx(3 * 10)));
        registerHandler("center", new StyledTextHandler(block.setTextAlignment(Style.TextAlignment.CENTER)));
        registerHandler("h1", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD).setFontSizeEm(1.5f)));
        registerHandler("h2", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD).setFontSizeEm(1.4f)));
        registerHandler("h3", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD).setFontSizeEm(1.3f)));
        registerHandler("h4", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD).setFontSizeEm(1.2f)));
        registerHandler("h5", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD).setFontSizeEm(1.1f)));
        registerHandler("h6", new StyledTextHandler(paragraph.setFontWeight(Style.FontWeight.BOLD)));

        registerHandler("li", new ListItemHandler());
        registerHandler("br", new NewLineHandler());
        registerHandler("hr", new NewLineHandler());
        registerHandler("pre", new PreHandler());
        registerHandler("style", new StyleNodeHandler());
        registerHandler("table", new TableHandler());
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        if (handler != null) {
            handler.setSpanner(this);
        }
        handlers.put(tagName, handler);
    }

    public void unregisterHandler(String tagName) {
        handlers.remove(tagName);
    }

    public TagNodeHandler getHandlerFor(String tagName) {
        return handlers.get(tagName);
    }

    public void setFontResolver(FontResolver fontResolver) {
        // A null resolver keeps the current one, so fonts can always be resolved.
        if (fontResolver != null) {
            this.fontResolver = fontResolver;
        }
    }

    public FontResolver getFontResolver() {
        return fontResolver;
    }

    public FontFamily getFont(String name) {
        return fontResolver.getFont(name);
    }

    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public boolean isStripExtraWhiteSpace() {
        return stripExtraWhiteSpace;
    }

    public void setAllowStyling(boolean allowStyling) {
        this.allowStyling = allowStyling;
    }

    public boolean isAllowStyling() {
        return allowStyling;
    }

    public Spannable fromHtml(String html) {
        return fromHtml(html, null);
    }

    public Spannable fromHtml(String html, CancellationCallback cancellationCallback) {
        return fromTagNode(htmlCleaner.clean(html), cancellationCallback);
    }

    public Spannable fromHtml(Reader reader) throws IOException {
        return fromHtml(reader, null);
    }

    public Spannable fromHtml(Reader reader, CancellationCallback cancellationCallback) throws IOException {
        return fromTagNode(htmlCleaner.clean(reader), cancellationCallback);
    }

    /** The returned builder is the one handlers wrote to, so spans added to it later still show. */
    public Spannable fromTagNode(TagNode node, CancellationCallback cancellationCallback) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();
        applySpan(result, node, stack, cancellationCallback);
        stack.applySpans(this, result);
        return result;
    }

    private static void checkForCancellation(CancellationCallback cancellationCallback) {
        if (cancellationCallback != null && cancellationCallback.isCancelled()) {
            throw new CancellationException("Cancelled");
        }
    }

    private void handleContent(SpannableStringBuilder builder, ContentNode node) {
        String text = replaceHtmlEntities(node.getContent().toString());
        if (stripExtraWhiteSpace) {
            text = text.replace('\u00A0', ' ');
        }
        StringBuilder collapsed = new StringBuilder(text.length());
        boolean lastWasSpace = builder.length() == 0 || isWhiteSpace(builder.charAt(builder.length() - 1));
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isWhiteSpace(c)) {
                if (!lastWasSpace) {
                    collapsed.append(' ');
                }
                lastWasSpace = true;
            } else {
                collapsed.append(c);
                lastWasSpace = false;
            }
        }
        builder.append(collapsed);
    }

    private static boolean isWhiteSpace(char c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f';
    }

    private void applySpan(SpannableStringBuilder builder, TagNode node, SpanStack stack,
                           CancellationCallback cancellationCallback) {
        checkForCancellation(cancellationCallback);

        String name = node.getName() == null ? "" : node.getName().toLowerCase();
        TagNodeHandler handler = handlers.get(name);
        if (handler == null) {
            handler = new StyledTextHandler();
            handler.setSpanner(this);
        }

        int lengthBefore = builder.length();
        handler.beforeChildren(node, builder, stack);
        if (!handler.rendersContent()) {
            for (Object childNode : node.getChildren()) {
                if (childNode instanceof ContentNode) {
                    handleContent(builder, (ContentNode) childNode);
                } else if (childNode instanceof TagNode) {
                    applySpan(builder, (TagNode) childNode, stack, cancellationCallback);
                }
            }
        }
        int lengthAfter = builder.length();
        handler.handleTagNode(node, builder, lengthBefore, lengthAfter, stack);
    }

    /** Decodes named (the common ones), decimal and hexadecimal character references. */
    public static String replaceHtmlEntities(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semicolon = c == '&' ? text.indexOf(';', i) : -1;
            if (semicolon > i + 1 && semicolon - i <= 10) {
                String entity = text.substring(i + 1, semicolon);
                Integer code = null;
                try {
                    if (entity.startsWith("#x") || entity.startsWith("#X")) {
                        code = Integer.parseInt(entity.substring(2), 16);
                    } else if (entity.startsWith("#")) {
                        code = Integer.parseInt(entity.substring(1));
                    } else if (ENTITIES.containsKey(entity)) {
                        code = (int) ENTITIES.get(entity);
                    }
                } catch (NumberFormatException e) {
                    code = null;
                }
                if (code != null && Character.isValidCodePoint(code)) {
                    out.appendCodePoint(code);
                    i = semicolon + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }
}

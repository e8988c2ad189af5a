/*
 * Shared base for the chapter loaders. It owns an HtmlSpanner that turns chapter HTML into
 * Spannable text, and it keeps caches for parsed chapters, images and compiled CSS. init() must
 * run first, from the subclass constructor, because it creates the spanner and the image cache
 * that every other method uses. setSpanner wires link, heading, paragraph and stylesheet-link
 * handlers into the spanner. getCssRules pulls stylesheet text through the subclass's readResource
 * and sends @font-face rules to the font resolver. Link clicks come back through onLinkClick and
 * are passed on to the listener set by setOnLinkClickListener.
 */
package com.zaltenex.android.ebookviewsdk;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.PropertyValue;
import com.osbcp.cssparser.Rule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.css.CompiledRule;

import nl.siegmann.epublib.domain.Book;

public abstract class AbsTextLoader implements ITextLoader, LinkTagHandler.OnLinkClickListener {
    protected Book book;
    protected String filePath;
    protected EBook ebook;
    protected HtmlSpanner spanner;
    /**
     * Parsed chapters, keyed by whatever id the subclass chooses (href or real resource id);
     * nothing in this class evicts them.
     */
    protected Map<String, Spannable> spannableCache = new HashMap<>();
    private EpubFontResolver fontResolver;
    private LinkTagHandler.OnLinkClickListener linkListener;
    /**
     * Images keyed by URL. The LruCache is built without a sizeOf override, so each entry counts
     * as one and the 4 * 1024 * 1024 limit set in init is a count of entries.
     */
    private LruCache<String, Drawable> drawableCache;
    /**
     * Compiled rules per resource id, filled by getCssRules. An entry is stored even when parsing
     * stopped early, so later calls return that same partial list without reading the stylesheet
     * again.
     */
    private Map<String, List<CompiledRule>> compiledRulesCache = new HashMap<>();
    protected List<AnchorHandler> anchorHandlers = new ArrayList<>();
    protected BookView bookView;

    @Override
    public Spannable loadTextFromPath(String chapterPath, HtmlSpanner.CancellationCallback callback) {
        Spannable spannable = new SpannableString("");
        spannable = spanner.fromHtml(chapterPath, callback);
        return spannable;
    }

    /**
     * Subclass constructors call this before anything else. setSpanner runs while fontResolver is
     * still null; setFontResolver later passes the resolver on to the spanner.
     */
    protected void init() {
        setSpanner(new HtmlSpanner());
        drawableCache = new LruCache<String, Drawable>(4 * 1024 * 1024);
    }

    @Override
    public void setFontResolver(EpubFontResolver fontResolver) {
        // Also kept in the field, so a spanner installed later through setSpanner receives it too.
        this.fontResolver = fontResolver;
        spanner.setFontResolver(this.fontResolver);
    }

    @Override
    public void setBookView(BookView bookView) {
        this.bookView = bookView;
    }

    @Override
    public void setOnLinkClickListener(LinkTagHandler.OnLinkClickListener listener) {
        this.linkListener = listener;
    }

    @Override
    public void addDrawable(String url, Drawable drawable) {
        drawableCache.put(url, drawable);
    }

    @Override
    public void registerTagHandler(String tag, TagNodeHandler handler) {
        spanner.registerHandler(tag, handler);
    }

    /**
     * Each call appends eight new wrappers to anchorHandlers, and nothing removes them. Each
     * wrapper for h1 to h6 and p wraps whatever this.spanner.getHandlerFor returns for that tag at the time of
     * the call.
     */
    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
        this.spanner.setFontResolver(fontResolver);
        this.spanner.setStripExtraWhiteSpace(true);
        // Links get a LinkTagHandler that reports clicks to this loader's onLinkClick, wrapped so
        // that an id on an <a> tag still reports an anchor.
        this.spanner.registerHandler("a", createAnchorHandler(new LinkTagHandler(this)));
        // Each lookup reads the spanner's current handler for the tag, so it has to run before the
        // wrapper for that tag is registered.
        this.spanner.registerHandler("h1", createAnchorHandler(this.spanner.getHandlerFor("h1")));
        this.spanner.registerHandler("h2", createAnchorHandler(this.spanner.getHandlerFor("h2")));
        this.spanner.registerHandler("h3", createAnchorHandler(this.spanner.getHandlerFor("h3")));
        this.spanner.registerHandler("h4", createAnchorHandler(this.spanner.getHandlerFor("h4")));
        this.spanner.registerHandler("h5", createAnchorHandler(this.spanner.getHandlerFor("h5")));
        this.spanner.registerHandler("h6", createAnchorHandler(this.spanner.getHandlerFor("h6")));
        this.spanner.registerHandler("p", createAnchorHandler(this.spanner.getHandlerFor("p")));
        this.spanner.registerHandler("link", new CSSLinkHandler(this));
    }

    private AnchorHandler createAnchorHandler(TagNodeHandler handler) {
        AnchorHandler anchorHandler = new AnchorHandler(handler);
        anchorHandlers.add(anchorHandler);
        return anchorHandler;
    }

    @Override
    public boolean isCached(String url) {
        // True only when a non-null drawable is cached for the URL; an entry evicted by the
        // LruCache reads as not cached.
        return drawableCache.get(url) != null;
    }

    @Override
    public Drawable getDrawable(String url) {
        return drawableCache.get(url);
    }

    @Override
    public List<CompiledRule> getCssRules(String rsrcId) {
        // The first call for an id reads and compiles the stylesheet and returns the cached list
        // itself. Later calls return an unmodifiable view of it.
        if (compiledRulesCache.containsKey(rsrcId)) {
            return Collections.unmodifiableList(compiledRulesCache.get(rsrcId));
        }

        List<CompiledRule> compiledRules = new ArrayList<>();

        String css = readResource(rsrcId);
        // A missing or empty stylesheet gives an empty list and is not cached, so the next call
        // tries the read again.
        if (TextUtils.isEmpty(css)) {
            Log.e("AbsTextLoader", "Could not find CSS resource " + rsrcId);
            return new ArrayList<>();
        }

        try {
            List<Rule> rawRules = CSSParser.parse(css);
            Log.d("AbsTextLoader", "Parsed " + rawRules.size() + " raw rules.");

            // A rule whose only selector prints as "@font-face" goes to the font resolver and is
            // not compiled. Any other rule becomes a CompiledRule.
            for (Rule rule : rawRules) {
                if (rule.getSelectors().size() == 1 && rule.getSelectors().get(0).toString().equals("@font-face")) {
                    registerFontFace(rule);
                } else {
                    compiledRules.add(CSSCompiler.compile(rule, spanner));
                }
            }

        } catch (IOException e) {
            Log.e("AbsTextLoader", "Error while reading resource", e);
            // An IOException also returns without caching.
            return new ArrayList<>();
        } catch (Exception ex) {
            // Any other failure keeps the rules compiled before it, and those are cached below.
            Log.e("AbsTextLoader", "Error reading CSS file", ex);

        }

        compiledRulesCache.put(rsrcId, compiledRules);
        Log.d("AbsTextLoader", "Compiled " + compiledRules.size() + " CSS rules.");

        return compiledRules;
    }

    @Override
    public String resolvePath(String relativePath) {
        // Always null in this base class.
        return null;
    }

    private void registerFontFace(Rule rule) {
        String fontFamily = null;
        String src = null;

        // If a property appears more than once, its last value wins.
        for (PropertyValue pValue : rule.getPropertyValues()) {
            if (pValue.getProperty().equals("font-family")) {
                fontFamily = pValue.getValue();
            }

            if (pValue.getProperty().equals("src")) {
                src = pValue.getValue();
            }
        }

        assert fontFamily != null;
        // Strips one pair of matching quotes: "Serif" or 'Serif' both become Serif.
        if (fontFamily.startsWith("\"") && fontFamily.endsWith("\"")) {
            fontFamily = fontFamily.substring(1, fontFamily.length() - 1);
        }
        if (fontFamily.startsWith("'") && fontFamily.endsWith("'")) {
            fontFamily = fontFamily.substring(1, fontFamily.length() - 1);
        }

        //Source is required.
        assert src != null;
        // Drops the url( prefix and the final character: url(fonts/a.ttf) becomes fonts/a.ttf.
        // Quotes inside the parentheses are kept, so url("a.ttf") becomes "a.ttf" with its quotes.
        if (src.startsWith("url(")) {
            src = src.substring(4, src.length() - 1);
        }

        registerFont(fontFamily, src);
    }

    private void registerFont(String fontFamily, String resourceHref) {
        Log.d("AbsTextLoader", "Registering custom font " + fontFamily + " with href " + resourceHref);

        // Without a resolver the face is only logged.
        if (this.fontResolver != null) {
            this.fontResolver.registerFont(fontFamily, resourceHref);
        }
    }

    @Override
    public boolean isExternal(String currentChapterHref) {
        // True when the path equals the file this loader last opened and a book is held. getBook
        // uses this to return the loaded book without opening the file again.
        return currentChapterHref != null && currentChapterHref.equals(this.filePath) && this.ebook != null;
    }

    @Override
    public void onLinkClick(String linkString) {
        // Clicks are dropped when no listener is set.
        if (linkListener != null) {
            linkListener.onLinkClick(linkString);
        }
    }
}

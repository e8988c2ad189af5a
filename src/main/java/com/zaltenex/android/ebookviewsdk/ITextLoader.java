/*
 * Defines what a text loader must offer a book view: turning an EbResource or a source path into
 * Spannable text, with a cancellation callback passed into the HtmlSpanner work. Setters attach
 * the font resolver, the BookView and the link click listener, and tag handlers and drawables can
 * be registered ahead of loading. The lookup methods expose drawables, compiled CSS rules, path
 * resolution, the external-link test, the owning book and raw resource reads by source or href.
 */
package com.zaltenex.android.ebookviewsdk;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CompiledRule;

public interface ITextLoader {
  Spannable loadText(EbResource resource, HtmlSpanner.CancellationCallback cancellationCallback);

  /**
   * Takes the same inputs as loadText plus the inParseMode flag, whose effect is left to each
   * implementation.
   */
  Spannable loadTextWithOptions(EbResource resource, HtmlSpanner.CancellationCallback cancellationCallback, boolean inParseMode);

  Spannable loadTextFromPath(String srcPath, HtmlSpanner.CancellationCallback cancellationCallback);

  void setFontResolver(EpubFontResolver fontResolver);

  void setBookView(BookView bookView);

  void setOnLinkClickListener(LinkTagHandler.OnLinkClickListener onLinkClickListener);

  void addDrawable(String id, Drawable drawable);

  void registerTagHandler(String tagName, TagNodeHandler tagNodeHandler);

  boolean isCached(String key);

  Drawable getDrawable(String src);

  List<CompiledRule> getCssRules(String src);

  String resolvePath(String href);

  boolean isExternal(String href);

  EBook getBook(String src);

  String readResource(String href);
}

/*
 * Holds the book's reading order as a list of SpineEntry objects and tracks the current chapter
 * index. The entries come from the epublib spine when EBook.book is set, otherwise from the
 * BookIndexInfo contents list. Navigation methods move currentIndex, and the resource getters read
 * through it. Progress offsets combine per-chapter weights from getPageWeights with a scroll
 * fraction, and the total page count comes from page groups that callers supply through
 * setPageGroups. The helpers encode, resolve and match hrefs so that links can be mapped back to
 * spine entries, and the book's title page is built as a small HTML string.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;

public class PageSpine implements Iterable<PageSpine.SpineEntry> {
  public class SpineEntry {
    String title;
    String href;
    /**
     * For epublib entries this is the resource size in bytes, cast to int, and it serves only as
     * the chapter weight; content-based entries leave it at 0.
     */
    int pageCount;

    public EbResource getResource() {
      return resource;
    }

    public String getHref() {
      return href;
    }

    EbResource resource;

    public SpineEntry() {
      this.resource = new EbResource();
    }
  }

  private List<PageSpine.SpineEntry> entries;
  // 页面分组，各组元素个数之和用于计算总页数
  private List<List<Integer>> pageGroups = new ArrayList<>();
  /**
   * Chapter pointer shared by every navigation and getCurrent* method; the navigation methods only
   * move it within 0..getChapterCount()-1.
   */
  private int currentIndex = 0;
  private EBook ebook;

  public PageSpine(EBook ebook) {
    this.ebook = ebook;
    entries = new ArrayList<>();

    // An EPUB Book takes precedence; the info contents list is read only when there is no Book.
    if (ebook.book != null) {
      Book book = ebook.book;
      Spine spine = book.getSpine();

      for (int i = 0; i < spine.size(); i++) {
        addResource(book.getSpine().getResource(i));
      }
    } else {
      List<BookIndexInfo.BookContent> contents = ebook.info.contents;
      for (int i = 0; i < contents.size(); i++) {
        addContent(contents.get(i));
      }
    }
  }

  /**
   * Sums the weights of all chapters before pageIndexInSection, adds that chapter's weight times
   * scrollY, and scales the result by 100. For example, weights 0.2, 0.3 and 0.5 with index 1 and
   * scrollY 0.5 give 0.2 + 0.15 = 0.35, which returns 35. If every pageCount is 0 the weights are
   * NaN and the cast returns 0; an index past the last entry throws IndexOutOfBoundsException.
   */
  private int computeOffset(int pageIndexInSection, double scrollY) {
    if (entries == null) {
      return -1;
    }
    List<Double> pageWeights = getPageWeights();
    double offset = 0.0;

    for (int i = 0; i < pageWeights.size() && i < pageIndexInSection; i++) {
      offset += pageWeights.get(i);
    }

    offset += pageWeights.get(pageIndexInSection) * scrollY;

    return (int) (offset * 100.0);
  }

  /**
   * Title page for books without an epublib Book: the cover image by its resId if there is one,
   * otherwise a centred title and author with fallback text.
   */
  private String buildInfoHtml(BookIndexInfo info) {
    StringBuilder html = new StringBuilder();

    html.append("<html>");
    html.append("<body>");

    if (info.coverImage != null && !TextUtils.isEmpty(info.coverImage.resId)) {
      html.append("<img src='").append(info.coverImage.resId).append("'>");
    } else {
      html.append("<center>");

      html.append("<h1>").append(info.bookName != null ? info.bookName : "Book without a title").append("</h1>");

      if (!TextUtils.isEmpty(info.creater)) {
        html.append("<h3>").append(info.creater).append("</h3>");
      } else {
        html.append("<h3>").append("Unknown author").append("</h3>");
      }

      html.append("</center>");
    }

    html.append("</body>");
    html.append("</html>");

    return html.toString();
  }

  /**
   * Resolves partialPath relative to ref after encoding both, so spaces and backslashes do not
   * break URI parsing. For example, ref "Text/ch1.html" with "../Images/a.png" resolves and
   * normalises to "Images/a.png". getPath() returns the decoded form, and any parse failure
   * returns partialPath unchanged.
   */
  private static String resolvePath(String partialPath, String ref) {
    try {
      URI uri = new URI(encodePath(ref));
      URI resolved = uri.resolve(encodePath(partialPath));

      return resolved.getPath();

    } catch (URISyntaxException | IllegalArgumentException nfe) {
      // 无法解析时返回原路径
    }

    return partialPath;
  }

  private String buildBookHtml(Book book) {
    StringBuilder html = new StringBuilder();

    html.append("<html>");
    html.append("<body>");

    // When the cover image is null the page is title and author text; otherwise it is a single
    // img of the cover's href.
    if (book.getCoverImage() == null) {
      html.append("<center>");

      html.append("<h1>").append(book.getTitle() != null ? book.getTitle() : "Book without a title").append("</h1>");

      // Each author gets its own h3 line in the form "first last".
      if (!book.getMetadata().getAuthors().isEmpty()) {
        for (Author author : book.getMetadata().getAuthors()) {
          html.append("<h3>").append(author.getFirstname())
              .append(" ")
              .append(author.getLastname()).append("</h3>");
        }
      } else {
        html.append("<h3>").append("Unknown author").append("</h3>");
      }

      html.append("</center>");
    } else {
      html.append("<img src='").append(book.getCoverImage().getHref()).append("'>");
    }

    html.append("</body>");
    html.append("</html>");

    return html.toString();
  }

  private void addContent(BookIndexInfo.BookContent content) {
    SpineEntry entry = new SpineEntry();
    entry.title = content.chapterTitle;
    entry.resource.content = content;
    entry.href = content.resId;
    entries.add(entry);
  }

  private void addResource(Resource res) {
    SpineEntry entry = new SpineEntry();
    entry.title = res.getTitle();
    entry.resource.resource = res;
    entry.href = res.getHref();
    entry.pageCount = (int) res.getSize();
    this.entries.add(entry);
  }

  /**
   * Returns true for any char above 127 and for the reserved characters listed, which covers
   * space, percent, hash, brackets and query separators.
   */
  private static boolean needsEscape(char ch) {
    // Non-ASCII characters and the listed reserved characters are escaped.
    if ((ch > 127) || (ch < 0)) {
      return true;
    }

    return " %$&+,:;=?@<>#[]".indexOf(ch) >= 0;
  }

  /**
   * Maps 0..15 to '0'..'9' and then 'A'..'F'; callers mask with 0xF so the input stays in that
   * range.
   */
  private static char toHexDigit(int h) {
    char c;
    if (h < 10) c = (char) ('0' + h);
    else
      c = (char) ('A' + h - 10);
    return c;
  }

  /**
   * Changes backslashes to forward slashes, then percent-escapes each char that needsEscape flags,
   * one byte at a time using its UTF-8 bytes. For example, "my file.html" becomes
   * "my%20file.html", and 'é' becomes "%C3%A9". Surrogate pairs are encoded one char at a time.
   */
  private static String encodePath(String input) {
    StringBuilder builder = new StringBuilder();

    for (char ch : input.toCharArray()) {
      if (ch == '\\') {
        ch = '/';
      }

      if (needsEscape(ch)) {
        // Two hex digits per UTF-8 byte, e.g. space (32) gives %20.
        for (byte b : String.valueOf(ch).getBytes(StandardCharsets.UTF_8)) {
          builder.append('%');
          // Masking after the shift handles negative bytes: (byte)0xC3 >> 4 is -4, and -4 & 0xF
          // gives 12, which is 'C'.
          builder.append(toHexDigit((b >> 4) & 0xF));
          builder.append(toHexDigit(b & 0xF));
        }
      } else {
        builder.append(ch);
      }
    }

    return builder.toString();
  }

  /**
   * Adds up the sizes of all page groups and subtracts one, never going below 0. For example,
   * groups of sizes 3 and 4 give 6, and no groups give 0.
   */
  public int getTotalPages() {
    int total = 0;

    for (List<Integer> sub : pageGroups) {
      total += sub.size();
    }

    return Math.max(0, total - 1);
  }

  public int getOffsetForProgress(double scrollY) {
    int index = getCurrentIndex();

    return computeOffset(index, scrollY);
  }

  /**
   * Only epublib-backed entries have a base href; for content-based entries, or with no current
   * resource, the href comes back unresolved.
   */
  public String resolveHref(String href) {
    EbResource currentResrouce = getCurrentResource();
    if (currentResrouce != null && currentResrouce.resource != null && currentResrouce.resource.getHref() != null) {
      return resolvePath(href, currentResrouce.resource.getHref());
    } else {
      return href;
    }
  }

  public void setPageGroups(List<List<Integer>> pageGroups) {
    // Null is replaced by an empty list so that getTotalPages can always iterate.
    if (pageGroups != null) {
      this.pageGroups = pageGroups;
    } else {
      this.pageGroups = new ArrayList<>();
    }
  }

  public boolean navigateByIndex(int chapterIndex) {
    // Rejected indices leave currentIndex unchanged and return false.
    if (chapterIndex < 0 || chapterIndex >= getChapterCount()) {
      Log.e("PageSpine", "navigateByIndex: " + chapterIndex + " out of chapter index!");
      return false;
    }

    currentIndex = chapterIndex;
    return true;
  }

  public EbResource getResourceAt(int index) {
    if (entries.isEmpty() || index < 0 || index >= entries.size()) {
      return null;
    }

    return entries.get(index).resource;
  }

  /**
   * Matches by suffix and returns the first entry in spine order, so a short href such as
   * "ch1.html" can match "Text/ch1.html".
   */
  public EbResource findResource(String href) {
    for (int j = 0; j < entries.size(); j++) {
      String path = entries.get(j).getHref();

      if (path.endsWith(href)) {
        return entries.get(j).resource;
      }
    }

    return null;
  }

  public List<List<Integer>> getPageGroups() {
    return pageGroups;
  }

  public int getChapterCount() {
    return entries.size();
  }

  /**
   * Unlike findResource, this needs an exact match, with both sides encoded the same way so that
   * spaces or backslashes in either one still compare equal.
   */
  public boolean navigateByHref(String href) {
    href = PageSpine.encodePath(href);

    for (int j = 0; j < getChapterCount(); j++) {
      String path = PageSpine.encodePath(entries.get(j).href);

      if (path.equals(href)) {
        currentIndex = j;
        return true;
      }
    }

    return false;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public String getCurrentTitle() {
    if (entries != null && currentIndex < getChapterCount()) {
      return entries.get(currentIndex).title;
    } else {
      return null;
    }
  }

  public boolean nextChapter() {
    // Stops at the last chapter and leaves the index unchanged.
    if (currentIndex == getChapterCount() - 1) {
      return false;
    }

    currentIndex++;
    return true;
  }

  public boolean previousChapter() {
    if (currentIndex == 0) {
      return false;
    }

    currentIndex--;
    return true;
  }

  /**
   * Always reports a reflowable layout.
   */
  public boolean isFixedLayout() {
    return false;
  }

  public String getBookHtml() {
    if (ebook.book != null) {
      return buildBookHtml(ebook.book);
    } else {
      return buildInfoHtml(ebook.info);
    }
  }

  @Override
  public Iterator<SpineEntry> iterator() {
    return entries.iterator();
  }

  public EbResource getCurrentResource() {
    return getResourceAt(currentIndex);
  }

  /**
   * Returns null when the current chapter is the last one, because getResourceAt bounds-checks the
   * index.
   */
  public EbResource getNextResource() {
    return getResourceAt(currentIndex + 1);
  }

  /**
   * Divides each entry's pageCount by the sum of all of them, so the weights add up to 1. For
   * example, counts of 200, 300 and 500 give 0.2, 0.3 and 0.5.
   */
  public List<Double> getPageWeights() {
    List<Integer> rawPageCounts = new ArrayList<>();
    int total = 0;

    for (int j = 0; j < entries.size(); j++) {
      int count = entries.get(j).pageCount;
      rawPageCounts.add(count);
      total += count;
    }

    List<Double> pageWeights = new ArrayList<>();

    for (int i = 0; i < rawPageCounts.size(); i++) {
      pageWeights.add((double) rawPageCounts.get(i) / total);
    }

    return pageWeights;
  }
}

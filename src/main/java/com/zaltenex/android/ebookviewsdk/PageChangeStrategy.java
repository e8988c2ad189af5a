/*
 * Contract for paging through a chapter's Spanned text inside a BookView: attach, set text and
 * offset, move between pages, refresh and read back the current page's text.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.Spanned;

public interface PageChangeStrategy {
  void reset();

  void setPageOffset(int offset);

  void setText(Spanned text);

  void attachView(BookView bookView);

  void goToPage(int page);

  int getCurrentPage();

  boolean hasNextPage();

  void nextPage();

  void previousPage();

  void scrollToTop();

  void refresh();

  Spanned getPageText();
}

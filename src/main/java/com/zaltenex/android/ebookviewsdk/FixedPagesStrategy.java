package com.zaltenex.android.ebookviewsdk;

import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a chapter's text into pages that fit the book view and shows them as the BookView's pages.
 * A page is known by the text offset it starts at; positions handed in through setPageOffset are
 * text offsets too and select the page that holds them. Turning past the last (first) page moves
 * to the next (previous) chapter.
 *
 * setText may run on a worker thread (it measures the text); reset, refresh and the page turns run
 * on the main thread.
 */
public class FixedPagesStrategy implements PageChangeStrategy {

    private Spanned text = new SpannableString("");
    private List<Integer> pageOffsets = new ArrayList<>();
    private int pageNum;
    private int storedPosition = -1;
    private BookView bookView;
    private StaticLayoutFactory layoutFactory;

    public void setLayoutFactory(StaticLayoutFactory layoutFactory) {
        this.layoutFactory = layoutFactory;
    }

    public List<Integer> getPageOffsets() {
        return pageOffsets;
    }

    /**
     * Start offsets of the pages the text fills at the given text size (pixels). Empty while the
     * book view has no size yet, or for empty text. With includePageNumbers one line at the bottom
     * of each page is kept free.
     */
    public List<Integer> calculatePageOffsets(Spanned text, boolean includePageNumbers, float textSize) {
        List<Integer> offsets = new ArrayList<>();
        if (text == null || text.length() == 0 || bookView == null) {
            return offsets;
        }
        int width = bookView.getWidth() - 2 * bookView.getHorizontalMargin();
        int pageHeight = bookView.getHeight() - 2 * bookView.getVerticalMargin();
        if (width <= 0 || pageHeight <= 0) {
            return offsets;
        }

        TextView innerView = bookView.getInnerView();
        TextPaint paint = innerView != null ? new TextPaint(innerView.getPaint()) : new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);

        StaticLayoutFactory factory = layoutFactory != null ? layoutFactory : new StaticLayoutFactory();
        Layout layout = factory.createLayoutSafe(text, paint, width, bookView.getLineSpacing());
        if (includePageNumbers) {
            pageHeight -= factory.createLayoutSafe("0", paint, width, bookView.getLineSpacing()).getHeight();
        }
        if (pageHeight <= 0) {
            pageHeight = 1;
        }

        int totalLines = layout.getLineCount();
        int topLine = 0;
        while (topLine < totalLines) {
            int bottom = layout.getLineTop(topLine) + pageHeight;
            int nextTopLine;
            if (bottom >= layout.getHeight()) {
                nextTopLine = totalLines;
            } else {
                // The line cut by the bottom edge starts the next page, unless it fits exactly.
                nextTopLine = layout.getLineForVertical(bottom);
                if (layout.getLineBottom(nextTopLine) <= bottom) {
                    nextTopLine++;
                }
                // A line taller than a page gets a page of its own.
                if (nextTopLine <= topLine) {
                    nextTopLine = topLine + 1;
                }
            }
            int pageStart = layout.getLineStart(topLine);
            int pageEnd = nextTopLine >= totalLines ? text.length() : layout.getLineStart(nextTopLine);
            // Pages holding only white space are left out; their text joins the page before.
            if (offsets.isEmpty() || text.subSequence(pageStart, pageEnd).toString().trim().length() > 0) {
                offsets.add(pageStart);
            }
            topLine = nextTopLine;
        }
        return offsets;
    }

    @Override
    public void reset() {
        List<Integer> offsets = pageOffsets;
        if (offsets.isEmpty() && text.length() > 0) {
            // Not measured (the view had no size yet): the whole chapter on one page.
            offsets = new ArrayList<>();
            offsets.add(0);
            pageOffsets = offsets;
        }
        List<CharSequence> pages = new ArrayList<>(offsets.size());
        for (int i = 0; i < offsets.size(); i++) {
            pages.add(getTextForPage(i));
        }
        if (storedPosition >= 0) {
            pageNum = getPageForPosition(storedPosition);
            storedPosition = -1;
        }
        pageNum = Math.max(0, Math.min(pageNum, offsets.size() - 1));
        if (bookView != null) {
            bookView.setPageTexts(pages);
            bookView.setCurrentItem(pageNum, false);
        }
    }

    private CharSequence getTextForPage(int page) {
        int start = pageOffsets.get(page);
        int end = page + 1 < pageOffsets.size() ? pageOffsets.get(page + 1) : text.length();
        return text.subSequence(Math.min(start, text.length()), Math.min(end, text.length()));
    }

    private int getPageForPosition(int position) {
        for (int i = 0; i < pageOffsets.size(); i++) {
            if (pageOffsets.get(i) > position) {
                return Math.max(0, i - 1);
            }
        }
        return Math.max(0, pageOffsets.size() - 1);
    }

    @Override
    public void setPageOffset(int offset) {
        this.storedPosition = offset;
    }

    @Override
    public void setText(Spanned text) {
        this.text = text != null ? text : new SpannableString("");
        this.pageOffsets = calculatePageOffsets(this.text, true, bookView != null ? bookView.textSize : 0);
        this.pageNum = 0;
    }

    @Override
    public void attachView(BookView bookView) {
        this.bookView = bookView;
    }

    @Override
    public void goToPage(int page) {
        this.pageNum = page;
    }

    /** The text offset the current page starts at, i.e. the reading position in the chapter. */
    @Override
    public int getCurrentPage() {
        if (pageNum >= 0 && pageNum < pageOffsets.size()) {
            return pageOffsets.get(pageNum);
        }
        return 0;
    }

    @Override
    public boolean hasNextPage() {
        return pageNum < pageOffsets.size() - 1;
    }

    @Override
    public void nextPage() {
        if (hasNextPage()) {
            bookView.setCurrentItem(pageNum + 1);
        } else if (bookView != null && bookView.getPageSpine() != null
                && bookView.getIndex() + 1 < bookView.getPageSpine().getChapterCount()) {
            bookView.goToPosition(bookView.getIndex() + 1, 0);
        }
    }

    @Override
    public void previousPage() {
        if (pageNum > 0 && pageNum < pageOffsets.size()) {
            bookView.setCurrentItem(pageNum - 1);
        } else if (bookView != null && bookView.getPageSpine() != null && bookView.getIndex() > 0) {
            // The previous chapter opens on its last page.
            bookView.goToPosition(bookView.getIndex() - 1, Integer.MAX_VALUE);
        }
    }

    /** Shows the first page on the next reset; a stored position still wins. */
    @Override
    public void scrollToTop() {
        this.pageNum = 0;
    }

    /** Measures the text again (size or margins changed) and stays at the same position. */
    @Override
    public void refresh() {
        if (storedPosition < 0) {
            storedPosition = getCurrentPage();
        }
        if (text.length() > 0) {
            pageOffsets = calculatePageOffsets(text, true, bookView != null ? bookView.textSize : 0);
        }
        reset();
    }

    @Override
    public Spanned getPageText() {
        return text;
    }
}

/*
 * Builds the reader's chapter index from an epublib Book: the title, the first publisher as
 * creator, and one BookContent per spine entry. The Book is kept next to the index so callers can
 * still reach its resources.
 */
package com.zaltenex.android.ebookviewsdk;

import java.util.ArrayList;
import java.util.List;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;

public class EBook {

    public Book book;
    public BookIndexInfo info;

    public EBook(BookIndexInfo info) {
        this.info = info;
    }

    public static EBook fromBook(Book book) {
        BookIndexInfo info = new BookIndexInfo();
        info.bookName = book.getTitle();
        final List<String> creaters = book.getMetadata().getPublishers();
        if (creaters == null || creaters.isEmpty()) {
            // When no publisher is listed, a fixed placeholder string is used.
            info.creater = "未知";
        } else {
            info.creater = creaters.get(0);
        }
        final Spine spine = book.getSpine();
        // contents is filled only when spine.size() > 0. Otherwise info.contents keeps whatever
        // BookIndexInfo starts with. chapterId is the spine position, counting from 0.
        if (spine != null && spine.size() > 0) {
            List<BookIndexInfo.BookContent> contents = new ArrayList<BookIndexInfo.BookContent>(spine.size());
            BookIndexInfo.BookContent content;
            Resource resource;
            for (int index = 0; index < spine.size(); index++) {
                resource = spine.getResource(index);
                content = new BookIndexInfo.BookContent();
                content.chapterId = index;
                // Title and href come straight from the spine resource, so resId is the resource's
                // path inside the epub.
                content.chapterTitle = resource.getTitle();
                content.resId = resource.getHref();
                contents.add(content);
            }
            info.contents = contents;
        }
        EBook ebook = new EBook(info);
        ebook.book = book;
        return ebook;
    }
}

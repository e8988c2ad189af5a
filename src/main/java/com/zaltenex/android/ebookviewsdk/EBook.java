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

    /**
     * Builds an EBook from an epublib Book, so both loaders can return the same type.
     */
    public static EBook fromBook(Book book) {
        BookIndexInfo info = new BookIndexInfo();
        info.bookName = book.e();
        final List<String> creaters = book.a().c();
        // An empty or null list stores the fallback "未知" as the creator.
        if (creaters == null || creaters.isEmpty()) {
            info.creater = "未知";
        } else {
            info.creater = creaters.get(0);
        }
        final Spine spine = book.c();
        // contents is filled only when spine.a() > 0. Otherwise info.contents keeps whatever
        // BookIndexInfo starts with. chapterId is the spine position, counting from 0.
        if (spine != null && spine.a() > 0) {
            List<BookIndexInfo.BookContent> contents = new ArrayList<BookIndexInfo.BookContent>(spine.a());
            BookIndexInfo.BookContent content;
            Resource resource;
            for (int index = 0; index < spine.a(); index++) {
                resource = spine.a(index);
                content = new BookIndexInfo.BookContent();
                content.chapterId = index;
                content.chapterTitle = resource.e();
                content.resId = resource.g();
                contents.add(content);
            }
            info.contents = contents;
        }
        EBook ebook = new EBook(info);
        ebook.book = book;
        return ebook;
    }
}

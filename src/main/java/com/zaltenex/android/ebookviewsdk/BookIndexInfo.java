package com.zaltenex.android.ebookviewsdk;

import java.io.Serializable;
import java.util.List;

/**
 * Table of contents of an e-book: read with Gson from the "bookIndexInfo" object of the SDK's
 * index (EBookSDKController.getBookIndexInfo), or built from an EPUB spine (EBook.fromBook).
 * Chapters are handed to the chapter list screen, so they are Serializable.
 */
public class BookIndexInfo implements Serializable {

    public String bookName;
    public String creater;
    public CoverImage coverImage;
    public List<BookContent> contents;

    public static class CoverImage implements Serializable {
        public String resId;
    }

    public static class BookContent implements Serializable {
        public int chapterId;
        public String chapterTitle;
        public String resId;

        /**
         * The id to ask the book for. A reference written as "{{...=id..}}" in the book's markup
         * is reduced to the id, the way EbTextLoader and BookView read such references; a plain
         * id is returned as it is.
         */
        public String getRealResId() {
            if (resId != null && resId.startsWith("{{")) {
                return Utils.extractParamValue(resId);
            }
            return resId;
        }
    }
}

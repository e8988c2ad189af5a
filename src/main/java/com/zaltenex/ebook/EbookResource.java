package com.zaltenex.ebook;

/**
 * One decrypted part of an open e-book (a chapter, a style sheet, an image or the index), as
 * Ebook hands it out. data is null when the book has no such part.
 */
public class EbookResource {

    public final String name;
    public final byte[] data;

    public EbookResource(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}

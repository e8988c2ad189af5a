package com.zaltenex.ebook;

import java.util.HashMap;
import java.util.Map;

/**
 * An opened e-book: its decrypted parts by resource id and its index (the JSON table of contents).
 * Asking for a part the book does not have gives a resource without data. After close() the book
 * holds nothing.
 */
public class Ebook {

    private final Map<String, byte[]> resources = new HashMap<String, byte[]>();
    private byte[] index;

    public Ebook(byte[] index, Map<String, byte[]> resources) {
        this.index = index;
        if (resources != null) {
            this.resources.putAll(resources);
        }
    }

    public EbookResource getResource(String name) {
        return new EbookResource(name, resources.get(name));
    }

    public EbookResource getIndex() {
        return new EbookResource("index", index);
    }

    public void close() {
        resources.clear();
        index = null;
    }
}

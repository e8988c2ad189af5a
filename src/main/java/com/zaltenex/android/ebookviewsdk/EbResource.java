/*
 * A chapter handle: the epub Resource for EPubTextLoader, the index entry for EbTextLoader.
 */
package com.zaltenex.android.ebookviewsdk;

import nl.siegmann.epublib.domain.Resource;

public class EbResource {
    public Resource resource;
    public BookIndexInfo.BookContent content;
}

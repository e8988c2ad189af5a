// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves: a page view of the reader.
package com.artifex.mupdfdemo;

public interface MuPDFView {

    /** Frees the page's rendered bitmaps; the page is drawn again when next shown. */
    void releaseBitmaps();
}

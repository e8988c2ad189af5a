/*
 * Loads chapters and stylesheets from an epub file through epublib. getBook opens the archive
 * lazily and builds the EBook index. loadTextWithOptions turns a chapter Resource into Spannable
 * text through the shared spanner and cache. readResource returns a stylesheet's text for
 * getCssRules.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.StringWriter;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import net.sf.jazzlib.ZipFile;

import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.util.IOUtil;

public class EPubTextLoader extends AbsTextLoader {

    public EPubTextLoader() {
        // Creates the spanner and the image cache before any other use.
        init();
    }

    @Override
    public Spannable loadText(EbResource ebRes, HtmlSpanner.CancellationCallback callback) {
        return loadTextWithOptions(ebRes, callback, true);
    }

    @Override
    public Spannable loadTextWithOptions(EbResource ebRes, HtmlSpanner.CancellationCallback callback, boolean cache) {

        Spannable spannable = null;
        // Null input gives null.
        if (ebRes == null) {
            return null;
        }
        Resource rs = ebRes.resource;
        if (rs == null) {
            return null;
        }

        // Lookup and store both use the href as the key. With cache=false, the parsed result
        // is returned without being stored.
        if (spannableCache.containsKey(rs.getHref())) {
            spannable = spannableCache.get(rs.getHref());
        } else {
            boolean insert = false;
            Resource resource = rs;

            // Resource not loaded yet: it is read from the epub file now and released again below
            if (rs instanceof LazyResource && !((LazyResource) rs).isInitialized()) {
                insert = true;
            }

            try {
                spannable = new SpannableString("");
                spannable = spanner.fromHtml(resource.getReader(), callback);
                if (cache) {
                    spannableCache.put(resource.getHref(), spannable);
                }
            } catch (IOException e) {
                // On IOException, the empty SpannableString set just before is returned and
                // nothing is cached.
                e.printStackTrace();
            } finally {

                // Runs only for a Resource loaded here, whether parsing succeeded or failed.
                if (insert) {
                    rs.close();
                }
            }
        }
        return spannable;
    }

    @Override
    public EBook getBook(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("filePath error!");
        }
        // When the path matches the book already open, the held EBook is returned without reading
        // the file again.
        if (isExternal(filePath)) {
            return ebook;
        }

        try {
            EpubReader epubReader = new EpubReader();
            ZipFile zipFile = new ZipFile(filePath);
            try {
                // Resources are read lazily and the zip is closed right after indexing. On
                // IOException, book, ebook and filePath keep their earlier values, so the result
                // is whatever book was held before, or null.
                book = epubReader.readEpubLazy(zipFile, "UTF-8");
            } finally {
                zipFile.close();
            }
            ebook = EBook.fromBook(book);
            this.filePath = filePath;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ebook;
    }

    @Override
    public String readResource(String rsrcId) {
        if (book != null) {
            // Only the part after the last slash is matched: OEBPS/css/style.css becomes
            // style.css. The first resource whose href ends with it is used, which could also be
            // one ending in mystyle.css.
            String relativeId = rsrcId.substring(rsrcId.lastIndexOf('/') + 1);

            Resource resource = null;

            for (Resource res : book.getResources().getAll()) {
                if (res.getHref().endsWith(relativeId)) {
                    resource = res;
                    break;
                }
            }

            if (resource == null) {
                Log.e("EPubTextLoader", "Could not find CSS resource " + relativeId);
                return null;
            }

            StringWriter cssWriter = new StringWriter();
            try {
                IOUtil.copy(resource.getReader(), cssWriter);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closed whether or not the copy succeeded.
                resource.close();
            }
            return cssWriter.toString();
        }
        return null;
    }
}

package com.zaltenex.android.ebookviewsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import net.nightwhistler.htmlspanner.FontFamily;
import net.nightwhistler.htmlspanner.SystemFontResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import nl.siegmann.epublib.domain.Resource;

/**
 * Resolves the fonts a book embeds with @font-face (registered by AbsTextLoader) besides the
 * system families. A registered font is loaded the first time it is asked for: its file is read
 * from the EPUB, or from the SDK for other books, copied to the cache directory and opened as a
 * Typeface. A font that cannot be loaded falls back to the system fonts.
 */
public class EpubFontResolver extends SystemFontResolver {

    private final Map<String, String> fontHrefs = new HashMap<>();
    private final Map<String, FontFamily> loadedTypeFaces = new HashMap<>();
    private final ITextLoader textLoader;
    private final Context context;

    public EpubFontResolver(ITextLoader textLoader, Context context) {
        this.textLoader = textLoader;
        this.context = context;
    }

    public void registerFont(String fontFamily, String href) {
        fontHrefs.put(fontFamily, href);
        loadedTypeFaces.remove(fontFamily);
    }

    @Override
    protected FontFamily resolveFont(String name) {
        FontFamily family = loadedTypeFaces.get(name);
        if (family == null && fontHrefs.containsKey(name)) {
            family = loadFont(name, fontHrefs.get(name));
            if (family != null) {
                loadedTypeFaces.put(name, family);
            }
        }
        return family != null ? family : super.resolveFont(name);
    }

    private FontFamily loadFont(String name, String href) {
        byte[] data = readFontData(href);
        if (data == null || data.length == 0 || context == null) {
            Log.w("EpubFontResolver", "No data for font " + name + " at " + href);
            return null;
        }
        File dir = new File(context.getCacheDir(), "fonts");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File fontFile = new File(dir, Integer.toHexString(href.hashCode()) + "_" + data.length + ".font");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fontFile);
            out.write(data);
            out.close();
            out = null;
            return new FontFamily(name, Typeface.createFromFile(fontFile));
        } catch (IOException | RuntimeException e) {
            Log.e("EpubFontResolver", "Could not load font " + name, e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    private byte[] readFontData(String href) {
        try {
            if (textLoader instanceof AbsTextLoader && ((AbsTextLoader) textLoader).book != null) {
                // Matched on the last path segment, as AbsTextLoader's style sheets are.
                String relativeId = href.substring(href.lastIndexOf('/') + 1);
                for (Resource res : ((AbsTextLoader) textLoader).book.getResources().getAll()) {
                    if (res.getHref().endsWith(relativeId)) {
                        return res.getData();
                    }
                }
                return null;
            }
            String resId = href.startsWith("{{") ? Utils.extractParamValue(href) : href;
            return EBookSDKController.getInstance().getResource(resId);
        } catch (IOException | RuntimeException e) {
            Log.e("EpubFontResolver", "Could not read font " + href, e);
            return null;
        }
    }
}

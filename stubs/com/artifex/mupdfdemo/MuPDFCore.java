// Stand-in for the MuPDF native core (com.artifex.mupdfdemo.MuPDFCore over libmupdf's JNI), which
// no registry serves. It opens a file only if it is a PDF (starts with "%PDF"), counts the page
// objects it can see in the file (/Type /Page; pages kept in compressed object streams are not
// seen), takes the page size from the first /MediaBox (US Letter when there is none), and draws
// every page as a blank white sheet: there is no PDF renderer behind it.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    private static final int OVERLAP = 64;

    private int pageCount;
    private PointF pageSize = new PointF(612f, 792f);
    private boolean destroyed;

    public MuPDFCore(Context context, String filename) throws Exception {
        InputStream in = new FileInputStream(filename);
        try {
            scan(in);
        } finally {
            in.close();
        }
    }

    private void scan(InputStream in) throws Exception {
        byte[] buffer = new byte[64 * 1024];
        String pending = "";
        boolean first = true;
        boolean sizeFound = false;
        int read;
        while ((read = in.read(buffer)) > 0) {
            String chunk = pending + new String(buffer, 0, read, "ISO-8859-1");
            if (first) {
                if (!chunk.startsWith("%PDF")) {
                    throw new IOException("Cannot open document: not a PDF");
                }
                first = false;
            }
            // Matches starting in the last OVERLAP characters are left for the next round, which
            // sees them whole.
            int limit = chunk.length() - OVERLAP;
            Matcher m = PAGE.matcher(chunk);
            while (m.find() && m.start() < limit) {
                pageCount++;
            }
            if (!sizeFound) {
                Matcher box = MEDIA_BOX.matcher(chunk);
                if (box.find()) {
                    float w = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
                    float h = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
                    if (w > 0 && h > 0) {
                        pageSize = new PointF(w, h);
                    }
                    sizeFound = true;
                }
            }
            pending = limit > 0 ? chunk.substring(limit) : chunk;
        }
        if (first) {
            throw new IOException("Cannot open document: empty file");
        }
        Matcher m = PAGE.matcher(pending);
        while (m.find()) {
            pageCount++;
        }
    }

    public int countPages() {
        return destroyed ? 0 : pageCount;
    }

    public PointF getPageSize(int page) {
        return new PointF(pageSize.x, pageSize.y);
    }

    /** Fills the bitmap white: pages are drawn blank. */
    public void drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        if (!destroyed && bitmap != null && !bitmap.isRecycled()) {
            bitmap.eraseColor(Color.WHITE);
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}

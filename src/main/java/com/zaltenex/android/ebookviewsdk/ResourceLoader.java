/*
 * Scans a zip archive once and gives each file entry whose name ends with a registered pattern to
 * the callbacks for that pattern. Callers register with addCallback and then call loadResources.
 * The scan checks stopped before each entry, and every registration is cleared when the scan ends,
 * so a later scan needs new registrations.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.io.InputStream;

public class ResourceLoader {
    private List<ResourceLoader$Holder> holders;
    private boolean stopped;
    private String zipPath;

    public ResourceLoader(String zipPath) {
        this.stopped = false;
        this.holders = new ArrayList<>();
        this.zipPath = zipPath;
    }

    private List<ResourceCallback> findCallbacks(String entryName) {
        List<ResourceCallback> callbacks = new ArrayList<>();
        for (ResourceLoader$Holder holder : this.holders) {
            // Matching is by suffix, so pattern "a.css" matches both "a.css" and "OEBPS/a.css". A
            // pattern added twice yields its callback twice.
            if (entryName.endsWith(holder.pattern)) {
                callbacks.add(holder.callback);
            }
        }
        return callbacks;
    }

    public void loadResources() throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(this.zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (this.stopped) {
                    break;
                }
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    List<ResourceCallback> callbacks = findCallbacks(entryName);
                    if (!callbacks.isEmpty()) {
                        for (ResourceCallback callback : callbacks) {
                            // Each callback gets its own stream. The streams come from the open
                            // ZipFile, which is closed after the loop, so callbacks must read them
                            // before returning.
                            callback.onResource(entryName, zipFile.getInputStream(entry));
                        }
                    }
                }
            }
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
            // Clearing in finally drops the registrations even when opening or reading the zip
            // throws.
            this.holders.clear();
        }
    }

    public void addCallback(String resPattern, ResourceCallback callback) throws AssertionError {
        // Null or empty patterns are ignored without notice.
        if (!TextUtils.isEmpty(resPattern)) {
            ResourceLoader$Holder holder = new ResourceLoader$Holder(this);
            String formName = Charset.defaultCharset().name();
            String encodeName = formName;
            if (!Charset.isSupported(formName)) {
                Log.w(ResourceLoader.class.getSimpleName(), encodeName + "is not a supported Charset. Will fall back to UTF-8");
                encodeName = "UTF-8";
            }
            try {
                // Decoding turns "my%20file.css" into "my file.css", which is then compared with
                // the raw entry names.
                holder.pattern = URLDecoder.decode(resPattern, encodeName);
                holder.callback = callback;
                this.holders.add(holder);
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface ResourceCallback {

        void onResource(String resName, InputStream stream);
    }
}

/*
 * download registers one FutureTask per URL in a concurrent map and hands it to a pool of three
 * threads; the task runs fetch and removes its own entry when done. cancel removes the entry and
 * interrupts the thread, which fetch notices between reads. The map is also the duplicate guard:
 * while a URL is queued or running, another download of it is ignored, along with its listener.
 */
package com.zaltenex.liveclass.util;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.whiteboard.IDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Downloads whiteboard resources into one folder over HTTP, a few at a time. Each file is written
 * under a name derived from its URL, first to a ".tmp" file that is renamed when complete; a file
 * already present is reported at once. Callbacks run on the download thread.
 */
public class SimpleDownloader implements IDownloader {

    private static final String TAG = "LC:SimpleDownloader";

    private final String dir;
    /**
     * Three worker threads; further downloads wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    public SimpleDownloader(String dir) {
        this.dir = dir;
    }

    @Override
    public void cancel(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void download(final String url, final IDownloadListener listener) {
        if (url == null || tasks.containsKey(url)) {
            return;
        }
        // A FutureTask with a null result, so cancel(true) can interrupt it; the finally clears
        // the map entry even when fetch or a listener throws.
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, listener);
                } finally {
                    tasks.remove(url);
                }
            }
        }, null);
        // Put before execute, so a task that finishes at once cannot remove its entry before it is
        // added and leave a stale one blocking the URL.
        tasks.put(url, task);
        executor.execute(task);
    }

    private void fetch(String url, IDownloadListener listener) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            listener.onFailed(url, "cannot create " + dir);
            return;
        }
        File dst = new File(folder, fileNameOf(url));
        // A non-empty file under the derived name counts as done and costs no network; an empty
        // file is fetched again.
        if (dst.exists() && dst.length() > 0) {
            listener.onSucceed(url, dst.getAbsolutePath());
            return;
        }
        File tmp = new File(folder, dst.getName() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onFailed(url, "http " + code);
                return;
            }
            // -1 when the server sends no length; it is passed to onProgress as is.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Set by cancel(true): the partial .tmp is deleted and the listener hears nothing.
                if (Thread.currentThread().isInterrupted()) {
                    out.close();
                    out = null;
                    tmp.delete();
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                listener.onProgress(url, done, total);
            }
            out.close();
            out = null;
            // dst appears only once the file is complete, so the existence check above never sees
            // a partial download.
            if (!tmp.renameTo(dst)) {
                listener.onFailed(url, "cannot rename " + tmp);
                return;
            }
            listener.onSucceed(url, dst.getAbsolutePath());
        } catch (IOException e) {
            CLog.error(TAG, "download failed: " + url + " " + e);
            // Connection, read and write errors end here; the partial .tmp is removed and the
            // message, possibly "null", goes to onFailed.
            tmp.delete();
            listener.onFailed(url, String.valueOf(e.getMessage()));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The URL's last path segment prefixed with the URL's hash, so equal names from different
     * places do not collide.
     */
    private static String fileNameOf(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "res";
        }
        return Integer.toHexString(url.hashCode()) + "_" + name;
    }
}

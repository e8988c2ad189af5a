package com.zaltenex.whiteboard;

/**
 * The app's downloader as native code sees it: native code asks for a download with the address of
 * its own listener object, and hears the progress through an AndroidDownloadListener bound to that
 * address.
 */
public class AndroidDownloader {
    private IDownloader downloader;

    public AndroidDownloader(IDownloader downloader) {
        this.downloader = downloader;
    }

    public IDownloader getDownloader() {
        return downloader;
    }

    // Called from native code.
    private void download(String url, long nativeListener) {
        if (downloader != null) {
            downloader.download(url, new AndroidDownloadListener(nativeListener));
        }
    }

    // Called from native code.
    private void cancel(String url) {
        if (downloader != null) {
            downloader.cancel(url);
        }
    }
}

/*
 * Downloader supplied by the app: download takes a URL and a listener for progress, success and
 * failure, and cancel takes a URL.
 */
package com.zaltenex.whiteboard;

/**
 * 下载器接口，由应用提供实现
 */

public interface IDownloader {
    void cancel(String url);
    void download(String url, IDownloadListener listener);

    /**
     * 下载回调接口
     */
    interface IDownloadListener{
        void onProgress(String url, long downloadSize, long totalSize);
        void onSucceed(String srcPath, String dstPath);
        void onFailed(String url, String info);
    }
}

/*
 * Forwards each download listener callback, with its arguments, to a matching native function, so
 * download events reach the native side as calls tagged with the pointer stored at construction.
 */
package com.zaltenex.whiteboard;

public class AndroidDownloadListener implements IDownloader.IDownloadListener{
    /**
     * Handle given to the constructor and passed unchanged as the first argument of every native
     * callback; this class never reads or releases it.
     */
    private long nativePtr;

    public AndroidDownloadListener(long nativeObject) {
        nativePtr = nativeObject;
    }

    private native void nativeOnProgress(long nativeObject, String url, long downloadSize, long totalSize);
    private native void nativeOnSucceed(long nativeObject, String srcPath, String dstPath);
    private native void nativeOnFailed(long nativeObject, String url, String info);

    @Override
    public void onProgress(String url, long downloadSize, long totalSize) {
        nativeOnProgress(nativePtr, url, downloadSize, totalSize);
    }

    @Override
    public void onSucceed(String srcPath, String dstPath) {
        nativeOnSucceed(nativePtr, srcPath, dstPath);
    }

    @Override
    public void onFailed(String url, String info) {
        nativeOnFailed(nativePtr, url, info);
    }
}

/*
 * Runs FileDownloader.start on its own thread; any exception thrown from start is logged and
 * turned into a call to pause, so the failure is not propagated and ends in the downloader's
 * paused path.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.util.Log;

public class DownloadThread extends Thread {
    private FileDownloader downloader;

    DownloadThread(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        try {
            this.downloader.start();
        } catch (Exception e) {
            Log.i("555", "thread : " + e.toString());
            e.printStackTrace();
            this.downloader.pause();
        }

    }
}

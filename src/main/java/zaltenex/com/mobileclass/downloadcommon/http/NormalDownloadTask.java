/*
 * Downloads the whole file in one request and starts again from zero on failure. download() loops
 * until cancelled, waiting before each try and reading the resource URL again each time, so a host
 * replaced after a DNS lookup takes effect on the next try. downloadFrom() returns false only
 * after a completion whose saved count matched the length header; every other outcome resets
 * haveRead through restart() and goes round again.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.android.dns.DnsManager;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.io.InputStream;
import java.net.UnknownHostException;

public class NormalDownloadTask extends AbstractDownloadTask {

    public NormalDownloadTask(FileAccess fileAccess, IProgressListener progressListener, IOperator operator,
            DownloadFile downloadFile) {
        super(fileAccess, progressListener, operator, downloadFile, "Normal");
        Log.d("task", "普通下载");
    }

    /**
     * Only a DownloadHttpException with status 500 or more counts, e.g. 503 does and 404 does not.
     */
    private boolean isServerError(Exception e) {
        if (e instanceof DownloadHttpException) {
            if (((DownloadHttpException) e).statusCode >= 500) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void download() {
        while (!cancelled) {
            waitBeforeRetry();
            if (!downloadFrom(file.getResourceUrl())) {
                break;
            }
        }
    }

    private boolean downloadFrom(String url) {
        try {
            CHttpResponse httpResponse = connector.connect(url);
            if (httpResponse != null) {
                int statusCode = httpResponse.getStatusCode();

                // Any other status is thrown into the catch below, so it restarts like a network
                // error but gets no DNS swap.
                if (statusCode == 200 || statusCode == 206) {
                    long fileLength = -1;
                    if (httpResponse.hasHeader("content_length")) {
                        fileLength = (Long) httpResponse.getHeader("content_length");
                    }
                    Log.d("task", "contentLength=" + fileLength);

                    InputStream content = httpResponse.getContent();
                    long savedCount = this.fileAccess.writeFrom(content, this.fileSaveListener);
                    // if length that has read is equal to it of content
                    if (fileLength != -1) {
                        if (savedCount == fileLength) {
                            complete();
                            return false;
                        } else {
                            restart();
                        }
                    } else {
                        // Without a length header, any write that does not return -1 counts as
                        // complete; -1 restarts.
                        if (savedCount != -1) {
                            complete();
                        } else {
                            restart();
                        }
                    }
                } else {
                    throw new DownloadHttpException(statusCode);
                }
            } else {
                restart();
            }

        } catch (Exception e) {
            // An unknown host or a 5xx status swaps the host in the URL for the IP DnsManager
            // gives, if it gives one; every exception then gets a new connector and a restart.
            if (e instanceof UnknownHostException || isServerError(e)) {
                String dnsIp = DnsManager.getInstance().getIp(file.getHost2());
                if (!TextUtils.isEmpty(dnsIp)) {
                    String newUrl = url.replaceFirst(file.getHost2(), dnsIp);
                    YLog.error(NormalDownloadTask.this, "new download url: " + newUrl);
                    file.setResourceUrl(newUrl);
                }

            }
            connector = createConnector();
            restart();
        }
        return true;
    }

    /**
     * Stops the loop, takes the bytes read as the final size, then saves and reports state 5.
     */
    private void complete() {
        cancel();
        file.setFileSize(file.getHaveRead());
        file.setState(5);
        operator.updateFile(file);
        progressListener.onStateChanged(file, 5);
    }

    /**
     * Clears progress so the next try writes from the start, then records the failure.
     */
    private void restart() {
        file.resetHaveRead();
        onFailure();
    }


}

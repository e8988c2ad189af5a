/*
 * Downloads with resume support: each try requests the bytes from the stored haveRead offset and
 * writes them at that offset, so a failure continues where it stopped instead of starting again.
 * download() loops until cancelled and waits before each try. downloadFrom() returns false only
 * after a completion checked against the length header, and before onFailure() it sets failInfo
 * type 2 for a bad HTTP status and type 1 for stream, null-response and exception failures.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.android.dns.DnsManager;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.io.InputStream;
import java.net.UnknownHostException;

public class RangeNotBlockDownloadTask extends AbstractDownloadTask {

    public RangeNotBlockDownloadTask(FileAccess fileAccess, IProgressListener progressListener,
                                     IOperator downloadFileOperator, DownloadFile downloadFile) {
        super(fileAccess, progressListener, downloadFileOperator, downloadFile, "RangeNotBlock");
    }

    @Override
    protected void download() {
        while (!cancelled) {
            // Read before the wait, so a host replaced in the catch below is used on the next
            // round.
            String url = file.getResourceUrl();
            waitBeforeRetry();
            if (!downloadFrom(url)) {
                break;
            }
        }
    }

    private boolean downloadFrom(String url) {
        final String etagKey = "ETag";
        try {
            long haveRead = file.getHaveRead();
            CHttpResponse httpResponse;
            // A zero offset asks for the whole file; any other asks to resume at haveRead.
            if (haveRead != 0) {
                httpResponse = connector.connectFrom(url, haveRead);
            } else {
                httpResponse = connector.connect(url);
            }

            if (httpResponse != null) {
                int statusCode = httpResponse.getStatusCode();
                if (statusCode == 200 || statusCode == 206) {
                    long fileLength = -1;
                    if (httpResponse.hasHeader("content_length")) {
                        fileLength = (Long) httpResponse.getHeader("content_length");
                        // e.g. haveRead 4000 and a 206 reporting 6000 bytes gives a total of
                        // 10000.
                        if (statusCode == 206 && fileLength != -1) {
                            // A partial response reports only the remaining bytes.
                            fileLength += haveRead;
                        }
                    }

                    // The ETag is only logged.
                    String etag = (String)httpResponse.getHeader(etagKey);
                    YLog.info(this,"file: %s etag: %s", file.getResourceUrl(), etag);

                    InputStream content = httpResponse.getContent();
                    // The code treats -1 as a failed save; otherwise the file's haveRead is
                    // compared with the total.
                    long curDataSize = fileAccess.writeFromOffset(content, haveRead, fileSaveListener);
                    if (curDataSize != -1) {
                        if (fileLength != -1) {
                            // haveRead at or past the total completes and stops the loop; a short
                            // read retries from the new offset unless the task was cancelled
                            // meanwhile.
                            if(file.getHaveRead() >= fileLength) {
                                complete();
                                return false;
                            } else {
                                Log.e("error", "数据没下载完毕，继续下载...");
                                if(cancelled == false) {
                                    failInfo.type = 1;
                                    onFailure();
                                }
                            }
                        } else {
                            // Without a length header the bytes read become the size, so
                            // complete() leaves haveRead as it is.
                            file.setFileSize(file.getHaveRead());
                            complete();
                        }
                    } else {
                        failInfo.type = 1;
                        failInfo.message = "文件流读取保存出错 ： " + statusCode;
                        YLog.error("download", file.getFileName() + " download error code : " + failInfo.message);
                        onFailure();
                    }
                } else {
                    YLog.error("download", "download error code : " + statusCode + " / " + file.getFileName());
                    failInfo.type = 2;
                    failInfo.message = statusCode + "";
                    // A 416 deletes the record through CommonDownloadManager and tells the
                    // listener, which in FileDownloader stops the download with code 14;
                    // onFailure() is not called here.
                    if (statusCode == 416) { // range not satisfiable
                        CommonDownloadManager.getInstance().delete(file);
                        if (listener != null) {
                            listener.onHttpError(Integer.valueOf(failInfo.message));
                        }
                    } else {
                        onFailure();
                    }
                }
            } else {
                YLog.error("download", "download httpResponse null " + file.getFileName());
                failInfo.type = 1;
                failInfo.message = "";
                onFailure();
            }
        } catch (Exception e) {
            // Only an unknown host leads to the DNS swap here; the whole-file task also swaps on
            // 5xx.
            if (e instanceof UnknownHostException) {
                // DNS 预解析
                String dnsIp = DnsManager.getInstance().getIp(file.getHost2());
                if (!TextUtils.isEmpty(dnsIp)) {
                    String newUrl = url.replaceFirst(file.getHost2(), dnsIp);
                    YLog.info(this, "new download url: " + newUrl);
                    file.setResourceUrl(newUrl);
                }
            }
            YLog.error("download", file.getFileName() + " download exception : " + e);
            e.printStackTrace();
            failInfo.type = 1;
            failInfo.message = e + "";
            // Each retry after an exception uses a fresh connector.
            connector = createConnector();
            onFailure();
        }
        return true;
    }

    /**
     * Stops the loop, sets haveRead to the file size so progress shows as full, then saves and
     * reports state 5.
     */
    private void complete() {
        cancel();
        file.setHaveRead(file.getFileSize());
        file.setState(5);
        operator.updateFile(file);
        progressListener.onStateChanged(file, 5);
    }
}

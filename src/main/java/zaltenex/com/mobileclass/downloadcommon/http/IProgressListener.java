/*
 * Receives the int state codes and error codes that FileDownloader and the tasks send, each paired
 * with its file.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

public interface IProgressListener {

    void onStateChanged(DownloadFile DownloadFile, int downloadState);

    void onErrorCode(DownloadFile DownloadFile, int downloadState);

}

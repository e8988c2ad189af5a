/*
 * Persistence hook that FileDownloader and the tasks call after each state or size change.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

public interface IOperator {

    void updateFile(DownloadFile DownloadFile);

}

/*
 * Callbacks the presenter uses to push download progress and status or error codes to the PDF
 * screen.
 */
package zaltenex.com.mobileclass.ui.pdf;

import zaltenex.com.mobileclass.BaseView;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

interface DownloadPdfContract$View extends BaseView<DownloadPdfContract$Presenter>
{
    void showProgress(final DownloadFile downloadFile, final long progress);

    void showError(final int errorCode);
}

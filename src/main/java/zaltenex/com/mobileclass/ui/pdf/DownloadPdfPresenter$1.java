/*
 * Forwards download manager callbacks to the presenter's view, logging each one and skipping the
 * view whenever isAlive() reports false.
 */
package zaltenex.com.mobileclass.ui.pdf;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;

class DownloadPdfPresenter$1 implements IProgressListener
{
    final DownloadPdfPresenter presenter;

    DownloadPdfPresenter$1(final DownloadPdfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(final DownloadFile downloadFile, final int status) {
        YLog.info(this, "update file progress " + downloadFile.getHaveRead() + " and is Active " + this.presenter.view.isAlive() + " hashcode is " + this.presenter.view.toString() + " and state is " + status);
        // Callbacks can still arrive after the screen is gone, so both methods check isAlive()
        // first; every state change sends the haveRead count as progress and then passes the
        // status through showError, not only on failure.
        if (this.presenter.view.isAlive()) {
            this.presenter.view.showProgress(downloadFile, downloadFile.getHaveRead());
            this.presenter.view.showError(status);
        }
    }

    @Override
    public void onErrorCode(final DownloadFile downloadFile, final int errorType) {
        // Error callbacks are logged even when the view is not alive, but only a live view
        // receives the error type.
        YLog.info(this, "download file error and is Active " + this.presenter.view.isAlive() + " hashcode is " + this.presenter.view.toString() + " and errorType is " + errorType);
        if (this.presenter.view.isAlive()) {
            this.presenter.view.showError(errorType);
        }
    }
}

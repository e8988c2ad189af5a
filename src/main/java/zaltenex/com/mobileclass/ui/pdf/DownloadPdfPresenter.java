/*
 * Drives PDF downloads for the view. Starting goes through PdfDownloadController, while pause and
 * resume look up the stored DownloadFile by the same key and pass it to the shared download
 * manager. One listener instance lives as long as the presenter, so register and unregister add
 * and remove the same object and should be called in pairs. After construction the members
 * injector runs attachToView, which hands the presenter to the view.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.data.PdfBean;
import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;

import javax.inject.Inject;

/**
 * 下载 pdf presenter
 */
public class DownloadPdfPresenter implements DownloadPdfContract$Presenter {

    DownloadPdfContract$View view;

    @NonNull
    private final Context context;

    /**
     * 下载pdf 的progress 监听
     */
    private IProgressListener progressListener = new DownloadPdfPresenter$1(this);

    @Inject
    public DownloadPdfPresenter(DownloadPdfContract$View view, @NonNull Context context) {
        YLog.info(this, "create pdf Presenter " + this.toString());
        this.view = view;
        this.context = context;
    }

    /**
     * Called by DownloadPdfPresenter_MembersInjector right after the factory constructs the
     * presenter, so view is already set here.
     */
    @Inject
    void attachToView() {
        view.showData(this);
    }

    /**
     * 开始下载
     */
    public void startDownload(PdfBean pdfBean) {
        PdfDownloadController.startDownload(context, pdfBean);
    }

    /**
     * 注册监听
     */
    public void registerProgressListener() {
        DownloadService.getDownloadManager(context)
                .addProgressListener(progressListener);
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(PdfBean pdfBean) {
        DownloadFile downloadFile
                = PdfDownloadController.findDownloadFile(context, pdfBean);
        // When no record is stored yet for this PDF, findDownloadFile returns null and nothing is
        // paused.
        if (downloadFile != null) {
            DownloadService.getDownloadManager(context)
                    .pauseDownload(downloadFile);
        }
    }

    /**
     * 取消监听
     */
    public void unregisterProgressListener() {
        DownloadService.getDownloadManager(context)
                .removeProgressListener(progressListener);
    }

    public void resumeDownload(PdfBean pdfBean) {
        DownloadFile downloadFile
                = PdfDownloadController.findDownloadFile(context, pdfBean);
        // As with pausing, a PDF with no stored record is silently skipped.
        if (downloadFile != null) {
            DownloadService.getDownloadManager(context)
                    .resumeDownload(downloadFile);
        }
    }
}

/*
 * Shows a PDF described by a PdfBean passed in the intent. While the file is not yet local, the
 * screen shows a download panel with progress, stop, retry and resume controls. Once the file is
 * local, it opens the file with MuPDF and lets the user page through it. onCreate injects the
 * presenter and branches on the bean's download state, and download updates arrive through the
 * contract methods showProgress and showError(int), where code 5 opens the finished file. The
 * shared core field holds the open document: openDocument creates it, showReader builds the reader
 * view on it, onDestroy releases it, and the last displayed page is saved in onPause and restored
 * in showReader under a key built from the PDF id and URL.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.ReaderView;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.PdfBean;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.GlobalUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * PDF阅读界面：未下载完成时显示下载进度，下载完成后打开本地文件阅读
 */
public class PdfReadingActivity extends BaseActivity implements View.OnClickListener, DownloadPdfContract$View {

    private FrameLayout totalLayout;
    private TitleBar titleBar;
    private FrameLayout frameLayout;
    private LinearLayout downloadLayout;
    LinearLayout normalDownloadLayout;
    LinearLayout errorDownloadLayout;
    private TextView pdfNameView;
    private ProgressBar progressBar;
    private TextView progressMsgView;
    private ImageView stopView;
    private TextView retryView;
    private TextView currentPageView;
    TextView resumeView;
    /**
     * Read from the intent in onCreate; the download state, id, URL, name, sizes and local path
     * used throughout all come from this object.
     */
    PdfBean pdfBean;
    /**
     * Tracks whether showControls has made the title bar and page counter visible; a tap on the
     * document toggles it.
     */
    boolean controlsVisible;
    /**
     * Filled by the Dagger injection in onCreate and may be replaced later through showData.
     */
    @Inject
    DownloadPdfPresenter presenter;

    private String fileName;
    /**
     * Open MuPDF document; it is null before a document is opened, after opening fails or yields
     * no pages, and after onDestroy, and the reader and control callbacks check it before touching
     * pages.
     */
    MuPDFCore core;
    private MuPDFReaderView readerView;

    /**
     * onCreate reads the bean back with getSerializableExtra under the same "pdfBean" key.
     */
    public static void start(Context context, PdfBean pdfBean) {
        Intent intent = new Intent(context, PdfReadingActivity.class);
        intent.putExtra("pdfBean", pdfBean);
        context.startActivity(intent);
    }

    /**
     * Posts to the UI thread so it can be called from any thread, then switches to the download
     * panel with only the error section visible.
     */
    private void showError(final String tipsMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showText(PdfReadingActivity.this, tipsMsg);
                setReadMode(true);
                normalDownloadLayout.setVisibility(View.GONE);
                resumeView.setVisibility(View.GONE);
                errorDownloadLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * true shows the download panel on a white background and hides the page counter; false hides
     * the panel, shows the counter and uses the reading background colour.
     */
    private void setReadMode(boolean flag) {
        if (flag) {
            totalLayout.setBackgroundColor(getResources().getColor(R.color.white));
            downloadLayout.setVisibility(View.VISIBLE);
            currentPageView.setVisibility(View.INVISIBLE);
        }else{
            totalLayout.setBackgroundColor(getResources().getColor(R.color.pdf_read_background));
            downloadLayout.setVisibility(View.INVISIBLE);
            currentPageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Percent is computed in float, so 5 MB of 20 MB gives 25; a positive totalSize is required,
     * and showProgress calls this only when totalSize > 0.
     */
    private void updateProgress(long actualSize, long totalSize){
        progressBar.setProgress((int) ( actualSize * 100 / (totalSize * 1.0f)));
        progressMsgView.setText(getString(R.string.pdf_download_progress_string, GlobalUtils.formatMegabytes(actualSize), GlobalUtils.formatMegabytes(totalSize)) );
    }


    /**
     * Reader indices are zero-based, so index 0 of a 12-page file shows "1 / 12"; nothing is
     * written until a document is open.
     */
    private void updatePageNumber(int pageNumber) {
        if(core != null){
            String pageInfo = String.format("%d / %d", pageNumber + 1, core.countPages());
            currentPageView.setText(pageInfo);
        }
    }

    /**
     * Reuses an already open core; otherwise it opens the file and discards a document with zero
     * pages, so a page-less file shows no reader and leaves core null.
     */
    private void openDocument(String path) {
        if (core == null) {
            YLog.info(this, "URI to open is: " + path);
            core = createCore(path);
            if (core != null && core.countPages() == 0) {
                core.onDestroy();
                core = null;
            }
        }
        if (core != null) {
            showReader();
        }

    }



    /**
     * Sets fileName to the part after the last '/', e.g. "/sdcard/a/b.pdf" gives "b.pdf", or to
     * the whole path when there is no slash.
     */
    private MuPDFCore createCore(String path) {
        String docTitle;
        int lastSlashPos = path.lastIndexOf('/');
        if (lastSlashPos == (-1)) {
            docTitle = path;
        } else {
            docTitle = path.substring(lastSlashPos + 1);
        }
        fileName = docTitle;
        YLog.info(this, "Trying to open " + path);
        try {
            // Assigns the field directly as well as returning it; on failure the method returns
            // null, and openDocument stores that result back in core.
            core = new MuPDFCore(this, path);
        } catch (Exception e) {
            YLog.error(this, e);
            return null;
        } catch (OutOfMemoryError e) {
            //  out of memory is not an Exception, so we catch it separately.
            YLog.error(this, e);
            return null;
        }
        return core;
    }

    /**
     * Maps download status codes to toast messages, and codes with no case here are ignored; code
     * 5 opens the downloaded file instead of reporting an error.
     */
    @Override
    public void showError(int error) {
        YLog.info(this, "update file progress state " + error);
        switch (error) {
            case 14:
                YLog.error(this, "download file error :" + error);
                showError(getResources().getString(R.string.pdf_download_http_connect_error));
                break;
            case 10:
                YLog.error(this, "download file error :" + error);
                showError(getResources().getString(R.string.pdf_download_create_file_error));
                break;
            case 13:
                YLog.error(this, "download file error :" + error);
                showError(getResources().getString(R.string.pdf_download_network_error));
                break;
            case 12:
                YLog.error(this, "download file error :" + error);
                showError(getResources().getString(R.string.pdf_download_timeout_error));
                break;
            case 5: // 下载完成
                // Runs 200 ms later through the view's handler; the path comes from the download
                // record found for pdfBean, not from pdfBean itself.
                progressMsgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setReadMode(false);
                        DownloadFile downloadFile = PdfDownloadController.findDownloadFile(PdfReadingActivity.this, pdfBean);
                        String pdfPath = (downloadFile == null) ? "" : downloadFile.getFilePath();
                        File file = new File(pdfPath);
                        if(!file.exists()){
                            ToastUtil.showRes(PdfReadingActivity.this, R.string.pdf_path_read_error);
                        }else{
                            openDocument(pdfPath);
                        }
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void showProgress(DownloadFile downloadFile, final long actualSize) {
        // Progress is shown only when the record reports a positive size, which keeps
        // updateProgress from dividing by zero.
        final long totalSize= downloadFile.getFileSize();
        YLog.info(this, "total file size is " + totalSize + " and view size " + String.valueOf((long)(totalSize *1.0f/ (1024 * 1024))));
        if(totalSize > 0){
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  updateProgress(actualSize, totalSize);
                              }
                          }
            );
        }
    }

    @Override
    public void showData(DownloadPdfContract$Presenter presenter) {
        this.presenter = (DownloadPdfPresenter) presenter;
    }

    /**
     * Does nothing without an open core. The page adapter renders from core, and the starting page
     * is the index saved by onPause under the same file key.
     */
    public void showReader() {
        if (core != null) {
            readerView = new MuPDFReaderView(this) {
                @Override
                protected void onMoveToChild(int i) {
                    // core is null after onDestroy, so late page-change callbacks skip the counter
                    // update.
                    if (core == null)
                        return;
                    updatePageNumber(i);
                    super.onMoveToChild(i);
                }

                @Override
                protected void onTapMainDocArea() {
                    if (!controlsVisible) {
                        showControls();
                    } else {
                        hideControls();
                    }
                }

                @Override
                protected void onDocMotion() {

                }

                @Override
                protected void onHit(Hit item) {

                }

            };
            readerView.setAdapter(new MuPDFPageAdapter(this, null, core));
            int displayIndex = PdfPrefUtils.getDisplayIndex(this, PdfDownloadController.buildFileKey(pdfBean.pdfId, pdfBean.pdfUrl));
            readerView.setDisplayedViewIndex(displayIndex);
            frameLayout.addView(readerView);
            readerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No-op until a document is open; controlsVisible keeps a repeated call from changing
     * anything.
     */
    final void showControls() {
        if (core == null)
            return;

        if (!controlsVisible) {
            controlsVisible = true;
            titleBar.setVisibility(View.VISIBLE);
            currentPageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showControls that hides the same two views, also only while a document is open.
     */
    final void hideControls() {

        if (core == null)
            return;

        if (controlsVisible) {
            controlsVisible = false;
            titleBar.setVisibility(View.INVISIBLE);
            currentPageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the download panel from the bean's stored sizes before any progress arrives, e.g. 3 MB
     * of 12 MB gives 25%; a zero or negative pdfSize leaves the bar at 0.
     */
    private void bindPdfInfo() {
        pdfNameView.setText(pdfBean.pdfName);
        progressMsgView.setText(getString(R.string.pdf_download_progress_string, GlobalUtils.formatMegabytes(pdfBean.pdfDownloadSize), GlobalUtils.formatMegabytes(pdfBean.pdfSize)));
        float percent = 0;
        if(pdfBean.pdfSize > 0){
            percent = pdfBean.pdfDownloadSize * 100 / (pdfBean.pdfSize * 1.0f);
        }
        progressBar.setProgress((int)percent);
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pdf_progress_stop_view:  // 停止下载
                setReadMode(true);
                resumeView.setVisibility(View.VISIBLE);
                normalDownloadLayout.setVisibility(View.INVISIBLE);
                errorDownloadLayout.setVisibility(View.GONE);
                presenter.pauseDownload(pdfBean);
                break;
            case R.id.retry_download_pdf_view: // 重新下载
                Network.Type type = NetUtils.getNetworkType(this);
                if (Network.Type.NO_NET == type) {
                    ToastUtil.showText(this, getString(R.string.pdf_download_retry_error));
                } else if (PrefStore.getInstance().isMobileDownloadAllowed() || (type != Network.Type.G3 && type != Network.Type.G2)) {
                    setReadMode(true);
                    normalDownloadLayout.setVisibility(View.VISIBLE);
                    resumeView.setVisibility(View.INVISIBLE);
                    errorDownloadLayout.setVisibility(View.GONE);
                    presenter.resumeDownload(pdfBean);
                } else {
                    DialogUtil.showNetworkWarningDialog(this);
                }
                break;
            case R.id.resume_download_pdf_view:
                type = NetUtils.getNetworkType(this);
                if (Network.Type.NO_NET == type) {
                    ToastUtil.showText(this, getString(R.string.network_not_available));
                } else if (PrefStore.getInstance().isMobileDownloadAllowed() || (type != Network.Type.G3 && type != Network.Type.G2)) {
                    setReadMode(true);
                    normalDownloadLayout.setVisibility(View.VISIBLE);
                    resumeView.setVisibility(View.INVISIBLE);
                    errorDownloadLayout.setVisibility(View.GONE);
                    presenter.resumeDownload(pdfBean);
                } else {
                    DialogUtil.showNetworkWarningDialog(this);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // readerView exists only once a document has been shown, so configuration changes before
        // that need no refresh.
        if (readerView != null) {
            readerView.refresh(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_pdf);
        totalLayout = (FrameLayout) findViewById(R.id.read_pdf_total_layout);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        frameLayout = (FrameLayout) findViewById(R.id.read_pdf_frameLayout);
        downloadLayout = (LinearLayout) findViewById(R.id.download_pdf_layout);
        pdfNameView = (TextView) findViewById(R.id.pdf_name_view);
        normalDownloadLayout = (LinearLayout) findViewById(R.id.normal_download_pdf_layout);
        errorDownloadLayout = (LinearLayout) findViewById(R.id.error_download_pdf_layout);

        progressBar = (ProgressBar) findViewById(R.id.pdf_bottom_progressbar);
        progressMsgView = (TextView) findViewById(R.id.pdf_file_progress_msg_view);
        stopView = (ImageView) findViewById(R.id.pdf_progress_stop_view);
        retryView = (TextView) findViewById(R.id.retry_download_pdf_view);
        resumeView = (TextView) findViewById(R.id.resume_download_pdf_view);
        currentPageView = (TextView) findViewById(R.id.pdf_current_page_view);

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
        stopView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        resumeView.setOnClickListener(this);

        // Injection must come before the presenter check below; it supplies presenter from the
        // app's API component and a module built with this view.
        DaggerDownloadPdfComponent.builder()
                .apiComponent(((Edu24App) getApplication()).getApiComponent())
                .presenterModule(new DownloadPdfPresenterModule(this))
                .build()
                .inject(this);
        pdfBean = (PdfBean) getIntent().getSerializableExtra("pdfBean");
        // Without a presenter, a bean or a URL, the screen only shows a toast and nothing is
        // downloaded or opened.
        if (presenter != null && pdfBean != null && !TextUtils.isEmpty(pdfBean.pdfUrl)) {
            titleBar.setTitle(TextUtils.isEmpty(pdfBean.pdfName) ? getString(R.string.pdf_default_title_name) : pdfBean.pdfName);
            // States -1 to 3 start or continue downloading, 5 opens the local file, 4 shows the
            // resume button, and any other value shows the error section.
            switch (pdfBean.pdfDownloadState) {
                case -1:
                case 0:
                case 1:
                case 2:
                case 3:
                    bindPdfInfo();
                    setReadMode(true);
                    normalDownloadLayout.setVisibility(View.VISIBLE);
                    errorDownloadLayout.setVisibility(View.GONE);
                    resumeView.setVisibility(View.INVISIBLE);
                    presenter.startDownload(pdfBean);
                    break;
                case 5: // 下载完成
                    setReadMode(false);
                    // A missing local path or file only shows a toast, and the reader stays empty.
                    if (pdfBean == null || TextUtils.isEmpty(pdfBean.pdfPath) || !new File(pdfBean.pdfPath).exists()) {
                        ToastUtil.showRes(this, R.string.pdf_path_read_error);
                    }else{
                        openDocument(pdfBean.pdfPath);
                    }
                    break;
                case 4: // 暂停
                    bindPdfInfo();
                    setReadMode(true);
                    resumeView.setVisibility(View.VISIBLE);
                    normalDownloadLayout.setVisibility(View.INVISIBLE);
                    errorDownloadLayout.setVisibility(View.GONE);
                    break;
                default:
                    bindPdfInfo();
                    setReadMode(true);
                    errorDownloadLayout.setVisibility(View.VISIBLE);
                    normalDownloadLayout.setVisibility(View.INVISIBLE);
                    resumeView.setVisibility(View.GONE);
                    break;
            }
        } else {
            ToastUtil.showRes(this, R.string.pdf_dwonload_no_url);
        }
    }

    @Override
    protected void onDestroy() {
        // Each page view releases its bitmaps before the core they were rendered from is
        // destroyed.
        if (readerView != null) {
            readerView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }
        if (core != null)
            core.onDestroy();
        // Clearing core turns the reader and control callbacks into no-ops from here on.
        core = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the displayed page only while the reader is showing, under the same key showReader
        // reads, so reopening this PDF resumes on that page.
        if (readerView != null && readerView.getVisibility() == View.VISIBLE) {
            int displayIndex = readerView.getDisplayedViewIndex();
            PdfPrefUtils.setDisplayIndex(this, PdfDownloadController.buildFileKey(pdfBean.pdfId, pdfBean.pdfUrl), displayIndex);
        }
    }

    @Override
    protected void onStart() {
        // Registers progress callbacks only for beans not already downloaded on entry; pdfBean's
        // state is the one from the intent and this class never changes it, so onStop unregisters
        // under the same condition.
        if (pdfBean != null && pdfBean.pdfDownloadState != 5) {
            YLog.info(this, "register download callback");
            presenter.registerProgressListener();
        }
        super.onStart();

    }

    @Override
    protected void onStop() {
        if (pdfBean != null && pdfBean.pdfDownloadState != 5) {
            YLog.info(this, "remove download callback");
            presenter.unregisterProgressListener();
        }
        super.onStop();
    }


}

/*
 * Shows the e-books of one category in a three-column grid and lets the user download or open a
 * book, or, in edit mode, select downloaded books and delete them. The book list comes from the
 * launching intent, is sorted into the adapter, and is kept current from three sources: the
 * download manager's listener, a full reconcile in refreshDownloadStates on every onStart, and a
 * one-second SignalRefreshHandler poll that copies progress from the controller's downloading
 * files. These paths share downloadInfos, inEditMode and paused. paused gates the poll, and
 * refreshHandler must exist before onStart runs.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velrono.data.db.entity.DBEBook;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.Hash;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.EBookAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.EBookDownloadInfo;
import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.download.EBookDownloadController;
import zaltenex.com.mobileclass.download.ListUtils;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.PrefStore;

import io.vov.vitamio.utils.SignalHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener of the two bottom-bar buttons; onClick tells them apart by view
 * id.
 */
public class EBookCategoryListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout noDataLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private Button selectAllButton;
    private Button deleteButton;
    private RelativeLayout bottomBar;

    EBookAdapter adapter;
    /**
     * Starts empty and is replaced only by a non-empty childrenBooks list; the listener, the poll
     * and the click handlers all read and change the entries of this list.
     */
    List<EBookDownloadInfo> downloadInfos = new ArrayList<>();
    private EBookDownloadInfo categoryInfo;
    private String productName;
    /**
     * Holds the live mode; onCreate inverts the intent value once so that the toggleEditMode call
     * right after it lands back on the requested mode.
     */
    boolean inEditMode = false;
    /**
     * Set on onStop and on any download error code, cleared by startDownload and by a complete
     * refreshDownloadStates; while true, handleRefreshMessage does nothing and so posts no
     * follow-up poll.
     */
    boolean paused = false;

    /**
     * The extra keys here must match the ones onCreate reads; the activity is started for a result
     * with request code 1.
     */
    public static void start(Activity activity, EBookDownloadInfo downloadInfo, String productName, boolean isEditMode) {
        Intent intent = new Intent(activity, EBookCategoryListActivity.class);
        intent.putExtra("categorylist", downloadInfo);
        intent.putExtra("productName", productName);
        intent.putExtra("mIsInEditMode", isEditMode);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_category_list);
        // A null category or one with no children leaves downloadInfos empty, so the grid shows
        // nothing and the selection checks treat the list as fully selected.
        categoryInfo = (EBookDownloadInfo) getIntent().getSerializableExtra("categorylist");
        productName = getIntent().getStringExtra("productName");
        inEditMode = getIntent().getBooleanExtra("mIsInEditMode", false);
        recyclerView = (RecyclerView) findViewById(R.id.ebook_category_list_view);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        bottomBar = (RelativeLayout) findViewById(R.id.rlyt_bottom_bar);
        selectAllButton = (Button) findViewById(R.id.btn_option_1);
        deleteButton = (Button) findViewById(R.id.btn_option_2);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setText(R.string.delete);
        initTitleBar();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new GridLayoutManager(this, 3));
        if (categoryInfo != null
                && categoryInfo.childrenBooks != null
                && categoryInfo.childrenBooks.size() > 0) {
            downloadInfos = categoryInfo.childrenBooks;
        }
        adapter = new EBookAdapter(this, ListUtils.sortEBookDownloads(downloadInfos));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(itemClickListener);
        // inEditMode is flipped here because toggleEditMode below flips it back. Together they
        // keep the mode the caller asked for and also set the matching bottom bar, title text and
        // adapter selection mode.
        inEditMode = !inEditMode;
        toggleEditMode();
        // Paired with the unregister call in onDestroy; the listener may fire at any time between
        // them.
        DownloadService.getDownloadManager(this).registerListener(progressListener);
        // Created here because onStart follows onCreate and refreshDownloadStates posts to this
        // handler.
        refreshHandler = new SignalRefreshHandler(this);
    }

    @Override
    protected void onDestroy() {
        DownloadService.getDownloadManager(this).unregisterListener(progressListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, which also clears the paused flag set by onStop
        // and restarts polling.
        refreshDownloadStates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    /**
     * Callbacks change the book's state on the calling thread but hand adapter notifications and
     * toasts to runOnUiThread.
     */
    private IProgressListener progressListener = new IProgressListener() {
        @Override
        public void onStateChanged(DownloadFile file, int state) {
            switch (state) {
                // State 4 has no break: it shows the interrupt toast and then falls into the same
                // update as states 0 and 5. Any other state is ignored here and reaches the grid
                // only through the poll.
                case 4:
                    showToast(R.string.ebook_download_interrupt_notice);
                case 0:
                case 5:
                    String key = file.getKey();
                    // Only the first book whose non-empty key equals the file key is updated;
                    // books with an empty key never match.
                    for (EBookDownloadInfo downloadInfo : downloadInfos) {
                        if (!TextUtils.isEmpty(downloadInfo.key) && downloadInfo.key.equals(key)) {
                            downloadInfo.downloadFile.setState(state);
                            break;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErrorCode(DownloadFile file, int errorCode) {
            // Codes 12 to 14 share the network toast, code 10 has its own toast and every other
            // code gets the generic failure toast.
            switch (errorCode) {
                case 10:
                    showToast(R.string.ebook_create_fail_notice);
                    break;
                case 12:
                case 13:
                case 14:
                    showToast(R.string.ebook_download_net_error_notice);
                    break;
                default:
                    showToast(R.string.ebook_download_fail_notice);
            }
            // Stops the one-second poll until a download is started again or the activity
            // restarts.
            paused = true;
            Log.e("EBookCategoryActivity", "onProgressChanged: md5-"+Hash.fileMd5(file.getFilePath())+
                    " sha1-"+ Hash.fileSha1(file.getFilePath()));
            String key = file.getKey();
            for (EBookDownloadInfo downloadInfo : downloadInfos) {
                if (!TextUtils.isEmpty(downloadInfo.key) && downloadInfo.key.equals(key)) {
                    // The error code itself becomes the book's state. For example, error 12 leaves
                    // state 12, which isDownloadingState rejects, so a later tap creates a new
                    // download instead of reporting that the book is already queued.
                    downloadInfo.downloadFile.setState(errorCode);
                    break;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Wraps the toast in runOnUiThread because download callbacks may arrive off the main thread.
     */
    private void showToast(final int stringId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showRes(EBookCategoryListActivity.this, stringId);
            }
        });
    }

    public EBookListActivity.OnEBookClickListener itemClickListener =
            new EBookListActivity.OnEBookClickListener() {

                @Override
                public void onDownloadClick(EBookDownloadInfo eBook) {
                    startDownload(eBook);
                }

                // A book without dbeBook is ignored. Otherwise it needs a non-empty resource URL
                // and a publish time before now, in milliseconds; failing either shows the
                // not-published toast.
                @Override
                public void onItemClick(EBookDownloadInfo eBook) {
                    DBEBook dbeBook = eBook.dbeBook;

                    if (dbeBook != null) {
                        if (!TextUtils.isEmpty(dbeBook.getBookResourceUrl())
                                && dbeBook.getBookPublishTime() < System.currentTimeMillis()) {

                            // 编辑模式
                            if (inEditMode) {
                                // Selection only needs a download record in any state, and the
                                // delete handler later checks the state again.
                                if (hasDownloadFile(eBook)) {
                                    eBook.isSelected = !eBook.isSelected;
                                    updateSelectAllButton();
                                    updateDeleteButton();

                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.showRes(getApplicationContext(), R.string.current_can_not_download_notice);
                                }
                            } else {
                                // 非编辑模式
                                DownloadFile downloadFile = eBook.downloadFile;

                                // Only state 5 opens the reader; any other state, or no record at
                                // all, goes to startDownload.
                                if (downloadFile != null &&
                                        downloadFile.getState() == 5) {
                                    StatAgent.reportEvent(getApplicationContext(), "Learning_Click_Ebook_Reading");

                                    // 直接阅读
                                    int bookId = eBook.dbeBook.getBookId();

                                    // 若是没有网络且没有已下载的 pem 则提示
                                    if (!NetUtils.isNetworkConnected(getApplicationContext()) &&
                                            !EBookSDKController.getInstance().hasPemFile(bookId)){
                                        ToastUtil.showRes(getApplicationContext(), R.string.book_open_network_tips);
                                        return;
                                    }

                                    BookReadingActivity.start(EBookCategoryListActivity.this,
                                            downloadFile.getFilePath(),
                                            bookId);
                                } else {
                                    startDownload(eBook);
                                }
                            }

                        } else {
                            ToastUtil.showRes(getApplicationContext(), R.string.current_no_publish_notice);
                        }
                    }
                }
            };

    final void startDownload(EBookDownloadInfo eBook) {
        Network.Type type = NetUtils.getNetworkType(EBookCategoryListActivity.this);

        // The checks run in this order: no network, then 2G/3G while
        // PrefStore.isMobileDownloadAllowed() is false, then edit mode. Any of them refuses the
        // download with a toast.
        if(type == Network.Type.NO_NET){
            ToastUtil.showRes(EBookCategoryListActivity.this,R.string.no_net_notice);
            return;
        } else if (PrefStore.getInstance().isMobileDownloadAllowed() == false &&
                (type == Network.Type.G3 || type == Network.Type.G2)) {
            ToastUtil.showRes(EBookCategoryListActivity.this, R.string.net_set_difference);
            return;
        } else if (inEditMode) {
            ToastUtil.showRes(EBookCategoryListActivity.this, R.string.book_edit_can_not_download_notice);
            return;
        }

        // A null book or dbeBook is dropped without a message. A new download is created only when
        // there is no record or the record's state is outside 0 to 3, so completed, interrupted
        // and failed books all start over.
        if (eBook != null && eBook.dbeBook != null) {
            if (TextUtils.isEmpty(eBook.dbeBook.getBookResourceUrl())) {
                ToastUtil.showRes(EBookCategoryListActivity.this, R.string.book_resource_url_none_notice);
            } else if (eBook.downloadFile == null ||
                    !isDownloadingState(eBook.downloadFile)) {
                eBook.downloadFile = EBookDownloadController.createDownload(EBookCategoryListActivity.this, eBook.dbeBook);
                Log.i("download file", "downloading file is" + eBook.dbeBook.getBookId());
                // Clears paused and posts the first poll one second later; handleRefreshMessage
                // then keeps the chain going while the controller reports matching downloads.
                paused = false;
                adapter.notifyDataSetChanged();
                refreshHandler.sendSignalMessageDelayed(refreshHandler.obtainMessage(0), 1000L);
            } else {
                ToastUtil.showRes(EBookCategoryListActivity.this, R.string.book_already_in_download_list);
            }
        }
    }

    private SignalRefreshHandler refreshHandler;

    /**
     * Routes poll messages back to the activity given to the SignalHandler constructor;
     * handleMessage casts that target and dispatchMessage skips it when null.
     */
    private static class SignalRefreshHandler extends SignalHandler {

        public SignalRefreshHandler (EBookCategoryListActivity target) {
            super(target);
        }

        protected void dispatchMessage(EBookCategoryListActivity target, Message msg) {
            if(target != null) {
                target.handleRefreshMessage(msg);
            }
        }

        @Override
        protected void handleMessage(Object target, Message msg) {
            dispatchMessage((EBookCategoryListActivity) target, msg);
        }

    }

    /**
     * Each downloading file from the controller is matched by key to the first book that has a
     * record, and its size, state and read count are copied into that record. Only that grid item
     * is refreshed, and another poll is posted one second later. With no matching downloading file
     * no poll is posted, so the chain ends on its own.
     */
    private void handleRefreshMessage(Message msg){
        if (!paused) {
            int position = -1;
            List<DownloadFile> downloadFiles = EBookDownloadController.getDownloadingFiles(this);
            if (downloadFiles != null && downloadFiles.size() > 0) {
                for (DownloadFile downloadFile : downloadFiles) {
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        EBookDownloadInfo ebookDownloadInfo = downloadInfos.get(i);
                        if (ebookDownloadInfo.downloadFile != null &&
                                !TextUtils.isEmpty(ebookDownloadInfo.key) &&
                                ebookDownloadInfo.key.equals(downloadFile.getKey())) {
                            ebookDownloadInfo.downloadFile.setFileSize(downloadFile.getFileSize());
                            ebookDownloadInfo.downloadFile.setState(downloadFile.getState());
                            ebookDownloadInfo.downloadFile.setHaveRead(downloadFile.getHaveRead());
                            position = i;
                            adapter.notifyItemChanged(position);
                            refreshHandler.sendSignalMessageDelayed(refreshHandler.obtainMessage(0), 1000L);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True whenever a record exists, whatever its state.
     */
    private boolean hasDownloadFile(EBookDownloadInfo eBook) {
        return !(eBook == null || eBook.downloadFile == null);
    }

    /**
     * States 0 to 3 count as in progress; null, 4, 5 and any stored error code count as not in
     * progress.
     */
    private boolean isDownloadingState(DownloadFile downloadFile) {
        if (downloadFile != null) {
            switch (downloadFile.getState()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return true;
            }
        }

        return false;
    }

    /**
     * XOR marks a book whose flag differs from the wanted value, and the loop stops at the first
     * one. Example: flags [true, false] with selected true fail on the second book; with selected
     * false they fail on the first. Null entries are skipped, and an empty list returns true for
     * either value.
     */
    private boolean isAllSelected(boolean selected) {
        boolean result = true;

        for (EBookDownloadInfo eBook : downloadInfos)  {
            if (eBook != null && eBook.isSelected ^ selected) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Enabled as soon as one book is selected; an empty list leaves it disabled.
     */
    final void updateDeleteButton() {
        if (isAllSelected(false)) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    /**
     * Shows cancel-all only when every book is selected, otherwise select-all.
     */
    final void updateSelectAllButton() {
        if (isAllSelected(true)) {
            selectAllButton.setText(getResources().getString(R.string.cancel_all_select_notice));
        } else {
            selectAllButton.setText(getResources().getString(R.string.all_select_notice));
        }
    }

    private void initTitleBar() {
        if (!TextUtils.isEmpty(productName)) {
            titleBar.setTitle(productName);
        }

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                // The buttons are refreshed from the current selection before the mode flips, so
                // they are correct when the bottom bar appears.
                updateSelectAllButton();
                updateDeleteButton();
                toggleEditMode();
            }
        });
    }

    /**
     * Reconciles records with the controller's lists and resumes unfinished downloads. Books with
     * no record or with state 5 are left alone. For the others, the lookup key is built from user
     * id, product id and resource URL. The downloading list is searched first and then all
     * download files, and the match, or null, replaces the record.
     */
    private void refreshDownloadStates() {
        List<DownloadFile> downloadingFiles = EBookDownloadController.getDownloadingFiles(EBookCategoryListActivity.this);
        List<DownloadFile> downloadedFiles = EBookDownloadController.getAllDownloadFiles(EBookCategoryListActivity.this);
        DownloadFile localFile;
        for (EBookDownloadInfo eBook : downloadInfos) {
            String key = UserHelper.getUserId() + "-" + eBook.dbeBook.getProductId() + "-" +
                    eBook.dbeBook.getBookResourceUrl();
            if (eBook.downloadFile != null
                    && eBook.downloadFile.getState() != 5) {
                localFile = null;
                for (DownloadFile downloadFile : downloadingFiles) {
                    if (key.equals(downloadFile.getKey())) {
                        localFile = downloadFile;
                        break;
                    }
                }

                if (localFile == null) {
                    for (DownloadFile downloadFile : downloadedFiles) {
                        if (key.equals(downloadFile.getKey())) {
                            localFile = downloadFile;
                            break;
                        }
                    }
                }

                eBook.downloadFile = localFile;
                Network.Type type = NetUtils.getNetworkType(this);
                if(type == Network.Type.NO_NET
                        || (PrefStore.getInstance().isMobileDownloadAllowed() == false &&
                        (type == Network.Type.G3 ||type == Network.Type.G2))){
                    // This returns from the whole method, not just from this book. Later books
                    // keep their old file, paused is not cleared and no poll is scheduled while
                    // there is no network, or while the network is 2G/3G and
                    // PrefStore.isMobileDownloadAllowed() is false.
                    return;
                }
                // A record that is missing or not in states 0 to 3 is recreated and forced to
                // state 0. For example, a book found with state 4 gets a new download, and the
                // grid shows it as queued.
                if(!isDownloadingState(eBook.downloadFile)) {
                    eBook.downloadFile = EBookDownloadController.createDownload(this, eBook.dbeBook);
                    eBook.downloadFile.setState(0);
                    Log.i("download file", "downloading file is" + eBook.dbeBook.getBookId());
                }
            }
        }
        // Reached only when no book hit the network check; it clears paused, redraws the whole
        // grid and starts the poll.
        paused = false;
        adapter.notifyDataSetChanged();
        refreshHandler.sendSignalMessageDelayed(refreshHandler.obtainMessage(0), 1000L);
    }

    // Toggles edit mode and updates the bottom bar, title button and adapter.
    public boolean toggleEditMode() {
        inEditMode = !inEditMode;
        bottomBar.setVisibility(inEditMode ? View.VISIBLE : View.GONE);

        if (inEditMode) {
            titleBar.setRightText(R.string.cancel);
        } else {
            titleBar.setRightText(R.string.delete);
        }

        adapter.setSelectionMode(inEditMode);
        adapter.notifyDataSetChanged();

        return inEditMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_option_1:
                if (inEditMode) {
                    // If every book is already selected, this pass clears all flags; otherwise it
                    // selects. Example: books in states 5, 2 and with no record get true, true and
                    // false.
                    boolean select = !isAllSelected(true);
                    for (EBookDownloadInfo eBook : downloadInfos)  {
                        DownloadFile downloadFile = eBook.downloadFile;
                        // Select all marks exactly the books whose download state is above 0 and
                        // clears every other book. Cancel all clears every book.
                        eBook.isSelected = select && (downloadFile != null && downloadFile.getState() > 0);
                    }

                    updateSelectAllButton();
                    updateDeleteButton();

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.btn_option_2:
                if (inEditMode) {
                    // The negative button, labelled ok, performs the deletion; the positive
                    // button, labelled cancel, only leaves edit mode. Either way the screen ends
                    // in normal mode.
                    CommonDialog.Builder builder = new CommonDialog.Builder(this);
                    builder.setMessage(R.string.tips);
                    builder.setTitle(R.string.book_delete_notice);
                    builder.setNegativeButton(R.string.ok, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {

                            for (EBookDownloadInfo eBook : downloadInfos)  {
                                DownloadFile downloadFile = eBook.downloadFile;
                                // Only selected books with state above 0 and a stored, non-zero id
                                // are removed through the controller; the record and the selection
                                // flag are then cleared.
                                if (eBook.isSelected
                                        && downloadFile.getState() > 0
                                        && downloadFile.getId() != null
                                        && downloadFile.getId() != 0) {
                                    EBookDownloadController.deleteDownload(EBookCategoryListActivity.this, downloadFile);
                                    eBook.downloadFile = null;
                                    eBook.isSelected = false;

                                    // The state is still read from the removed record; a completed
                                    // book also loses the current user's pem file, so reading it
                                    // offline again needs a new download.
                                    if (downloadFile.getState() == 5 && eBook.dbeBook != null) {
                                        deletePemFile(UserHelper.getUserId(), eBook.dbeBook.getBookId());
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();
                            toggleEditMode();
                        }
                    });

                    builder.setPositiveButton(R.string.cancel, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            toggleEditMode();
                        }
                    });

                    builder.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除pem
     * @param userId 用户id
     * @param eBookId 电子书id
     */
    private void deletePemFile(int userId, int eBookId) {
        // The SDK supplies the path; an empty path or a path that is not an existing regular file
        // is skipped, and a failed delete is only logged.
        String pemFilePath = EBookSDKController.getInstance().getSdk().getPemFilePath(userId, eBookId);
        if (!TextUtils.isEmpty(pemFilePath)) {
            File file = new File(pemFilePath);
            if (file.isFile() && file.exists()) {
                // 存在的情况下，直接删除
                boolean isDelete = file.delete();
                if (isDelete) {
                    YLog.info(this, "sign file is delete success " + pemFilePath);
                } else {
                    YLog.info(this, "sign file delete fail " + pemFilePath);
                }
            }
        }
    }
}

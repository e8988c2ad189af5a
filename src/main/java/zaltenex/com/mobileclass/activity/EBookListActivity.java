/*
 * Shows the signed-in user's e-books in a three-column grid split into category sections, and lets
 * the user download, open or delete them. loadBooks asks the server for the book list and reads
 * the local database only when the server emits a null or empty list. On a background thread it
 * groups books by category and product, wrapping type-1 books in synthetic group entries, and
 * links each book to its existing DownloadFile by key. On the main thread it flattens that map
 * into displayedBooks and section headers. Download progress comes in through progressListener and
 * through a one-second polling loop in onUiMessage. The title bar's right button toggles edit
 * mode, in which entries are selected and deleted.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.server.entity.Category;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.Hash;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.EBookAdapter;
import zaltenex.com.mobileclass.adapter.SectionedGridRecyclerViewAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.EBookDownloadInfo;
import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.download.EBookDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.book.BookStoreActivity;
import zaltenex.com.mobileclass.utils.ObservableProxy;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Grid entries and header positions are held in plain fields that load, selection, deletion and
 * progress handling all mutate, so each of those paths ends by notifying the adapters.
 */
public class EBookListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    /**
     * Maps categoryId to a map from productId to the single top-level entry shown for that
     * product. For type-1 books that entry is a synthetic group, and later books with the same
     * product are added to its childrenBooks.
     */
    Map<Integer, Map<Integer, EBookDownloadInfo>> categoryBooks = new HashMap<>();
    /**
     * Flattened top-level entries in the order the section headers expect. Only these are matched
     * by progress updates, selection and deletion, so children inside a group are reached only
     * through their group entry.
     */
    List<EBookDownloadInfo> displayedBooks = new ArrayList<>();
    /**
     * Every individual book from the last load, including group children but not the synthetic
     * group entries. Download files are matched against this list.
     */
    List<EBookDownloadInfo> allBooks = new ArrayList<>();

    TitleBar titleBar;
    RelativeLayout noDataLayout;
    private RelativeLayout bottomBarLayout;
    private Button selectAllButton;
    private Button deleteButton;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One header per category. Each header's first value is the grid position where that
     * category's entries start.
     */
    List<SectionedGridRecyclerViewAdapter.Section> sections = new ArrayList<>();

    EBookAdapter adapter;
    SectionedGridRecyclerViewAdapter sectionedAdapter;

    /**
     * While true, taps toggle selection instead of opening or downloading, and downloadBook
     * refuses to start.
     */
    boolean editMode;

    private UIHandler uiHandler;

    /**
     * Set in onStop and cleared in onStart. While it is set, the polling in onUiMessage neither
     * refreshes nor schedules another pass, so the loop ends.
     */
    private boolean stopped = false;

    /**
     * Last snapshot of all download records from EBookDownloadController. It is refreshed on each
     * load and when request code 1 returns.
     */
    List<DownloadFile> downloadFiles;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EBookListActivity.class);
        context.startActivity(intent);
    }

    /**
     * When refresh is false, loadBooks runs without the blocking progress dialog. launch() omits
     * the extra, so onCreate's default of true shows the dialog.
     */
    public static void launchWithRefresh(Context context, boolean refresh) {
        Intent intent = new Intent(context, EBookListActivity.class);
        intent.putExtra("extra_refresh_type", refresh);
        context.startActivity(intent);
    }

    /**
     * Handles taps from the grid adapter, which receives this listener in onCreate.
     */
    private EBookListActivity.OnEBookClickListener eBookClickListener = new OnEBookClickListener() {
        @Override
        public void onDownloadClick(EBookDownloadInfo info) {
            downloadBook(info);
        }

        @Override
        public void onItemClick(EBookDownloadInfo info) {

            // An entry with no book is ignored. Group entries always have a book, because
            // loadBooks builds a DBEBook for each of them.
            DBEBook book = info.dbeBook;
            if (book == null) {
                return;
            }

            /** 未发布的 未下载的 */
            if (book.getBookType() == 0 && (
                    (TextUtils.isEmpty(book.getBookResourceUrl())
                            ||(book.getBookPublishTime() >= System.currentTimeMillis())))) {
                // A type-0 book is blocked when its resource URL is empty or its publish time is
                // at or after now. For example, a book publishing one hour from now shows this
                // notice and nothing else. Type-1 books skip this check.
                ToastUtil.showRes(EBookListActivity.this, R.string.current_no_publish_notice);
                return;
            }

            // In edit mode only entries with a download record can be selected. For a group, any
            // child with a record counts. The notice that follows depends on whether the entry is
            // a group.
            if (editMode) {
                if (hasDownloadFile(info)) {
                    info.isSelected = !info.isSelected;
                    updateSelectAllButton();
                    updateDeleteButton();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (book.getBookType() == 1) {
                        ToastUtil.showRes(EBookListActivity.this, R.string.current_books_not_download_notice);
                    } else {
                        ToastUtil.showRes(EBookListActivity.this, R.string.current_can_not_download_notice);
                    }
                }
                return;
            }

            // 如果是班型 点击后跳转到相关联的书籍列表
            if (book.getBookType() == 1 && (info.childrenBooks != null)) {
                // A group with children opens its own list screen and passes on the current edit
                // mode. Any other entry is opened if it has finished downloading, and downloaded
                // otherwise.
                String bookGroupName = book.getProductName();
                EBookCategoryListActivity.start(EBookListActivity.this, info, bookGroupName, editMode);
            } else {
                DownloadFile downloadedFile = info.downloadFile;

                // state 5: download finished
                if(downloadedFile != null && downloadedFile.getState() == 5) {
                    StatAgent.reportEvent(getApplicationContext(), "Learning_Click_Ebook_Reading");

                    int bookId = info.dbeBook.getBookId();
                    // Without a network, a finished book opens only if the SDK already has its pem
                    // file for this book. With a network, the reading screen opens either way.
                    if (!NetUtils.isNetworkConnected(getApplicationContext())
                            && !EBookSDKController.getInstance().hasPemFile(bookId)) {
                        ToastUtil.showRes(getApplicationContext(), R.string.book_open_network_tips);
                    } else {
                        BookReadingActivity.start(EBookListActivity.this, downloadedFile.getFilePath(), bookId);
                    }
                } else {
                    downloadBook(info);
                }
            }
        }
    };

    /** 清除指定用户、书籍的签名文件*/
    private void deleteSignFile(int userId, int bookId) {
        // The path comes from the e-book SDK for this user and book. Nothing happens when the path
        // is empty or is not an existing file, and a failed delete is only logged.
        String path = EBookSDKController.getInstance().getSdk().getPemFilePath(userId, bookId);
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.isFile() && f.exists()) {
                if (f.delete()) {
                    YLog.info(EBookListActivity.this, "sign file is delete success " + path);
                } else {
                    YLog.info(EBookListActivity.this, "sign file delete fail " + path);
                }
            }
        }
    }

    private TitleBar.OnRightClickListener rightClickListener = new TitleBar.OnRightClickListener() {
        @Override
        public void onRightClick(View v, TitleBar titleBar) {
            // The button states are recomputed from the current selections before edit mode flips.
            // Selections are not cleared when edit mode is entered or left.
            updateSelectAllButton();
            updateDeleteButton();
            toggleEditMode();
        }
    };

    /**
     * Receives state and error events from the download manager. It is registered in onCreate and
     * removed in onDestroy. Each event updates the first displayed entry whose key equals the
     * file's key.
     */
    private IProgressListener progressListener = new IProgressListener() {
        @Override
        public void onStateChanged(DownloadFile downloadFile, int state) {
            switch (state) {
                // 4: download interrupted
                case 4:
                    showToast(R.string.ebook_download_interrupt_notice);
                    break;
            }

            // The key is copied out before the runnable is posted, so the match uses the key from
            // the event itself. Group entries have no key and are skipped by the empty check.
            final String keyStr = downloadFile.getKey();
            final int newState = state;
            // Progress callbacks may arrive off the main thread, so the entries are updated and the
            // adapters refreshed through runOnUiThread. showToast does the same.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EBookDownloadInfo info : displayedBooks) {
                        if (!TextUtils.isEmpty(info.key)) {
                            if (info.key.equals(keyStr)) {
                                info.downloadFile.setState(newState);
                                break;
                            }
                        }
                    }
                    refreshAdapters();
                }
            });
        }

        @Override
        public void onErrorCode(DownloadFile downloadFile, int errorCode) {
            // Error code 10 shows a creation-failure notice, codes 12, 13 and 14 show a network
            // notice, and every other code shows a general failure notice.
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
                    break;
            }

            // For diagnosis, the MD5 and SHA-1 of the file at the download path are logged with
            // each error.
            Log.e("EBookListActivity", "onProgressChanged: "
                    + "md5-" + Hash.fileMd5(downloadFile.getFilePath())
                    + " sha1-" + Hash.fileSha1(downloadFile.getFilePath()));

            // The error code itself is written into the matched entry's download state, and the
            // adapters are redrawn from that value.
            final String keyStr = downloadFile.getKey();
            final int newState = errorCode;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EBookDownloadInfo info : displayedBooks) {
                        if (!TextUtils.isEmpty(info.key)) {
                            if (info.key.equals(keyStr)) {
                                info.downloadFile.setState(newState);
                                break;
                            }
                        }
                    }
                    refreshAdapters();
                }
            });
        }

    };

    /**
     * Listener callbacks use this to post the toast to the UI thread.
     */
    private void showToast(final int str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showRes(EBookListActivity.this, str);
            }
        });
    }

    /**
     * Checks run in this order: no network, then mobile data when the mobile-download setting is
     * off, then edit mode, then a missing resource URL. Only 2G and 3G are blocked by the mobile
     * check, so other connection types pass it.
     */
    private void downloadBook(EBookDownloadInfo eBookDownloadInfo) {
        Network.Type type = NetUtils.getNetworkType(this);
        if (type == Network.Type.NO_NET) {
            ToastUtil.showRes(this, R.string.no_net_notice);
            return;
        }

        // 如果是3g网络，需要判断非wifi下载按钮是否打开
        if (!PrefStore.getInstance().isMobileDownloadAllowed()) {
            if (type == Network.Type.G3 || type == Network.Type.G2) {
                ToastUtil.showRes(this, R.string.net_set_difference);
                return;
            }
        }

        if (editMode) {
            ToastUtil.showRes(this, R.string.book_edit_can_not_download_notice);
            return;
        }

        if ((eBookDownloadInfo != null) && (eBookDownloadInfo.dbeBook != null)) {
            if (!TextUtils.isEmpty(eBookDownloadInfo.dbeBook.getBookResourceUrl())) {
                // The new record is stored on the entry at once, so the grid can show progress
                // before the list is reloaded.
                DownloadFile downloadFile = EBookDownloadController.createDownload(this, eBookDownloadInfo.dbeBook);
                eBookDownloadInfo.downloadFile = downloadFile;
                Log.i("download file", "downloading file is" + eBookDownloadInfo.dbeBook.getBookId());
                // Starts the progress polling in onUiMessage. The polling continues while any
                // download is in progress.
                uiHandler.sendEmptyMessage(0);
            } else {
                ToastUtil.showRes(this, R.string.book_resource_url_none_notice);
            }
        }
    }

    /**
     * When showDialog is true, a blocking progress dialog is shown for the whole load. The
     * swipe-to-refresh path passes false.
     */
    private void loadBooks(final boolean showDialog) {
        // Server request wrapped with token refresh. The stream below treats its items as
        // List<DBEBook>.
        Observable bookCategories =
                ObservableProxy.withTokenRefresh(DataApiFactory.getInstance().getServerApi().getEBooks(
                        UserHelper.getPassport(), UserHelper.getUserId()));

        // Local fallback: this user's books whose EndTime is later than now, read through the DAO
        // query builder.
        Observable<List<DBEBook>> dbBooks = Observable.create(new Observable.OnSubscribe<List<DBEBook>>() {
            @Override
            public void call(Subscriber<? super List<DBEBook>> subscriber) {
                // 获取没到期的电子书
                List<DBEBook> books = DaoFactory.getInstance().getEBookDao().queryBuilder()
                        .where(DBEBookDao.Properties.UserId.eq(UserHelper.getUserId()),
                                DBEBookDao.Properties.EndTime.gt(System.currentTimeMillis())).list();
                subscriber.onNext(books);
                subscriber.onCompleted();
            }
        });

        // concat subscribes to the local query only after the server source completes without a
        // usable list. first() takes the first non-null, non-empty list. If both lists are empty,
        // first() signals an error, so onError shows the empty layout. A server error also goes
        // straight to onError, without reading the database.
        Subscription mOb = Observable.concat(bookCategories, dbBooks)
                .first(new Func1<List<DBEBook>, Boolean>() {
                    @Override
                    public Boolean call(List<DBEBook> dbeBooks) {
                        return dbeBooks != null && dbeBooks.size() > 0;
                    }
                })
                .flatMap(new Func1<List<DBEBook>,
                        Observable<List<EBookDownloadInfo>>>() {
                    @Override
                    public Observable<List<EBookDownloadInfo>> call(List<DBEBook> dbBooks) {
                        // A refresh replaces the old data instead of adding to it. displayedBooks
                        // and sections are cleared and rebuilt by onNext on the main thread.
                        categoryBooks.clear();
                        allBooks.clear();

                        // For each book: build its entry, place it in categoryBooks under its
                        // category and product, and add it to allBooks.
                        for (int i = 0; i < dbBooks.size(); i++) {
                            DBEBook dbeBook = dbBooks.get(i);
                            EBookDownloadInfo eBookDownloadInfo = new EBookDownloadInfo();

                            eBookDownloadInfo.dbeBook = dbeBook;
                            // The key format is userId-productId-resourceUrl. For example, user 7,
                            // product 12 and URL u give "7-12-u". Download records are matched by
                            // this exact string.
                            eBookDownloadInfo.key = UserHelper.getUserId() + "-" +
                                    dbeBook.getProductId() + "-" + dbeBook.getBookResourceUrl();
                            // The category name comes from local category storage. An unknown
                            // category gets an empty name, and its section header shows it as an
                            // empty string.
                            Category category = (DbStore.getInstance()).
                                    getCategoryStorage().getCategory(dbeBook.getCategoryId());
                            if (category == null) {
                                eBookDownloadInfo.categoryName = "";
                            } else {
                                eBookDownloadInfo.categoryName = category.name;
                            }
                            eBookDownloadInfo.ebookInfoType = dbeBook.getBookType();
                            eBookDownloadInfo.productId = dbeBook.getProductId();

                            // The category already has entries. A new product gets its own slot,
                            // and a repeated product is added as a child of the entry already in
                            // that slot.
                            if (categoryBooks.containsKey(dbeBook.getCategoryId())) {
                                Map<Integer, EBookDownloadInfo> bookInfoMap =
                                        categoryBooks.get(dbeBook.getCategoryId());
                                // For a type-1 book, the first book of a product creates a
                                // synthetic group entry. It holds a new DBEBook that copies only
                                // the user, product, name, category and type, with no resource
                                // URL.
                                if (dbeBook.getBookType() == 1) {
                                    // 班型处理
                                    if (!bookInfoMap.containsKey(dbeBook.getProductId())) {
                                        EBookDownloadInfo groupBookInfo = new EBookDownloadInfo();
                                        DBEBook groupBook = new DBEBook();
                                        groupBook.setUserId(UserHelper.getUserId());
                                        groupBook.setProductId(dbeBook.getProductId());
                                        groupBook.setProductName(dbeBook.getProductName());
                                        groupBook.setCategoryId(dbeBook.getCategoryId());
                                        groupBook.setBookType(dbeBook.getBookType());

                                        groupBookInfo.categoryName = eBookDownloadInfo.categoryName;
                                        groupBookInfo.dbeBook = groupBook;

                                        ArrayList<EBookDownloadInfo> groupBooks =
                                                new ArrayList<>();
                                        groupBooks.add(eBookDownloadInfo);
                                        groupBookInfo.childrenBooks = groupBooks;
                                        bookInfoMap.put(dbeBook.getProductId(), groupBookInfo);
                                    } else {
                                        // The product slot already exists, so this book is added
                                        // to that entry's children. The null check guards a slot
                                        // whose stored value is null.
                                        EBookDownloadInfo groupBookInfo =
                                                bookInfoMap.get(dbeBook.getProductId());
                                        if (groupBookInfo != null) {
                                            if (groupBookInfo.childrenBooks == null) {
                                                groupBookInfo.childrenBooks = new ArrayList<>();
                                            }
                                            groupBookInfo.childrenBooks.add(eBookDownloadInfo);
                                        }
                                    }
                                } else {
                                    // A non-type-1 book takes an empty product slot itself. A
                                    // second book with the same product is added under the first
                                    // one's childrenBooks, even though that entry is not a group.
                                    if (!bookInfoMap.containsKey(dbeBook.getProductId())) {
                                        bookInfoMap.put(dbeBook.getProductId(), eBookDownloadInfo);
                                    } else {
                                        EBookDownloadInfo groupBookInfo =
                                                bookInfoMap.get(dbeBook.getProductId());
                                        if (groupBookInfo != null) {
                                            if (groupBookInfo.childrenBooks == null) {
                                                groupBookInfo.childrenBooks = new ArrayList<>();
                                            }
                                            groupBookInfo.childrenBooks.add(eBookDownloadInfo);
                                        }
                                    }
                                }
                            } else {
                                // First book of this category: create its product map and place
                                // the book, or a new group wrapping it, before registering the
                                // map.
                                Map<Integer, EBookDownloadInfo> bookInfoMap =
                                        new HashMap<>();

                                if (dbeBook.getBookType() == 1) {
                                    EBookDownloadInfo groupBookInfo = new EBookDownloadInfo();
                                    DBEBook groupBook = new DBEBook();
                                    groupBook.setUserId(UserHelper.getUserId());
                                    groupBook.setProductId(dbeBook.getProductId());
                                    groupBook.setProductName(dbeBook.getProductName());
                                    groupBook.setCategoryId(dbeBook.getCategoryId());
                                    groupBook.setBookType(dbeBook.getBookType());

                                    groupBookInfo.categoryName = eBookDownloadInfo.categoryName;
                                    groupBookInfo.dbeBook = groupBook;

                                    ArrayList<EBookDownloadInfo> groupBooks = new ArrayList<>();
                                    groupBooks.add(eBookDownloadInfo);
                                    groupBookInfo.childrenBooks = groupBooks;

                                    bookInfoMap.put(dbeBook.getProductId(), groupBookInfo);
                                } else {
                                    bookInfoMap.put(eBookDownloadInfo.productId, eBookDownloadInfo);
                                }
                                categoryBooks.put(dbeBook.getCategoryId(), bookInfoMap);
                            }
                            // Group children are also added to allBooks, so their download records
                            // are linked by the loop below.
                            allBooks.add(eBookDownloadInfo);

                        }
                        // Each book gets the first download record whose key matches its own. A
                        // book with no match keeps a null downloadFile.
                        downloadFiles = EBookDownloadController.getAllDownloadFiles(EBookListActivity.this);
                        for (EBookDownloadInfo info : allBooks) {
                            String key = UserHelper.getUserId() + "-" + info.dbeBook.getProductId() + "-" + info.dbeBook.getBookResourceUrl();
                            for (DownloadFile file : downloadFiles ) {
                                if (key.equals(file.getKey())) {
                                    info.downloadFile = file;
                                    break;
                                }
                            }
                        }
                        // The result list is not read by onNext. The display is rebuilt from
                        // categoryBooks instead.
                        return Observable.just(allBooks);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The first subscribeOn moves the source and flatMap work to the io
                        // scheduler. The later subscribeOn(mainThread) makes this doOnSubscribe
                        // run on the main thread, where the dialog can be shown.
                        if (showDialog) {
                            ProgressDialogUtil.showProgressDialog(EBookListActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EBookDownloadInfo>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(List<EBookDownloadInfo> result) {
                        // displayedBooks and sections are rebuilt from categoryBooks in HashMap
                        // iteration order, which need not match the order the server returned.
                        displayedBooks.clear();
                        sections.clear();
                        // Running start position of each section. For example, categories holding
                        // 2 and 3 products give headers at positions 0 and 2.
                        int index = 0;
                        for (Integer categoryId : categoryBooks.keySet()) {
                            String categoryName = "";
                            Map<Integer, EBookDownloadInfo> categoryBooksMap =
                                    categoryBooks.get(categoryId);
                            if (categoryBooksMap.size() > 0) {
                                for (Integer productId : categoryBooksMap.keySet()) {
                                    displayedBooks.add(categoryBooksMap.get(productId));
                                    // The header name is taken from the last product visited.
                                    // Every entry in one category carries the same name, so any
                                    // product would give it.
                                    categoryName = categoryBooksMap.get(productId).categoryName;
                                }
                            }
                            sections.add(new
                                    SectionedGridRecyclerViewAdapter.Section(index, categoryName));
                            // The offset counts products, not books, because a group occupies one
                            // grid cell however many children it has.
                            index += categoryBooksMap.size();
                        }
                        // The array is sized from categoryBooks, and sections was given exactly
                        // one header per category, so the sizes match.
                        SectionedGridRecyclerViewAdapter.Section[] dummy =
                                new SectionedGridRecyclerViewAdapter.Section[categoryBooks.size()];
                        sectionedAdapter.setSections(sections.toArray(dummy));
                        sectionedAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCompleted() {
                        // Completion hides the progress dialog and the pull-to-refresh spinner.
                        // Delete is disabled and the empty layout shown only when no book was
                        // loaded.
                        ProgressDialogUtil.dismissProgressDialog();
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (allBooks.isEmpty()) {
                            titleBar.setRightButtonEnable(false);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.setRightButtonEnable(true);
                            noDataLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error, both the server and the local path end here. The list is
                        // treated as empty, but the entries from an earlier load stay on screen.
                        YLog.error(EBookListActivity.this, "ebook category list error " + e.getMessage());
                        ProgressDialogUtil.dismissProgressDialog();
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        titleBar.setRightButtonEnable(false);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                });

        // Kept in the subscriptions collection from BaseActivity together with the activity's
        // other subscriptions.
        subscriptions.add(mOb);
    }

    /**
     * Returns false for null input. A group counts if any child has a download record. Unlike
     * select-all, a record in any state counts here, including state 0.
     */
    private boolean hasDownloadFile(EBookDownloadInfo eBookDownloadInfo) {
        boolean hasFiles = false;
        if (eBookDownloadInfo != null) {
            DBEBook dbeBook = eBookDownloadInfo.dbeBook;
            DownloadFile downloadFile = eBookDownloadInfo.downloadFile;
            if (dbeBook.getBookType() == 1) {
                if (eBookDownloadInfo.childrenBooks != null && eBookDownloadInfo.childrenBooks.size() > 0) {
                    for (EBookDownloadInfo childInfo : eBookDownloadInfo.childrenBooks) {
                        hasFiles = (childInfo.downloadFile != null) || hasFiles;
                    }
                }
            } else {
                hasFiles = (downloadFile != null);
            }
        }
        return hasFiles;
    }

    /**
     * Returns true when every non-null displayed entry's isSelected equals needSelect. The XOR is
     * true exactly when the two differ. An empty list returns true for both arguments.
     */
    private boolean isAllSelected(boolean needSelect) {
        boolean allSelected = true;
        for (EBookDownloadInfo info : displayedBooks) {
            if (info == null) {
                continue;
            }
            if (info.isSelected ^ needSelect) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    private void initTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });

        titleBar.setOnRightClickListener(rightClickListener);
    }

    /**
     * isAllSelected(false) means nothing is selected, so delete is enabled only when at least one
     * entry is selected.
     */
    final void updateDeleteButton() {
        if (isAllSelected(false)) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    /**
     * When every entry is selected the button offers to cancel the selection. Otherwise it offers
     * select-all.
     */
    final void updateSelectAllButton() {
        if (isAllSelected(true)) {
            selectAllButton.setText(R.string.cancel_all_select_notice);
        } else {
            selectAllButton.setText(R.string.all_select_notice);
        }
    }

    /**
     * Both adapters are notified, because the sectioned adapter wraps the inner one and maps grid
     * positions around the headers.
     */
    final void refreshAdapters() {
        adapter.notifyDataSetChanged();
        sectionedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onUiMessage(Activity activity, Message msg) {
        super.onUiMessage(activity, msg);
        // One polling pass: copy the downloaded byte count from each in-progress record to the
        // displayed entry with the same key, then redraw.
        if (!stopped) {
            List<DownloadFile> downloadingFiles =
                    EBookDownloadController.getDownloadingFiles(this);
            // The next pass is queued only while downloads are in progress. When none remain,
            // polling stops until onStart or downloadBook sends another message.
            if (downloadingFiles != null && downloadingFiles.size() > 0) {
                for (DownloadFile downloadFile : downloadingFiles) {
                    for (EBookDownloadInfo bookInfo : displayedBooks) {
                        if (bookInfo.downloadFile != null) {
                            if (!TextUtils.isEmpty(bookInfo.key)) {
                                if (bookInfo.key.equals(downloadFile.getKey())) {
                                    // Only the progress count is copied here. State changes reach
                                    // the entries through progressListener.
                                    bookInfo.downloadFile.setHaveRead(downloadFile.getHaveRead());
                                    Log.i("download file", "downloading file info is "
                                            + bookInfo.dbeBook.getBookId() +
                                            " and have download size is " + downloadFile.getHaveRead());
                                    break;
                                }
                            }
                        }
                    }
                }
                refreshAdapters();
                // Passes repeat every second while the activity is started and any download is in
                // progress.
                uiHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * Returns the new mode. It shows the bottom bar and sets the right button to Cancel in edit
     * mode, or Delete otherwise.
     */
    public boolean toggleEditMode() {
        this.editMode = !this.editMode;

        bottomBarLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            titleBar.setRightText(R.string.cancel);
        } else {
            titleBar.setRightText(R.string.delete);
        }

        // Only the inner adapter is notified here. Changes to the selection mode redraw the cells
        // but not the headers.
        adapter.setSelectionMode(this.editMode);
        adapter.notifyDataSetChanged();

        return this.editMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 re-reads every download record and re-links each book by key, because
        // downloads may have changed while the other screen was open.
        switch (requestCode) {
            case 1:
                downloadFiles = EBookDownloadController.getAllDownloadFiles(EBookListActivity.this);

                for (EBookDownloadInfo info : allBooks) {
                    DownloadFile foundFile = null;
                    // With no records at all, every book's link is cleared. Otherwise each book
                    // gets its match, or null when none matches.
                    if (downloadFiles == null || downloadFiles.size() == 0) {
                        info.downloadFile = null;
                    } else {
                        String key = UserHelper.getUserId() + "-" + info.dbeBook.getProductId() + "-" + info.dbeBook.getBookResourceUrl();
                        for (DownloadFile file : downloadFiles ) {
                            if (key.equals(file.getKey())) {
                                foundFile = file;
                                break;
                            }
                        }
                        info.downloadFile = foundFile;
                    }
                }

                // The adapters are notified only when adapter has been created, and onCreate
                // creates both.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    sectionedAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Option 1 selects all, option 2 deletes the selected entries, and the book store entry
        // opens the store.
        switch (v.getId()) {
            case R.id.btn_option_1:
                if (!editMode) {
                    return;
                }
                // Select-all marks exactly those entries that have a download in a state above 0,
                // or a group with such a child. All others are cleared. If every entry is already
                // selected, all entries are cleared instead.
                boolean cancelAll = isAllSelected(true);
                // For example, a group whose children are in states 0 and 5 is selected, while a
                // single book in state 0 is cleared.
                for (EBookDownloadInfo bookInfo : displayedBooks) {
                    DBEBook dbeBook = bookInfo.dbeBook;
                    DownloadFile downloadFile = bookInfo.downloadFile;
                    if (cancelAll) {
                        bookInfo.isSelected = false;
                    } else if (dbeBook.getBookType() == 1 && bookInfo.childrenBooks != null) {
                        boolean isHasFile = false;
                        for (EBookDownloadInfo childBookInfo : bookInfo.childrenBooks) {
                            if (childBookInfo.downloadFile != null) {
                                if (childBookInfo.downloadFile.getState() > 0) {
                                    isHasFile = true;
                                    break;
                                }
                            }
                        }
                        bookInfo.isSelected = isHasFile;
                    } else {
                        // A single book with no download record is always cleared by select-all.
                        bookInfo.isSelected = downloadFile != null
                                && (downloadFile.getState() > 0);
                    }
                }

                updateSelectAllButton();
                updateDeleteButton();
                if (sectionedAdapter != null) {
                    sectionedAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_option_2:
                if (editMode) {
                    // Both buttons of the confirmation dialog leave edit mode. Only the positive
                    // button deletes anything.
                    new CommonDialog.Builder(this).setTitle(R.string.tips)
                            .setMessage(R.string.book_delete_notice)
                            .setPositiveButton(R.string.ok, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    for (EBookDownloadInfo bookInfo : displayedBooks) {
                                        DBEBook dbeBook = bookInfo.dbeBook;
                                        DownloadFile downloadFile = bookInfo.downloadFile;
                                        // A selected group deletes every child whose record is in
                                        // a state above 0. After that, the group entry itself is
                                        // deselected, whether or not any child was deleted.
                                        if (dbeBook.getBookType() == 1 && bookInfo.childrenBooks != null) {
                                            for (EBookDownloadInfo childBook : bookInfo.childrenBooks) {
                                                DownloadFile childFile = childBook.downloadFile;
                                                // When a child was in state 5, its SDK sign file is
                                                // also deleted. The state is read from the record
                                                // held before the entry's link was cleared.
                                                if (bookInfo.isSelected && childFile != null) {
                                                    if (childFile.getState() > 0) {
                                                        EBookDownloadController.deleteDownload(EBookListActivity.this, childFile);
                                                        childBook.downloadFile = null;
                                                        childBook.isSelected = false;
                                                        // 删除签名文件
                                                        if ((childFile.getState() == 5) && childBook.dbeBook != null) {
                                                            deleteSignFile(UserHelper.getUserId(), childBook.dbeBook.getBookId());
                                                        }
                                                    }
                                                }
                                            }

                                            bookInfo.isSelected = false;
                                        } else {
                                            if (bookInfo.isSelected) {
                                                if (downloadFile.getState() > 0) {
                                                    // A single book is deleted only if its record has a
                                                    // non-null, non-zero id. A selected book without
                                                    // such an id stays selected until edit mode is
                                                    // toggled away.
                                                    if (downloadFile.getId() != null && downloadFile.getId() != 0) {
                                                        EBookDownloadController.deleteDownload(EBookListActivity.this, downloadFile);
                                                        bookInfo.downloadFile = null;
                                                        bookInfo.isSelected = false;
                                                        // 删除签名文件
                                                        if (downloadFile.getState() == 5) {
                                                            deleteSignFile(UserHelper.getUserId(), dbeBook.getBookId());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Redraws the grid after deletion, then leaves edit mode.
                                    refreshAdapters();
                                    toggleEditMode();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    toggleEditMode();
                                }
                            }).show();
                }
                break;
            case R.id.book_store_entry:
                BookStoreActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found first, because initTitleBar, the adapters and the listeners below all
        // use them.
        setContentView(R.layout.activity_ebook_list);

        recyclerView = (RecyclerView) findViewById(R.id.ebook_list_view);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.rlyt_bottom_bar);
        selectAllButton = (Button) findViewById(R.id.btn_option_1);
        deleteButton = (Button) findViewById(R.id.btn_option_2);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.ebook_swipe_refresh_layout);

        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setText(R.string.delete);

        initTitleBar();

        recyclerView.setHasFixedSize(true);
        // Three columns. The sectioned adapter places each header between the grid cells.
        recyclerView.setLayoutManager(new GridLayoutManager(EBookListActivity.this, 3));
        // The inner adapter is given the displayedBooks field itself. Later loads refill that list
        // and notify the adapter rather than creating a new one.
        adapter = new EBookAdapter(EBookListActivity.this, displayedBooks);
        sectionedAdapter = new
                SectionedGridRecyclerViewAdapter(EBookListActivity.this,
                R.layout.item_ebook_header, R.id.section_text, recyclerView, adapter);

        recyclerView.setAdapter(sectionedAdapter);

        // Registers progressListener, which onDestroy removes again.
        DownloadService.getDownloadManager(this).addProgressListener(progressListener);
        // The extra defaults to true, so a plain launch shows the progress dialog during the first
        // load.
        boolean isRefresh = getIntent().getBooleanExtra("extra_refresh_type",true);
        loadBooks(isRefresh);

        adapter.setClickListener(eBookClickListener);
        // uiHandler is created here, and onStart posts the first polling message to it.
        uiHandler = new UIHandler(this);
        // The SDK receives the user id, passport, client id, app version name and device id, which
        // it uses when opening books.
        EBookSDKController.getInstance().
                setBookInfo(UserHelper.getUserId(), UserHelper.getPassport(), "YOUR_EBOOK_CLIENT_ID", AppUtils.getVersionName(EBookListActivity.this), AppUtils.getDeviceId(EBookListActivity.this));

        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        // A pull-to-refresh reloads without the blocking dialog. onCompleted or onError then stops
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBooks(false);
            }
        });
        findViewById(R.id.book_store_entry).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removed here so the download manager no longer calls into this activity once it is
        // destroyed.
        DownloadService.getDownloadManager(this).removeProgressListener(progressListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the polling each time the activity becomes visible. stopped is cleared in the
        // same call, so the queued message sees false once it is handled.
        uiHandler.sendEmptyMessage(0);
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the polling at its next pass. Any download keeps running.
        stopped = true;
    }

    /**
     * Callbacks for the grid adapter: one for a tap on a cell's download control and one for a tap
     * on the cell itself.
     */
    public interface OnEBookClickListener {
        void onDownloadClick(EBookDownloadInfo eBookDownloadInfo);
        void onItemClick(EBookDownloadInfo eBookDownloadInfo);
    }
}

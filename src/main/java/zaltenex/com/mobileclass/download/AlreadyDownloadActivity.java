/*
 * Shows the current user's downloaded courses as a list, with a header for the first unfinished
 * download and a bar for storage use. onCreate binds the views, registers on the event bus and
 * fills the screen in order: storage, course list, then download state. Three sources refresh the
 * screen after that: the progress listener (attached from onStart to onStop) updates the header,
 * the data-changed listener (onCreate to onDestroy) rebuilds the header and list, and bus messages
 * arrive in onEventMainThread. The title bar's right button toggles an edit mode in which selected
 * courses have their downloads deleted through VideoDownloadController. The classrooms list and
 * downloadCount are the state these paths share.
 */
package zaltenex.com.mobileclass.download;

import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.entity.Classroom;
import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.adapter.ChapterListAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;
import zaltenex.com.mobileclass.downloadcommon.http.OnDownloadDataChangedListener;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.storage.StorageManager;
import zaltenex.com.mobileclass.storage.storage.StorageVolume;
import zaltenex.com.mobileclass.utils.ActUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频下载列表
 */
public class AlreadyDownloadActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TitleBar titleBar;
    RelativeLayout downloadingLayout;
    TextView downloadCountText;
    TextView lessonNameText;
    ProgressBar downloadProgressBar;
    TextView stateText;
    TextView progressRatioText;
    Button selectAllButton;
    Button deleteButton;
    RelativeLayout storageInfoLayout;
    TextView storageText;
    ProgressBar storageProgressBar;
    RelativeLayout bottomBarLayout;
    RelativeLayout warnLayout;
    ListView classListView;

    /**
     * Passed to ChapterListAdapter once in initListView; reloadClassrooms clears and refills this
     * same list instead of assigning a new one, then calls notifyDataSetChanged.
     */
    private List<Classroom> classrooms = new ArrayList<>();
    private ChapterListAdapter adapter;

    /**
     * True while the select-all and delete bar is shown; only toggleEditMode flips it.
     */
    private boolean editMode;
    /**
     * The last value stored by updateDownloadCount. reloadClassrooms, refreshDownloadState and the
     * delete handler read it to decide whether to show the empty warning or close the screen.
     */
    private int downloadCount = 0;
    private StorageManager storageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_already_download);

        downloadingLayout = (RelativeLayout) findViewById(R.id.rl_download_file);
        downloadCountText = (TextView) findViewById(R.id.tv_download_count);
        lessonNameText = (TextView) findViewById(R.id.tv_downloading_lesson_name);
        downloadProgressBar = (ProgressBar) findViewById(R.id.pro_downloading);
        stateText = (TextView) findViewById(R.id.tv_state);
        progressRatioText = (TextView) findViewById(R.id.tv_progress_ratio);
        selectAllButton = (Button) findViewById(R.id.btn_option_1);
        deleteButton = (Button) findViewById(R.id.btn_option_2);
        storageInfoLayout = (RelativeLayout) findViewById(R.id.rl_storage_info);
        storageText = (TextView) findViewById(R.id.tv_storage);
        storageProgressBar = (ProgressBar) findViewById(R.id.pro_storage_ratio);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.rlyt_bottom_bar);
        warnLayout = (RelativeLayout) findViewById(R.id.rl_warn);
        classListView = (ListView) findViewById(R.id.lv_class);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Paired with the unregister call in onDestroy.
        EventBusProxy.getBus().register(this);
        storageManager = StorageManager.getInstance(this, getPackageName());
        // The adapter must exist before reloadClassrooms calls notifyDataSetChanged, so
        // initListView comes first. On this first pass downloadCount is still 0, so with no
        // courses the warning is shown; refreshDownloadState then hides it again if downloads are
        // running.
        initTitleBar();
        initListView();
        initBottomButtons();
        updateStorageInfo();
        reloadClassrooms();
        refreshDownloadState();

        // Kept until onDestroy, so list and header also refresh while another screen covers this
        // one.
        CommonDownloadManager.getInstance().addDataChangedListener(dataChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CommonDownloadManager.getInstance().removeDataChangedListener(dataChangedListener);
        EventBusProxy.getBus().unregister(this);
    }

    private void initTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
        // The delete button state is computed from the current selections before the bar becomes
        // visible.
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                updateDeleteButton();
                toggleEditMode();
            }
        });
    }

    private void initListView() {
        downloadingLayout.setOnClickListener(this);

        adapter = new ChapterListAdapter(this, classrooms);
        classListView.setAdapter(adapter);
        classListView.setOnItemClickListener(this);
    }

    private void initBottomButtons() {
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setText("删除");
    }

    /**
     * Edit mode shows the bottom bar and hides storage info, and the right text becomes "取消"
     * (cancel); leaving it restores "删除" (delete). The select flags are left unchanged here.
     */
    final void toggleEditMode() {
        editMode = !editMode;
        bottomBarLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(editMode);
        if (editMode) {
            titleBar.setRightText("取消");
            storageInfoLayout.setVisibility(View.GONE);
        } else {
            titleBar.setRightText("删除");
            storageInfoLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds one Classroom per course of the current user, copying name, category names and
     * course_id as classId, and keeping the Course itself for onItemClick.
     */
    final void reloadClassrooms() {
        classrooms.clear();
        List<com.velrono.data.server.entity.Course> courses = VideoDownloadController.listCurrentUserCourses();
        if (courses.size() > 0) {
            warnLayout.setVisibility(View.GONE);
            // The delete entry in the title bar is shown only when there is at least one course.
            titleBar.setRightVisibility(View.VISIBLE);
            for (int i = 0; i < courses.size(); i++) {
                com.velrono.data.server.entity.Classroom classroom = new com.velrono.data.server.entity.Classroom();
                // model转换
                com.velrono.data.server.entity.Course course = courses.get(i);
                classroom.name = course.name;
                classroom.second_category_name = course.second_category_name;
                classroom.category_name = course.category_name;
                Log.w("test_5", "course.category_name=" + course.category_name + "course.second_category_name" + course.second_category_name);
                classroom.classId = course.course_id;
                classroom.course = course;
                classrooms.add(classroom);
            }
        } else {
            titleBar.setRightVisibility(View.INVISIBLE);
            // downloadCount is whatever updateDownloadCount last stored. The warning appears only when
            // there are neither courses nor active downloads.
            if (downloadCount == 0) {
                warnLayout.setVisibility(View.VISIBLE);
            }
        }

        // 更新ListView
        adapter.notifyDataSetChanged();
    }

    /**
     * Total size comes from the volume, while available size comes from FileUtils.getAvailableSize
     * times 1024, so that value is treated as kilobytes. The bar shows the used share from
     * getTotalBytes and getFreeBytes.
     */
    private void updateStorageInfo() {
        StorageVolume primaryVolume = storageManager.resolveVolume(getApplicationContext());
        if (primaryVolume != null) {
            String totalSize = Formatter.formatFileSize(getApplicationContext(), Long.valueOf(primaryVolume.getTotalBytes().toString()).longValue());
            String availableSize = Formatter.formatFileSize(getApplicationContext(), com.yy.android.educommon.utils.FileUtils.getAvailableSize(primaryVolume.getPath()) * 1024L);
            long totalBytes = Long.valueOf(primaryVolume.getTotalBytes().toString());
            long freeSpace = Long.valueOf(primaryVolume.getFreeBytes().toString());
            // Multiplying by 1f makes this a float division, since a long division would give 0.
            // Example: total 64,000,000,000 and free 16,000,000,000 gives 48e9 / 64e9 × 100 = 75.
            int progress = Math.round((totalBytes - freeSpace) / (totalBytes * 1f) * 100);
            storageProgressBar.setProgress(progress);
            storageText.setText(getString(R.string.storage_size, totalSize, availableSize));
        }
    }

    /**
     * Returns true when every classroom's select flag equals the argument, because XOR is true
     * only where the two differ. Example: flags [true, false] with selected=true stops at the
     * second entry and returns false. An empty list returns true.
     */
    private boolean areAllSelected(boolean selected) {
        boolean allSelected = true;
        for (Classroom classroom : classrooms) {
            if (classroom.select ^ selected) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    /**
     * Shows "取消全选" (deselect all) when everything is selected and "全选" (select all) otherwise;
     * with an empty list the deselect text appears.
     */
    private void updateSelectAllButton() {
        if (areAllSelected(true)) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * Enables delete only when at least one course is selected, so an empty list leaves it
     * disabled.
     */
    final void updateDeleteButton() {
        if (areAllSelected(false)) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress updates are received only while the screen is started.
        CommonDownloadManager.getInstance().addProgressListener(progressListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonDownloadManager.getInstance().removeProgressListener(progressListener);
    }

    /**
     * Each callback is posted with runOnUiThread so the views are touched on the main thread,
     * whichever thread calls back.
     */
    private IProgressListener progressListener = new IProgressListener() {
        @Override
        public void onStateChanged(final DownloadFile downloadFile, int errType) {
            //update progress
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String fileName = downloadFile.getFileName();
                    lessonNameText.setText(fileName);
                    showDownloadState(downloadFile.getState());
                    // update progress
                    if (downloadFile.getFileSize() > 0) {
                        int progress = Math.round(downloadFile.getHaveRead() * 100L / downloadFile.getFileSize());
                        downloadProgressBar.setProgress(progress);
                        progressRatioText.setText(progress + "%");
                    }
                }
            });
        }

        @Override
        public void onErrorCode(DownloadFile downloadFile, int errType) {

        }
    };

    /**
     * Maps a state number to a label, text color and bar drawable: 0 start, 1 and 2 waiting, 3
     * downloading, 4 paused with red text and a gray bar, 5 complete, and any other value "无法下载"
     * (cannot download) with a gray bar.
     */
    private void showDownloadState(int downloadState) {
        switch (downloadState) {
            case 0:
                stateText.setText("开始");
                stateText.setTextColor(getResources().getColor(R.color.common_black_text_333333));
                downloadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            case 1:
            case 2:
                stateText.setText("等待");
                stateText.setTextColor(getResources().getColor(R.color.common_black_text_333333));
                downloadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            case 3:
                stateText.setText("下载中");
                stateText.setTextColor(getResources().getColor(R.color.common_black_text_333333));
                downloadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            // The complete case leaves the bar drawable as it was.
            case 5:
                stateText.setText("下载完成");
                stateText.setTextColor(getResources().getColor(R.color.common_black_text_333333));
                break;
            case 4:
                stateText.setText("已暂停");
                stateText.setTextColor(getResources().getColor(R.color.red_text_price_ff4200));
                downloadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.already_download_progressbar_gray));
                break;
            default:
                stateText.setText("无法下载");
                stateText.setTextColor(getResources().getColor(R.color.common_black_text_333333));
                downloadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.already_download_progressbar_gray));
                break;
        }
    }

    /**
     * Refreshes downloadCount through updateDownloadCount first, because both branches depend on it.
     * The header shows the first unfinished file, and a file of size 0 shows 0%.
     */
    final void refreshDownloadState() {
        updateDownloadCount();
        if (downloadCount > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            warnLayout.setVisibility(View.GONE);
            int progress = 0;
            DownloadFile oneDownloadFile = null;
            // State 5 is the value shown as complete above, so the loop looks for the first file
            // without it.
            List<DownloadFile> downloadFiles = VideoDownloadController.listCurrentUserVideoDownloads();
            // first file that has not finished downloading
            for (DownloadFile downloadFile : downloadFiles) {
                if (downloadFile.getState() != 5) {
                    oneDownloadFile = downloadFile;
                    break;
                }
            }
            // When every file is complete, the header stays visible with whatever name and
            // progress it showed before.
            if (oneDownloadFile != null) {
                String fileName = oneDownloadFile.getFileName();
                if (oneDownloadFile.getFileSize() != 0) {
                    progress = Math.round(oneDownloadFile.getHaveRead() * 100L / oneDownloadFile.getFileSize());
                    downloadProgressBar.setProgress(progress);
                    progressRatioText.setText(String.valueOf(progress) + "%");
                } else {
                    downloadProgressBar.setProgress(progress);
                    progressRatioText.setText(String.valueOf(progress) + "%");
                }
                lessonNameText.setText(fileName);
                showDownloadState(oneDownloadFile.getState());
            }
        } else {
            // Only the download side is handled here; the warning appears only if the course list
            // is also empty, because reloadClassrooms manages the course side.
            downloadingLayout.setVisibility(View.GONE);

            if (classrooms == null || classrooms.isEmpty()) {
                warnLayout.setVisibility(View.VISIBLE);
                titleBar.setRightVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * refreshDownloadState runs first so that downloadCount is current when reloadClassrooms
     * decides whether to show the warning.
     */
    private OnDownloadDataChangedListener dataChangedListener = new OnDownloadDataChangedListener() {
        @Override
        public void onDataChanged() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDownloadState();
                    reloadClassrooms();
                }
            });
        }
    };

    /**
     * Handles download messages from the bus registered in onCreate. Most cases refresh count,
     * header or list, depending on what changed.
     */
    public void onEventMainThread(CommonDownloadMessage event) {
        final CommonDownloadMessageType type = event.type;
        switch (type) {
            // Same percent math as the progress listener, but using the DownloadInfo stored under
            // the "downloadInfo" key: progress × 100 / fileLength, skipped when the length is not
            // positive.
            case KEY_DOWNLOAD_LOADING:
                int progress = 0;
                DownloadInfo downloadInfo = (DownloadInfo) event.get("downloadInfo");
                String fileName = downloadInfo.getFileName();
                lessonNameText.setText(fileName);
                showDownloadState(downloadInfo.getState());
                if (downloadInfo.getFileLength() > 0) {
                    progress = Math.round(downloadInfo.getProgress() * 100L / downloadInfo.getFileLength());
                    downloadProgressBar.setProgress(progress);
                    progressRatioText.setText(String.valueOf(progress) + "%");
                }
                break;
            case KEY_DOWNLOAD_SUCCESS:
                refreshDownloadState();
                reloadClassrooms();
                break;
            // 下载状态变化时触发
            case KEY_DOWNLOAD_STATE_CHANGED:
                refreshDownloadState();
                reloadClassrooms();
                break;
            // 添加下载任务时触发
            case KEY_DOWNLOAD_ADD:
                updateDownloadCount();
                break;
            // 删除下载任务时触发
            case KEY_DOWNLOAD_REMOVE:
                updateDownloadCount();

                if (downloadCount == 0 && (classrooms == null || classrooms.isEmpty())) {
                    warnLayout.setVisibility(View.VISIBLE);
                    titleBar.setRightVisibility(View.INVISIBLE);
                }
                break;
            // 清除已下载列表时触发
            case KEY_DOWNLOAD_ALREADY_DOWNLOAD_CLEAR:
                reloadClassrooms();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the header reports a stat event and opens the downloading screen.
            case R.id.rl_download_file:
                StatAgent.reportEvent(getApplicationContext(), "LearningCenter_Loading");
                ActUtils.startDownloading(this, false);
                break;
            // Inverts the overall state: if all are selected, every flag is cleared, and otherwise
            // every flag is set. Example: [true, false] is not all selected, so both become true.
            case R.id.btn_option_1:
                boolean allSelected = areAllSelected(true);
                for (Classroom classroom : classrooms) {
                    classroom.select = !allSelected;
                }
                updateSelectAllButton();
                updateDeleteButton();
                adapter.notifyDataSetChanged();
                break;
            // The delete button sits on the bottom bar, which is visible only in edit mode, so the
            // toggleEditMode at the end leaves edit mode. Downloads are deleted per selected
            // course id.
            case R.id.btn_option_2:
                ToastUtil.show(this, "删除选中条目...");
                int i;
                List<Classroom> deleteList = adapter.getItems();
                List<Classroom> removeList = new ArrayList<Classroom>();
                // Selected entries are collected and removed after the loop, so the indices stay
                // valid while iterating.
                for (i = 0; i < deleteList.size(); i++) {
                    if (deleteList.get(i).select) {
                        int id = deleteList.get(i).classId;
                        VideoDownloadController.deleteDownloadsByCourse(id);
                        removeList.add(deleteList.get(i));
                    }
                }
                Log.w("test", "所有下载删除成功");
                adapter.getItems().removeAll(removeList);
                // When no courses are left and no downloads are active, the screen closes.
                if (adapter.getItems().size() == 0) {
                    titleBar.setRightVisibility(View.INVISIBLE);

                    if (downloadCount == 0) {
                        finish();
                    }
                }
                toggleEditMode();
                break;
        }
    }

    /**
     * In edit mode a tap flips that row's select flag and refreshes both buttons. Otherwise it
     * opens the course detail, marking the course expired when is_expired is 1 or the current
     * millisecond time has reached end_time.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Classroom classroom = adapter.getItems().get(i);
        if (editMode) {
            classrooms.get(i).select = !classrooms.get(i).select;
            updateSelectAllButton();
            updateDeleteButton();
            adapter.notifyDataSetChanged();
        } else {
            com.velrono.data.server.entity.Course course = classroom.course;
            long now = System.currentTimeMillis();
            boolean isExpired = course.is_expired == 1 || now >= course.end_time;
            AlreadyDownloadDetailActivity.start(this, classroom.classId, classroom.name, classroom.category_name, isExpired, course);
        }
    }

    /**
     * Re-reads the active download count and updates the header. Counts above 99 show "99+" (150
     * gives "99+", 42 gives "42"). A zero or negative count is stored as 0, shown as 0 and hides
     * the header.
     */
    public void updateDownloadCount() {
        downloadCount = VideoDownloadController.getDownloadingCount();
        if (downloadCount > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);

            if (downloadCount > 99) {
                downloadCountText.setText("99+");
            } else {
                downloadCountText.setText(String.valueOf(downloadCount));
            }
        } else {
            String count = String.valueOf(0);
            downloadCountText.setText(count);
            downloadCount = 0;
            downloadingLayout.setVisibility(View.GONE);
        }
    }
}

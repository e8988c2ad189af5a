/*
 * Shows the current user's video downloads in a list and lets the user start, pause or delete
 * them. In onCreate, one DownloadBean is built for each DownloadFile whose lesson is found for the
 * user, and the beans go to a DownloadAdapter. The editMode flag switches the title bar and the
 * two bottom buttons between start-all/pause-all and select-all/delete, and item clicks either
 * toggle a selection or act on one download. Between onStart and onStop, a handler message loop
 * copies progress from the controller's list into the beans, and a progress listener is
 * registered. Event-bus messages, received from onCreate to onDestroy, redraw the list.
 */
package zaltenex.com.mobileclass.download;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.downloadcommon.http.IProgressListener;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.DialogUtil;

import io.vov.vitamio.utils.SignalHandler;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * True while the list is in selection mode; only toggleEditMode flips it, and both bottom
     * buttons and item clicks branch on it.
     */
    private boolean editMode;
    private TitleBar titleBar;// 自定义标题栏
    private Button firstOptionButton;// 第一个选项按钮
    private Button secondOptionButton;// 第二个选项按钮
    private ListView chapterListView;// 展示课程目录
    private DownloadAdapter downloadAdapter;
    /**
     * Filled once in loadDownloadBeans and handed to the adapter; later reads and removals go
     * through downloadAdapter.getItems().
     */
    private List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
    private DownloadingActivity.SignalRefreshHandler refreshHandler;
    /**
     * Set false in onStart and true in onStop; refreshDownloadState checks it, so a message that
     * arrives after onStop neither updates beans nor schedules another refresh.
     */
    private boolean stopped = false;// 页面是否已停止
    private RelativeLayout bottomBar;

    /**
     * Routes every refresh message to refreshDownloadState on the activity passed to the
     * constructor.
     */
    private static class SignalRefreshHandler extends SignalHandler<DownloadingActivity> {
        public SignalRefreshHandler(DownloadingActivity target) {
            super(target);
        }

        @Override
        protected void handleMessage(DownloadingActivity target, Message msg) {
            if (null != target) {
                target.refreshDownloadState(msg);
            }
        }
    }

    /**
     * Copies size, state and progress from the download list into the matching beans. Each matched
     * bean schedules another what=1 message 1000 ms later in place of any pending one, so the
     * refresh keeps repeating while a download matches a bean.
     */
    private void refreshDownloadState(Message msg) {
        if (!stopped) {
            List<DownloadFile> list = VideoDownloadController.listCurrentUserVideoDownloads();
            if (list != null && !list.isEmpty()) {
                for (DownloadFile downloadFile : list) {
                    for (DownloadBean data : downloadBeans) {
                        // A bean matches when its lesson's download key equals the file's key;
                        // files with no matching bean are skipped, and the break stops at the
                        // first matching bean for each file.
                        if (TextUtils.equals(data.downloadInfo.getLesson().getDownloadKey(), downloadFile.getKey())) {
                            data.downloadInfo.getDownloadFile().setFileSize(downloadFile.getFileSize());
                            data.downloadInfo.getDownloadFile().setState(downloadFile.getState());
                            data.downloadInfo.getDownloadFile().setHaveRead(downloadFile.getHaveRead());
                            downloadAdapter.notifyDataSetChanged();
                            YLog.info(DownloadingActivity.this, "refresh downloading");
                            // Removing before sending leaves exactly one pending message per pass,
                            // e.g. three matching downloads give three remove/send pairs but only
                            // one message queued 1000 ms out.
                            refreshHandler.removeMessages(1);
                            refreshHandler.sendSignalMessageDelayed(Message.obtain(refreshHandler, 1), 1000);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so events arrive for the whole life of the activity,
        // including while it is stopped.
        EventBusProxy.getBus().register(this);
        setContentView(R.layout.act_downloading);
        initViews();
        // The stored edit-mode preference is reset to false on every open, matching the editMode
        // field's initial false; the back button resets it again.
        PrefStore.getInstance().setEditMode(false);
        initTitleBar();
        initOptionButtons();
        loadDownloadBeans();
        // Created after the list is loaded but before onStart, which is the first place a message
        // is sent to it.
        refreshHandler = new DownloadingActivity.SignalRefreshHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so nothing for this activity stays queued after destroy.
        refreshHandler.removeMessages(1);
        EventBusProxy.getBus().unregister(this);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        firstOptionButton = (Button) findViewById(R.id.btn_option_1);
        secondOptionButton = (Button) findViewById(R.id.btn_option_2);
        bottomBar = (RelativeLayout) findViewById(R.id.rlyt_bottom_bar);
        chapterListView = (ListView) findViewById(R.id.lv_chapter);
    }

    /**
     * 初始化自定义标题栏
     */
    private void initTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                finish();
                PrefStore.getInstance().setEditMode(false);
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // This runs after editMode has changed, and updateDeleteButton does nothing
                // outside edit mode.
                toggleEditMode();
                updateDeleteButton();
            }
        });
    }

    /**
     * 初始化选项按钮
     */
    private void initOptionButtons() {
        firstOptionButton.setOnClickListener(this);
        secondOptionButton.setOnClickListener(this);
        firstOptionButton.setText("全部开始");
        secondOptionButton.setText("全部暂停");
        // Normal-mode look of the pause-all button; the non-edit branch of toggleEditMode restores
        // this same text, colour and enabled state.
        secondOptionButton.setTextColor(getResources().getColor(R.color.common_black_text_333333));
        secondOptionButton.setEnabled(true);
    }

    /**
     * 更新所有下载信息
     */
    private void loadDownloadBeans() {
        List<DownloadFile> list = VideoDownloadController.listCurrentUserVideoDownloads();
        if (list != null && !list.isEmpty()) {
            bottomBar.setVisibility(View.VISIBLE);
            for (DownloadFile file : list) {
                // ext1 and ext2 are parsed as goods id and lesson id; Integer.valueOf throws
                // NumberFormatException if either is not a decimal integer.
                DBLesson lesson = queryLesson(Integer.valueOf(file.getExt1()), Integer.valueOf(file.getExt2()));
                // Files whose lesson is not found are left out of the list, while the bottom bar
                // is still shown because it depends only on the raw list being non-empty.
                if (lesson != null) {
                    DownloadBean bean = new DownloadBean();
                    DownloadInfo info = new DownloadInfo();
                    info.setLesson(lesson);
                    info.setDownloadFile(file);
                    bean.isSelected = false;
                    bean.downloadInfo = info;
                    downloadBeans.add(bean);
                }
            }
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // The adapter is created even for an empty list, so later calls on downloadAdapter always
        // have a target.
        downloadAdapter = new DownloadAdapter(this, downloadBeans);
        chapterListView.setAdapter(downloadAdapter);
        chapterListView.setOnItemClickListener(this);
    }

    private DBLesson queryLesson(int goodsId, int lessonId) {
        return DatabaseUtils.findLesson(goodsId, lessonId, UserHelper.getUserId());
    }

    /**
     * 当前列表是否都被选中或都未被选中
     *
     * @param isSelected 是否选中
     */
    private boolean allSelectedMatch(boolean isSelected) {
        List<DownloadBean> list = downloadAdapter.getItems();
        for (DownloadBean data : list) {
            // XOR is true when an item's flag differs from the wanted value, ending the check at
            // the first mismatch; e.g. flags [true, false] with true returns false at the second
            // item. An empty list returns true for either argument.
            if (data.isSelected ^ isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 切换编辑状态
     */
    final void toggleEditMode() {
        editMode = !editMode;
        // The adapter is told the new mode before the labels change; selection flags on the beans
        // are not touched here.
        downloadAdapter.setSelectAll(editMode);
        if (editMode) {
            titleBar.setRightText("取消");
            firstOptionButton.setText("全选");
            secondOptionButton.setText("删除");
            // Entering edit mode draws delete in the disabled colour, but its enabled state is
            // left unchanged here; updateDeleteButton sets both.
            secondOptionButton.setTextColor(getResources().getColor(R.color.common_text_option_right_enabled_false_ffd4ca));
        } else {
            titleBar.setRightText("删除");
            firstOptionButton.setText("全部开始");
            secondOptionButton.setText("全部暂停");
            secondOptionButton.setTextColor(getResources().getColor(R.color.common_black_text_333333));
            secondOptionButton.setEnabled(true);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * 根据已选中的条目个数更新全部选中按钮
     */
    private void updateSelectAllButton() {
        if (editMode) {
            // Every item selected shows "cancel select all", otherwise "select all"; an empty list
            // counts as all selected.
            if (allSelectedMatch(true)) {
                firstOptionButton.setText("取消全选");
            } else {
                firstOptionButton.setText("全选");
            }
        }
    }

    /**
     * 根据已选中的条目个数更新删除按钮
     */
    final void updateDeleteButton() {
        if (editMode) {
            // Delete is disabled when no item is selected, which includes an empty list, and
            // enabled as soon as one is.
            if (allSelectedMatch(false)) {
                secondOptionButton.setEnabled(false);
                secondOptionButton.setTextColor(getResources().getColor(R.color.common_text_option_right_enabled_false_ffd4ca));
            } else {
                secondOptionButton.setEnabled(true);
                secondOptionButton.setTextColor(getResources().getColor(R.color.common_text_option_right_enabled_true_ff4d00));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_option_1:// 选项1：全选，全部开始
                if (editMode) {// 编辑模式，全选
                    // Select-all works as a toggle: if every item is already selected all are
                    // cleared, otherwise all are set; e.g. [true, false] becomes [true, true], and
                    // a second press gives [false, false].
                    boolean allSelectedMatch = allSelectedMatch(true);
                    for (DownloadBean data : downloadAdapter.getItems()) {
                        data.isSelected = !allSelectedMatch;
                    }
                    updateSelectAllButton();
                    updateDeleteButton();
                    downloadAdapter.notifyDataSetChanged();
                } else {// 正常模式，全部开始
                    // No network shows a toast; 2G or 3G while mobile downloading is disallowed
                    // shows a toast and returns; any other type goes on to start the downloads.
                    Network.Type networkType = NetUtils.getNetworkType(this);
                    if (networkType == Network.Type.NO_NET) {
                        ToastUtil.showText(this, "当前无网络...");
                    } else {
                        if (!PrefStore.getInstance().isMobileDownloadAllowed()) {
                            if (networkType == Network.Type.G3 || networkType == Network.Type.G2) {
                                ToastUtil.showText(this, "当前为网络状态与下载设置不一致，请移步至设置界面...");
                                return;
                            }
                        }

                        List<DownloadBean> list = downloadAdapter.getItems();
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        ToastUtil.showText(this, "开启服务全部开始下载");
                        for (int i = 0; i < list.size(); i++) {
                            DownloadInfo data = list.get(i).downloadInfo;
                            // Only downloads whose info reports isReadyRestart are resumed; the
                            // rest are left in their current state.
                            if (data.isReadyRestart()) {//必须在准备
                                VideoDownloadController.resumeDownload(this, data.getDownloadFile());
                            }
                        }

                        downloadAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.btn_option_2:// 选项2：删除，全部暂停
                if (editMode) {// 编辑模式，删除
                    ToastUtil.showText(this, "删除选中条目...");
                    List<DownloadBean> data = downloadAdapter.getItems();
                    List<DownloadBean> tobeStop = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Selected items are collected and removed after the loop, because
                        // removing while walking by index would shift later items and skip some;
                        // each one is first deleted through the controller.
                        if (data.get(i).isSelected) {
                            DownloadInfo info = data.get(i).downloadInfo;
                            VideoDownloadController.deleteDownload(getApplicationContext(), info.getDownloadFile());
                            tobeStop.add(data.get(i));
                        }
                    }
                    downloadAdapter.getItems().removeAll(tobeStop);


                    // Leaves edit mode and restores the normal labels after the delete.
                    toggleEditMode();

                    CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_REMOVE).post();
                    // The screen closes once no download is left in the list.
                    if (downloadAdapter.getItems().size() == 0) {
                        finish();
                    }
                } else {// 正常模式，全部暂停
                    Network.Type networkType = NetUtils.getNetworkType(this);
                    if (networkType == Network.Type.NO_NET) {
                        ToastUtil.showText(this, "当前无网络...");
                    } else {
                        if (!PrefStore.getInstance().isMobileDownloadAllowed()) {
                            if (networkType == Network.Type.G3 || networkType == Network.Type.G2) {
                                ToastUtil.showText(this, "当前为网络状态与下载设置不一致，请移步至设置界面...");
                                return;
                            }
                        }

                        List<DownloadBean> list = downloadAdapter.getItems();
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        ToastUtil.showText(this, "全部暂停");

                        // One call pauses downloads without taking the list; the adapter items are
                        // only used for the empty check above.
                        VideoDownloadController.pauseDownloads(getApplicationContext());
                        downloadAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadBean data = downloadAdapter.getItems().get(position);
        if (editMode) {// 编辑状态下，直接设置选中
            // Toggles one item, then recomputes both option buttons from the new selection.
            data.isSelected = !data.isSelected;
            updateSelectAllButton();
            updateDeleteButton();
            downloadAdapter.notifyDataSetChanged();
        } else {// 非编辑状态下，下载、暂停、继续
            Network.Type networkType = NetUtils.getNetworkType(this);
            data.downloadInfo.getClazzId();
            if (networkType == Network.Type.NO_NET) {
                ToastUtil.showText(this, "当前无网络...");
            } else {
                if (!PrefStore.getInstance().isMobileDownloadAllowed()) {
                    if (networkType == Network.Type.G3 || networkType == Network.Type.G2) {
                        // Unlike the bottom buttons, a single item on a disallowed mobile network
                        // shows a warning dialog instead of a toast.
                        DialogUtil.showNetworkWarningDialog(this);
                        return;
                    }
                }

                int downloadState = data.downloadInfo.getState();
                // States 0 to 3 toggle the download, state 4 and any unlisted state resume it, and
                // state 5 only refreshes the list.
                switch (downloadState) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        VideoDownloadController.toggleDownload(getApplicationContext(), data.downloadInfo.getDownloadFile());
                        downloadAdapter.notifyDataSetChanged();
                        break;

                    case 4:
                        VideoDownloadController.resumeDownload(getApplicationContext(), data.downloadInfo.getDownloadFile());
                        downloadAdapter.notifyDataSetChanged();
                        break;

                    case 5:
                        downloadAdapter.notifyDataSetChanged();
                        break;

                    default:
                        VideoDownloadController.resumeDownload(getApplicationContext(), data.downloadInfo.getDownloadFile());
                        downloadAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Data-changed and success events disable the title bar's right button when the controller
     * lists no downloads, then redraw; user-tag events only redraw, and other types are ignored.
     */
    public void onEventMainThread(CommonDownloadMessage message) {
        switch (message.type) {
            case KEY_DOWNLOAD_DATA_CHANGED:
            case KEY_DOWNLOAD_SUCCESS:
                if (downloadAdapter != null) {
                    if (VideoDownloadController.listCurrentUserVideoDownloads().size() == 0) {
                        titleBar.setRightButtonEnable(false);
                    }
                    downloadAdapter.notifyDataSetChanged();
                }
                break;
            case KEY_SET_USER_TAG:
                downloadAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Added in onStart and removed in onStop. Every state except 3 posts
     * KEY_DOWNLOAD_STATE_CHANGED, which this class's own event handler sends to its default
     * branch.
     */
    private final IProgressListener progressListener = new IProgressListener() {
        @Override
        public void onStateChanged(DownloadFile file, int state) {
            if (state != 3) {
                CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_STATE_CHANGED).post();
            }
        }

        @Override
        public void onErrorCode(DownloadFile downloadFile, final int errcode) {
            // The toast is posted through runOnUiThread, so it shows on the UI thread whichever
            // thread reports the error code.
            DownloadingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(DownloadingActivity.this, "下载异常：" + errcode);
                }
            });
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Starts the refresh at once; refreshDownloadState then reschedules itself every second
        // while any download matches a bean.
        refreshHandler.sendSignalMessage(Message.obtain(refreshHandler, 1));
        CommonDownloadManager.getInstance().addProgressListener(progressListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending refresh message is not removed here; when it arrives, the stopped flag makes
        // it do nothing.
        stopped = true;
        CommonDownloadManager.getInstance().removeProgressListener(progressListener);
    }
}

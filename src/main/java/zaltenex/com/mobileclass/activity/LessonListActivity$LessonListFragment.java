/*
 * Shows one page of the lesson list. Each lesson becomes a DownloadBean paired with any matching
 * download, and rows can be played, opened as homework or, in edit mode, selected and queued for
 * download. The page adapter creates the fragment with newInstance and passes its lessons through
 * setLessons before the view exists; onCreateView then builds the beans. The activity drives edit
 * mode through toggleEditMode, updateSelectAllButton and updateDownloadButton and reads
 * countNotDownloaded for its right button, while EventBus messages update bean state and study
 * progress between onCreate and onDestroy.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.TimeUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.CommonDialog;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.LessonListAdapter;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.download.DownloadInfo;
import zaltenex.com.mobileclass.download.FileUtils;
import zaltenex.com.mobileclass.download.ListUtils;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LessonListActivity$LessonListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Read from the arguments in onCreate; download-success messages are compared against the
     * activity's courseId instead.
     */
    int courseId;
    /**
     * Set in onAttach; the cast requires the host to be a LessonListActivity.
     */
    LessonListActivity activity;
    /**
     * Holds the lessons for this page only, copied in by setLessons; loadDownloadBeans turns each
     * lesson into one bean.
     */
    List<DBLesson> lessons = new ArrayList(0);
    LessonListAdapter adapter;
    boolean tryingCourse;
    private int lessonType;
    private View bottomBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds one bean per lesson, in the order left by ListUtils.sortDownloadBeans; selections and
     * added-to-download flags live on these beans.
     */
    private List<DownloadBean> downloadBeans = new ArrayList();
    /**
     * Changed only by toggleEditMode; in edit mode a row tap selects the row instead of playing
     * it.
     */
    private boolean editMode;
    private ListView listView;
    private Button selectAllButton;
    private Button downloadButton;
    /**
     * Created together with the field, so it exists before onCreateView hands it to the adapter.
     */
    private View.OnClickListener homeworkClickListener = new LessonListActivity$LessonListFragment$2(this);


    /**
     * The arguments survive fragment recreation, but the lesson list is not part of them and has
     * to come through setLessons.
     */
    public static LessonListActivity$LessonListFragment newInstance(int courseId, int type, boolean tryingCourse) {
        LessonListActivity$LessonListFragment fragment = new LessonListActivity$LessonListFragment();
        Bundle argument = new Bundle(1);
        argument.putInt("course_id", courseId);
        argument.putInt("lesson_type", type);
        argument.putBoolean("trying_course_type", tryingCourse);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * True when every bean not yet added to download has isSelected equal to selected. Added beans
     * are ignored, so an empty list or one where all are added returns true for both values. When
     * selected is true, beans that select-all cannot select are ignored as well.
     * Example: beans A added, B selected, C downloadable and unselected give false for both true
     * and false.
     */
    private boolean isAllSelected(boolean selected) {
        boolean isAllSelected = true;

        DownloadBean bean;
        for (Iterator it = this.downloadBeans.iterator(); it.hasNext(); ) {
            bean = (DownloadBean) it.next();
            if (!bean.isAddedToDownload && bean.isSelected != selected
                    && (!selected || (bean.downloadInfo.getStatus() == 1 && bean.downloadInfo.getCanDownLoad() > 0))) {
                isAllSelected = false;
                break;
            }
        }

        return isAllSelected;
    }

    /**
     * Rebuilds downloadBeans from lessons. Each lesson is matched by download key against this
     * course's downloads, and a match marks the bean as added and attaches that DownloadFile so
     * its state is used. Selection starts from the lesson's own select flag. Example: lessons with
     * keys a and b plus one download with key b give bean a not added and bean b added with b's
     * state. This runs from onCreateView, so the lessons must already be set.
     */
    private void loadDownloadBeans() {
        DBLesson lesson;
        DownloadBean bean;
        this.downloadBeans.clear();
        List downloadingList = VideoDownloadController.listVideoDownloadsByCourse(this.courseId);
        for (int i = 0; i < this.lessons.size(); i++) {
            lesson = this.lessons.get(i);
            bean = new DownloadBean();
            DownloadInfo info = new DownloadInfo(lesson);
            bean.isSelected = lesson.select;
            // Scans the downloads linearly for each lesson; the first download with an equal key
            // wins.
            for (int j = 0; j < downloadingList.size(); ++j) {
                if (((DownloadFile) downloadingList.get(j)).getKey().equals(lesson.getDownloadKey())) {
                    bean.isAddedToDownload = true;
                    info.setDownloadFile((DownloadFile) downloadingList.get(j));
                    break;
                }
            }

            bean.downloadInfo = info;
            bean.state = info.getState();
            this.downloadBeans.add(bean);
        }

        // Sorting happens after all beans are built, so the row order can differ from the lesson
        // order.
        ListUtils.sortDownloadBeans(this.downloadBeans);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Used by the activity to enable its right button; for example, 5 beans of which 2 are already
     * added give 3.
     */
    final int countNotDownloaded() {
        int count = 0;
        for (DownloadBean b : this.downloadBeans) {
            if (!b.isAddedToDownload)
                ++count;
        }
        return count;
    }

    /**
     * isAllSelected(false) is true when no pending bean is selected, so the button stays disabled
     * until at least one lesson not yet added is selected; when every bean is already added it is
     * disabled too.
     */
    final void updateDownloadButton() {
        if (isAllSelected(false)) {
            this.downloadButton.setEnabled(false);
        } else {
            this.downloadButton.setEnabled(true);
        }
    }

    /**
     * Shows the deselect-all text (取消全选) when every selectable pending bean is selected, and the
     * select-all text (全选) otherwise.
     */
    final void updateSelectAllButton() {
        if (isAllSelected(true)) {
            this.selectAllButton.setText("取消全选");
        } else {
            this.selectAllButton.setText("全选");
        }
    }

    /**
     * Uses the same downloadable test as select-all, status 1 and a positive can-download count;
     * beans without downloadInfo are skipped.
     */
    private boolean hasDownloadable() {
        for (DownloadBean next : this.downloadBeans) {
            if (next.downloadInfo != null
                    && next.downloadInfo.getCanDownLoad() > 0
                    && next.downloadInfo.getStatus() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设置课程学习状态为"正在学习"
     */
    public void initStudyProgress(DownloadBean downloadBean) {
        // Only a progress of -1 is changed, to 0 both in memory and in the database for the
        // current user; a progress of 0, or of 1 set on completion, is left as it is, so repeated
        // plays cause only one write.
        if (downloadBean != null && downloadBean.downloadInfo != null) {
            DownloadInfo downloadInfo = downloadBean.downloadInfo;
            if (downloadInfo.getStudyProgress() == -1) {
                // 更新数据库学习状态
                downloadInfo.setStudyProgress(0);
                DataApiFactory.getInstance().getDBApi().
                        updateStudyProgress(downloadInfo.getLessonId(), UserHelper.getUserId(), 0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies the elements into this fragment's own list, so later changes to the caller's list do
     * not reach it; the beans are not rebuilt here.
     */
    public void setLessons(@NonNull List<DBLesson> lst) {
        this.lessons.clear();
        this.lessons.addAll(lst);
    }

    /**
     * Returns the new mode so the activity can update its title bar to match; the bottom bar is
     * visible only in edit mode.
     */
    public boolean toggleEditMode() {
        this.editMode = !this.editMode;
        this.bottomBar.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        this.adapter.setEditMode(this.editMode);
        this.adapter.notifyDataSetChanged();
        return this.editMode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LessonListActivity) activity;
    }

    @Override
    public void onClick(View view) {
        // btn_option_1 is the select-all button and btn_option_2 the download button, both in the
        // bottom bar.
        switch (view.getId()) {
            case R.id.btn_option_1:
                if (this.editMode) {
                    // selected holds the state before the flip: if every selectable bean was
                    // selected, all of them are cleared, otherwise all are selected. Example: 3
                    // downloadable beans with 2 selected give false, so all 3 become selected.
                    boolean selected = isAllSelected(true);
                    Iterator iterator = this.downloadBeans.iterator();

                    while (iterator.hasNext()) {
                        DownloadBean bean = (DownloadBean) iterator.next();
                        // Beans already added to download are flipped too; isAllSelected ignores
                        // them.
                        if (bean.downloadInfo.getStatus() == 1 && bean.downloadInfo.getCanDownLoad() > 0) {
                            bean.isSelected = !selected;
                        }
                    }

                    // When nothing is downloadable the loop above changed no bean, so only the
                    // toast is shown.
                    if (!this.hasDownloadable()) {
                        ToastUtil.showRes(this.activity, R.string.all_lesson_list_cannot_download_notice);
                    } else {
                        this.updateSelectAllButton();
                        this.updateDownloadButton();
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showText(this.activity, "应该跳转到在线播放页面");
                }
                break;
            case R.id.btn_option_2:
                if (this.editMode) {
                    Network.Type networkType = NetUtils.getNetworkType(this.getContext());
                    if (networkType == Network.Type.NO_NET) {
                        ToastUtil.showText(this.activity, "当前无网络...");
                        return;
                    }

                    // Only G2 and G3 count as mobile here; any other connection type passes this
                    // check.
                    if (!PrefStore.getInstance().isMobileDownloadAllowed() && (networkType == Network.Type.G3 || networkType == Network.Type.G2)) {
                        ToastUtil.showText(this.activity, "当前为网络状态与下载设置不一致，请移步至设置界面...");
                        return;
                    }

                    ToastUtil.showLayout(this.activity, R.layout.download_toast_layout, Gravity.CENTER);
                    DBLesson lesson;
                    DownloadBean bean;
                    // Walks the adapter's items; every selected bean not yet added is flagged as
                    // added, and a download file is created only when its lesson has a pak_url.
                    for (int i = 0; i < this.adapter.getCount(); ++i) {
                        bean = this.adapter.getItem(i);
                        DownloadInfo downloadInfo = bean.downloadInfo;
                        lesson = downloadInfo.getLesson();
                        if (bean.isSelected && !bean.isAddedToDownload) {
                            // The flag is set before the pak_url check, so it applies in both
                            // branches.
                            bean.isAddedToDownload = true;
                            if (!TextUtils.isEmpty(lesson.getPak_url())) {
                                downloadInfo.setDownloadFile(VideoDownloadController.createLessonDownloadFile(this.getContext(), lesson));
                                bean.state = downloadInfo.getState();
                            } else {
                                YLog.error(this, "lesson has no pak_url");
                            }
                        }
                    }

                    this.adapter.notifyDataSetChanged();
                    CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_ADD).post();
                    // Calling updateEditMode while in edit mode takes the current page back out of
                    // it; the right button is then re-evaluated against the new added flags.
                    this.activity.updateEditMode();
                    this.activity.updateRightButton(this.lessonType);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so this fragment receives messages for its
        // whole created lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
        this.courseId = this.getArguments().getInt("course_id");
        this.lessonType = this.getArguments().getInt("lesson_type");
        this.tryingCourse = this.getArguments().getBoolean("trying_course_type");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters from the container are applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_lesson_list, (ViewGroup) null);
        this.listView = (ListView) view.findViewById(R.id.list_view);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.list_swipe_refresh_layout);
        this.selectAllButton = (Button) view.findViewById(R.id.btn_option_1);
        this.downloadButton = (Button) view.findViewById(R.id.btn_option_2);
        this.bottomBar = view.findViewById(R.id.rlyt_bottom_bar);
        this.selectAllButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        // The adapter reads the activity's canDownload; onAttach has always run by this point in
        // the fragment lifecycle.
        this.adapter = new LessonListAdapter(this.activity, this.downloadBeans, this.activity.canDownload, this.tryingCourse);
        this.adapter.setHomeworkClickListener(this.homeworkClickListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // The beans are built only here, after the adapter exists, because loadDownloadBeans ends
        // with notifyDataSetChanged on that adapter.
        this.loadDownloadBeans();
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.refreshLayout.setOnRefreshListener(new LessonListActivity$LessonListFragment$1(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CommonDownloadMessage message) {
        switch (message.type) {
            case KEY_DOWNLOAD_SUCCESS:
                // Messages for other courses are ignored; classId is compared with the activity's
                // courseId.
                if (((Integer) message.get("classId")).intValue() != this.activity.courseId) {
                    return;
                }

                int lessonId = ((Integer) message.get("lessonId")).intValue();
                Iterator iterator = this.downloadBeans.iterator();

                while (iterator.hasNext()) {
                    DownloadBean bean = (DownloadBean) iterator.next();
                    if (bean.downloadInfo.getLessonId() == lessonId) {
                        // State 5 is the value onItemClick checks for, so a later tap on this row
                        // takes the local-file branch.
                        bean.state = 5;
                        break;
                    }
                }

                this.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    public void onEventMainThread(LogicMessage message) {
        switch (message.type) {
            case VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD: {
                int lessonId = (Integer) message.extras.get("lessonId");
                Iterator iterator = this.downloadBeans.iterator();

                while (iterator.hasNext()) {
                    DownloadBean bean = (DownloadBean) iterator.next();
                    if (bean.downloadInfo.getLessonId() == lessonId) {
                        // Marks the first bean with this lesson id as added, so select-all and
                        // download skip it from now on.
                        bean.isAddedToDownload = true;
                        bean.state = 3;
                        break;
                    }
                }

                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                break;
            }
            case VIDEO_ACTIVITY_DESTORY:
                // Each page fragment receives the same message instance. The activity remembers the
                // last one, so only the first fragment to receive it refreshes recent watch.
                if (this.activity != null && this.activity.lastMessage != message) {
                    this.activity.lastMessage = message;
                    this.activity.refreshRecentWatch();
                }
                break;
            case ON_LESSON_COMPLETION: {
                int lessonId = (Integer) message.extras.get("lessonId");
                Iterator iterator = this.downloadBeans.iterator();

                DownloadBean bean;
                while (iterator.hasNext()) {
                    bean = (DownloadBean) iterator.next();
                    if (bean.downloadInfo.getLessonId() == lessonId) {
                        // Progress 1 is set in memory only; initStudyProgress leaves it alone
                        // afterwards because it changes only -1.
                        bean.downloadInfo.setStudyProgress(1);
                        break;
                    }
                }

                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header view is added to the list, so position indexes the adapter's items directly.
        DownloadBean downloadBean = this.adapter.getItems().get(position);
        DBLesson lesson = downloadBean.downloadInfo.getLesson();
        // A row with status 0 only gets a notice; when the publish date is above 0 the notice
        // includes that date, formatted.
        if (downloadBean.downloadInfo.getStatus() == 0) {
            long publishDate = downloadBean.downloadInfo.getPublishDate();
            if (publishDate > 0) {
                ToastUtil.showText(getContext(), getResources().getString(R.string.lesson_prepare_notice_params, TimeUtils.formatDate(publishDate)));
            } else {
                ToastUtil.showText(getContext(), getResources().getString(R.string.lesson_prepare_notice_no_params));
            }
        } else if (tryingCourse && downloadBean.downloadInfo.getLesson() != null && downloadBean.downloadInfo.getLesson().getIs_prestudy() == 0) {
            // 试听课程中不开放试学的课时只给出提示
            ToastUtil.showText(getContext(), getResources().getString(R.string.trying_lesson_list_item_notice));
        } else if (!this.editMode) {
            // Local playback needs canDownload and state 5; in every other case the online
            // branches below run.
            if (this.activity.canDownload && downloadBean.downloadInfo.getState() == 5) {
                // When the file is missing, the dialog offers watch online
                // (LessonListActivity$LessonListFragment$4) on the left and re-download
                // (LessonListActivity$LessonListFragment$3) on the right.
                if (!FileUtils.isExistingFile(downloadBean.downloadInfo.getFileSavePath())) {
                    (new CommonDialog.Builder(this.activity)).setTitle(R.string.tips).setMessage("本地视频可能已被误删，你可以选择重新下载或者在线观看？").setLeftButton("在线观看", new LessonListActivity$LessonListFragment$4(this, downloadBean, lesson)).setRightButton("重新下载", new LessonListActivity$LessonListFragment$3(this, downloadBean)).setCancelable(true).show();
                } else if (downloadBean.downloadInfo.getValidCode() < 20) {
                    this.initStudyProgress(downloadBean);
                    ActUtils.startVideoPlayerWithDownload(this.activity, false, downloadBean.downloadInfo.getFileSavePath(), downloadBean.downloadInfo.getFileName(), downloadBean.downloadInfo.getLessonId(), downloadBean.downloadInfo.getClazzId(), 0L, this.activity.course.name, this.activity.course.category_name, this.activity.canDownload);
                } else {
                    (new CommonDialog.Builder(this.activity)).setTitle(R.string.tips).setMessage(R.string.download_file_verify).setRightButton(R.string.go_on_play, new LessonListActivity$LessonListFragment$5(this, downloadBean)).setLeftButton(R.string.i_know, (CommonDialog.OnButtonClickListener) null).show();
                }
            } else if (!NetUtils.isNetworkConnected(this.activity)) {
                ToastUtil.showText(this.getContext(), "当前无网络连接，请连接网络或下载后进行观看");
            } else if (NetUtils.isWifi(this.activity)) {
                this.initStudyProgress(downloadBean);
                ActUtils.startVideoPlayerWithDownload(this.activity, false, lesson.getFixedUrl(), downloadBean.downloadInfo.getFileName(), downloadBean.downloadInfo.getLessonId(), downloadBean.downloadInfo.getClazzId(), 0L, this.activity.course.name, this.activity.course.category_name, this.activity.canDownload);
            } else {
                DialogUtil.showWifiSetupDialog(this.activity, new LessonListActivity$LessonListFragment$6(this, downloadBean, lesson));
            }
        } else if (downloadBean.downloadInfo.getCanDownLoad() <= 0) { // editMode
            ToastUtil.showText(getContext(), getResources().getString(R.string.lesson_can_not_download_notice));
        } else if (!downloadBean.isAddedToDownload) {
            // Toggling one row then refreshes both bottom buttons; for example, selecting the
            // first pending row enables the download button.
            downloadBean.isSelected = !downloadBean.isSelected;
            this.updateSelectAllButton();
            this.updateDownloadButton();
            this.adapter.notifyDataSetChanged();
        }

    }
}

/*
 * Shows one page of a course's completed downloads. A tap on an item plays it; in edit mode, items
 * can be selected and deleted in a batch. addLessons, called by the page adapter, fills
 * downloadBeans before the view exists. loadDownloadBeans refills it when a download-success event
 * for this course arrives through EventBus, which is registered from onCreate to onDestroy. The
 * host activity switches edit mode through toggleEditMode and updateDeleteButton. Playback reads
 * the activity's expired flag, className and categoryName.
 */
package zaltenex.com.mobileclass.download;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velrono.data.db.entity.DBLesson;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.CommonDialog;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.LessonAlreadyDownloadAdapter;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;
import zaltenex.com.mobileclass.utils.ActUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlreadyDownloadDetailActivity$LessonListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * courseId and lessonType are read back from the arguments in onCreate. courseId is both the
     * event filter and the key of the reload query.
     */
    public int courseId;
    public int lessonType;
    AlreadyDownloadDetailActivity activity;
    LessonAlreadyDownloadAdapter adapter;
    private ListView listView;
    private Button   selectAllButton;
    private Button   deleteButton;
    private RelativeLayout  bottomBar;
    /**
     * Starts false and is flipped only by toggleEditMode, which also shows the bottom bar and
     * informs the adapter.
     */
    private boolean  editMode;
    /**
     * Created with the fragment, so addLessons can append to it before onCreateView wraps it in
     * the adapter.
     */
    private List<DownloadBean> downloadBeans = new ArrayList<>();

    /**
     * The two ints travel under course_id and lesson_type, the keys onCreate reads back from
     * mArguments.
     */
    public static AlreadyDownloadDetailActivity$LessonListFragment newInstance(int courseId, int lessonType) {
        AlreadyDownloadDetailActivity$LessonListFragment fragment = new AlreadyDownloadDetailActivity$LessonListFragment();
        Bundle bundle = new Bundle(2);
        bundle.putInt("course_id", courseId);
        bundle.putInt("lesson_type", lessonType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to AlreadyDownloadDetailActivity; any other host fails here
        // with ClassCastException.
        this.activity = (AlreadyDownloadDetailActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = mArguments.getInt("course_id");
        lessonType = mArguments.getInt("lesson_type");
        EventBus.getDefault().register(this);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // as layout params.
        View view = inflater.inflate(R.layout.fragment_lesson_list, null);
        selectAllButton = (Button) view.findViewById(R.id.btn_option_1);
        deleteButton = (Button) view.findViewById(R.id.btn_option_2);
        bottomBar = (RelativeLayout) view.findViewById(R.id.rlyt_bottom_bar);

        // btn_option_1 acts as select-all and btn_option_2 as delete. onClick tells them apart by
        // these ids.
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setText(R.string.delete);
        // The adapter wraps downloadBeans, which addLessons may already have filled.
        adapter = new LessonAlreadyDownloadAdapter(getContext(), downloadBeans);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only download-success messages are handled. The page reloads only when the message's classId
     * equals courseId, which is the same value loadDownloadBeans queries by. A missing "classId"
     * fails on unboxing.
     */
    public void onEventMainThread(CommonDownloadMessage message) {
        CommonDownloadMessageType type = message.type;
        switch (type) {
            case KEY_DOWNLOAD_SUCCESS:
                int classId = (Integer) message.get("classId");
                if (classId == courseId) {
                    loadDownloadBeans();
                }
                break;
        }
    }

    /**
     * The list is cleared first. On a null or empty query result the page is left empty and the
     * adapter is not notified. Unlike addLessons, the lookup here also filters by lessonType, and
     * every new bean starts unselected.
     */
    private void loadDownloadBeans() {
        downloadBeans.clear();

        List<DownloadFile> downloadFiles = VideoDownloadController.listCompletedDownloadsByCourse((courseId));

        if (downloadFiles == null || downloadFiles.isEmpty()) {
            return;
        }
        for (DownloadFile file : downloadFiles) {
            // ext1 and ext2 must hold integer text; Integer.valueOf throws NumberFormatException
            // otherwise.
            int bsId = Integer.valueOf(file.getExt1());
            int lid = Integer.valueOf(file.getExt2());
            // A file whose lesson is not found for the current user and this page's lessonType is
            // left off this page.
            DBLesson lesson = DatabaseUtils.findLessonByType(bsId, lid, UserHelper.getUserId(), lessonType);
            if (lesson != null) {
                DownloadBean bean = new DownloadBean();
                DownloadInfo downloadInfo = new DownloadInfo(lesson);
                downloadInfo.setDownloadFile(file);
                bean.downloadInfo = downloadInfo;
                bean.isSelected = false;
                downloadBeans.add(bean);
            }
        }
        // The list is sorted before the notify, so the redraw already shows the final order.
        ListUtils.sortDownloadBeans(downloadBeans);
        adapter.notifyDataSetChanged();
    }


    /**
     * Appends one bean per lesson and sorts, without notifying the adapter, because it runs before
     * the view exists. A lesson with no entry in downloadFileMap still gets a bean, and its
     * DownloadInfo holds a null file. isSelected keeps the DownloadBean default. Each call
     * appends, so a second call lists every lesson twice.
     */
    public void addLessons(List<DBLesson> lessons, Map<String, DownloadFile> downloadFileMap) {
        if (lessons != null && lessons.size() > 0) {
            for (DBLesson lesson : lessons) {
                DownloadFile downloadFile = downloadFileMap.get(lesson.getDownloadKey());
                DownloadBean bean = new DownloadBean();
                DownloadInfo downloadInfo = new DownloadInfo(lesson);
                downloadInfo.setDownloadFile(downloadFile);
                bean.downloadInfo = downloadInfo;
                downloadBeans.add(bean);
            }
        }
        ListUtils.sortDownloadBeans(downloadBeans);
    }

    /**
     * Returns the new state, which the activity uses to choose its header label. The delete
     * button's enabled state is not set here; the activity calls updateDeleteButton just before
     * this.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);

        adapter.setEditMode(editMode);

        if (!editMode) {
            selectAllButton.setText("全选");
        }
        adapter.notifyDataSetChanged();
        return editMode;
    }

    /**
     * @param isSelected true 判断是否全选， false 判断是否全不选
     */
    private boolean checkAllSelected(boolean isSelected) {
        // Stops at the first bean whose flag differs from the wanted value. An empty list returns
        // true for both values, so with no items the delete button is disabled and the select-all
        // label shows its all-selected text.
        for (DownloadBean bean : adapter.getItems()) {
            if (bean.isSelected != isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * The button is enabled once any item is selected. For example, flags [false, true, false]
     * make checkAllSelected(false) false, so the button is enabled. The method is package-visible
     * so that the activity can call it.
     */
    final void updateDeleteButton() {
        if (checkAllSelected(false)) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    /**
     * The second label appears only when every item is selected. onClick uses the same check to
     * decide between selecting and clearing.
     */
    private void updateSelectAllText() {
        if (checkAllSelected(true)) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    @Override
    public void onClick(View view) {
        boolean newSelected;

        switch (view.getId()) {
            case R.id.btn_option_1:
                if (editMode) {
                    // If every item is already selected, all are cleared; otherwise all are
                    // selected. For example, flags [true, false] make checkAllSelected(true)
                    // false, so both become true.
                    newSelected = checkAllSelected(true);
                    for (DownloadBean bean : adapter.getItems()){
                        bean.isSelected = !newSelected;
                    }
                    // The label and the delete button are refreshed after the flags change,
                    // because both read the flags.
                    updateSelectAllText();
                    updateDeleteButton();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_option_2:
                if (editMode) {
                    ToastUtil.showToast(getContext(), "删除选中条目...");
                    List<DownloadBean> list = adapter.getItems();
                    List<DownloadBean> delList = new ArrayList<DownloadBean>();
                    // Each selected file is deleted through VideoDownloadController and its bean
                    // is collected. The beans are removed afterwards in one step, so the indexed
                    // loop never runs over a shrinking list.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelected) {
                            DownloadInfo downloadInfo = list.get(i).downloadInfo;

                            VideoDownloadController.deleteDownload(getContext(), downloadInfo.getDownloadFile());

                            delList.add(list.get(i));
                        }
                    }
                    adapter.getItems().removeAll(delList);
                    // If nothing is left, a clear message is posted and the activity finishes.
                    // toggleEditMode still runs after that.
                    if (adapter.getItems().size() == 0) {
                        CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_ALREADY_DOWNLOAD_CLEAR).post();
                        activity.finish();
                    }
                    // Leaves edit mode. Its notify also redraws the list without the removed rows.
                    toggleEditMode();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // The position i is used directly as an index into the adapter's list; no header views are
        // added to this ListView.
        final DownloadBean bean = adapter.getItems().get(i);
        // In edit mode, a tap only toggles that item's selection; playback is reached only outside
        // edit mode.
        if (editMode) {
            bean.isSelected = !bean.isSelected;
            updateSelectAllText();
            updateDeleteButton();
            adapter.notifyDataSetChanged();
        } else {
            // Playback is refused when the activity was started with the expired flag.
            if (activity.expired) {
                ToastUtil.showToast(getContext(), "学习期已到，请重新购买后再观看");
                return;
            }

            String path = bean.downloadInfo.getFileSavePath();
            boolean isFileExisting = FileUtils.isExistingFile(path);
            if (isFileExisting) {
                // A valid code below 20 plays at once; 19 plays directly, while 20 opens the
                // dialog. In that dialog the negative button still starts the player, and the
                // positive button has no listener.
                if (bean.downloadInfo.getValidCode() < 20) {
                    ActUtils.startVideoPlayer(getActivity(), false, bean.downloadInfo.getFileSavePath(),
                            bean.downloadInfo.getFileName(), bean.downloadInfo.getLessonId(),
                            bean.downloadInfo.getClazzId(), 0, activity.className, activity.categoryName);
                } else {
                    CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                    builder.setMessage(R.string.tips);
                    builder.setTitle(R.string.download_file_verify);
                    builder.setNegativeButton(R.string.go_on_play, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {

                            ActUtils.startVideoPlayer(getActivity(), false, bean.downloadInfo.getFileSavePath(),
                                    bean.downloadInfo.getFileName(), bean.downloadInfo.getLessonId(),
                                    bean.downloadInfo.getClazzId(), 0, activity.className, activity.categoryName);
                        }
                    });
                    builder.setPositiveButton(R.string.i_know, null).show();
                }
                return;
            } else {
                // From here on, the file is missing. An empty path is reported at once.
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToastRes(getActivity(), R.string.path_error);
                    return;
                }
                // dir is the path up to its last '/'; for example, a/b/c.mp4 gives a/b.
                String dir = path.substring(0, path.lastIndexOf("/"));
                boolean isExistingDir = com.yy.android.educommon.utils.FileUtils.ensureDirectory(dir);
                // When ensureDirectory returns false, the storage error is shown instead of the
                // dialog.
                if (!isExistingDir) {
                    ToastUtil.showToastRes(getActivity(), R.string.card_location_set_error);
                    return;
                } else {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.setMessage(R.string.tips);
                    builder.setTitle("本地视频可能已被误删，你可以选择重新下载或者在线观看？");
                    builder.setLeftButton("在线观看", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            // Online playback passes a null file path, unlike the two local plays
                            // above.
                            ActUtils.startVideoPlayer(getActivity(), false, null,
                                    bean.downloadInfo.getFileName(), bean.downloadInfo.getLessonId(),
                                    bean.downloadInfo.getClazzId(), 0, activity.className, activity.categoryName);
                        }
                    });
                    builder.setRightButton("重新下载", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            // The old download is deleted, then resumed with the same
                            // DownloadFile, and KEY_DOWNLOAD_ADD is posted for download listeners.
                            VideoDownloadController.deleteDownload(getContext(), bean.downloadInfo.getDownloadFile());
                            VideoDownloadController.resumeDownload(getContext(), bean.downloadInfo.getDownloadFile());
                            CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_ADD).post();
                            // The bean is removed by the tapped position i, which is final so this
                            // listener can use it. An emptied page ends the activity, as after a
                            // batch delete.
                            adapter.getItems().remove(i);
                            if (adapter.getItems().size() == 0) {
                                CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_ALREADY_DOWNLOAD_CLEAR).post();
                                activity.finish();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }).setCancelable(true).show();
                }
            }
        }
    }
}

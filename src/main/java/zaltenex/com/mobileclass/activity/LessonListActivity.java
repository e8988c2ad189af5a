/*
 * Shows one course's lesson list: a header with the course names, validity dates and a
 * recent-watch row, a title bar whose right button toggles download edit mode, and a tabbed pager
 * of LessonListFragment pages. onCreate reads the course from the intent, wires the views and
 * listeners, and then either shows the sign-protocol dialog or calls loadLessons; a finished
 * signing arrives through the broadcast receiver, which calls loadLessons itself. loadLessons
 * tries the server and then the database, and LessonListActivity$5 fills lessonModels and the
 * pager. The package-private fields are state that the helper classes and the fragments read and
 * write.
 */
package zaltenex.com.mobileclass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.PlayRecord;
import com.edu24lib.utils.TimeUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.download.DatabaseUtils;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.widget.PAFFTabLayout;
import zaltenex.com.mobileclass.widget.SwipeDisableViewPager;

import io.vov.vitamio.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonListActivity extends BaseActivity implements View.OnClickListener {

    TitleBar titleBar;

    RelativeLayout noDataLayout;
    private TextView categoryNameText;
    private TextView secondCategoryNameText;
    private TextView durationText;
    private LinearLayout recentWatchLayout;
    private TextView recentWatchText;
    private TextView continueText;

    SwipeDisableViewPager viewPager;
    PAFFTabLayout tabLayout;

    private String title;
    Course course;
    boolean fromLive; // 是否从直播页面跳入
    boolean canDownload = true; // 视频下载/播放控制
    /**
     * Copied from course in onCreate; the fragments and download-success messages compare against
     * it.
     */
    int courseId;
    /**
     * The page to show after a load; it starts from extra_tab_index and follows page changes
     * through LessonListActivity$1.
     */
    int tabIndex;
    /**
     * The recent-watch record; refreshRecentWatch reloads it from storage, and the continue button
     * plays it.
     */
    PlayRecord playRecord;
    /**
     * The last VIDEO_ACTIVITY_DESTORY message handled, which lets the fragments refresh recent
     * watch once per message.
     */
    LogicMessage lastMessage;
    /**
     * Set by LessonListActivity$5 on each load; the page adapter reads it for the page count and
     * for each page's lessons.
     */
    List<LessonListModel> lessonModels;
    /**
     * Set by initTrialFlag when course.resource is 2; it blocks homework and edit mode.
     */
    boolean trialCourse = false;

    /**
     * Elapsed-realtime value of the last continue tap, used by the 2-second guard in onClick.
     */
    private long lastClickTime = 0L;

    /**
     * 接收签署协议完成通知
     */
    private BroadcastReceiver finishReceiver = new LessonListActivity$8(this);

    /**
     * Every overload passes the course; extras that are left unset default in onCreate to fromLive
     * false, canDownload true, tab 0 and no title.
     */
    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra("extra_course", course);
        context.startActivity(intent);
    }

    public static void start(Context context, Course course, int tabIndex) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra("extra_course", course);
        intent.putExtra("extra_tab_index", tabIndex);
        context.startActivity(intent);
    }

    public static void start(Context context, Course course, boolean fromLive) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra("extra_course", course);
        intent.putExtra("extra_from_live", fromLive);
        context.startActivity(intent);
    }

    public static void start(Context context, Course course, boolean fromLive, boolean canDownload, String title) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra("extra_course", course);
        intent.putExtra("extra_from_live", fromLive);
        intent.putExtra("extra_can_download", canDownload);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_list);

        Intent intent = getIntent();
        // extra_course is required, because course.course_id is read below without a null check.
        course = (Course) intent.getSerializableExtra("extra_course");
        fromLive = intent.getBooleanExtra("extra_from_live", false);
        canDownload = intent.getBooleanExtra("extra_can_download", true);
        tabIndex = intent.getIntExtra("extra_tab_index", 0);
        title = intent.getStringExtra("extra_title");

        courseId = course.course_id;
        tabLayout = (PAFFTabLayout) findViewById(R.id.tab_layout);
        recentWatchLayout = (LinearLayout) findViewById(R.id.rlyt_course_recent_watch);
        recentWatchText = (TextView) findViewById(R.id.tv_course_recent);
        continueText = (TextView) findViewById(R.id.tv_course_continue);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        categoryNameText = (TextView) findViewById(R.id.tv_class_name);
        secondCategoryNameText = (TextView) findViewById(R.id.tv_second_category_name);
        durationText = (TextView) findViewById(R.id.tv_course_duration);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        viewPager = (SwipeDisableViewPager) findViewById(R.id.pager);
        continueText.setOnClickListener(this);
        noDataLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        // initTrialFlag runs before loadLessons, whose fragments get trialCourse through the page
        // adapter; setupTitleBar reads the title, fromLive and canDownload values set above.
        initTrialFlag();
        setupTitleBar();
        updateCourseInfo();
        viewPager.addOnPageChangeListener(new LessonListActivity$1(this));

        // Listen to sign protocol
        IntentFilter finishFilter = new IntentFilter("finish_sign_protocol");
        // Registered before the sign dialog can appear, so a completed signing reaches the
        // receiver and triggers loadLessons; it is unregistered in onDestroy.
        registerReceiver(finishReceiver, finishFilter);

        if (course.sign_status == 1) { // 未签署协议
            DialogUtil.createSignProtocolDialog(this).show();
        } else {
            loadLessons(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(finishReceiver);
    }

    /**
     * Maps page 0 to 1 and any other page to 0, matching the database fallback, which puts the
     * type-1 lessons first.
     */
    void onTabChanged(int position) {
        updateRightButton((position == 0) ? 1 : 0);
    }

    /**
     * Builds an in-memory record matching the one LessonListActivity$5 just saved, with position
     * 0.
     */
    void buildPlayRecord(LastLearnLesson.LastLesson last) {
        PlayRecord record = new PlayRecord();
        record.setLid(last.lesson_id);
        record.setName(last.title);
        record.setCid(course.course_id);
        record.setEid(course.second_category);
        record.setUserId(String.valueOf(UserHelper.getUserId()));
        record.setPosition(0L);
        record.setCourseName(course.name);
        record.setSubjectName(course.second_category_name);
        record.setWatchTime(last.watchTime);
        playRecord = record;
    }

    void loadLessons(boolean showProgress) {
        Observable<LessonListWithLogModel> lessonListRemote = DataApiFactory
                .getInstance().getServerApi().getLessonListWithLog(courseId, UserHelper.getPassport(), UserHelper.getUserId());

        // 服务端没有返回课程时从数据库读取
        Observable<LessonListWithLogModel> lessonListCached = Observable.create(new LessonListActivity$4(this));

        // concat subscribes to the database query only after the server observable completes
        // without an accepted item, and first() stops at the first list that passes
        // LessonListActivity$7; if neither source passes, first() signals an error to
        // LessonListActivity$5, and a server error reaches it directly without the database query.
        // The first subscribeOn puts the work on the io scheduler, while the second makes
        // doOnSubscribe, and so the progress dialog, run on the main thread.
        subscriptions.add(Observable.concat(lessonListRemote, lessonListCached).first(new LessonListActivity$7(this))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new LessonListActivity$6(this, showProgress))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LessonListActivity$5(this)));
    }

    /**
     * Enables the title bar's right button when the current page has lessons not yet added to download.
     */
    final void updateRightButton(int tabPosition) {
        // Decided from the current page alone; a page whose 4 lessons are all added disables the
        // button, and so does a page the pager has not instantiated yet.
        LessonListActivity$LessonListFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.countNotDownloaded() > 0) {
            titleBar.setRightButtonEnable(true);
        } else {
            titleBar.setRightButtonEnable(false);
        }
    }

    private void updateCourseInfo() {
        if (course != null) {
            categoryNameText.setText(course.category_name);
            secondCategoryNameText.setText(course.name);
            // A start_time of 0 shows the ended text (已结束) instead of the validity range.
            if (course.start_time != 0) {
                durationText.setText("课程有效期：" + TimeUtils.formatDate(course.start_time) + "至" + TimeUtils.formatDate(course.end_time));
            } else {
                durationText.setText("已结束");
            }

            refreshRecentWatch();
        }
    }

    final void refreshRecentWatch() {
        // Reloads the record from storage each time, replacing any record set by buildPlayRecord;
        // with no record the row is hidden.
        playRecord = DbStore.getInstance().getPlayRecordStorage().getRecordByCid(course.course_id);
        if (playRecord == null) {
            recentWatchLayout.setVisibility(View.GONE);
        } else {
            recentWatchLayout.setVisibility(View.VISIBLE);
            recentWatchText.setText(getString(R.string.last_see,
                    playRecord.getName(), StringUtils.generateTime(playRecord.getPosition())));
        }
    }

    private void initTrialFlag() {
        if (course != null && course.resource == 2) {
            trialCourse = true;
        }
    }

    private void setupTitleBar() {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(R.string.title_lesson_list);
        }
        if (fromLive) {
            titleBar.setLeftText("返回");
        } else {
            titleBar.setLeftText("课程");
        }
        titleBar.setOnLeftClickListener(new LessonListActivity$2(this));
        titleBar.setOnRightClickListener(new LessonListActivity$3(this));
        titleBar.setRightVisibility(canDownload ? View.VISIBLE : View.INVISIBLE);
    }

    final void updateEditMode() {
        // Entering edit mode disables swiping and shows the cancel text (取消); when the pager holds
        // more than one child view it also hides the tabs and shows the page title. Leaving
        // restores swiping, the download text (下载), the tabs and the activity title. Nothing
        // changes when no page fragment is found.
        LessonListActivity$LessonListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            boolean editMode = fragment.toggleEditMode();
            if (editMode) {
                titleBar.setRightText("取消");
                viewPager.setSwipeDisable(true);
                if (viewPager.getChildCount() > 1) {
                    tabLayout.setVisibility(View.GONE);
                    titleBar.setTitle(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()));
                }
            } else {
                titleBar.setRightText("下载");
                viewPager.setSwipeDisable(false);
                if (viewPager.getChildCount() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(title)) {
                    titleBar.setTitle(title);
                } else {
                    titleBar.setTitle(R.string.title_lesson_list);
                }
            }
        }
    }

    final void updateBottomButtons() {
        LessonListActivity$LessonListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateDownloadButton();
        }
    }

    final void updateSelectAllText() {
        LessonListActivity$LessonListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateSelectAllButton();
        }
    }

    @Nullable
    private LessonListActivity$LessonListFragment getCurrentFragment() {
        LessonListActivity$LessonPageAdapter adapter = (LessonListActivity$LessonPageAdapter) viewPager.getAdapter();
        return adapter != null ? (LessonListActivity$LessonListFragment) adapter.getFragmentAt(viewPager.getCurrentItem()) : null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.tv_course_continue:
                if (playRecord == null) {
                    return;
                }
                // A tap within 2000 ms of the previous one is ignored but still resets the timer;
                // for example, taps at 0, 1500 and 3000 ms play only once, and the next play needs
                // a tap at 5000 ms or later.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                DBLesson dbLesson = DatabaseUtils.findLessonByUserId(playRecord.getLid(), UserHelper.getUserId());
                // Stays null unless the lesson's download is found with state 5, in which case its
                // file path is passed to the player.
                String localFile = null;
                if (dbLesson != null) {
                    DownloadFile downloadFile = VideoDownloadController.findLessonDownloadByKey(dbLesson.getDownloadKey());
                    if (downloadFile != null && downloadFile.getState() == 5) {
                        localFile = downloadFile.getFilePath();
                    }
                }
                ActUtils.startVideoPlayer(this, false,
                        localFile, playRecord.getName(), playRecord.getLid(), playRecord.getCid(), playRecord.getPosition(),
                        playRecord.getCourseName(), playRecord.getSubjectName());
                break;
            case R.id.right_view:
                if (trialCourse) {
                    ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.trying_lesson_list_homework_notice));
                    break;
                }
                // Follows the same steps as LessonListActivity$3: the bottom buttons are refreshed
                // before edit mode is toggled.
                updateSelectAllText();
                updateBottomButtons();
                updateEditMode();
                break;
            default:
                break;
        }
    }
}

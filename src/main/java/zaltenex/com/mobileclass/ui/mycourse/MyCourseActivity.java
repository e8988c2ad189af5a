/*
 * Activity that lists the signed-in user's bought courses, grouped by second-level category, with
 * a category picker in the header, a "recent watch" panel and a download badge. onCreate builds
 * the views and, when logged in, draws cached database data at once; then loadCourses either
 * reloads courses from the database when offline or fetches study data from the server. Both paths
 * end in updateEmptyState and applyData, which recompute the category titles, rebuild the course
 * tree and refresh the recent-watch data. secondCategoryId is the shared selection that the tree,
 * video log and play record reads all key on. RxJava requests run on background schedulers and
 * deliver on the main thread, while a download listener, EventBus messages and a broadcast
 * receiver update the badge and sign state.
 */
package zaltenex.com.mobileclass.ui.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.models.StudyDataModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.PlayRecord;
import com.velrono.data.server.entity.PrivateSchoolInfo;
import com.velrono.data.server.entity.VideoLog;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.edu24lib.utils.CollectionUtils;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.DisplayUtils;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.LoadingLayout;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.LessonListActivity;
import zaltenex.com.mobileclass.adapter.StudyFrgTitleAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.ui.CheckTitle;
import zaltenex.com.mobileclass.common.ui.FilterView;
import zaltenex.com.mobileclass.download.DatabaseUtils;
import zaltenex.com.mobileclass.download.ListUtils;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.downloadcommon.http.OnDownloadDataChangedListener;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.adapter.CourseTreeViewListAdapter;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.ui.treeview.TreeViewList;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.RetryWithLogin;
import zaltenex.com.mobileclass.utils.ShortCutUtil;

import io.vov.vitamio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener for three views: the middle title container, the right download
 * container and the "continue" text in the list header.
 */
public class MyCourseActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRefreshLayout refreshLayout;
    private View coursePanel;
    private RelativeLayout leftContainer, middleContainer;
    private RelativeLayout rightContainer;

    private TextView downloadBadge;

    private ListView titleListView;
    private CourseTreeViewListAdapter courseAdapter;

    private FilterView subjectFilter;
    TreeViewList courseTreeView;
    private View emptyView;

    CheckTitle checkTitle;
    LoadingLayout loadingLayout;
    StudyFrgTitleAdapter titleAdapter;
    /**
     * One Course per distinct second category, rebuilt by updateTitles. It backs the title picker
     * and is searched by checkSelectedTitle. updateTitles assigns a new list here, so the title
     * adapter has to be recreated to show it.
     */
    private List<Course> secondCategories = new ArrayList<>();
    /**
     * Selected second category; 0 means none. buildCourseTree, loadRecentWatch, loadRecentLog and
     * updateRecentWatch all treat 0 as "show nothing".
     */
    int secondCategoryId;
    /**
     * Group rows of the tree: active courses of the selected second category, reduced to one per
     * category_id.
     */
    private List<Course> categoryCourses = new ArrayList<>();
    /**
     * Root of the two-level tree rebuilt by buildCourseTree. Its children are categoryCourses, and
     * each of those holds its category's active courses. signReceiver walks these two levels.
     */
    Course courseTree;

    // 最近一次点击进入的课程
    Course selectedCourse;

    private TextView recentWatchText;
    /**
     * Read by updateRecentWatch. When it is null the panel is hidden and a tap on "continue" does
     * nothing.
     */
    private PlayRecord lastPlayRecord;
    private View recentWatchPanel;

    /**
     * stopRefreshing only ends the swipe spinner when this and dbLoadPending are both false;
     * initState resets both.
     */
    private boolean requestPending;
    private boolean dbLoadPending;

    /**
     * Receives the sign status update from signReceiver when no course has been selected.
     */
    PrivateSchoolInfo privateSchoolInfo = new PrivateSchoolInfo();

    /**
     * Courses and live classes for the screen. handleStudyData replaces the whole object with the
     * server result; the database paths only replace its course list.
     */
    StudyDataModel studyData = new StudyDataModel();

    /**
     * Cache of category id to name, shared by second-category ids and category ids. A hit skips
     * the database read and the name write-back. Entries are only ever added.
     */
    private HashMap<Integer, String> categoryNames = new HashMap<>();

    /**
     * Handles taps on course rows. It is re-attached to every new adapter, because buildCourseTree
     * creates a fresh adapter each time.
     */
    private CourseTreeViewListAdapter.CourseTreeViewListAdapterDelegate adapterDelegate = new CourseTreeViewListAdapter.CourseTreeViewListAdapterDelegate() {
        @Override
        public void onItemClick(Course item) {
            // end_time is compared with currentTimeMillis, so it is read as epoch milliseconds. An
            // expired course shows the "study period ended" toast and does not open, and
            // selectedCourse keeps its previous value.
            if (item.end_time < System.currentTimeMillis()) {
                ToastUtil.showText(getApplicationContext(), "学习期已到，请重新购买后再观看");
                return;
            }
            selectedCourse = item;
            LessonListActivity.start(MyCourseActivity.this, item);
        }

        @Override
        public void onItemLongClick(final Course item) {
            // A long press asks whether to add a home-screen shortcut; only the right-hand confirm
            // button is given a listener, and that listener creates the shortcut.
            final CommonDialog dialog = new CommonDialog(MyCourseActivity.this);
            dialog.setMessage("是否为该录播课添加桌面快捷方式");
            dialog.setLeftButtonText("取消");
            dialog.setRightButtonText("确定");
            dialog.setRightButtonListener(new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int whichButton) {
                    ShortCutUtil.createCourseShortcut(MyCourseActivity.this, item);
                }
            });
            dialog.show();
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.middle_view:
                // The middle title switches the category picker open or closed through checkTitle.
                checkTitle.toggle();
                break;
            case R.id.right_view:
                // The download list needs a logged-in user; otherwise a two-button prompt runs
                // gotoLogin from its first button and has no action on the second.
                if (UserHelper.getCurrentUser().isLogin) {
                    StatAgent.reportEvent(this, "LearningCenter_Download");
                    ActUtils.startAlreadyDownload(this, false);
                } else {
                    DialogUtil.showTwoButtonDialog(this, "提示", "请先登录", "登录", "取消",
                            new Runnable() {
                                @Override
                                public void run() {
                                    gotoLogin();
                                }
                            }, null);
                }

                break;
            case R.id.tv_continue:
                if (lastPlayRecord != null) {
                    // Debounce: a tap within 2000 ms of the previous tap is ignored but still
                    // resets lastClickTime. For example, taps at 0, 1500 and 3000 ms: the first
                    // plays, the second is ignored (gap 1500), and the third is also ignored (gap
                    // 1500 from the second).
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        return;
                    } else {
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                    // Looks up the lesson for the current user. Only a download record whose state
                    // equals 5 supplies a local file path; otherwise playPath stays null. The
                    // stored position is passed so playback resumes there.
                    final DBLesson lesson = DatabaseUtils.findLessonByUserId(lastPlayRecord.getLid(), UserHelper.getUserId());
                    String playPath = null;
                    if (lesson != null) {
                        DownloadFile download = VideoDownloadController.findLessonDownloadByKey(lesson.getDownloadKey());
                        if (download != null && download.getState() == 5) {
                            playPath = download.getFilePath();
                        }
                    }
                    ActUtils.startVideoPlayer(this, false, playPath, lastPlayRecord.getName(),
                            lastPlayRecord.getLid(), lastPlayRecord.getCid(), lastPlayRecord.getPosition(),
                            lastPlayRecord.getCourseName(), lastPlayRecord.getSubjectName());
                }
                break;
        }


    }

    /**
     * Restores the saved second category if its id is still in secondCategories and it has a
     * non-empty name; otherwise falls back to the first entry and saves that choice. Returns false
     * when the fallback has id ≤ 0 or an empty name, which makes updateTitles call
     * requestCategories. secondCategories must not be empty here, because of get(0); updateTitles
     * only calls this when it is not.
     */
    private boolean checkSelectedTitle() {
        boolean firstTitleected = false;
        Course currentSecondCategory = PrefStore.getInstance().getCurrentSecondCategory();
        if (currentSecondCategory != null) {
            YLog.debug(this, "check title: %s ", currentSecondCategory.second_category_name);
            boolean hasTitle = false;
            for (Course category : secondCategories) {
                // Matches on id only; the saved entry's own name is used for the title, not the
                // name in the list.
                if (currentSecondCategory.second_category == category.second_category) {
                    hasTitle = true;
                    break;
                }
            }
            if (hasTitle && !TextUtils.isEmpty(currentSecondCategory.second_category_name)) {
                firstTitleected = true;
                secondCategoryId = currentSecondCategory.second_category;
                checkTitle.setTitle(currentSecondCategory.second_category_name);
            }
        }

        if (!firstTitleected) {
            Course firstTitle = secondCategories.get(0);
            YLog.debug(this, "check title: %s ", firstTitle.second_category_name);
            PrefStore.getInstance().setCurrentSecondCategory(firstTitle);
            secondCategoryId = firstTitle.second_category;
            checkTitle.setTitle(firstTitle.second_category_name);
            // The fallback is saved and selected even when it returns false. For example, a first
            // entry with id 7 and an empty name sets secondCategoryId to 7, shows an empty title
            // and returns false.
            firstTitleected = secondCategoryId > 0 && !TextUtils.isEmpty(firstTitle.second_category_name);
        }

        return firstTitleected;
    }

    /**
     * Fills in second-category names: first from the categoryNames cache, then from category
     * storage. A storage hit is also written back to course storage and cached. An id with no
     * stored category keeps its current name and is looked up again on the next call.
     */
    private void fillCategoryNames() {
        for (Course course : secondCategories) {
            int categoryId = course.second_category;
            if (!categoryNames.containsKey(categoryId)) {
                Category category = DbStore.getInstance().getCategoryStorage().getCategory(categoryId);
                if (category != null) {
                    course.second_category_name = category.name;
                    DbStore.getInstance().getCourseStorage().updateSecondCategoryName(category.name, categoryId);
                    categoryNames.put(categoryId, category.name);
                }
            } else {
                course.second_category_name = categoryNames.get(categoryId);
            }
        }
    }

    /**
     * Rebuilds the whole two-level tree for secondCategoryId and attaches it through a new
     * adapter. An id of 0 gives an empty tree.
     */
    final void buildCourseTree() {
        courseTree = new Course();
        if (secondCategoryId == 0) {
            categoryCourses = new ArrayList<>();
        } else {
            // Active courses in the selected second category, deduplicated by category_id so that
            // each one stands for a single group row.
            categoryCourses = DbStore.getInstance().getCourseStorage().getActiveCoursesBySecondCategory(secondCategoryId);
            categoryCourses = ListUtils.uniqueByCategoryId(categoryCourses);

            // Child categories of the selected second category, indexed by id so group rows can be
            // named.
            HashMap<Integer, Category> categoryMap = ListUtils.indexCategoriesById(
                    DbStore.getInstance().getCategoryStorage().getChildCategories((long) secondCategoryId));
            if (categoryCourses != null && categoryCourses.size() > 0) {
                for (Course course : categoryCourses) {
                    // The database lookup and name write-back run only for ids not yet cached. Ids
                    // absent from categoryMap keep whatever category_name they already have.
                    if (!categoryNames.containsKey(course.category_id)) {
                        if (categoryMap.containsKey(course.category_id)) {
                            course.category_name = categoryMap.get(course.category_id).name;
                            DbStore.getInstance().getCourseStorage().updateCategoryName(course.category_name, course.category_id);
                            categoryNames.put(course.category_id, course.category_name);
                        }
                    }
                }
            }


        }

        courseTree.setChildren(categoryCourses);
        // 此处进行一级目录查询
        for (int i = 0; i < categoryCourses.size(); i++) {
            // Index i lines up with courseTree's children because those children are
            // categoryCourses itself. A group whose category has no active courses is left without
            // children.
            List<Course> courseList = DbStore.getInstance().getCourseStorage().getActiveCoursesByCategory(categoryCourses.get(i).category_id);
            if (!CollectionUtils.isEmpty(courseList)) {
                courseTree.getChildren().get(i).setChildren(courseList);
            }
        }
        // A new adapter replaces the old one rather than reloading it, so the delegate has to be
        // set again.
        courseAdapter = new CourseTreeViewListAdapter(this);
        courseTreeView.setAdapter(courseAdapter);
        courseAdapter.setDelegate(adapterDelegate);
        courseAdapter.setCourses(courseTree.getChildren());
    }

    /**
     * Builds the header bar: in the left container a back text that finishes the activity, in the
     * middle a category title with an arrow that drives subjectFilter, and in the right container
     * the download link with its badge. titleListView must already exist, so onCreate calls
     * initViews first.
     */
    private void initTitleViews() {
        TextView backText = new TextView(this);
        LayoutParams backTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backTextLp.setMargins(DisplayUtils.dpToPx(this, 10), 0, 0, 0);
        backText.setLayoutParams(backTextLp);
        backText.setPadding(0, 0, DisplayUtils.dpToPx(this, 20), 0);
        backText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backText.setText("我的");
        Drawable drawable = getResources().getDrawable(R.drawable.selector_common_back);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backText.setCompoundDrawables(drawable, null, null, null);
        backText.setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 8));
        backText.setTextSize(16);
        backText.setTextColor(getResources().getColor(R.color.selector_common_header_txt_pressed));
        backText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftContainer.addView(backText);


        View titleView = getLayoutInflater().inflate(R.layout.widget_study_title_options, middleContainer, true);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
        ImageView ivArrow = (ImageView) titleView.findViewById(R.id.iv_arrow);
        checkTitle = new CheckTitle(this, tvTitle, ivArrow);

        //二级分类筛选
        subjectFilter.setContent(titleListView, 0, 300);
        // Linking the title to the filter lets checkTitle's checked state control the category
        // list.
        checkTitle.setFilterView(subjectFilter);

        // Tapping the dimmed filter background unchecks the title.
        subjectFilter.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTitle.setChecked(false);
            }
        });

        // 我的下载按钮
        View downloadView = getLayoutInflater().inflate(R.layout.download_text_layout, rightContainer, true);
        TextView myDownloadText = (TextView) downloadView.findViewById(R.id.my_download);
        View myDownloadContainer = downloadView.findViewById(R.id.container);
        myDownloadText.setText(R.string.my_download);
        downloadBadge = (TextView) downloadView.findViewById(R.id.badger);
        downloadBadge.setVisibility(View.GONE);
        android.widget.RelativeLayout.LayoutParams ll;
        // The container's layout params are cast to RelativeLayout params, created when missing,
        // and aligned to the right edge of the parent.
        ll = (android.widget.RelativeLayout.LayoutParams) myDownloadContainer
                .getLayoutParams();
        if (ll == null) {
            ll = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        myDownloadContainer.setLayoutParams(ll);

        middleContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
        rightContainer.setVisibility(View.VISIBLE);

        // Logged out: show the generic "my course" title and disable the picker.
        if (!UserHelper.getCurrentUser().isLogin) {
            checkTitle.setTitle(R.string.title_my_course);
            checkTitle.setCheckEnabled(false);
        }
    }


    /**
     * Reports the login statistic event before opening the login screen.
     */
    final void gotoLogin() {
        StatAgent.reportEvent(this, "LearningCenter_Login");
        ActUtils.startLogin(this, false);
    }

    /**
     * Time of the last tap on "continue", on the elapsedRealtime clock; used for the 2000 ms
     * debounce.
     */
    private long lastClickTime = 0;



    private void showRecentWatch(VideoLog mVideoLog) {
    }

    private void clearTitleSelection(int choice) {
    }


    /**
     * On "finish_sign_protocol", sets sign_status to 2 on every tree item whose course_id matches
     * selectedCourse, so duplicates under several groups are all updated. With no selected course
     * it updates privateSchoolInfo instead. A course can only be selected from a tap on the tree,
     * so courseTree exists whenever selectedCourse is set.
     */
    private BroadcastReceiver signReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish_sign_protocol")) {
                if (selectedCourse != null) {
                    List<Course> courses = courseTree.getChildren();
                    for (Course course : courses) {
                        List<Course> items = course.getChildren();
                        for (Course item : items) {
                            if (item.course_id == selectedCourse.course_id) {
                                item.sign_status = 2;
                            }
                        }
                    }
                } else {
                    privateSchoolInfo.signStatus = 2;
                }
            }
        }
    };

    private void showLiveClassList(List<LiveClass> liveClassList) {
    }


    /**
     * Hides the badge for counts ≤ 0 and caps the shown value: 42 shows "42", 150 shows "99+".
     */
    final void updateDownloadBadge(int count) {
        if (count > 0) {
            downloadBadge.setVisibility(View.VISIBLE);
            downloadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            downloadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // refreshLayout is null until onCreate finds it.
        if (refreshLayout == null) {
            return;
        }

        if (!requestPending && !dbLoadPending) {
            refreshLayout.setRefreshing(false);
        }
    }


    private void initViews() {
        // The title list comes first because initTitleViews puts titleListView into the filter,
        // and initHeaderView creates the initial adapter.
        initTitleList();
        initHeaderView();
    }


    /**
     * Clears the pending flags. For a logged-in user it draws cached database data right away,
     * before the network load that onCreate starts.
     */
    private void initState() {
        requestPending = false;
        dbLoadPending = false;

        if (UserHelper.getCurrentUser().isLogin) {
            renderFromCache();
        }
    }

    private void initHeaderView() {
        // The header is inflated without a parent and added before setAdapter. The tree stays
        // invisible until renderFromCache or handleStudyData shows it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.video_calss_header, null);
        recentWatchText = (TextView) headerView.findViewById(R.id.tv_recent);
        TextView continueText = (TextView) headerView.findViewById(R.id.tv_continue);
        recentWatchPanel = headerView.findViewById(R.id.rlyt_recent_watch);
        emptyView = headerView.findViewById(R.id.tv_course_empty);
        continueText.setOnClickListener(this);

        courseTreeView.addHeaderView(headerView);
        courseTreeView.setVisibility(View.INVISIBLE);
        clearTitleSelection(0);
        showRecentWatch(null);
        // An initial adapter with the delegate attached, so that the list has an adapter before
        // any data has been loaded.
        courseAdapter = new CourseTreeViewListAdapter(this);
        courseTreeView.setAdapter(courseAdapter);
        courseAdapter.setDelegate(adapterDelegate);
    }

    /**
     * Builds the second-category list with 1-px grey dividers. A tap on the current category only
     * closes the picker. A tap on a different one saves it, retitles the header, rebuilds the tree
     * and reloads recent-watch data.
     */
    private void initTitleList() {
        titleListView = new ListView(this);
        ColorDrawable gray = new ColorDrawable();
        gray.setColor(0xffdbdbdb);
        titleListView.setDivider(gray);
        titleListView.setDividerHeight(1);
        titleAdapter = new StudyFrgTitleAdapter(this, secondCategories);
        titleListView.setAdapter(titleAdapter);
        titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Course category = (Course) titleAdapter.getItem(position);

                // Picking the category that is already selected skips the rebuild.
                if (category.second_category == secondCategoryId) {
                    checkTitle.setChecked(false);
                } else {
                    titleAdapter.selectItem(position);
                    checkTitle.setChecked(false);
                    secondCategoryId = category.second_category;
                    PrefStore.getInstance().setCurrentSecondCategory(category);
                    checkTitle.setTitle(category.second_category_name);
                    titleAdapter.notifyDataSetChanged();
                    buildCourseTree();
                    loadRecentWatch();
                    updateRecentWatch();
                    refreshTreeAdapter();
                }
            }
        });
    }

    /**
     * Shows the video log for the selected category: the cached log when offline, otherwise the
     * server log merged with the cached one and saved. requestCategoryId is captured so that the
     * map step saves under the category the request was made for, even if the user switches before
     * the response arrives. The subscriber callbacks read the current secondCategoryId instead.
     */
    final void loadRecentWatch() {
        if (secondCategoryId == 0) {
            showRecentWatch(null);
            return;
        }

        if (!NetUtils.isNetworkConnected(this)) {
            VideoLog videoLog = DbStore.getInstance().getVideoLogStorage().getByCategory(secondCategoryId);
            showRecentWatch(videoLog);
            return;
        }

        final int requestCategoryId = secondCategoryId;
        IServerApi dataApi = DataApiFactory.getInstance().getServerApi();
        subscriptions.add(dataApi.getVideoLog(requestCategoryId).map(new Func1<GetVideoLogRes, VideoLog>() {
            @Override
            public VideoLog call(GetVideoLogRes res) {
                VideoLog log;
                // Only a response with status code 0 is used. The larger all_time wins, and
                // week_time is taken with it. For example, server all_time 300 and cached 500
                // saves 500 together with the cached week_time. The map runs on the io scheduler,
                // so these database reads and writes stay off the main thread.
                if (res.mStatus != null && res.mStatus.code == 0) {
                    log = res.data;
                    VideoLog logInDb = DbStore.getInstance().getVideoLogStorage().getByCategory(requestCategoryId);
                    if (logInDb != null && logInDb.all_time > log.all_time) {
                        log.all_time = logInDb.all_time;
                        log.week_time = logInDb.week_time;
                    }
                    DbStore.getInstance().getVideoLogStorage().saveLog(log, requestCategoryId);
                } else {
                    log = null;
                }
                return log;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VideoLog>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                YLog.error(this, e);
                // On failure, falls back to the cached log for the category selected at that
                // moment.
                VideoLog videoLog = DbStore.getInstance().getVideoLogStorage().getByCategory(secondCategoryId);
                showRecentWatch(videoLog);
            }

            @Override
            public void onNext(VideoLog videoLog) {
                handleVideoLog(videoLog);
            }

            private void handleVideoLog(VideoLog videoLog) {
                if (videoLog == null) {
                    VideoLog log = DbStore.getInstance().getVideoLogStorage().getByCategory(secondCategoryId);
                    showRecentWatch(log);
                } else {
                    showRecentWatch(videoLog);

                    PlayRecord lastRecord = DbStore.getInstance().getPlayRecordStorage().getRecordByCid(videoLog.latest_course_id);
                    // Writes a play record from the server only when it names a latest course
                    // (non-zero) and the local record is missing or not newer. For example, a
                    // local watch time of 1000 against a server start time of 1200 writes the
                    // record, while 1500 skips it. A recorded course takes its names from course
                    // storage; otherwise the first live class with that video id for this user
                    // supplies them. The two branches pass different final arguments.
                    if (videoLog.latest_course_id != 0 &&
                            (lastRecord == null || lastRecord.getWatchTime() <= videoLog.latest_lesson_start_time)) {
                        Course categoryFilter = DbStore.getInstance().getCourseStorage().getCourse(videoLog.latest_course_id);
                        if (categoryFilter != null) {
                            DbStore.getInstance().getPlayRecordStorage().saveRecord(videoLog.latest_lesson_id,
                                    videoLog.latest_course_id, secondCategoryId, String.valueOf(UserHelper.getUserId()), 0,
                                    videoLog.title, categoryFilter.second_category_name,
                                    categoryFilter.name, videoLog.latest_lesson_start_time, 0);
                        } else {
                            List<DBLiveClass> liveClasses = DaoFactory.getInstance().getLiveClassDao()
                                    .queryBuilder()
                                    .where(DBLiveClassDao.Properties.Video.eq(videoLog.latest_course_id),
                                            DBLiveClassDao.Properties.UserId.eq(UserHelper.getUserId())
                                    ).list();
                            if (liveClasses != null && !liveClasses.isEmpty()) {
                                DBLiveClass liveClass = liveClasses.get(0);
                                DbStore.getInstance().getPlayRecordStorage().saveRecord(videoLog.latest_lesson_id,
                                        videoLog.latest_course_id, secondCategoryId, String.valueOf(UserHelper.getUserId()), 0,
                                        videoLog.title, liveClass.getSecond_category_name(),
                                        liveClass.getCname(), videoLog.latest_lesson_start_time, 1);
                            }
                        }
                        // Reads back the record just saved, so the panel shows the server's latest
                        // lesson.
                        updateRecentWatch();
                    }
                }
            }
        }));
    }


    private void refreshLiveSection() {
    }

    private void refreshUserState() {
    }

    final void refreshTreeAdapter() {

    }

    /**
     * The signed-in user's study data. The map step saves the bought courses (the cache that the
     * learning centre reads) and the live classes; HomeActivity calls this too.
     */
    public static Observable<StudyDataModel> requestStudyData() {
        // The map step sees only a result that got past retryWhen, whose retries RetryWithLogin
        // decides. An empty course list leaves the saved course ids and stored courses untouched.
        // A non-empty live class list first deletes all stored live classes, then saves the new
        // ones for the current user and stores their joined video ids.
        return DataApiFactory.getInstance().getServerApi().getStudyData()
                .retryWhen(new RetryWithLogin())
                .map(new Func1<StudyDataModel, StudyDataModel>() {
                    @Override
                    public StudyDataModel call(StudyDataModel data) {
                        if (!data.isCoursesEmpty()) {
                            List<Integer> ids = ListUtils.extractCourseIds(data.getCourses());
                            PrefStore.getInstance().setBoughtCourseIds(ids);
                            DbStore.getInstance().getCourseStorage().saveCourses(data.getCourses());
                        }
                        if (!data.isLiveClassesEmpty()) {
                            DaoFactory.getInstance().getLiveClassDao().deleteAll();
                            DataApiFactory.getInstance().getDBApi().saveLiveClasses(data.getLiveClasses(),UserHelper.getUserId());

                            String ids = ListUtils.joinVideoIds(data.getLiveClasses());
                            PrefStore.getInstance().setBuyLiveCourseIds(ids);
                        }
                        return data;
                    }
                });
    }

    /**
     * Fetches study data on a new thread and handles it on the main thread. onNext leads through
     * handleStudyData and updateEmptyState to applyData. On error it sets the loading layout to
     * state 2 and stops refreshing; for a LoginException it also shows the expiry toast and opens
     * the login screen.
     */
    private void requestCourses() {
        UserHelper.getPassport();
        subscriptions.add(
            requestStudyData().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StudyDataModel>() {
                @Override
                public void onCompleted() {
                    stopRefreshing();
                }

                @Override
                public void onError(Throwable e) {
                    YLog.error(this, e);
                    if (loadingLayout != null) {
                        loadingLayout.setState(2);
                    }
                    stopRefreshing();

                    if (e instanceof LoginException) {
                        ToastUtil.showRes(getApplicationContext(), R.string.login_expired);
                        Intent intent = LoginActivity.createIntent(MyCourseActivity.this, false);
                        startActivity(intent);
                    }
                }

                @Override
                public void onNext(StudyDataModel data) {
                    handleStudyData(data);
                }

                private void handleStudyData(StudyDataModel data) {
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    if (courseTreeView != null) {
                        courseTreeView.setVisibility(View.VISIBLE);
                    }
                    MyCourseActivity.this.studyData = data;
                    // An empty live class list is replaced with a new empty list before it is
                    // passed on.
                    if (data.isLiveClassesEmpty()) {
                        MyCourseActivity.this.studyData.setLiveClasses(new ArrayList<LiveClass>(0));
                    }

                    showLiveClassList(studyData.getLiveClasses());
                    updateEmptyState();
                }
            })
        );
    }

    /**
     * Loads the user's last play record for the selected category, with a final argument of 0, and
     * shows its lesson name and position formatted by generateTime. The panel is hidden when no
     * category is selected or no record exists.
     */
    final void updateRecentWatch() {
        if (secondCategoryId == 0) {
            recentWatchPanel.setVisibility(View.GONE);
            return;
        }
        lastPlayRecord = DbStore.getInstance().getPlayRecordStorage()
                .getRecord(String.valueOf(UserHelper.getUserId()), secondCategoryId, 0);
        if (lastPlayRecord == null) {
            recentWatchPanel.setVisibility(View.GONE);
        } else {
            recentWatchPanel.setVisibility(View.VISIBLE);
            long position = lastPlayRecord.getPosition();
            String timeFormat = StringUtils.generateTime(position);
            recentWatchText.setText(getString(R.string.last_see, lastPlayRecord.getName(), timeFormat));
        }
    }

    /**
     * Offline path. Stored active courses become studyData's courses and are drawn. When there are
     * none, the loading layout is set to state 2 and the network toast is shown.
     */
    private void loadCoursesFromDb() {
        YLog.info(this, "Get data from db");
        List<Course> courses = DbStore.getInstance().getCourseStorage().getActiveCourses();
        if (courses != null && courses.size() > 0) {
            YLog.info(this, "update course from db size: %d", courses.size());
            studyData.setCourses(courses);
            updateEmptyState();
        } else {
            loadingLayout.setState(2);
            ToastUtil.showRes(this, R.string.network_not_available);
        }
    }

    /**
     * An empty course list switches the header to the generic title, disables the picker and shows
     * the empty view. applyData always runs afterwards, so with no courses secondCategoryId
     * becomes 0 and the tree is cleared.
     */
    final void updateEmptyState() {
        if (studyData.isCoursesEmpty()) {
            YLog.debug(this, "requestUserCourse onSuccessCallBack has no live class");
            checkTitle.setTitle(R.string.title_my_course);
            checkTitle.setCheckEnabled(false);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        applyData();
    }

    /**
     * Cache-only version of loadRecentWatch, used when drawing from the database.
     */
    private void loadRecentLog() {
        if (secondCategoryId == 0) {
            showRecentWatch(null);
            return;
        }
        VideoLog log = DbStore.getInstance().getVideoLogStorage().getByCategory(secondCategoryId);
        showRecentWatch(log);
    }

    /**
     * Database-only render: titles and tree, with no network requests. updateTitles must run
     * before buildCourseTree, because it sets secondCategoryId.
     */
    private void loadDbAndRender() {
        List<Course> courses = DbStore.getInstance().getCourseStorage().getActiveCourses();
        studyData.setCourses(courses);

        if (studyData.isCoursesEmpty()) {
            checkTitle.setTitle(R.string.title_my_course);
            checkTitle.setCheckEnabled(false);
        }

        updateTitles();
        buildCourseTree();
    }

    private void refreshDownloadInfo() {

    }

    private void refreshVideoStats() {

    }

    /**
     * Shows stored data right away. loadCourses later replaces it with server data.
     */
    private void renderFromCache() {
        // loadDbAndRender has to run first, because the recent-watch reads that follow key on the
        // secondCategoryId it sets.
        loadDbAndRender();
        loadRecentLog();
        updateRecentWatch();
        refreshUserState();
        refreshDownloadInfo();
        refreshVideoStats();

        courseTreeView.setVisibility(View.VISIBLE);
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * updateTitles comes first, because every later step reads the secondCategoryId it chooses.
     */
    private void applyData() {
        YLog.verbose(this, "setData");

        updateTitles();
        buildCourseTree();
        loadRecentWatch();
        updateRecentWatch();
        refreshTreeAdapter();
        refreshLiveSection();
    }

    private void updateTitles () {
        // One entry per distinct second category of the current courses. An empty result sets the
        // selection to 0 and leaves the picker as it was.
        secondCategories = ListUtils.uniqueBySecondCategory(studyData.getCourses());
        if (CollectionUtils.isEmpty(secondCategories)) {
            secondCategoryId = 0;
        } else {
            fillCategoryNames();
            boolean titleSelected = checkSelectedTitle();
            if (!titleSelected) {
                // requestCategories only refreshes category storage; the new names are picked up
                // on the next fillCategoryNames pass.
                requestCategories();
            }

            // A single category disables the picker. With more than one, the adapter is recreated
            // so it shows the new secondCategories list.
            if (secondCategories != null && secondCategories.size() == 1) {
                checkTitle.setCheckEnabled(false);
            } else {
                checkTitle.setCheckEnabled(true);
                titleAdapter = new StudyFrgTitleAdapter(this, secondCategories);
                titleListView.setAdapter(titleAdapter);
            }

            // More than 5 categories caps the list at 5 rows of 44 dp. The dp value is cast to int
            // before multiplying: at density 2.0 that gives 88 × 5 = 440 px, and at 2.625 it gives
            // 115 × 5 = 575 px.
            if (secondCategories.size() > 5) {
                int titleLpHeight = 5;
                int titleHeight = 44;
                android.widget.RelativeLayout.LayoutParams llp = (android.widget.RelativeLayout.LayoutParams) titleListView
                        .getLayoutParams();
                if (llp == null) {
                    llp = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                }
                llp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleHeight, getResources().getDisplayMetrics()) * titleLpHeight;
                titleListView.setLayoutParams(llp);
            }
        }
    }

    /**
     * Replaces all stored categories with the server list, but only for status code 0 and
     * non-empty data; failures are only logged.
     */
    private void requestCategories() {
        IServerApi transAPI = DataApiFactory.getInstance().getServerApi();
        subscriptions.add(transAPI.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategoryRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);

                    }

                    @Override
                    public void onNext(CategoryRes categoryRes) {
                        handleCategories(categoryRes);
                    }

                    private void handleCategories(CategoryRes categoryRes) {
                        if (categoryRes.mStatus.code != 0 || categoryRes.data == null || categoryRes.data.size() <= 0) {
                            return;
                        }

                        DbStore.getInstance().getCategoryStorage().clearCategories();
                        DbStore.getInstance().getCategoryStorage().saveCategories(categoryRes.data);
                    }
                }));
    }

    /**
     * Entry point for onCreate, the retry button and pull-to-refresh. Offline, it draws from the
     * database, hides the loading layout only when courses were found and stops the spinner at
     * once. Online, requestCourses does the work.
     */
    public void loadCourses() {
        if (!NetUtils.isNetworkConnected(this)) {
            loadCoursesFromDb();
            if (!studyData.isCoursesEmpty()) {
                loadingLayout.setVisibility(View.GONE);
                // loadCoursesFromDb already shows this toast when it finds no courses, so each
                // offline load shows it exactly once.
                ToastUtil.showRes(this, R.string.network_not_available);
            }
            refreshLayout.setRefreshing(false);
            return;
        }

        requestCourses();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews and initTitleViews must create checkTitle, the tree and the
        // adapter before initState may draw cached data, and the listeners are registered before
        // loadCourses starts the network load.
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        setContentView(R.layout.frg_study);

        loadingLayout = (LoadingLayout) findViewById(R.id.study_loading_layout);
        loadingLayout.setLoadingLayoutListener(new LoadingLayout.OnLoadingLayoutListener() {
            @Override
            public void onRetry(LoadingLayout loadingLayout) {
                loadCourses();
            }
        });
        // The loading layout is shown in state 1 until courses arrive or a load fails.
        loadingLayout.setState(1);
        loadingLayout.setVisibility(View.VISIBLE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        coursePanel = findViewById(R.id.study_course_panel);

        leftContainer = (RelativeLayout) findViewById(R.id.left_view);
        middleContainer = (RelativeLayout) findViewById(R.id.middle_view);
        rightContainer = (RelativeLayout) findViewById(R.id.right_view);

        subjectFilter = (FilterView) findViewById(R.id.filter_subject);
        courseTreeView = (TreeViewList) findViewById(R.id.tvl_video_class);

        initViews();
        initTitleViews();
        initState();

        refreshLayout.setColorSchemeResources(R.color.primary_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourses();
            }
        });

        // Shows the current downloading count before any download callback arrives.
        updateDownloadBadge(VideoDownloadController.getDownloadingCount());

        registerReceiver(signReceiver, new IntentFilter("finish_sign_protocol"));
        CommonDownloadManager.getInstance().addListener(downloadListener);
        loadCourses();
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in onCreate. removeAllStickyEvents clears every sticky
        // event on the default EventBus, not just those this screen used.
        super.onDestroy();

        CommonDownloadManager.getInstance().removeListener(downloadListener);
        EventBus.getDefault().removeAllStickyEvents();

        EventBus.getDefault().unregister(this);
        unregisterReceiver(signReceiver);
    }


    /**
     * Download changes are posted to the UI thread before the badge view is touched.
     */
    private OnDownloadDataChangedListener downloadListener = new OnDownloadDataChangedListener() {
        @Override
        public void onDataChanged() {
            MyCourseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int completeCount = VideoDownloadController.getDownloadingCount();
                    YLog.debug(this, "Download count: %d ", completeCount);
                    updateDownloadBadge(completeCount);
                }
            });
        }
    };

    /**
     * Called by the default EventBus through the onEvent naming convention. When the video screen
     * closes, the recent record is reread from the database and the server log is reloaded. When
     * the download count changes, the badge is updated.
     */
    public void onEvent(LogicMessage msg) {
        YLog.debug(this, "receive msg info " + msg.type.toString());
        switch (msg.type) {

            case VIDEO_ACTIVITY_DESTORY:
                updateRecentWatch();
                loadRecentWatch();
                break;
            case ON_DOWNLOAD_COUNT_CHANGED:
                int completeCount = VideoDownloadController.getDownloadingCount();
                YLog.debug(this, "Download count: %d ", completeCount);
                updateDownloadBadge(completeCount);
                break;
            default:
                break;
        }
    }
}

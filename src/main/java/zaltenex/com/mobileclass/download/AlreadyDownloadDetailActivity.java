/*
 * Shows a course's completed downloads, split into tabs by lesson type, under a header with a back
 * view, a title and a delete/cancel action. onCreate reads the extras written by start, injects
 * the views, builds the header and calls loadLessons. loadLessons matches each completed download
 * to its lesson on an io thread, fills downloadFileMap and groups the lessons into at most two
 * LessonListModel entries. On the main thread the result becomes lessonLists and a new
 * LessonPageAdapter, whose fragments read classId, lessonLists, downloadFileMap, expired,
 * className and categoryName straight from this activity.
 */
package zaltenex.com.mobileclass.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.LessonListActivity;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.PAFFTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AlreadyDownloadDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The course whose downloads are listed; it is also passed to each page fragment as its
     * courseId.
     */
    int                      classId;
    String                   className;
    String                   categoryName;
    ViewPager                viewPager;
    PAFFTabLayout            tabLayout;
    /**
     * Blocks playback in the fragments and the download-more action here.
     */
    boolean                  expired;
    /**
     * Null until the first onNext; the page adapter reads it by position.
     */
    List<LessonListModel>    lessonLists;
    /**
     * Keyed by lesson download key. It is filled on the io thread in queryLessons and read when
     * the page adapter builds fragments.
     */
    Map<String, DownloadFile> downloadFileMap = new HashMap<>();
    private Course              course;

    /**
     * Bound by ButterKnife.inject in onCreate, so these fields are null before that call.
     */
    @InjectView(R.id.left_view) RelativeLayout mLeftView;
    @InjectView(R.id.middle_view) RelativeLayout mMiddleView;
    @InjectView(R.id.right_view) RelativeLayout mRightView;
    @InjectView(R.id.rl_download_more) View mRlDownloadMore;
    @InjectView(R.id.tv_class_name) TextView mTvClassName;
    @InjectView(R.id.tv_category_name) TextView mTvCategoryName;

    /**
     * The right header label, switched between delete and cancel by toggleEditMode.
     */
    private TextView rightActionView;

    /**
     * Packs the extras that onCreate reads back, so the keys must match on both sides. course is
     * read back with getSerializableExtra. A null activity is logged and nothing starts.
     */
    public static void start(Activity activity, int classId, String className, String categoryName,
                             boolean expired, Course course) {
        if (activity == null) {
            YLog.error("", "Activity is null!");
            return;
        }
        Intent detail = new Intent(activity, AlreadyDownloadDetailActivity.class);
        detail.putExtra("classId", classId);
        detail.putExtra("class_name", className);
        detail.putExtra("category_name", categoryName);
        detail.putExtra("is_expired", expired);
        detail.putExtra("course", course);
        activity.startActivity(detail);
    }

    /**
     * Must run after ButterKnife.inject, because it uses mRlDownloadMore.
     */
    private void initViews() {
        tabLayout = (PAFFTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mRlDownloadMore.setOnClickListener(this);
        initHeaders();
    }

    private void showTitles() {
        mTvClassName.setText(className);
        mTvCategoryName.setText(categoryName);
    }

    /**
     * Inflates the same header widget into each of the three containers and attaches it there. The
     * tv_back label is reused as the back text, the title and the action label, and the arrow is
     * hidden in the middle and right copies.
     */
    private void initHeaders() {
        boolean autoAttachRoot = true;
        View leftView = getLayoutInflater().inflate(R.layout.widget_header_with_back, mLeftView, autoAttachRoot);
        TextView backTextView = (TextView) leftView.findViewById(R.id.tv_back);
        View container = leftView.findViewById(R.id.llyt_container);
        // Top, right and bottom padding are cleared; the left padding is kept.
        container.setPadding(container.getPaddingLeft(), 0, 0, 0);
        backTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        backTextView.setText("我的下载");

        View middleView = getLayoutInflater().inflate(R.layout.widget_header_with_back, mMiddleView, autoAttachRoot);
        middleView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        TextView tvTitle = (TextView) middleView.findViewById(R.id.tv_back);
        tvTitle.setText("已下载");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        View rightView = getLayoutInflater().inflate(R.layout.widget_header_with_back, mRightView, autoAttachRoot);
        rightView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        rightActionView = (TextView) rightView.findViewById(R.id.tv_back);
        container = rightView.findViewById(R.id.llyt_container);
        rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rightActionView.setText("删除");
        // Pins the right copy's container to the right edge, first creating wrap-content params if
        // it has none. The cast holds only while that container's params are RelativeLayout
        // params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.setLayoutParams(lp);

        // Clicks on the whole left and right containers reach onClick, which matches them by
        // left_view and right_view.
        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    /**
     * Uses the tag that the adapter recorded for the current position; it returns null when none
     * was recorded.
     */
    private AlreadyDownloadDetailActivity$LessonListFragment getCurrentFragment() {
        AlreadyDownloadDetailActivity$LessonPageAdapter adapter = (AlreadyDownloadDetailActivity$LessonPageAdapter) viewPager.getAdapter();
        AlreadyDownloadDetailActivity$LessonListFragment fragment = (AlreadyDownloadDetailActivity$LessonListFragment) adapter.getCachedFragment(viewPager.getCurrentItem());
        return fragment;
    }

    /**
     * Runs before toggleEditMode, so the delete button matches the current selection when the
     * bottom bar appears.
     */
    private void refreshCurrentFragment() {
        AlreadyDownloadDetailActivity$LessonListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateDeleteButton();
        }
    }

    /**
     * The header follows the state the fragment returns. True shows cancel and hides
     * download-more. False, or no fragment at all, shows delete and download-more again.
     */
    private void toggleEditMode() {
        AlreadyDownloadDetailActivity$LessonListFragment fragment = getCurrentFragment();

        if (fragment != null && fragment.toggleEditMode()) {
            rightActionView.setText(R.string.cancel);
            mRlDownloadMore.setVisibility(View.GONE);
        } else {
            rightActionView.setText(R.string.delete);
            mRlDownloadMore.setVisibility(View.VISIBLE);
        }
    }

    private void loadLessons() {
        Observable<List<LessonListModel>> observable = Observable.create(new Observable.OnSubscribe<List<LessonListModel>>() {
            @Override
            public void call(Subscriber<? super List<LessonListModel>> subscriber) {
                queryLessons(subscriber);
            }

            public void queryLessons(Subscriber<? super List<LessonListModel>> subscriber) {
                YLog.info(this, "Query dblesson from database!");
                List<DBLesson> lessons = new ArrayList<>();
                List<DownloadFile> downloads = VideoDownloadController.listCompletedDownloadsByCourse(classId);
                for (DownloadFile downloadFile : downloads) {
                    int bsId = Integer.valueOf(downloadFile.getExt1());
                    int lid = Integer.valueOf(downloadFile.getExt2());
                    // Unlike the fragment's reload, this lookup takes no lesson type; the type is
                    // read from each found lesson below.
                    DBLesson lesson = DatabaseUtils.findLesson(bsId, lid, UserHelper.getUserId());
                    if (lesson != null) {
                        lessons.add(lesson);
                        downloadFileMap.put(lesson.getDownloadKey(), downloadFile);
                    }
                }

                if (lessons.size() > 0) {
                    List<DBLesson> easeList = new ArrayList<>(0);
                    List<DBLesson> hardList = new ArrayList<>(0);
                    for (DBLesson model : lessons) {
                        // Lesson type 1 goes to the first group and every other value goes to the
                        // second. Only non-empty groups become entries, so the list holds zero to
                        // two entries; for example, lessons of type 0 only give a single entry
                        // built with 0.
                        if (model.getLessonType() == 1) {
                            easeList.add(model);
                        } else {
                            hardList.add(model);
                        }
                    }

                    List<LessonListModel> list = new ArrayList<>(2);
                    if (easeList.size() > 0) {
                        list.add(new LessonListModel(1, easeList));
                    }
                    if (hardList.size() > 0) {
                        list.add(new LessonListModel(0, hardList));
                    }
                    subscriber.onNext(list);
                } else {
                    // With no matched lessons, null is emitted; onNext turns it into an empty
                    // list, so the pager gets zero pages.
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        });
        // The first subscribeOn puts the query on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe above it run on the main thread, where
        // the progress dialog is shown. observeOn delivers the results on the main thread.
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(AlreadyDownloadDetailActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LessonListModel>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed on both completion and error.
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        YLog.error("", "Load downloaded lessons failed: " + e);
                    }

                    @Override
                    public void onNext(List<LessonListModel> data) {
                        lessonLists = data != null ? data : new ArrayList<LessonListModel>();
                        // Each result sets a new adapter, and the tab layout is rebound to the
                        // pager.
                        viewPager.setAdapter(new AlreadyDownloadDetailActivity$LessonPageAdapter(AlreadyDownloadDetailActivity.this, getSupportFragmentManager()));
                        tabLayout.setViewPager(viewPager);

                        // With zero or one group, the tab bar is hidden.
                        if (lessonLists.size() < 2) {
                            tabLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_already_download_detail);
        ButterKnife.inject(this);

        Intent i = getIntent();
        // Falls back to 217 when the extra is absent.
        classId = i.getIntExtra("classId", 217);
        className = i.getStringExtra("class_name");
        categoryName = i.getStringExtra("category_name");
        expired = i.getBooleanExtra("is_expired", false);
        course = (Course) i.getSerializableExtra("course");

        // initViews needs the injected views, and loadLessons needs the viewPager and tabLayout
        // that initViews looks up.
        initViews();
        showTitles();
        loadLessons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            // The current fragment's delete button is refreshed before edit mode is toggled.
            case R.id.right_view:
                refreshCurrentFragment();
                toggleEditMode();
                break;
            case R.id.rl_download_more:
                // An expired course gets a toast. Otherwise LessonListActivity opens with the
                // course and the current tab index.
                if (expired) {
                    ToastUtil.showToast(this, "学习期已到，请重新购买后再观看");
                    return;
                }
                LessonListActivity.start(this, course, viewPager.getCurrentItem());
                break;
        }
    }
}

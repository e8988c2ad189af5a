/*
 * Screen listing a course's error questions, grouped by lesson group on pager tabs. onCreate reads
 * the course from the intent and starts a two-step load: first the user's errors keyed by lesson
 * id, then the course's lessons. The subscribers join these into lessonLists before the pager is
 * set up. The subscribers and the pager adapter reach into the package-private fields, so
 * errorsByLessonId, lessonLists and courseId are state shared between the steps. The no-data panel
 * serves both as a retry button and as the empty-state display.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.HomeworkError;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.homework.bean.ErrorLessonList;
import zaltenex.com.mobileclass.widget.PAFFTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 错题列表界面
 */
public class WrongHomeworkListActivity extends BaseActivity {
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    @InjectView(R.id.tabs)
    PAFFTabLayout mTabLayout;
    @InjectView(R.id.rl_no_data)
    RelativeLayout mWarnNoData;
    private TextView errorPageDesc;

    /**
     * Filled by the lesson subscriber and read live by the pager adapter.
     */
    List<ErrorLessonList> lessonLists = new ArrayList<>();
    TitleBar titleBar;

    Map<String, List<HomeworkError>> errorsByLessonId;
    int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewrok_list);
        // Injection must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.inject(this);

        errorPageDesc = (TextView) findViewById(R.id.tv_error_page_desc);
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        // Expects the intent to carry a Course under "course"; courseId must be set before the
        // first load.
        Course course = (Course) this.getIntent().getSerializableExtra("course");
        courseId = course.course_id;

        loadWrongQuestions();

        mWarnNoData.setOnClickListener(new WrongHomeworkListActivity$1(this));
        titleBar.setTitle("错题");

        titleBar.setLeftText("错题记录");
    }

    final void loadWrongQuestions() {
        mWarnNoData.setVisibility(View.GONE);
        // The request runs on an io thread, while the later subscribeOn makes the doOnSubscribe
        // action run on the main thread so the dialog can be shown; results arrive on the main
        // thread.
        DataApiFactory.getInstance().getServerApi().getHomeworkError(UserHelper.getPassport(), (Long) null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new WrongHomeworkListActivity$3(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrongHomeworkListActivity$2(this));
    }

    final void showEmptyState() {
        mWarnNoData.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        // Also used when errors exist but no lesson in the course matches them.
        errorPageDesc.setText("暂无错题");
    }

    final void loadErrorLessons(int courseId) {

        // Hides the no-data panel before the second request, which may show it again on error or
        // on an empty result.
        mWarnNoData.setVisibility(View.GONE);
        DataApiFactory.getInstance().getServerApi()
                .getLessonListWithLog(courseId, UserHelper.getPassport(), UserHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new WrongHomeworkListActivity$5(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrongHomeworkListActivity$4(this));
    }
}

/*
 * Loads the study phases of one stored course from the server and lists each phase with its date
 * range and completion percentage; tapping a row opens that phase's detail screen. onCreate looks
 * the course up locally and finishes at once if it is missing. Otherwise it keeps the course's
 * category and id in caid and classes, which are used both for the request and for the detail
 * screen. loadPhases runs on first show and again whenever the failure view is tapped, and its
 * result flattens the tutor phases of every phase group into the adapter. progressOf and
 * timeTextOf build the row text and are also passed on to the detail screen.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.edu24lib.utils.NetUtils;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.Phase;
import com.velrono.data.server.response.PhaseRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ObservableProxy;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.DataFailedView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 云私塾: the study phases of one course, opened from the daily task reminder (extra "courseId",
 * through SchoolRemindAlarmReceiver or the launch bundle of a cold start). Each phase shows its
 * dates and how many of its tasks are done; a tap opens the phase's tasks (PhaseDetailActivity).
 */
public class PrivateSchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private int caid;
    private String classes;
    private DataFailedView dataFailedView;
    private PhaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, or with no stored course for the id, the screen closes before any
        // layout is set, so none of the fields below is initialised.
        int courseId = getIntent().getIntExtra("courseId", -1);
        Course course = courseId == -1 ? null : DbStore.getInstance().getCourseStorage().getCourse(courseId);
        if (course == null) {
            YLog.warn(this, "no course for private school: %d", courseId);
            finish();
            return;
        }
        caid = course.second_category;
        classes = String.valueOf(course.course_id);

        setContentView(R.layout.activity_task_detail_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(course.name);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new PhaseAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dataFailedView = (DataFailedView) findViewById(R.id.data_failed_view);
        dataFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPhases();
            }
        });

        loadPhases();
    }

    private void loadPhases() {
        // With no connection nothing is requested: the failure view shows the network error, and a
        // tap on it calls this method again.
        if (!NetUtils.isNetworkConnected(this)) {
            dataFailedView.showNetworkError();
            return;
        }
        dataFailedView.hide();
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) only decides where doOnSubscribe runs, so the progress dialog
        // appears on the main thread before the request starts. Results are delivered on the main
        // thread.
        subscriptions.add(ObservableProxy.withTokenRefresh(
                DataApiFactory.getInstance().getServerApi().getPhases(UserHelper.getPassport(), caid, classes))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(PrivateSchoolActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhaseRes>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        YLog.error(this, e);
                        dataFailedView.showLoadFailed();
                    }

                    @Override
                    public void onNext(PhaseRes res) {
                        // Tutor phases from every group are joined in response order; a group
                        // without tutor phases, or a null response, adds nothing.
                        List<Phase.TutorPhase> phases = new ArrayList<>();
                        if (res != null && res.data != null) {
                            for (Phase phase : res.data) {
                                if (phase.mTutorPhases != null) {
                                    phases.addAll(phase.mTutorPhases);
                                }
                            }
                        }
                        // Clearing first means a retry replaces the rows instead of appending to
                        // them.
                        adapter.clear();
                        adapter.addAll(phases);
                        if (phases.isEmpty()) {
                            dataFailedView.showEmpty("暂无学习阶段");
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Phase.TutorPhase phase = adapter.getItem(position);
        PhaseDetailActivity.start(this, caid, phase.id, phase.name, progressOf(phase), timeTextOf(phase), classes);
    }

    /**
     * Gives the integer percentage of completed tasks, rounded down: 3 of 7 gives 300 / 7 = 42. A
     * missing count, or a total of zero or less, gives 0 instead of dividing by zero.
     */
    static int progressOf(Phase.TutorPhase phase) {
        Phase.TutorStudentTaskCount count = phase.mTutorStudentTaskCount;
        if (count == null || count.count <= 0) {
            return 0;
        }
        return count.complete * 100 / count.count;
    }

    /**
     * "MM-dd ~ MM-dd"; times of ten digits or fewer are seconds.
     */
    static String timeTextOf(Phase.TutorPhase phase) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return format.format(new Date(toMillis(phase.startTime))) + " ~ " + format.format(new Date(toMillis(phase.endTime)));
    }

    /**
     * Values below 100,000,000,000 are taken as seconds and multiplied by 1000, so 1,500,000,000
     * becomes 1,500,000,000,000 ms. Larger values are used as milliseconds already.
     */
    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    private class PhaseAdapter extends ArrayAdapter<Phase.TutorPhase> {

        PhaseAdapter() {
            super(PrivateSchoolActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or reuses the two-line row and fills text1 from the item's
            // toString; both lines are then overwritten below.
            View view = super.getView(position, convertView, parent);
            Phase.TutorPhase phase = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(phase.name);
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    timeTextOf(phase) + "    已完成 " + progressOf(phase) + "%");
            return view;
        }
    }
}

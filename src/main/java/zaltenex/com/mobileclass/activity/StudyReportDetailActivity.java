/*
 * Fetches the user's study reports in one request and lists them, with the title on the first line
 * and subject, teacher and date on the second; tapping a row shows the report's HTML text in a
 * dialog. onCreate wires up the list and the failure view, and a tap on the failure view retries
 * loadReports. loadReports runs the request on the io scheduler, shows a progress dialog while it
 * runs and fills the adapter on the main thread. describe builds each row's second line.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.edu24lib.utils.NetUtils;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.StudyReportDetailInfo;
import com.velrono.data.server.response.StudyReportDetailRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.utils.ObservableProxy;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.DataFailedView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The tutors' study reports for the user (StudyFragment's "study report" entry): each row gives the
 * report's title, lesson or exam point, teacher and date; a tap shows the report's text.
 */
public class StudyReportDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Number of rows asked for in the single request, which starts at offset 0; no further pages
     * are requested.
     */
    private static final int PAGE_ROWS = 100;

    private DataFailedView dataFailedView;
    /**
     * Holds the reports in the order the server returned them; onItemClick and getView read from
     * it by position.
     */
    private ReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("学习报告");
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new ReportAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dataFailedView = (DataFailedView) findViewById(R.id.data_failed_view);
        dataFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReports();
            }
        });

        loadReports();
    }

    private void loadReports() {
        // When offline no request is made and the network error is shown; tapping the failure view
        // tries again.
        if (!NetUtils.isNetworkConnected(this)) {
            dataFailedView.showNetworkError();
            return;
        }
        dataFailedView.hide();
        // Role sent to the server: 2 for a teacher, 1 otherwise (as for the study materials).
        int role = UserHelper.getCurrentUser().isTeacher() ? 2 : 1;
        // Arguments as the server reads them: token, role, from, rows, type (0: every type).
        subscriptions.add(ObservableProxy.withTokenRefresh(DataApiFactory.getInstance().getServerApi()
                .getStudyReportDetail(UserHelper.getPassport(), role, 0L, PAGE_ROWS, 0))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(StudyReportDetailActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyReportDetailRes>() {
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
                    public void onNext(StudyReportDetailRes res) {
                        // The adapter is cleared before adding, so a retry replaces the earlier
                        // rows. The empty state is judged from the adapter count after the add,
                        // which also covers a null response.
                        adapter.clear();
                        if (res != null && res.data != null) {
                            adapter.addAll(res.data);
                        }
                        if (adapter.getCount() == 0) {
                            dataFailedView.showEmpty("暂无学习报告");
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudyReportDetailInfo report = adapter.getItem(position);
        // The content is rendered as HTML. An empty or null content shows an empty message instead
        // of being passed to Html.fromHtml.
        new CommonDialog.Builder(this)
                .setTitle(report.title)
                .setMessage(TextUtils.isEmpty(report.content) ? "" : Html.fromHtml(report.content))
                .setRightButton(R.string.ok, null)
                .show();
    }

    /**
     * createDate is in seconds.
     */
    static String describe(StudyReportDetailInfo report) {
        // Lesson-type reports (TYPE_KESHI) show their lesson name; all other reports show their
        // course name.
        String subject = report.type == StudyReportDetailInfo.TYPE_KESHI ? report.lessonName : report.courseName;
        // createDate is multiplied by 1000 to get milliseconds and formatted as year-month-day in
        // the device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(report.createDate * 1000));
        StringBuilder text = new StringBuilder();
        // An empty part is skipped together with its separator, so a report with no subject and no
        // teacher shows only the date. Otherwise the parts are joined by four spaces, with the
        // date last.
        if (!TextUtils.isEmpty(subject)) {
            text.append(subject).append("    ");
        }
        if (!TextUtils.isEmpty(report.teacherName)) {
            text.append(report.teacherName).append("    ");
        }
        return text.append(date).toString();
    }

    private class ReportAdapter extends ArrayAdapter<StudyReportDetailInfo> {

        ReportAdapter() {
            super(StudyReportDetailActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or reuses the two-line row and sets text1 from toString; both
            // lines are then set from the report.
            View view = super.getView(position, convertView, parent);
            StudyReportDetailInfo report = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(report.title);
            ((TextView) view.findViewById(android.R.id.text2)).setText(describe(report));
            return view;
        }
    }
}

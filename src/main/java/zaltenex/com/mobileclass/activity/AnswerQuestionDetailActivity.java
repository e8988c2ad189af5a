/*
 * Shows one question and its first answer, loaded from the server by the "qid" extra. onCreate
 * binds the views, picks the header label from the "status" extra and starts loadData. loadData
 * sends getQuestionDetail on an io thread and delivers the result on the main thread, where
 * renderDetail fills the text views. Course and class labels come from the local course store,
 * with a fallback to the category name. A network failure shows the no-data layout, and tapping it
 * calls loadData again; onDestroy unsubscribes the pending request and dismisses the progress
 * dialog.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.QuestionDetail;
import com.velrono.data.server.exception.NetworkException;
import com.velrono.data.server.response.QuestionDetailRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AnswerQuestionDetailActivity extends Activity implements View.OnClickListener {

    /**
     * SimpleDateFormat is not thread-safe; here it is only used from renderDetail, which runs on
     * the main thread because of observeOn.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    TextView courseTextView;

    TextView classTextView;

    TextView questionTimeView;

    TextView questionContentView;

    TextView answerTimeView;

    TextView answerContentView;

    RelativeLayout noDataLayout;

    private TextView headerLeftView;

    private long questionId;
    /**
     * The key sent to getQuestionDetail; a missing extra gives 0.
     */
    private long qid;
    private int status;

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question_detail);

        courseTextView = (TextView) findViewById(R.id.commit_select_course_textview);
        classTextView = (TextView) findViewById(R.id.commit_select_class_textview);
        questionTimeView = (TextView) findViewById(R.id.question_detail_time);
        questionContentView = (TextView) findViewById(R.id.question_detail_content);
        answerTimeView = (TextView) findViewById(R.id.answer_detail_time);
        answerContentView = (TextView) findViewById(R.id.answer_detail_content);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        headerLeftView = (TextView) findViewById(R.id.tv_com_header_left);
        headerLeftView.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);

        questionId = getIntent().getLongExtra("id", 0);
        qid = getIntent().getLongExtra("qid", 0);
        status = getIntent().getIntExtra("status", 0);
        // Only status 1 selects the first label; any other value, including 0 from a missing
        // extra, selects the other one.
        switch (status){
            case 1:
                headerLeftView.setText(getResources().getString(R.string.question_detail_header_left));
                break;
            default:
                headerLeftView.setText(getResources().getString(R.string.question_detail_header_left_unhandle));
                break;
        }

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_com_header_left:
                finish();
                break;
            case R.id.rl_no_data:
                // Retry after a network error; mSubscription is overwritten, so it holds only the
                // latest request's subscription.
                loadData();
                break;
            default:
                break;
        }
    }
    /**
     * A value with exactly 10 decimal digits is treated as seconds and scaled to milliseconds;
     * e.g. 1500000000 becomes 1500000000000. Any other length is passed to Date unchanged, as
     * milliseconds.
     */
    final String formatTime(long longStr) {
        String strOfLong = String.valueOf(longStr);
        switch (strOfLong.length()) {
            case 10:
                longStr *= 1000;
                break;
            default:
                break;
        }
        Date date = new Date(longStr);
        return dateFormat.format(date);
    }
    @Override
    protected void onDestroy() {
        // Unsubscribing stops onNext and onError from touching this activity's views after it is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // The dialog is dismissed here too, since a request still in flight would otherwise leave
        // it showing.
        ProgressDialogUtil.dismissProgressDialog();
        super.onDestroy();
    }

    private void loadData() {
        // doOnSubscribe runs on the thread that calls subscribe, which is the main thread here
        // (onCreate or a click). So hiding the retry layout and showing the dialog happen on the
        // UI thread before the io work starts.
        mSubscription = DataApiFactory.getInstance().getServerApi().getQuestionDetail(qid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        noDataLayout.setVisibility(View.GONE);
                        ProgressDialogUtil.showProgressDialog(AnswerQuestionDetailActivity.this);
                    }
                })
                .subscribe(new Subscriber<QuestionDetailRes>() {
                    @Override
                    public void onCompleted() {
                        // On success the dialog is dismissed after onNext has rendered the data.
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        Log.e(AnswerQuestionDetailActivity.this.toString(), "exception " + e.toString());
                        // Only a NetworkException shows the retry layout and toast; any other
                        // error is just logged and leaves the views as they were.
                        if (e instanceof NetworkException) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            ToastUtil.showText(AnswerQuestionDetailActivity.this,
                                    getResources().getString(R.string.answer_question_get_error));
                        }
                    }

                    @Override
                    public void onNext(QuestionDetailRes res) {
                        renderDetail(res);
                    }

                    // A null response is ignored. For categoryId -1 both labels get the same fixed
                    // text. Otherwise the stored course for courseId supplies the category name
                    // and course name. If no course is stored, the category name alone is used and
                    // the class label is cleared. If that is also empty, both labels keep their
                    // previous text.
                    void renderDetail(QuestionDetailRes res) {
                        if(res != null) {
                            QuestionDetail question = res.data;
                            List<QuestionDetail.Answer> answers = question.mAnswers;
                            QuestionDetail.MediaContent mMediaContentList = question.mMediaContent;
                            //获取班级、课程名称
                            if (question.categoryId == -1) {
                                courseTextView.setText("云私塾");
                                classTextView.setText("云私塾");
                            }else {
                                Course mCourse = DbStore.getInstance().getCourseStorage().getCourse(question.courseId);
                                if (mCourse != null) {
                                    courseTextView.setText(String.valueOf(mCourse.category_name));
                                    classTextView.setText(String.valueOf(mCourse.name));
                                }else {
                                    String categoryName = DbStore.getInstance().getCourseStorage().getCategoryName(question.categoryId);
                                    if(!TextUtils.isEmpty(categoryName)) {
                                        courseTextView.setText(String.valueOf(categoryName));
                                        classTextView.setText("");
                                    }
                                }
                            }
                            //填充数据
                            questionTimeView.setText(String.valueOf(formatTime(question.createdTime)));
                            questionContentView.setText(String.valueOf(mMediaContentList.text));
                            // Only the first answer is shown; a null or empty list leaves the
                            // answer views untouched.
                            if (answers!=null&&answers.size()>0) {
                                QuestionDetail.Answer answer = answers.get(0);
                                answerTimeView.setText(String.valueOf(formatTime(answer.createdTime)));
                                answerContentView.setText(answer.contentText);
                            }
                        }
                    }
                });
    }
}

/*
 * Runs the homework answering screen. Static starters pack the lesson, question ids and a mode
 * into an Intent, and onCreate reads them back. initQuestions then either wraps one passed-in
 * topic or fetches the homework list into questionInfos, which backs a ViewPager of
 * QuestionViewFragment pages. The openType field picks the mode: 2 shows analysis, 3 is a
 * wrong-question run, 4 only changes the title, and 5 is a single topic that reports its answer
 * back by broadcast. Answers live on each Topic's userAnswer and are saved from the visible
 * fragment on page change, exit and submit. They are then sent through one of two server calls
 * chosen by homeworkType, and the results are written to the local database on background threads.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.HomeworkError;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.google.gson.Gson;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.DisplayUtils;
import com.yy.android.educommon.utils.NetworkUtil;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.GuidePedometer;
import com.yy.android.educommon.widget.GuideWindow;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.homework.bean.QuestionInfo;
import zaltenex.com.mobileclass.homework.widget.HomeworkCardWindow;
import zaltenex.com.mobileclass.homework.widget.QuestionViewFragment;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Question answer activity
 *
 */
public class QuestionAnswerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown when loading fails or returns no homework; tapping it calls loadQuestions again.
     */
    View noDataView; // 无数据页面
    TextView errorDescText; // 无数据页面的文字说明
    /**
     * Shows the "(current/total)" page counter and opens the answer card when tapped; it stays
     * invisible until questions are in place.
     */
    TextView selectHomeworkText;
    private TextView middleText;
    private TextView leftText;
    private TextView rightText;
    ViewPager viewPager;
    private HomeworkCardWindow cardWindow;
    /**
     * Mode read from the Intent, default 1: 2 is analysis, 3 is the wrong-question run, 4 only
     * changes the title and 5 is the single-topic page. showAllAnalysis switches it to 2 at
     * runtime.
     */
    int openType;
    int courseId;
    int lessonId;
    private int homeworkType;  // 1 课程作业，2 任务作业，3 微课作业

    /**
     * Set in onCreate and sent with the course submit call together with submitTime, which
     * submitAnswers stamps.
     */
    public long startTime;
    public long submitTime;
    private long classId;
    private Homework.Topic topic; // openType 为 5 时的单个题目
    /** a list of question id */
    ArrayList<Long> questionIds;
    /**
     * Read only in mode 5, where it marks the single question as selected and lets exitPage finish
     * without the give-up prompt.
     */
    private boolean isShowAnalyze = false;

    ViewPagerAdapter pagerAdapter;
    /**
     * Index of the page last shown; onPageSelected changes it only after saving the answer of the
     * page being left.
     */
    int currentPosition;
    private long paragraphId;
    private int taskId;
    private int groupId;
    private int taskType;


    /**
     * One entry per Homework that has topics. It backs the pager, the answer card, the unfinished
     * count and submission, and each topic's userAnswer holds the answer state.
     */
    ArrayList<QuestionInfo> questionInfos = new ArrayList<>();
    QuestionInfo currentQuestion;

    /**
     * Moves the pager to the index picked on the answer card; the card is filled from
     * questionInfos, so its indices match pages.
     */
    private HomeworkCardWindow.OnHomeworkSelectListener cardSelectListener = new HomeworkCardWindow.OnHomeworkSelectListener() {
        @Override
        public void OnHomeworkSelect(int tag) {
           viewPager.setCurrentItem(tag);
        }
    };

    QuestionViewFragment.OnAnswerListener answerListener = new QuestionViewFragment.OnAnswerListener() {
        @Override
        public void onLoadedQuestion(QuestionInfo question) {

        }
    };

    /**
     * 从课程页面进入做题，对需要做的题进行筛选 (未完成 or 已完成)
     *
     * @param context startCtx
     * @param lessonId lesson_id
     * @param questionIds a list of question id
     * @param paragraphId paragraph_id
     * @param position active question pos
     */
    public static void startWithFinishCheck(final Context context, final int courseId, final int lessonId, final ArrayList<Long> questionIds, final long paragraphId, final int position) {
        // Compares the finish count that onSubmitSuccess stored in the local database with the
        // number of question ids. For example, 5 stored for 5 ids means the lesson was fully done,
        // so the user is asked what to do instead of starting straight away.
        int finishCount = DataApiFactory.getInstance().getDBApi().getFinishCount(lessonId, UserHelper.getUserId());
        YLog.info("", "Finish Count: %d ", finishCount);

        if (finishCount == questionIds.size()) {
            final CommonDialog dialog = new CommonDialog.Builder(context).create();
            // Options are wrong questions only, redo, view all analysis and cancel.
            showOptionsDialog(dialog, context, "该作业已全部完成，请选择你的操作", new String[]{"只做错题", "重做一遍", "查看全部解析", "取消"},
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // The tag is the option index set in showOptionsDialog. 0 loads wrong
                            // questions from the server, 1 restarts in mode 1 and 2 opens mode 2
                            // to read analysis. 3 (cancel) only needs the dismiss already done
                            // above.
                            int tag = (Integer) v.getTag();
                            switch (tag) {
                                case 0:
                                    loadWrongQuestions(context, courseId, lessonId, paragraphId, 0);
                                    break;
                                case 1:
                                    start(context, courseId, lessonId, questionIds, paragraphId, 0, 1);
                                    break;
                                case 2:
                                    start(context, courseId, lessonId, questionIds, paragraphId, 0, 2);
                                    break;
                            }

                        }
                    });
            dialog.show();

        } else {
            // Not every question is done, so the page opens normally at the requested position.
            start(context, courseId, lessonId, questionIds, paragraphId, position, 1);
        }

    }

    /**
     * Direct start
     *
     * @param context startCtx
     * @param lessonId lesson_id
     * @param questionIds a list of question id
     * @param paragraphId paragraph_id
     * @param position active question pos
     * @param openType page opening type
     */
    public static void start(Context context, int courseId, int lessonId, ArrayList<Long> questionIds, long paragraphId, int position, int openType) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("paragraphId", paragraphId);
        intent.putExtra("questionPosition", position);
        intent.putExtra("openType", openType);
        // Course homework is always type 1; startTask passes its own type.
        intent.putExtra("homeworkType", 1);
        context.startActivity(intent);
    }

    /**
     * Start with task parameters
     */
    public static void startTask(Context context, int courseId, int lessonId, ArrayList<Long> questionIds, long paragraphId, int taskId, int groupId, int taskType, int classId, int position, int openType, int homeworkType) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("paragraphId", paragraphId);
        intent.putExtra("questionPosition", position);
        intent.putExtra("openType", openType);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("taskType", taskType);
        // Widened to long because readIntent reads classId with getLongExtra, which yields the
        // default 0 for an int extra.
        intent.putExtra("classId", (long) classId);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    /**
     * Start from a course lesson
     *
     * @param context startCtx
     * @param courseId course id
     * @param lesson lesson
     * @param position active question pos
     */
    public static void startFromLesson(Context context, int courseId, DBLesson lesson, int position) {
        // A lesson entry has no paragraph, so paragraphId 0 is passed; the task submit path sends
        // 0 as null.
        startWithFinishCheck(context, courseId, lesson.getLesson_id(), (ArrayList<Long>) lesson.questionIds, 0, position);
    }

    /** 进入单题页面，退出时发送 action_case_question_finish 广播 */
    public static void startTopic(Context context, Homework.Topic topic, boolean isShowAnalyze) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        // NEW_TASK lets a non-Activity context start this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The topic travels as a Serializable and returns the same way in the finish broadcast
        // sent by exitPage.
        intent.putExtra("topic", topic);
        intent.putExtra("openType", 5);
        intent.putExtra("isShowAnalyze", isShowAnalyze);
        context.startActivity(intent);
    }

    /**
     * Builds a vertical list of tappable options, each preceded by a 1px grey divider, as the
     * dialog's custom view. The tapped view's tag is its index in options, so caller listeners
     * switch on that position.
     */
    private static void showOptionsDialog(CommonDialog dialog, Context context, String msg, String[] options, View.OnClickListener clk) {

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int count = options.length;
        for (int i = 0 ; i < count; i++) {
            View view = new View(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#b2b2b2"));

            TextView tView = new TextView(context);
            tView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tView.setGravity(Gravity.CENTER);
            tView.setTextColor(Color.parseColor("#434343"));
            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tView.setText(options[i]);
            tView.setSingleLine();
            // 8dp top and bottom padding gives each single-line option a tappable height.
            tView.setPadding(0, DisplayUtils.dipToPx(context, 8), 0, DisplayUtils.dipToPx(context, 8));

            layout.addView(view);
            layout.addView(tView);

            tView.setTag(i);
            tView.setOnClickListener(clk);

        }

        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setCustomView(layout);
    }

    /** 获取账号下该课时的错题并进入做题 */
    static void loadWrongQuestions(final Context context, final int courseId, final int lessonId, final long paragraphId, final int position) {
        // Fetches the account's error list for the lesson. The first subscribeOn(io) is the one
        // that runs the request, while the later subscribeOn(mainThread) makes doOnSubscribe show
        // the progress dialog on the UI thread.
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        api.getHomeworkError(UserHelper.getPassport(), Long.valueOf(lessonId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(context);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkErrorRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showText(context, "获取错题失败，请重试");
                    }

                    @Override
                    public void onNext(HomeworkErrorRes homeworkListRes) {
                        // A null or empty map ends here with a toast. onCompleted does nothing, so
                        // the progress dialog is dismissed on each path of onNext or onError.
                        if (homeworkListRes == null || homeworkListRes.data == null || homeworkListRes.data.size() <= 0) {
                            ProgressDialogUtil.dismissProgressDialog();
                            ToastUtil.showText(context, "没有相关错题数据");
                            return;
                        }

                        ProgressDialogUtil.dismissProgressDialog();
                        // The map uses the lesson id as a string key, e.g. lesson 42 is read under
                        // "42". The collected question ids open the page in mode 3 at position 0.
                        if (homeworkListRes.data.get("" + lessonId) != null) {

                            List<HomeworkError> errors = homeworkListRes.data.get("" + lessonId);
                            ArrayList<Long> questionIDs = new ArrayList<>();

                            for (int i = 0, size = errors.size(); i < size; i++) {
                                questionIDs.add(errors.get(i).questionId);
                            }
                            start(context, courseId, lessonId, questionIDs, paragraphId, position, 3);
                        } else {
                            ToastUtil.showText(context, "没有相关错题数据");
                        }
                    }
                });

    }

    /**
     * Keeps the saved answer and the page counter in step with the visible page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // 切换页面时保存上一题答案并更新页码
        @Override
        public void onPageSelected(int position) {
            if (currentQuestion != null) {
                currentQuestion = questionInfos.get(position);
            }
            // Runs before currentPosition changes, so it saves the fragment of the page being
            // left. For example, swiping from index 1 to index 2 saves index 1 and then shows
            // "(3/N)".
            saveCurrentAnswer();
            currentPosition = position;
            selectHomeworkText.setText("(" + (currentPosition +1) + "/" + questionInfos.size() + ")");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: readIntent sets openType and ids used by the next two calls, and
        // initViews creates pagerAdapter and selectHomeworkText, which initQuestions touches.
        setContentView(R.layout.activity_question_answer);

        readIntent();
        initViews();
        initQuestions();

        // Start time for the course submit call, taken once setup is done.
        startTime = System.currentTimeMillis();
    }

    /**
     * Set only where finishReceiver is registered, so onDestroy unregisters only then;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    private void initQuestions() {
        // Single-topic mode builds one QuestionInfo around a new Homework holding only the passed
        // topic, marked submitted, with no server call and no receiver.
        if (openType == 5) {
            QuestionInfo question = new QuestionInfo();
            Homework homework = new Homework();
            homework.topicList = new ArrayList<Homework.Topic>();
            homework.topicList.add(topic);
            question.homework = homework;
            question.submitted = true;
            question.type = topic.qtype;
            question.selected = isShowAnalyze;
            questionInfos.add(question);
            pagerAdapter.notifyDataSetChanged();
            selectHomeworkText.setVisibility(View.VISIBLE);
            selectHomeworkText.setText("(" + (currentPosition +1) + "/" + questionInfos.size() + ")");

        } else {
            // 接收单题页面退出时带回的答案
            registerReceiver(finishReceiver, new IntentFilter("action_case_question_finish"));
            // Every other mode registers the receiver and loads from the server.
            receiverRegistered = true;

            loadQuestions();
        }
    }

    private void readIntent() {
        // Defaults to mode 1 when the Intent carries no openType.
        openType = getIntent().getIntExtra("openType", 1);
        if (openType == 5) {
            Serializable serializable = getIntent().getSerializableExtra("topic");
            topic = (Homework.Topic) serializable;
            isShowAnalyze = getIntent().getBooleanExtra("isShowAnalyze", false);
        } else {
            homeworkType = getIntent().getIntExtra("homeworkType", 1);
            Serializable ids = getIntent().getSerializableExtra("questionIds");
            // Unchecked cast of the list written by the starters; null when absent, which
            // loadQuestions treats as nothing to load.
            questionIds = (ArrayList<Long>) ids;

            lessonId = getIntent().getIntExtra("lessonId", 0);
            courseId = getIntent().getIntExtra("courseId", 0);
            paragraphId = getIntent().getLongExtra("paragraphId", 0);
            taskId = getIntent().getIntExtra("taskId", 0);
            groupId = getIntent().getIntExtra("groupId", 0);
            taskType = getIntent().getIntExtra("taskType", 0);
            classId = getIntent().getLongExtra("classId", 0);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(finishReceiver);
        }

    }

    /**
     * Shows the two-page homework guide once, posted so it runs after the root view is laid out.
     * It returns early when the preference flag call returns true or the activity is finishing,
     * since it is reached from a network callback.
     */
    final void showGuideIfNeeded() {
        if (PrefStore.getInstance().testAndSetFlag("TAG_SHOW_HOMEWORK_GUIDE") || isFinishing()) {
            return;
        }

        final View view = findViewById(R.id.root_view);
        view.post(new Runnable() {
            @Override
            public void run() {
                GuideWindow.showGuide(QuestionAnswerActivity.this, view, new GuideWindow.GuideViewFactory() {
                    @Override
                    public View createView(final GuidePedometer pedometer, int position) {
                        View guideView = null;
                        // Page 0's next button advances the guide and page 1's complete button
                        // closes it; any other position yields null.
                        switch (position) {
                            case 0:
                                guideView = getLayoutInflater().inflate(R.layout.homework_guide_layout0, null);
                                guideView.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pedometer.showNext();
                                    }
                                });
                                break;
                            case 1:
                                guideView = getLayoutInflater().inflate(R.layout.homework_guide_layout1, null);
                                guideView.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pedometer.close();
                                    }
                                });
                                break;
                        }
                        return guideView;
                    }
                });

            }
        });
    }

    private void initViews() {

        middleText = (TextView) findViewById(R.id.middle_text);

        leftText = (TextView) findViewById(R.id.left_text);
        rightText = (TextView) findViewById(R.id.right_text);
        selectHomeworkText = (TextView) findViewById(R.id.select_homework);
        selectHomeworkText.setVisibility(View.INVISIBLE);

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        selectHomeworkText.setOnClickListener(this);

        // The answer card uses analysis style only in mode 2; showAllAnalysis repeats this call
        // when the mode changes later.
        cardWindow = new HomeworkCardWindow(this);
        cardWindow.setIsAnalyzeView(openType == 2);
        cardWindow.setOnHomeworkSelectListener(cardSelectListener);

        // The right text triggers checkAndSubmit, so it is hidden where no submission applies:
        // analysis mode and the single-topic page.
        rightText.setVisibility(openType == 2 || openType == 5 ? View.INVISIBLE
                : View.VISIBLE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        if (openType == 4) {
            middleText.setText("段落作业");
        } else {
            middleText.setText("课后作业");
        }

        noDataView = findViewById(R.id.rl_no_data);
        errorDescText = (TextView) findViewById(R.id.tv_error_page_desc);

        // Tapping the no-data view retries the same load with the same ids.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQuestions();
            }
        });

    }

    /**
     * Fetches homework for questionIds and rebuilds questionInfos. With no ids it returns right
     * after hiding the no-data view, leaving the pager empty.
     */
    final void loadQuestions() {
        noDataView.setVisibility(View.GONE);

        if (questionIds == null || questionIds.size() == 0) {
            return;
        }

        IServerApi api = DataApiFactory.getInstance().getServerApi();
        // The server call takes a primitive array, so the boxed ids are unboxed one by one.
        long questionIdArr[] = new long[questionIds.size()];
        for (int i = 0; i < questionIds.size(); i++) {
            questionIdArr[i] = questionIds.get(i);
        }
        // Same threading as loadWrongQuestions: the request runs on a new thread, while the dialog
        // and callbacks run on the UI thread. The subscription joins the inherited subscriptions
        // collection.
        Subscription sb = api.getHomeworkList(UserHelper.getPassport(), UserHelper.getUserId(), lessonId, questionIdArr)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(QuestionAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkListRes>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HomeworkListRes homeworkListRes) {
                        // An empty result shows the no-data view with a no-homework message;
                        // onCompleted still dismisses the dialog.
                        if (homeworkListRes == null || homeworkListRes.data == null || homeworkListRes.data.size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            errorDescText.setText("暂无相关作业");
                            return;
                        }

                        // Cleared first so a retry does not append duplicates. Homework without
                        // topics is skipped, so there can be fewer pages than ids.
                        questionInfos.clear();
                        for (Homework homework : homeworkListRes.data) {
                            if (homework.topicList == null || homework.topicList.size() <= 0) {
                                continue;
                            }

                            QuestionInfo info = new QuestionInfo();
                            info.homework = homework;
                            info.type = homework.qType;
                            questionInfos.add(info);

                            for (Homework.Topic topic : homework.topicList) {
                                if (topic == null) {
                                    continue;
                                }
                                // Outside mode 2, fetched answers are dropped so the user starts
                                // blank; mode 2 keeps them to show beside the analysis.
                                if (openType != 2) {
                                    topic.userAnswer = null;
                                }
                            }

                        }
                        pagerAdapter.notifyDataSetChanged();
                        // Restores the page at currentPosition and shows the counter, e.g. "(1/8)"
                        // for index 0 of 8 pages.
                        viewPager.setCurrentItem(currentPosition);
                        selectHomeworkText.setVisibility(View.VISIBLE);
                        selectHomeworkText.setText("(" + (currentPosition +1) + "/" + questionInfos.size() + ")");
                        showGuideIfNeeded();

                        // Mode 2 turns on analysis for every page as soon as data arrives.
                        if (openType == 2) {
                            showAllAnalysis();
                        }
                    }
                });
        subscriptions.add(sb);

    }

    @Override
    public void onClick(View v) {
        // The counter opens the answer card, the left text exits and the right text submits.
        switch (v.getId()) {
            case R.id.select_homework:
                showQuestionCard();

                break;

            case R.id.left_text:
                exitPage();
                break;

            case R.id.right_text:
                checkAndSubmit();
                break;
        }
    }

    private void exitPage() {
        // Saves the visible answer first so countUnfinished sees it.
        saveCurrentAnswer();

        // Outside analysis mode, with unanswered questions, the user must confirm giving up;
        // otherwise the page finishes directly.
        if (openType != 2 && !isShowAnalyze && countUnfinished() > 0) {
            new CommonDialog.Builder(this)
                    .setMessage("提示")
                    .setTitle("确定要放弃答题？半途而废将使你远离成功！")
                    .setLeftButton("放弃答题", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            finish();
                        }
                    })
                    .setRightButton("继续答题", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {

                        }
                    })
                    .create().show();
        } else {
            finish();
            // Only this branch sends the single topic back to the page that opened it, carrying
            // whatever userAnswer the topic now holds; giving up through the dialog sends nothing.
            if (openType == 5) {
                Intent intent = new Intent("action_case_question_finish");
                intent.putExtra("topic", topic);
                sendBroadcast(intent);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // Handles only the first event of a back press, so holding the key does not stack dialogs.
        // Returning true stops the default handling from finishing the page without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    final void showQuestionCard() {
        // Passes the whole list and the visible index; picks on the card come back through
        // cardSelectListener.
        cardWindow.setData(questionInfos);
        cardWindow.setSelectPosition(viewPager.getCurrentItem());
        cardWindow.show(Gravity.CENTER);
    }

    final void saveCurrentAnswer() {
        // Looks up the live fragment for currentPosition; nothing is saved if that page was never
        // created.
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
        if (fragment != null) {
            fragment.saveUserAnswer();
        }
    }

    /** 题目分页适配器，记录每页 Fragment 的 tag */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps page index to the tag FragmentPagerAdapter gave its fragment, so getFragment can
         * find live fragments through the fragment manager.
         */
        private SparseArray tags = new SparseArray();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // Creates a page for questionInfos at position with the course and lesson ids.
            // FragmentPagerAdapter calls this only when no fragment with that position's tag
            // exists yet.
            QuestionViewFragment fragment = QuestionViewFragment.newInstance();

            fragment.setQuestionInfo(questionInfos.get(position));
            fragment.setCourseId(courseId);
            fragment.setLessonId(lessonId);

            fragment.setOnAnswerListener(answerListener);

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {

                // Records the tag each time a page is attached, including reused fragments, so the
                // map stays current.
                tags.put(position, ((Fragment) obj).getTag());
            }

            return obj;
        }

        @Override
        public int getCount() {
            return questionInfos != null ? questionInfos.size() : 0;
        }

        public Fragment getFragment(int position) {
            // Returns null for positions never instantiated; each caller checks for that.
            String tag = (String)tags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the topic sent back by a single-topic page on exit and copies its answer onto
            // the matching topic here.
            String action = intent.getAction();
            if (action.equals("action_case_question_finish")) {
                Bundle bundle = intent.getExtras();
                Homework.Topic topic = (Homework.Topic) bundle.getSerializable("topic");
                if (topic == null) {
                    return;
                }

                int count = questionInfos.size();
                for (int i = 0; i < count; i++) {
                    QuestionInfo info = questionInfos.get(i);
                    for (int j = 0; j < info.homework.topicList.size(); j++) {
                        Homework.Topic topic0 = info.homework.topicList.get(j);
                        // A topic matches only when both id and qId equal the received ones. Only
                        // the first match is updated before returning.
                        if (topic0.id == topic.id && topic0.qId == topic.qId) {
                            topic0.userAnswer = topic.userAnswer;

                            // The fragment at currentPosition is given the matched info and
                            // redrawn.
                            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
                            if (fragment != null) {
                                fragment.setQuestionInfo(info);
                                fragment.refreshHomeworkInfo();
                            }
                            return;
                        }
                    }
                }

            }
        }
    };

    /** 是否提交作业， 如果题目未做完，则询问是否提交作业 */
    public void checkAndSubmit() {
        // Saves the visible page first so the checks below include its answer.
        saveCurrentAnswer();
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showText(this, "请检查网络连接");
            return;
        }

        // getAnswers collects only answers that already exist, so zero means nothing was answered
        // and a blank submission is refused.
        if (getAnswers().size() == 0) {
            ToastUtil.showText(this, "亲，不能交空白作业哦");
            return;
        }

        // With unanswered questions the user chooses: 0 opens the answer card, 1 submits anyway, 2
        // closes. Each choice dismisses the dialog.
        int unfinish = countUnfinished();
        if (unfinish > 0) {
            final CommonDialog dialog = new CommonDialog.Builder(this).create();
            showOptionsDialog(dialog, this, "亲，还有" + unfinish + "道题目未完成哦",
                    new String[]{"查看未完成的题目", "继续提交", "关闭"},
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = (Integer) v.getTag();
                            switch (tag) {
                                case 0:
                                    dialog.dismiss();
                                    showQuestionCard();
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    submitAnswers();
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
            dialog.show();
        } else {
            submitAnswers();
        }
    }

    public int countUnfinished() {
        // Counts unanswered questions of types 0 to 6; other types never count. Type 6 checks all
        // its topics, type 4 needs one answer per option, and the rest look only at the first
        // topic.
        int unfinishCount = 0;
        for (int i = 0; i < questionInfos.size(); i++) {
            QuestionInfo info = questionInfos.get(i);

            boolean need3Finish = false;
            switch (info.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    need3Finish = true;
                    break;
                default:
                    // 其它题型不计入完成度统计
                    need3Finish = false;
            }

            // 判断是否完成
            if (need3Finish) {
                if (info.type == 6) {
                    // 任一小题未作答即算未完成
                    for (Homework.Topic topic : info.homework.topicList) {
                        // For example, a type 6 question with three topics whose second is blank
                        // adds 1, not 2, because of the break.
                        if (topic == null || topic.userAnswer == null || topic.userAnswer.answer == null || topic.userAnswer.answer.size() == 0) {
                            unfinishCount++;
                            break;
                        }
                    }
                } else {
                    // A null first topic counts as unfinished through the null check below.
                    Homework.Topic topic = info.homework.topicList.get(0);
                    if (info.type == 4) {
                        // 作答数需与选项数一致
                        if (topic == null || topic.userAnswer == null || topic.userAnswer.answer == null || topic.userAnswer.answer.size() == 0
                                || topic.optionList.size() != topic.userAnswer.answer.size()) {
                            unfinishCount++;
                        }
                    } else {
                        if (topic == null || topic.userAnswer == null || topic.userAnswer.answer == null || topic.userAnswer.answer.size() == 0) {
                            unfinishCount++;
                        }
                    }
                }
            }
        }
        return unfinishCount;
    }

    /** 显示全部解析 */
    final void showAllAnalysis() {
        // Switches to analysis mode: hides submit and sets openType 2 so exitPage no longer
        // prompts. It marks each question selected and tells existing fragments to show their
        // analysis; pages not yet created get no direct call here.
        rightText.setVisibility(View.INVISIBLE);
        openType = 2;
        cardWindow.setIsAnalyzeView(openType == 2);
        for (int i = 0; i < questionInfos.size(); i++) {

            questionInfos.get(i).selected = true;

            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(i);
            if (fragment != null) {
                fragment.showAnalyze();
            }
        }

    }

    /** 提交作业成功后展示 */
    public void onSubmitSuccess(SubmitAnswerRes data) {
        // Attaches each returned AnswerDetail to the topic with the same qId and topic id and
        // stores it in the local database by dbId. It then announces task completion, offers exit
        // or full analysis and records the finish count. A missing or empty result ends in the
        // failure toast, with no dialog and no finish count.
        if (data == null || data.data == null || data.data.size() <= 0) {
            YLog.warn("question", "onSubmitAnswerSuccess data error");
            onSubmitFailed();
            return;
        }

        for(int i = 0; i < data.data.size(); i++) {
            AnswerDetail detail = data.data.get(i);
            for(QuestionInfo info: questionInfos) {
                List<Homework.Topic> topicList = info.homework.topicList;
                for(Homework.Topic topic :topicList) {
                    if (topic == null) {
                        continue;
                    }
                    if (topic.qId == detail.questionId && topic.id == detail.topicId) {
                        topic.answerDetail = detail;
                        DataApiFactory.getInstance().getDBApi().saveAnswerDetail(topic.dbId, detail);
                    }
                }
            }
        }

        // Types 2 and 3 notify other pages by broadcast; course homework sends none.
        if (homeworkType == 2) {
            sendBroadcast(new Intent("action_task_homework_finish"));
        } else if (homeworkType == 3) {
            sendBroadcast(new Intent("action_weike_homework_finish"));
        }

        new CommonDialog.Builder(this)
                .setMessage("提示")
                .setTitle("你已经成功提交本次课后作业啦")
                .setLeftButton("退出报告", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        finish();
                    }
                })
                .setRightButton("查看全部解析", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        showAllAnalysis();
                        viewPager.setCurrentItem(0);
                    }
                })
                .create().show();

        // Captured now because the analysis button can later set openType to 2. The stored count
        // equals questionIds.size(), the value startWithFinishCheck compares against, so a
        // wrong-question run is not recorded as finishing the lesson.
        final boolean wrongQuestionMode = openType == 3;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!wrongQuestionMode) {
                    DataApiFactory.getInstance().getDBApi().saveFinishCount(lessonId, UserHelper.getUserId(), questionIds.size());
                }

            }
        }).start();

    }

    /** 调用提交作业接口 */
    final void submitAnswers() {
        // Checked again because the options dialog reaches here without passing through
        // checkAndSubmit's check at that moment.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showText(this, "请检查网络连接");
            return;
        }

        // Sent with startTime on the course submit path.
        submitTime = System.currentTimeMillis();
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        // Each non-null topic gets an answer entry, empty if unanswered, so the server receives
        // the full set.
        final List<HomeworkAnswer> list = getOrCreateAnswers();
        if(homeworkType == 3 || homeworkType == 2){// 任务作业或微课作业
            // Task and micro-class homework go to submitAnswer as a JSON string with task, group
            // and type ids; zero course, paragraph and class ids are sent as null.
            api.submitAnswer(UserHelper.getPassport(), taskId, groupId, taskType, new Gson().toJson(list), courseId != 0 ? Long.valueOf(courseId) : null, Long.valueOf(lessonId), paragraphId != 0 ? paragraphId : null, classId != 0 ? classId : null)
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogUtil.showProgressDialog(QuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            ProgressDialogUtil.dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            YLog.error(this, e);
                            ProgressDialogUtil.dismissProgressDialog();
                            onSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitAnswerRes submitAnswerRes) {
                            // onSubmitSuccess runs on the UI thread first. The new thread then
                            // saves each submitted answer to the local database under the dbId of
                            // the topic whose id and qId match.
                            onSubmitSuccess(submitAnswerRes);
                            new  Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for(int i =0;i < list.size();i++){
                                        HomeworkAnswer ha = list.get(i);
                                        for(int j=0;j<questionInfos.size();j++){
                                            QuestionInfo info = questionInfos.get(j);
                                            List<Homework.Topic> topicList = info.homework.topicList;
                                            for(Homework.Topic topic :topicList) {
                                                if (topic.id == ha.topicId && topic.qId==ha.questionId) {
                                                    DataApiFactory.getInstance().getDBApi().saveHomeworkAnswer(topic.dbId,ha);
                                                }
                                            }
                                        }

                                    }
                                }
                            }).start();
                        }
                    });
        }else{
            // Course homework posts the answer list with lesson, paragraph and the start and
            // submit times.
            api.submitHomeworkAnswers(UserHelper.getPassport(), courseId, lessonId, paragraphId, startTime, submitTime, list)
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogUtil.showProgressDialog(QuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            ProgressDialogUtil.dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            YLog.error(this, e);
                            ProgressDialogUtil.dismissProgressDialog();
                            onSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitAnswerRes submitAnswerRes) {
                            // Same follow-up as the task path: show the result, then store each
                            // answer by topic dbId off the UI thread.
                            onSubmitSuccess(submitAnswerRes);
                            new  Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for(int i =0;i < list.size();i++){
                                        HomeworkAnswer ha = list.get(i);
                                        for(int j=0;j<questionInfos.size();j++){
                                            QuestionInfo info = questionInfos.get(j);
                                            List<Homework.Topic> topicList = info.homework.topicList;
                                            for(Homework.Topic topic :topicList) {
                                                if (topic.id == ha.topicId && topic.qId==ha.questionId) {
                                                    DataApiFactory.getInstance().getDBApi().saveHomeworkAnswer(topic.dbId,ha);
                                                }
                                            }
                                        }

                                    }
                                }
                            }).start();

                        }
                    });
        }
    }

    public void onSubmitFailed() {
        // Shown for network errors and for empty submit results alike.
        ToastUtil.showText(this, "提交失败，请重试");
    }

    /** Return homework answers list */
    public List<HomeworkAnswer> getAnswers() {
        // Collects only answers already attached to topics and creates none, so checkAndSubmit can
        // use the size to detect a blank sheet.
        List<HomeworkAnswer> list = new ArrayList<>(1);
        for (int i = 0; i < questionInfos.size(); i++) {
            QuestionInfo info = questionInfos.get(i);
            for (int j = 0; j < info.homework.topicList.size(); j++) {
                Homework.Topic topic = info.homework.topicList.get(j);
                if (topic != null && topic.userAnswer != null) {
                    list.add(topic.userAnswer);
                }
            }
        }
        return list;
    }

    public List<HomeworkAnswer> getOrCreateAnswers() {
        // Like getAnswers, but for each unanswered topic it creates an empty answer carrying the
        // topic's id and qId. It stores that answer on the topic, so later calls reuse the same
        // object.
        List<HomeworkAnswer> list = new ArrayList<>(1);
        for (int i = 0; i < questionInfos.size(); i++) {
            QuestionInfo info = questionInfos.get(i);
            for (Homework.Topic topic : info.homework.topicList) {
                if (topic == null) {
                    continue;
                }

                if (topic.userAnswer != null) {
                    list.add(topic.userAnswer);
                } else {
                    HomeworkAnswer answer = new HomeworkAnswer();
                    answer.answer = new ArrayList<>();
                    answer.topicId = topic.id;
                    answer.questionId = topic.qId;
                    topic.userAnswer = answer;
                    list.add(answer);
                }
            }
        }
        return list;
    }
}

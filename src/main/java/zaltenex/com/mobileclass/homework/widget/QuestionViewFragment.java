/*
 * Shows one homework question inside a fragment and builds the learner's answer from the option
 * view. The caller sets a QuestionInfo with setQuestionInfo before the view is created;
 * onCreateView then binds the child views and calls getHomeworkHtml. That method either renders
 * already-parsed HTML elements or parses them on an io thread and renders the result on the main
 * thread. Rendering joins text elements into one string, collects image URLs for the picture grid
 * and hands the topic to the option view; showAnalyze then reveals answers and analysis when the
 * question is marked selected. Any unsupported type or failed parse makes the no-support view
 * visible.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.utils.htmlparser.HtmlElement;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.util.HtmlParserUtils;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.homework.bean.QuestionInfo;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QuestionViewFragment extends BaseFragment {
    /**
     * Returned by getQuestionType; the rendering code in this class branches on mQuestionInfo.type
     * instead.
     */
    private int questionType;
    private int courseId;
    private int paragraphId;
    private int lessonId;
    private OnAnswerListener onAnswerListener;

    private View noSupportView;
    private QuestionAnswerView answer_view;
    private QuestionAnalyzeView analyze_view;
    private QuestionOptionView questionOptionView;
    private QuestionGridImageView contentPictureView;
    private QuestionTextView questionText;
    /**
     * Must be set before onCreateView runs; when it or its homework is null the view shows only
     * the no-support view.
     */
    QuestionInfo mQuestionInfo;
    /**
     * Kept so onDestroy can cancel a parse that is still running and close its progress dialog.
     */
    private Subscription mHtmlSubscription;

    /**
     * A no-op listener, so selecting an option changes nothing in this fragment.
     */
    private QuestionOptionView.OnOptionSelectedListener onOptionSelectedListener = new QuestionOptionView.OnOptionSelectedListener() {
        @Override
        public void onOptionSelected() {
        }
    };

    /**
     * Picks one of three paths: a submitted question renders its first topic at once, an already
     * parsed question re-renders, and any other question starts the async parse.
     */
    private void getHomeworkHtml() {
        if (mQuestionInfo == null || mQuestionInfo.homework == null) return;
        if (mQuestionInfo.submitted) {
            refreshHomework(mQuestionInfo.homework.topicList.get(0));
        } else {
            // The checked flag and existing content elements together mean a parse already
            // succeeded, so it is not run again.
            if (mQuestionInfo.checked && mQuestionInfo.homework.topicList.get(0).contentHtmlElements != null) {
                refreshHomeworkInfo();
            } else {
                // The first subscribeOn keeps the parsing on an io thread; the later
                // subscribeOn(mainThread) makes the doOnSubscribe action, and so the progress
                // dialog, run on the main thread.
                mHtmlSubscription = HtmlParserUtils.parseHomeworkHtml(getContext(), mQuestionInfo.homework)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                ProgressDialogUtil.showProgressDialog(getActivity());
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Homework>() {
                            @Override
                            public void onCompleted() {
                                ProgressDialogUtil.dismissProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                YLog.error(this, e);
                                ProgressDialogUtil.dismissProgressDialog();
                                showNoSupportView();
                            }

                            @Override
                            public void onNext(Homework topics) {
                                if (topics != null) {
                                    // The parsed result replaces the stored homework, and checked
                                    // is set so a later call takes the re-render path.
                                    mQuestionInfo.homework = topics;
                                    mQuestionInfo.checked = true;
                                    refreshHomeworkInfo();
                                } else {
                                    showNoSupportView();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Takes no arguments; everything the fragment needs comes through the setters.
     */
    public static QuestionViewFragment newInstance() {
        QuestionViewFragment questionViewFragment = new QuestionViewFragment();

        return questionViewFragment;
    }


    /**
     * Renders a single topic, with its label chosen from topic.qtype; any qtype outside 0 to 5
     * shows the no-support view and returns before any content is set.
     */
    private void refreshHomework(Homework.Topic homeworkTopic) {
        String qtype;
        switch (homeworkTopic.qtype) {
            case 0:
                qtype = "单选题";
                break;
            case 1:
                qtype = "多选题";
                break;
            case 2:
                qtype = "不定项题";
                break;
            case 3:
                qtype = "判断题";
                break;
            case 4:
                qtype = "填空题";
                break;
            case 5:
                qtype = "简答题";
                break;
            default:
                showNoSupportView();
                return;
        }
        List<HtmlElement> textView = homeworkTopic.contentHtmlElements;
        if (textView != null) {
            StringBuffer topicContent = new StringBuffer();
            ArrayList<String> imageUrls = new ArrayList<>();
            for (HtmlElement htmlElement : textView) {
                // An element that is exactly a newline is dropped when the text already ends with
                // one; for example, the elements "a", "\n", "\n", "b" give "a\nb".
                if (htmlElement.type.equals("text")) {
                    if (htmlElement.value.equals("\n") && topicContent.toString().endsWith("\n"))//过掉"\n\n"
                        continue;
                    topicContent.append(htmlElement.value);
                } else if (htmlElement.type.equals("image")) {
                    imageUrls.add(htmlElement.url);
                }
            }

            // Images are shown in a separate grid, in the order they appear in the content, and
            // the grid is hidden when the content has none.
            if (imageUrls.size() > 0) {
                contentPictureView.setVisibility(View.VISIBLE);
                contentPictureView.setImageData(imageUrls);
            } else {
                contentPictureView.setVisibility(View.GONE);
            }
            questionText.setQuestionContent(mQuestionInfo.type, qtype, topicContent.toString());
        } else {
            // When content is missing, the no-support view is shown, but the options and analysis
            // below are still set.
            YLog.error("question", "topic content analyze failed");
            showNoSupportView();
        }

        questionOptionView.setOptions(mQuestionInfo.homework.topicList.get(0), mQuestionInfo.type);
        showAnalyze();
    }

    final void showNoSupportView() {
        noSupportView.setVisibility(View.VISIBLE);
    }

    public int getQuestionType() {
        return questionType;
    }

    /**
     * Requires mQuestionInfo, its homework and a first topic; the option view's answers are copied
     * into a new list, and the topic and question ids are added.
     */
    public HomeworkAnswer getUserAnswer() {
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(0);
        HomeworkAnswer homeworkAnswer = new HomeworkAnswer();
        homeworkAnswer.answer = new ArrayList<>();
        homeworkAnswer.answer.addAll(questionOptionView.getAnswers());
        homeworkAnswer.topicId = topic.id;
        homeworkAnswer.questionId = topic.qId;
        return homeworkAnswer;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout is not attached here; the framework adds the
        // returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_question_view, null);
        questionText = (QuestionTextView) view.findViewById(R.id.question_text);
        questionOptionView = (QuestionOptionView) view.findViewById(R.id.option_view);
        contentPictureView = (QuestionGridImageView) view.findViewById(R.id.question_image_view);
        noSupportView = view.findViewById(R.id.no_support_view);
        answer_view = (QuestionAnswerView) view.findViewById(R.id.answer_view);
        analyze_view = (QuestionAnalyzeView) view.findViewById(R.id.analyze_view);

        if (mQuestionInfo == null || mQuestionInfo.homework == null) {
            showNoSupportView();
            return view;
        }

        // Types 0 to 6 get the option listeners and load the content, and every other type shows
        // only the no-support view.
        switch (mQuestionInfo.type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // The option view reports bad option data through this callback, which falls back
                // to the no-support view.
                questionOptionView.setOptionErrorListener(new QuestionOptionView.OptionErrorListener() {
                    @Override
                    public void onOptionInfoError() {
                        showNoSupportView();
                    }
                });
                questionOptionView.setOnOptionSelectedListener(onOptionSelectedListener);
                getHomeworkHtml();
                // Called right after loading starts, so when a parse is needed it runs before the
                // parsed content has arrived.
                if (onAnswerListener != null) {
                    onAnswerListener.onLoadedQuestion(mQuestionInfo);
                }
                break;
            default:
                showNoSupportView();
                break;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The dialog is closed only while the parse is still subscribed; a finished or failed
        // parse has already closed it.
        if (mHtmlSubscription != null && !mHtmlSubscription.isUnsubscribed()) {
            mHtmlSubscription.unsubscribe();
            ProgressDialogUtil.dismissProgressDialog();
        }
        super.onDestroy();
    }

    /**
     * Type 6 reads its content from the homework itself and passes the whole homework to the
     * option view; every other type is rendered from its first topic by refreshHomework.
     */
    public void refreshHomeworkInfo() {
        if(mQuestionInfo.type == 6){
            String qtype;
            switch (mQuestionInfo.type) {
                case 0:
                    qtype = "单选题";
                    break;
                case 1:
                    qtype = "多选题";
                    break;
                case 2:
                    qtype = "不定项题";
                    break;
                case 3:
                    qtype = "判断题";
                    break;
                case 4:
                    qtype = "填空题";
                    break;
                case 5:
                    qtype = "简答题";
                    break;
                case 6:
                    qtype = "案例题";
                    break;
                default:
                    showNoSupportView();
                    return;
            }
            List<HtmlElement> textView = mQuestionInfo.homework.contentHtmlElements;
            if (textView != null) {
                StringBuffer topicContent = new StringBuffer();
                ArrayList<String> imageUrls = new ArrayList<>();
                for (HtmlElement htmlElement : textView) {
                    if (htmlElement.type.equals("text")) {
                        if (htmlElement.value.equals("\n") && topicContent.toString().endsWith("\n"))//过掉"\n\n"
                            continue;
                        topicContent.append(htmlElement.value);
                    } else if (htmlElement.type.equals("image")) {
                        imageUrls.add(htmlElement.url);
                    }
                }

                if (imageUrls.size() > 0) {
                    contentPictureView.setVisibility(View.VISIBLE);
                    contentPictureView.setImageData(imageUrls);
                } else {
                    contentPictureView.setVisibility(View.GONE);
                }
                questionText.setQuestionContent(mQuestionInfo.type, qtype, topicContent.toString());
            } else {
                YLog.error("question", "topic content analyze failed");
                showNoSupportView();
            }
            if(mQuestionInfo.type == 6){
                questionOptionView.setOptions(mQuestionInfo.homework);
            } else {
                questionOptionView.setOptions(mQuestionInfo.homework.topicList.get(0), mQuestionInfo.type);
            }
            showAnalyze();
        } else {
            refreshHomework(mQuestionInfo.homework.topicList.get(0));
        }
    }

    /**
     * Stores the current answer on the first topic; type 6 is skipped, and a null question,
     * homework or topic list leaves everything unchanged.
     */
    public void saveUserAnswer() {
        // 案例题未在此处获取用户输入的信息
        if (mQuestionInfo != null && mQuestionInfo.homework != null && mQuestionInfo.homework.topicList != null && mQuestionInfo.type != 6) {
            mQuestionInfo.homework.topicList.get(0).userAnswer = getUserAnswer();
        }
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    public void setParagraphId(int paragraphId) {
        this.paragraphId = paragraphId;
    }

    public void setQuestionInfo(QuestionInfo questionInfo) {
        this.mQuestionInfo = questionInfo;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Does nothing unless the question is marked selected, and it also shows no answer or analysis
     * when the first topic has no answerDetail.
     */
    public void showAnalyze() {
        if (mQuestionInfo == null || !mQuestionInfo.selected) {
            return;
        }
        questionOptionView.setAnalyzed(mQuestionInfo.selected);
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(0);
        if (topic.answerDetail != null) {
            analyze_view.setVisibility(View.VISIBLE);
            // 案例题分单独处理，没有正确答案
            switch (mQuestionInfo.type) {
                // Types 4 and 5 hide the options and show the answer view together with the
                // analysis.
                case 4:
                case 5:
                    questionOptionView.setVisibility(View.GONE);
                    answer_view.setVisibility(View.VISIBLE);
                    answer_view.setAnswer(topic);
                    analyze_view.setAnalyze(mQuestionInfo.homework);
                    break;
                // Type 6 hides both the options and the answer view, and the analysis view shows
                // the case answer from the whole homework.
                case 6:
                    questionOptionView.setVisibility(View.GONE);
                    answer_view.setVisibility(View.GONE);
                    analyze_view.setCaseQuestionAnswer(mQuestionInfo.homework);
                    break;
                default:
                    answer_view.setVisibility(View.VISIBLE);
                    answer_view.setAnswer(topic);
                    analyze_view.setAnalyze(mQuestionInfo.homework);
                    break;
            }
        }
    }

    /**
     * Implemented by the host to learn when onCreateView has begun loading a supported question.
     */
    public interface OnAnswerListener {
        void onLoadedQuestion(QuestionInfo questionInfo);
    }
}

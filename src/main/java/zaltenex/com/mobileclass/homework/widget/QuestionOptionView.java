/*
 * Builds the answer area below a question as a vertical list of rows, keeping one OptionItem per
 * row in optionList in display order. The setOptions overloads choose between choice rows, fill-in
 * blanks and a case question's sub-question list, and each row's view carries its OptionItem as
 * tag so the shared click listeners can find it. getAnswers reads selections and typed text back
 * from optionList. isShowAnalyze, set through setAnalyzed, decides whether choice rows accept
 * taps.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.htmlparser.HtmlElement;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;

/**
 * 题干选项
 */
public class QuestionOptionView extends LinearLayout {
    /**
     * When true, choice rows added afterwards get no tap listener.
     */
    private boolean isShowAnalyze = false;
    private OptionErrorListener optionErrorListener;
    /**
     * Read directly by SelectOptionClickListener.
     */
    OnOptionSelectedListener onOptionSelectedListener;
    /**
     * The itemPosition of each item equals its index here; SelectOptionClickListener walks this
     * list to clear single-choice selections.
     */
    ArrayList<OptionItem> optionList = new ArrayList<>();

    /**
     * Shared by every case sub-question row; the row's tag tells it which topic to open.
     */
    private View.OnClickListener onCaseOptionItemClickListener = new CaseOptionClickListener(
            this);

    private View.OnClickListener selectOptionListener = new SelectOptionClickListener(this);

    public QuestionOptionView(Context context) {
        super(context);
    }

    public QuestionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds one text input row. A blank that is not a short answer is numbered by its position in
     * the hint, and a saved answer is restored by index, so the row at position 2 gets the third
     * saved string, or stays empty if fewer were saved.
     */
    private void addFillBlankOption(boolean simpleAnswer, HomeworkAnswer answer) {
        OptionItem item = new OptionItem(this);
        item.itemPosition = optionList.size();
        item.rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_question_option_item_fill_blank, null);
        item.optionFillView = (EditText) item.rootView.findViewById(R.id.question_option_fill_view);
        item.rootView.setTag(item);
        // 4: 填空题
        item.questionType = 4;
        if (simpleAnswer) {
            //简答题
            item.optionFillView.setHint("请输入您的答案");
        } else {
            //addview for fill item has hint text
            item.optionFillView.setHint("请输入第" + (optionList.size() + 1) + "个空的答案");
        }
        if (answer != null && answer.answer != null) {
            int index = 0;
            for (String saved : answer.answer) {
                if (index == item.itemPosition) {
                    item.optionFillView.setText(saved);
                    break;
                }
                index++;
            }
        }
        addView(item.rootView);
        optionList.add(item);
    }

    /**
     * Adds one choice row whose checkbox starts selected when any saved answer string equals the
     * option's seq, the same value getAnswers returns for it.
     */
    private void addNormalOption(int questionType, Homework.Option questionOption,
                                 HomeworkAnswer answer) {
        OptionItem item = new OptionItem(this);
        item.itemPosition = optionList.size();
        item.rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_question_option_item, null);
        item.optionCheckbox = (ImageView) item.rootView.findViewById(R.id.option_checkbox);
        item.optionTitle = (TextView) item.rootView.findViewById(R.id.option_title);
        item.optionContentText = (TextView) item.rootView.findViewById(R.id.option_content_text);
        item.optionContentPicture = (QuestionGridImageView) item.rootView
                .findViewById(R.id.option_content_picture);
        item.rootView.setTag(item);
        item.questionType = questionType;
        item.questionOption = questionOption;
        // Both content views start hidden and reappear only if the HTML yields that kind of
        // element.
        initViewState(item);
        addView(item.rootView);
        optionList.add(item);
        // Checked only when the row is created; setAnalyzed(true) strips listeners from rows that
        // already exist.
        if (!isShowAnalyze) {
            //设置点击事件
            item.rootView.setOnClickListener(selectOptionListener);
        }
        // Types 5, 6 and unknown codes keep the layout's own checkbox background.
        switch (questionType) {
            case 0:
            case 3:
                item.optionCheckbox.setBackgroundResource(R.drawable.checkbox_single_question);
                break;
            case 1:
            case 2:
                item.optionCheckbox.setBackgroundResource(R.drawable.checkbox_multi_question);
                break;
            case 6:
            case 5:

                break;
        }
        if (!TextUtils.isEmpty(questionOption.seq)) {
            item.optionTitle.setText(questionOption.seq + ": ");
        }
        if (questionOption.contentHtmlElements != null) {
            ArrayList<String> picUrls = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            for (HtmlElement element : questionOption.contentHtmlElements) {
                if (element.type.equals("text")) {
                    // A lone "\n" is dropped when the text already ends with one, so "a", "\n",
                    // "\n", "b" shows as two lines with no blank line between.
                    if (element.value.equals("\n") && sb.toString().endsWith("\n")) {
                        continue;
                    }
                    sb.append(element.value);
                    item.optionContentText.setVisibility(View.VISIBLE);
                } else if (element.type.equals("image")) {
                    picUrls.add(element.url);
                }
                // Refreshed on every element, so after the loop they hold all collected URLs and
                // the full text.
                if (picUrls.size() > 0) {
                    item.optionContentPicture.setVisibility(VISIBLE);
                    item.optionContentPicture.setImageData(picUrls);
                }
                item.optionContentText.setText(sb.toString());
            }
        } else {
            // Null elements mean the option's HTML was not parsed; the row keeps both content
            // views hidden.
            YLog.error("question", "onOptionInfoError ---");
            //解析异常
            onOptionInfoError();
        }
        // Every saved string is compared, so a multi-choice answer "A", "C" selects both matching
        // rows.
        if (answer != null && answer.answer != null) {
            for (String option : answer.answer) {
                if (option.equals(questionOption.seq)) {
                    item.optionCheckbox.setSelected(true);
                }
            }
        }
    }

    private void initViewState(OptionItem item) {
        item.optionContentText.setVisibility(View.GONE);
        item.optionContentPicture.setVisibility(View.GONE);
    }

    private void onOptionInfoError() {
        if (optionErrorListener != null) {
            optionErrorListener.onOptionInfoError();
        }
    }

    /**
     * Type 4 ignores questionOption and adds a blank, so a fill-in question gets one blank per
     * option.
     */
    public void addOption(int questionType, Homework.Option questionOption,
                          HomeworkAnswer answer) {
        switch (questionType) {
            case 4:
                addFillBlankOption(false, answer);
                break;
            default:
                addNormalOption(questionType, questionOption, answer);
                break;
        }
    }

    /**
     * Positions and blank numbering restart at 0 after this.
     */
    public void clearOptions() {
        if (optionList.size() > 0) {
            optionList.clear();
        }
        removeAllViews();
    }

    /**
     * A selected checkbox contributes its seq and a non-empty blank its text; empty blanks are
     * skipped, so blanks "x", "", "z" give ["x", "z"]. Case rows have neither view and add
     * nothing.
     */
    public ArrayList<String> getAnswers() {
        ArrayList<String> answers = new ArrayList<String>();
        for (int i = 0; i < optionList.size(); i++) {
            OptionItem item = optionList.get(i);
            if (item.optionCheckbox != null && item.optionCheckbox.isSelected()) {
                answers.add(item.questionOption.seq);
            } else if (item.optionFillView != null
                    && !TextUtils.isEmpty(item.optionFillView.getText().toString())) {
                answers.add(item.optionFillView.getText().toString());
            }
        }
        return answers;
    }

    public void setAnalyzed(boolean isAnalyze) {
        // Acts only on a false-to-true switch; switching back to false does not restore listeners
        // on rows already added.
        if (this.isShowAnalyze != isAnalyze && isAnalyze) {
            //解析状态
            for (OptionItem item : optionList) {
                if (item.optionCheckbox != null) {
                    item.rootView.setOnClickListener(null);
                }
            }
        }
        this.isShowAnalyze = isAnalyze;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    public void setOptionErrorListener(OptionErrorListener listener) {
        optionErrorListener = listener;
    }

    /**
     * Type 5 yields one short-answer blank whatever the topic's options; other types pass every
     * option and the same saved answer to addOption.
     */
    public void setOptions(Homework.Topic topic, int questionType) {
        clearOptions();
        // 5: 简答题
        if (questionType == 5) {
            addFillBlankOption(true, topic.userAnswer);
        } else {
            for (Homework.Option questionOption : topic.optionList) {
                addOption(questionType, questionOption, topic.userAnswer);
            }
        }
    }

    /**
     * Rows go into the inflated inner group rather than this view, yet are still tracked in
     * optionList; tapping one opens its topic through CaseOptionClickListener.
     */
    public void setOptions(Homework homework) {
        clearOptions();
        LinearLayout innerGroup = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.layout_question_option_item_an_li, null);
        TextView tv_title = (TextView) innerGroup.findViewById(R.id.option_title);
        tv_title.setText("本题共有" + homework.topicList.size() + "道小题，点击作答");
        addView(innerGroup);
        LinearLayout optionGroup = (LinearLayout) innerGroup.findViewById(R.id.child_question_item_view);

        for (int i = 0; i < homework.topicList.size(); i++) {
            Homework.Topic topic = homework.topicList.get(i);
            OptionItem item = new OptionItem(this);
            item.itemPosition = optionList.size();
            item.rootView = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_question_option_item_an_li_item, null);
            item.title = (TextView) item.rootView.findViewById(R.id.title);
            item.answer_btn = (TextView) item.rootView.findViewById(R.id.answer_btn);
            item.rootView.setOnClickListener(onCaseOptionItemClickListener);
            item.topic = topic;
            item.rootView.setTag(item);

            item.questionType = topic.qtype;
            optionGroup.addView(item.rootView);
            optionList.add(item);
            String topicType = "";
            // Unknown qtype codes leave the label empty, giving titles like "3. ".
            switch (topic.qtype) {
                case 5:
                    topicType = "简答题";
                    break;
                case 4:
                    topicType = "填空题";
                    break;
                case 0:
                    topicType = "单选题";
                    break;
                case 6:
                    topicType = "案例题";
                    break;
                case 3:
                    topicType = "判断题";
                    break;
                case 1:
                    topicType = "多选题";
                    break;
                case 2:
                    topicType = "不定项题";
                    break;
            }
            item.title.setText((i + 1) + ". " + topicType);
            // Answered means the saved answer holds at least one entry; the button is then
            // disabled.
            if (topic.userAnswer != null && topic.userAnswer.answer != null
                    && topic.userAnswer.answer.size() > 0) {
                item.answer_btn.setEnabled(false);
                item.answer_btn.setText("已作答");
            } else {
                item.answer_btn.setEnabled(true);
                item.answer_btn.setText("未作答");
            }
        }
    }

    /**
     * Fired after every tap on a choice row, even when the selection did not change.
     */
    public interface OnOptionSelectedListener {
        public abstract void onOptionSelected();
    }

    /**
     * Fired when an option arrives with no parsed HTML elements.
     */
    public interface OptionErrorListener {
        public abstract void onOptionInfoError();
    }

}

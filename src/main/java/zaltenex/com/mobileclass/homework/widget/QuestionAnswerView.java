/*
 * Shows the learner's answer next to the correct answer for one topic, choosing the layout by
 * question type. Choice and true/false types 0 to 3 get a single block with both answers in bold,
 * enlarged text and a background colour that depends on correctness. Fill-in and short-answer
 * types 4 and 5 get one row per entry in the user's answer list, each with a right/wrong icon.
 * getStringAnswer joins the answer list into the text those rows and blocks display.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.htmlparser.HtmlElement;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.android.hqielts.R;

import java.util.List;

public class QuestionAnswerView extends LinearLayout{

    public QuestionAnswerView(Context context) {
        super( context);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public QuestionAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
    }

    /**
     * 将问题答案转为字符串
     */
    public static String getStringAnswer(List<String> answers){
        // Concatenates the entries with no separator, so ["A","C"] gives "AC". An empty or
        // blank-joined list gives " ", so text built as label + answer always has at least one
        // character after the label and the spans starting after it cover something.
        StringBuilder sb = new StringBuilder();
        for ( int i=0; i< answers.size(); i++ ) {
            sb.append(answers.get(i));
        }

        //如果答案为空,则加一个空格
        return TextUtils.isEmpty(sb.toString())?sb.toString()+" ":sb.toString();
    }

    /**
     * 设置题目答案详情
     */
    public void setAnswer(Homework.Topic question){
        // Clears earlier content, so calling this again replaces the displayed answer.
        // question.answerDetail and question.userAnswer must be non-null for the handled types.
        this.removeAllViews();
        ViewHolder viewHolder = new ViewHolder();
        switch (question.qtype){
            case 0:
            case 1:
            case 2:
            case 3:
                AnswerDetail answerDetail = question.answerDetail;
                viewHolder.rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_answer_select, null);
                viewHolder.user_answer = (TextView) viewHolder.rootView.findViewById(R.id.user_answer);
                viewHolder.right_answer = (TextView) viewHolder.rootView.findViewById(R.id.right_answer);

                // isRight == 0 gets the wrong-answer background colour, and every other value gets
                // the right-answer colour.
                if (answerDetail.isRight == 0) {
                    viewHolder.user_answer.setBackgroundColor(Color.parseColor("#e04d2c"));
                } else {
                    viewHolder.user_answer.setBackgroundColor(Color.parseColor("#31b066"));
                }

                // The label is four characters plus "\n", which is five characters, so index 5 is
                // the first character of the answer. The bold and 1.4x size spans therefore style
                // only the answer, for example "B" in label + "\nB".
                SpannableString spanString = new SpannableString("正确答案\n" + question.answerOption);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new RelativeSizeSpan(1.4f), 5, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.right_answer.setText(spanString);

                // Uses getStringAnswer, so an empty answer list still yields one space after index
                // 5 and the span range 5..6 stays non-empty.
                SpannableString userAnswerSpanString = new SpannableString("你的答案\n" + getStringAnswer(question.userAnswer.answer));
                userAnswerSpanString.setSpan(new StyleSpan(Typeface.BOLD), 5, userAnswerSpanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userAnswerSpanString.setSpan(new RelativeSizeSpan(1.4f), 5, userAnswerSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.user_answer.setText(userAnswerSpanString);

                StringBuffer analyzeString = new StringBuffer();
                if(question.analysisHtmlElements!=null) {
                    for (HtmlElement htmlElement : question.analysisHtmlElements) {
                        if (htmlElement.type.equals("text")) {
                            //多个换行合成为一个
                            if (htmlElement.value.equals("\n") && analyzeString.toString().endsWith("\n")) {

                            } else {
                                analyzeString.append(htmlElement.value);
                            }
                        }
                    }
                }

                addView(viewHolder.rootView);
                break;
            case 4:
            case 5:
                // Adds one row per user answer entry. For example, two blanks give two rows titled
                // with 1 and 2, and an empty answer list adds nothing. viewHolder is overwritten
                // each pass, and only the views already added keep each row.
                for (int i=0; i<question.userAnswer.answer.size();i++){
                    AnswerDetail answerDetail_1 = question.answerDetail;
                    viewHolder.rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_answer_fill_blank, null);
                    viewHolder.user_answer = (TextView) viewHolder.rootView.findViewById(R.id.user_answer);
                    viewHolder.right_answer = (TextView) viewHolder.rootView.findViewById(R.id.right_answer);
                    viewHolder.answer_title = (TextView) viewHolder.rootView.findViewById(R.id.answer_title);
                    viewHolder.answer_image = (ImageView) viewHolder.rootView.findViewById(R.id.answer_image);

                    // Type 5 rows hide the numbered title, and type 4 rows number the blanks from
                    // 1.
                    if(question.qtype == 5){
                        viewHolder.answer_title.setVisibility(GONE);
                    }else {
                        viewHolder.answer_title.setText("填空" + (i + 1));
                    }

                    // Each row shows the whole joined answer. The label, including its colon, is
                    // five characters, so span 0..5 greys out just the label.
                    SpannableString spanString_user = new SpannableString("您的答案：" + getStringAnswer(question.userAnswer.answer));
                    spanString_user.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The icon reflects the topic-level answerDetail, so every row of the same
                    // topic gets the same icon.
                    if (answerDetail_1.isRight == 0) {
                        viewHolder.answer_image.setImageResource(R.drawable.icon_wrong);
                    } else {
                        viewHolder.answer_image.setImageResource(R.drawable.icon_right);
                    }
                    viewHolder.user_answer.setText(spanString_user);

                    SpannableString spanString_right = new SpannableString("正确答案：" + question.answerOption);
                    spanString_right.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.right_answer.setText(spanString_right);

                    this.addView(viewHolder.rootView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the views of the most recently inflated layout or row. It is not kept between
     * setAnswer calls.
     */
    class ViewHolder{
        LinearLayout rootView;
        ImageView answer_image;
        TextView user_answer;
        TextView right_answer;
        TextView answer_title;
    }
}

/*
 * Renders the answer-analysis block for a homework question into this LinearLayout by inflating a
 * layout and filling it from the Homework data. setAnalyze handles a single question: it uses the
 * first topic's analysis text, the answer detail's pictures and an optional video.
 * setCaseQuestionAnswer handles a case question: it lists one clickable row per sub-topic, each
 * marked right or wrong, and shows the same optional video icon. Both methods call removeAllViews
 * first, so each call replaces what the previous call built instead of adding to it.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.htmlparser.HtmlElement;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivity;
import zaltenex.com.mobileclass.utils.ActUtils;

import java.util.ArrayList;

public class QuestionAnalyzeView extends LinearLayout {

    public QuestionAnalyzeView(Context context) {
        super(context);
    }

    public QuestionAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionAnalyzeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads only topicList.get(0), so the homework must have at least one topic, and that topic's
     * answerDetail is dereferenced later without a null check.
     */
    public void setAnalyze(Homework homework){
        removeAllViews();
        Homework.Topic topic = homework.topicList.get(0);
        final AnswerDetail answerDetail = topic.answerDetail;
        ViewHolder viewHolder = new ViewHolder();
        // Question types 0 to 5 share one layout. Any other qtype leaves the view empty, because
        // removeAllViews has already run.
        switch (topic.qtype){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Inflating with a null parent means the layout's root layout_ attributes are not
                // applied. addView later gives it default LinearLayout params.
                viewHolder.rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_analyze, null);
                viewHolder.analyze_text_view = (TextView) viewHolder.rootView.findViewById(R.id.analyze_text_view);
                viewHolder.analyze_picture_view = (QuestionGridImageView) viewHolder.rootView.findViewById(R.id.analyze_picture_view);
                viewHolder.analyze_video_image = (ImageView) viewHolder.rootView.findViewById(R.id.analyze_video_image);

                StringBuffer analyzeString = new StringBuffer();
                if(topic.analysisHtmlElements!=null) {
                    for (HtmlElement htmlElement : topic.analysisHtmlElements) {
                        // Only elements of type "text" contribute, so every other element type in
                        // the analysis is skipped.
                        if(htmlElement.type.equals("text")){
                            //多个换行合成为一个
                            if(htmlElement.value.equals("\n")&&analyzeString.toString().endsWith("\n")){

                            }else {
                                analyzeString.append(htmlElement.value);
                            }
                        }
                    }
                }

                // When no text was collected, a fixed placeholder follows the label instead of an
                // empty string.
                viewHolder.analyze_text_view.setText("答案解析： " + (TextUtils.isEmpty(analyzeString.toString())?"暂无解析":analyzeString.toString()));

                // The pictures are copied into a new ArrayList because setImageData takes an
                // ArrayList. The grid keeps its layout-defined visibility unless at least one URL
                // is present.
                if(answerDetail.pic!=null){
                    ArrayList<String> images = new ArrayList<>();
                    for ( int i=0; i<answerDetail.pic.size(); i++ ) {
                        images.add(answerDetail.pic.get(i));
                    }

                    if (images.size() > 0) {
                        viewHolder.analyze_picture_view.setVisibility(VISIBLE);
                        viewHolder.analyze_picture_view.setImageData(images);
                    }
                }

                // The icon is shown only for a non-empty video URL. The video object travels in
                // the view tag, so the listener reads it back from the clicked view.
                if(homework.video!=null&&!TextUtils.isEmpty(homework.video.url)){
                    viewHolder.analyze_video_image.setVisibility(VISIBLE);
                    viewHolder.analyze_video_image.setTag(homework.video);
                    viewHolder.analyze_video_image.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Homework.HomeworkVideo video = (Homework.HomeworkVideo) view.getTag();
                            // Starts the player with the URL and name and passes zero for every
                            // remaining argument.
                            ActUtils.startVideoPlayerFromContext(getContext(), video.url, video.name, 0, 0, 0L);
                        }
                    });
                }

                addView(viewHolder.rootView);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a header showing the number of sub-topics (for example "…3…" for three topics), then
     * one row per topic inside child_question_item_view. It reads every topic's answerDetail
     * without a null check.
     */
    public void setCaseQuestionAnswer(Homework homework) {
        removeAllViews();
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_option_item_an_li, null);
        TextView questionTitle = (TextView) rootView.findViewById(R.id.option_title);
        questionTitle.setText("本题共有" + homework.topicList.size() + "道小题，点击作答");

        ImageView analyze_video_image = (ImageView) rootView.findViewById(R.id.analyze_video_image);

        addView(rootView);
        LinearLayout question_item_view = (LinearLayout) rootView.findViewById(R.id.child_question_item_view);
        for (int i = 0; i < homework.topicList.size(); i++) {
            Homework.Topic topic = homework.topicList.get(i);
            AnswerDetail answerDetail = topic.answerDetail;
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_option_item_an_li_item, null);
            // The topic is stored as the row's tag so the shared listener pattern can recover
            // which sub-topic was tapped. A tap opens QuestionAnswerActivity for that topic with
            // the flag set to true.
            viewHolder.rootView.setTag(topic);
            viewHolder.rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Homework.Topic topic = (Homework.Topic) view.getTag();
                    QuestionAnswerActivity.startTopic(getContext(), topic, true);
                }
            });
            viewHolder.title = (TextView) viewHolder.rootView.findViewById(R.id.title);
            viewHolder.answer_btn = (TextView) viewHolder.rootView.findViewById(R.id.answer_btn);
            // The button serves only as a status label, so it is disabled, while the whole row
            // stays clickable.
            viewHolder.answer_btn.setEnabled(false);
            question_item_view.addView(viewHolder.rootView);

            String qtpe = "";
            // Maps qtype 0 to 6 to a type label. Any other value leaves qtpe empty, so row 3 would
            // read just "3. ".
            switch (topic.qtype) {
                case 0:
                    qtpe = "单选题";
                    break;
                case 1:
                    qtpe = "多选题";
                    break;
                case 2:
                    qtpe = "不定项题";
                    break;
                case 3:
                    qtpe = "判断题";
                    break;
                case 4:
                    qtpe = "填空题";
                    break;
                case 5:
                    qtpe = "简答题";
                    break;
                case 6:
                    qtpe = "案例题";
                    break;
            }
            viewHolder.title.setText((i + 1) + ". " + qtpe);

            // Only isRight == 0 counts as wrong. Any other value, for example 1 or 2, shows the
            // correct-answer text.
            if (answerDetail.isRight == 0) {
                viewHolder.answer_btn.setText("回答错误");
            } else {
                viewHolder.answer_btn.setText("回答正确");
            }
        }

        if(homework.video!=null&&!TextUtils.isEmpty(homework.video.url)){
            analyze_video_image.setVisibility(VISIBLE);
            analyze_video_image.setTag(homework.video);
            analyze_video_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Homework.HomeworkVideo video = (Homework.HomeworkVideo) view.getTag();
                    ActUtils.startVideoPlayerFromContext(getContext(), video.url, video.name, 0, 0, 0L);
                }
            });
        }
    }

    /**
     * Plain bundle of view references. A fresh holder is created per layout or per row, and
     * nothing is reused between calls.
     */
    class ViewHolder {
        LinearLayout rootView;
        TextView analyze_text_view;
        QuestionGridImageView analyze_picture_view;
        ImageView analyze_video_image;

        TextView title;
        TextView answer_btn;
    }
}

/*
 * Draws each question of a homework as a numbered circle cell in a grid, one cell per
 * QuestionInfo. getView picks a text color and one of several prebuilt circle drawables from two
 * inputs the caller sets: the selected position and analyze mode. In normal mode a cell shows
 * selected, answered or unanswered. In analyze mode it shows correct or wrong, each with a
 * selected variant. Questions of type 6 are judged over all their topics; every other type is
 * judged on its first topic only.
 */
package zaltenex.com.mobileclass.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.server.entity.Homework;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;
import zaltenex.com.mobileclass.common.ui.drawable.CircleShapeDrawable;
import zaltenex.com.mobileclass.homework.bean.QuestionInfo;

public class HomeworkCardAdapter extends AbstractBaseAdapter<QuestionInfo> {
  /**
   * These are built once in the constructor and shared as backgrounds by every cell, so a change
   * to one drawable shows in all cells that use it.
   */
  private CircleShapeDrawable defaultDrawable = null,
      answeredDrawable = null,
      selectedDrawable = null,
      correctDrawable = null,
      wrongDrawable = null,
      selectedCorrectDrawable = null,
      selectedWrongDrawable = null;
  /**
   * selectedPosition starts at 0 as an int field, so the first cell shows as selected until
   * setSelectedPosition is called.
   */
  private int selectedPosition, correctColor, wrongColor;
  private boolean analyzeMode = false;

  public HomeworkCardAdapter(Context context) {
    super(context);
    // The circle radius is half of the dimension minus 4 pixels; a 40 px dimension gives (40 - 4)
    // / 2 = 18.
    int radius = (context.getResources()
        .getDimensionPixelSize(R.dimen.homework_circle_size) - 4) / 2;
    defaultDrawable = new CircleShapeDrawable(Color.parseColor("#dcdcdc"), radius);
    defaultDrawable.setFilled(false);
    defaultDrawable.setStrokeWidth(2);
    answeredDrawable = new CircleShapeDrawable(Color.parseColor("#19b8f2"), radius);
    answeredDrawable.setFilled(false);
    answeredDrawable.setStrokeWidth(2);
    correctColor = Color.parseColor("#31b066");
    correctDrawable = new CircleShapeDrawable(correctColor, radius);
    correctDrawable.setFilled(false);
    correctDrawable.setStrokeWidth(2);
    wrongColor = Color.parseColor("#e04d2c");
    wrongDrawable = new CircleShapeDrawable(wrongColor, radius);
    wrongDrawable.setFilled(false);
    wrongDrawable.setStrokeWidth(4);
    // The three selected variants skip setFilled(false) and the stroke width, so they keep the
    // drawable's own defaults, and they are drawn under white text.
    selectedCorrectDrawable = new CircleShapeDrawable(correctColor, radius);
    selectedWrongDrawable = new CircleShapeDrawable(Color.RED, radius);
    selectedDrawable = new CircleShapeDrawable(Color.parseColor("#19b8f2"), radius);
  }

  /**
   * This only stores the index; callers must call notifyDataSetChanged for the grid to repaint, as
   * HomeworkCardWindow does.
   */
  public void setSelectedPosition(int pos) {
    selectedPosition = pos;
  }

  public void setAnalyzeMode(boolean analyzeMode) {
    this.analyzeMode = analyzeMode;
  }

  public boolean isAnalyzeMode() {
    return analyzeMode;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    HomeworkCardAdapter.ViewHolder vh;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.window_homework_card_item, null);
      vh = new ViewHolder();
      vh.numberText = (TextView) convertView.findViewById(R.id.card_number);
      convertView.setTag(vh);
    } else {
      vh = (HomeworkCardAdapter.ViewHolder) convertView.getTag();
    }
    QuestionInfo question = getItem(position);
    // Cells are numbered from 1, so position 0 shows "1".
    vh.numberText.setText(position+1+"");
    if (isAnalyzeMode()) {
      boolean isRight = false;
      switch (question.type) {
        // A type 6 question is right only if every topic is non-null and has an answer detail
        // whose isRight is 0. The loop stops at the first failure, and an empty topic list leaves
        // isRight false.
        case 6: {
          // every topic of the question has to match
          for (Homework.Topic topic : question.homework.topicList) {
            isRight = topic != null && topic.answerDetail != null && topic.answerDetail.isRight == 0;
            if (!isRight) break;
          }
        }
        break;
        default:{
          // Other types look only at the first topic, so the topic list must not be empty here.
          Homework.Topic topic = question.homework.topicList.get(0);
          isRight = topic != null && topic.answerDetail != null &&topic.answerDetail.isRight == 0;
        }
      }
      if (isRight) {
        if (position == selectedPosition) {
          vh.numberText.setTextColor(Color.WHITE);
          vh.numberText.setBackgroundDrawable(selectedCorrectDrawable);
        } else {
          vh.numberText.setTextColor(Color.parseColor("#5a5a5a"));
          vh.numberText.setBackgroundDrawable(correctDrawable);
        }
      } else {
        if (position == selectedPosition) {
          vh.numberText.setTextColor(Color.WHITE);
          vh.numberText.setBackgroundDrawable(selectedWrongDrawable);
        } else {
          vh.numberText.setTextColor(wrongColor);
          vh.numberText.setBackgroundDrawable(wrongDrawable);
        }
      }
    } else {
      if (position == selectedPosition) {
        vh.numberText.setTextColor(Color.WHITE);
        vh.numberText.setBackgroundDrawable(selectedDrawable);
      } else {
        vh.numberText.setTextColor(Color.parseColor("#5a5a5a"));
        boolean isAnswered = false;
        // This follows the same rule as the analyze branch, but a topic counts as answered when
        // its user answer holds at least one entry.
        switch (question.type) {
          case 6: {
            // every topic of the question has to be answered
            for (Homework.Topic topic : question.homework.topicList) {
              isAnswered = topic != null && topic.userAnswer !=null &&topic.userAnswer.answer.size() > 0;
              if (!isAnswered) break;
            }
          }
          break;
          default:{
            Homework.Topic topic = question.homework.topicList.get(0);
            isAnswered = topic != null && topic.userAnswer !=null &&topic.userAnswer.answer.size() > 0;
          }
        }
        if (isAnswered) {
          vh.numberText.setBackgroundDrawable(answeredDrawable);
        } else {
          vh.numberText.setBackgroundDrawable(defaultDrawable);
        }
      }
    }

    return convertView;
  }

  static class ViewHolder {
    TextView numberText;
  }
}

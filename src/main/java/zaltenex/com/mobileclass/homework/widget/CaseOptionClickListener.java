/*
 * Opens the answer screen for a case question's sub-topic when its row is tapped, taking the topic
 * from the OptionItem stored as the row's tag.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.view.View;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivity;

class CaseOptionClickListener implements View.OnClickListener {
    final QuestionOptionView owner;

    CaseOptionClickListener(QuestionOptionView questionoptionview) {
        super();
        owner = questionoptionview;
    }

    @Override
    public void onClick(View v) {
        OptionItem item = (OptionItem) v.getTag();
        QuestionAnswerActivity.startTopic(owner.getContext(), item.topic, false);
    }

}

/*
 * Handles taps on choice rows: it reads the tapped row's OptionItem from the view tag, updates
 * checkbox selection, then notifies the owner's selection listener.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.view.View;

class SelectOptionClickListener implements View.OnClickListener {
    final QuestionOptionView owner;

    SelectOptionClickListener(QuestionOptionView questionoptionview) {
        super();
        owner = questionoptionview;
    }

    @Override
    public void onClick(View v) {
        OptionItem item = (OptionItem) v.getTag();
        // 0: 单选题, 3: 判断题
        if (item.questionType == 0
                || item.questionType == 3) {
            for (OptionItem temp_item : owner.optionList) {
                temp_item.optionCheckbox.setSelected(false);
            }
            item.optionCheckbox.setSelected(true);
        } else {
            item.optionCheckbox.setSelected(!item.optionCheckbox.isSelected());
        }
        if (owner.onOptionSelectedListener != null) {
            owner.onOptionSelectedListener.onOptionSelected();
        }
    }
}

/*
 * Holds the views and data of one option row: choice rows fill the checkbox, title and content
 * fields, blanks fill optionFillView, and case rows fill title, answer_btn and topic.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.Homework;

class OptionItem {
    TextView answer_btn;

    int itemPosition;
    ImageView optionCheckbox;
    QuestionGridImageView optionContentPicture;
    TextView optionContentText;
    EditText optionFillView;
    TextView optionTitle;
    Homework.Option questionOption;
    int questionType;
    View rootView;
    TextView title;
    Homework.Topic topic;
    final QuestionOptionView owner;
    OptionItem(QuestionOptionView questionoptionview) {
        super();
        owner = questionoptionview;
    }
}

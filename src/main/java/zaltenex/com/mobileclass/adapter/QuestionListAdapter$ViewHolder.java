/*
 * Caches a question row's title and marker views for reuse through the row's tag.
 */
package zaltenex.com.mobileclass.adapter;

import android.widget.TextView;

class QuestionListAdapter$ViewHolder {
	TextView questionText;
	TextView newQuestionImage;
}

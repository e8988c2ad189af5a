/*
 * Caches a category spinner row's text view, kept in the row's tag.
 */
package zaltenex.com.mobileclass.activity;

import android.widget.TextView;

class CommitAnswerActivity$MyCourseSpinnerAdapter$ViewHolder
{
    TextView textView;
}

/*
 * Caches a class spinner row's text view, stored in the row's tag.
 */
package zaltenex.com.mobileclass.activity;

import android.widget.TextView;

class CommitAnswerActivity$MyClassSpinnerAdapter$ViewHolder
{
    TextView textView;
}

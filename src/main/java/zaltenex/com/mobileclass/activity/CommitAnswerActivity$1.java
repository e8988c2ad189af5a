/*
 * Title-bar left-button listener for the question screen: a tap finishes the owning
 * CommitAnswerActivity and closes the form without submitting anything.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.yy.android.educommon.widget.TitleBar;

class CommitAnswerActivity$1
        implements TitleBar.OnLeftClickListener
{
    final CommitAnswerActivity activity;

    CommitAnswerActivity$1(CommitAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view, TitleBar titleBar)
    {
        this.activity.finish();
    }
}

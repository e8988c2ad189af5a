/*
 * Closes the answer screen by finishing the held activity when the title bar's left button is
 * tapped.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.yy.android.educommon.widget.TitleBar;

class AnswerActivity$1 implements TitleBar.OnLeftClickListener {

    final AnswerActivity activity;

    AnswerActivity$1(AnswerActivity answeractivity) {
        activity = answeractivity;
    }

    @Override
    public void onLeftClick(View view, TitleBar titlebar) {
        activity.finish();
    }
}

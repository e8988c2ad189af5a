/*
 * Handles the title bar's left button by finishing LessonListActivity, so the left button always
 * closes the lesson list.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.yy.android.educommon.widget.TitleBar;

class LessonListActivity$2 implements TitleBar.OnLeftClickListener {

    final LessonListActivity activity;

    LessonListActivity$2(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View leftView, TitleBar titleBar) {
        this.activity.finish();
    }
}

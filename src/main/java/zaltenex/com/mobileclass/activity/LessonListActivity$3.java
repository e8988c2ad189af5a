/*
 * Handles the title bar's right button: trial courses only get a notice toast, while other courses
 * refresh the current page's select-all text and download button and then toggle its edit mode.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

class LessonListActivity$3 implements TitleBar.OnRightClickListener {

    final LessonListActivity activity;

    LessonListActivity$3(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View rightView, TitleBar titleBar) {
        if (this.activity.trialCourse) {
            ToastUtil.showText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.trying_lesson_list_homework_notice));
        } else {
            // The buttons are refreshed before the toggle so the bottom bar already matches the
            // current selection when it appears.
            this.activity.updateSelectAllText();
            this.activity.updateBottomButtons();
            this.activity.updateEditMode();
        }

    }
}

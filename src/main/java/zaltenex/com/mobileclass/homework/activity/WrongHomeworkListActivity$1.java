/*
 * Click listener on the no-data panel that retries the whole load by calling the activity's
 * loadWrongQuestions, starting again from the error fetch.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.view.View;

class WrongHomeworkListActivity$1 implements View.OnClickListener {
    final WrongHomeworkListActivity activity;

    WrongHomeworkListActivity$1(WrongHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWrongQuestions();
    }
}

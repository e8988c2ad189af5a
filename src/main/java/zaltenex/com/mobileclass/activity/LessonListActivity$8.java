package zaltenex.com.mobileclass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the lesson list with a progress dialog when the sign-protocol finished broadcast
 * arrives; LessonListActivity registers it in onCreate before it can show the sign dialog.
 */
class LessonListActivity$8 extends BroadcastReceiver {

    final LessonListActivity activity;

    LessonListActivity$8(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("finish_sign_protocol")) {
            this.activity.loadLessons(true);
        }

    }
}

package zaltenex.com.mobileclass.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that reloads the whole activity's lesson list without a progress dialog;
 * the activity reference is null until the fragment is attached, and the handler does nothing in
 * that case.
 */
class LessonListActivity$LessonListFragment$1 implements SwipeRefreshLayout.OnRefreshListener {

    final LessonListActivity$LessonListFragment fragment;

    LessonListActivity$LessonListFragment$1(LessonListActivity$LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.activity != null) {
            this.fragment.activity.loadLessons(false);
        }

    }
}

/*
 * Forwards each page selection in the lesson pager to LessonListActivity.onTabChanged and stores
 * the index in tabIndex, which the next load restores as the current page.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.view.ViewPager;

class LessonListActivity$1 extends ViewPager.SimpleOnPageChangeListener {

    final LessonListActivity activity;

    LessonListActivity$1(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.activity.onTabChanged(position);
        this.activity.tabIndex = position;
    }
}

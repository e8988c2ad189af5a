/*
 * Pager adapter that gives one HomeworkListFragment per entry of the activity's lessonLists,
 * reading that list each time it is asked for a count or a page. Page titles come from a string
 * array resource indexed by position.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltenex.android.hqielts.R;

public class WrongHomeworkListActivity$LessonPageAdapter extends FragmentPagerAdapter {
    final WrongHomeworkListActivity activity;
    private String[] titles;
    private SparseArray<String> tagsByPosition = new SparseArray<>(2);

    public WrongHomeworkListActivity$LessonPageAdapter(WrongHomeworkListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = activity.getResources().getStringArray(R.array.lesson_type);
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built only when the FragmentManager holds none for this position;
        // otherwise FragmentPagerAdapter reuses the existing one without calling getItem.
        WrongHomeworkListActivity$HomeworkListFragment fragment = WrongHomeworkListActivity$HomeworkListFragment.newInstance(activity.courseId);
        fragment.setLessons(activity.lessonLists.get(position).lessons);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the tag of the fragment at each position, whether it is new or reused.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            tagsByPosition.put(position, ((Fragment) object).getTag());
        }
        return object;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return activity.lessonLists != null ? activity.lessonLists.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

package zaltenex.com.mobileclass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltenex.android.hqielts.R;

/**
 * Supplies one LessonListFragment for each entry of the activity's lessonModels, takes page titles
 * from the lesson_type string array, and maps a page position to the fragment the pager actually
 * holds. FragmentPagerAdapter looks fragments up by tag and calls getItem only when none exists
 * yet, so instantiateItem records each returned fragment's tag and getFragmentAt resolves that tag
 * through the FragmentManager.
 */
public class LessonListActivity$LessonPageAdapter extends FragmentPagerAdapter {

    final LessonListActivity activity;
    private SparseArray<String> titleCache = new SparseArray(2);
    private String[] tabTitles;

    public LessonListActivity$LessonPageAdapter(LessonListActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
        // getPageTitle(position) indexes this array by page position, so it needs at least as many entries as
        // there are pages.
        this.tabTitles = activity.getResources().getStringArray(R.array.lesson_type);
    }

    @Override
    public Fragment getItem(int position) {
        // The second argument becomes the fragment's lesson_type argument; the lessons are set on
        // the new fragment before the pager adds it.
        LessonListActivity$LessonListFragment fragment = LessonListActivity$LessonListFragment
                .newInstance(this.activity.courseId, this.activity.lessonModels
                        .get(position).getCount(), activity.trialCourse);
        fragment.setLessons(this.activity.lessonModels.get(position).getLessons());
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Records the tag for reused fragments as well, because the super call returns both
            // new and existing ones.
            titleCache.put(position, ((Fragment) item).getTag());
        }

        return item;
    }

    @Override
    public int getCount() {
        return activity.lessonModels != null ? activity.lessonModels.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public Fragment getFragmentAt(int position) {
        String tag = titleCache.get(position);
        // Returns null for a position the pager has not instantiated yet.
        return TextUtils.isEmpty(tag) ? null : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

/*
 * Gives the activity's ViewPager one LessonListFragment per entry of activity.lessonLists. Each
 * fragment is built with the activity's classId and that entry's getCount, then filled with the
 * entry's lessons and the shared downloadFileMap. instantiateItem records each page's fragment tag
 * by position. getCachedFragment later finds the live fragment through the support
 * FragmentManager, and returns null for a position with no recorded tag.
 */
package zaltenex.com.mobileclass.download;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltenex.android.hqielts.R;

/**
 * pages
 */
public class AlreadyDownloadDetailActivity$LessonPageAdapter extends FragmentPagerAdapter {

    /**
     * Each page gets the lesson type its list was built for. titles is indexed by position, so the
     * lesson_type array needs an entry for every page.
     */
    final AlreadyDownloadDetailActivity activity;
    // 保存Fragment id的数据，方便获取已创建的Fragment
    private SparseArray<String> fragmentTags = new SparseArray<>(2);
    private String[] titles;

    public AlreadyDownloadDetailActivity$LessonPageAdapter(AlreadyDownloadDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = activity.getResources().getStringArray(R.array.lesson_type);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // the position; otherwise instantiateItem reuses the existing one.
        AlreadyDownloadDetailActivity$LessonListFragment fragment = AlreadyDownloadDetailActivity$LessonListFragment
                .newInstance(activity.classId, activity.lessonLists.get(position).getCount());
        fragment.addLessons(activity.lessonLists.get(position).getLessons(), activity.downloadFileMap);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            Fragment fragment = (Fragment) item;
            fragmentTags.put(position, fragment.getTag());
        }
        return item;
    }

    @Override
    public int getCount() {
        // A null lessonLists counts as zero pages.
        return activity.lessonLists != null ? activity.lessonLists.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public Fragment getCachedFragment(int index) {
        String tag = fragmentTags.get(index);
        return TextUtils.isEmpty(tag) ? null : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

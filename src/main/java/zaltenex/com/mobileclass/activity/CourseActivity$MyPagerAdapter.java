/*
 * Pager adapter for CourseActivity with a single page: a CourseFragment that gets setRecentOnly
 * from the activity's isTeacher flag, a back button and a reference to the activity's pager.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import zaltenex.com.mobileclass.frg.CourseFragment;

class CourseActivity$MyPagerAdapter
        extends FragmentPagerAdapter
{
    final CourseActivity activity;

    public CourseActivity$MyPagerAdapter(CourseActivity activity)
    {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
            {
                CourseFragment courseFragment = CourseFragment.newInstance();
                courseFragment.setRecentOnly(this.activity.isTeacher);
                courseFragment.setShowBackButton(true);
                courseFragment.setViewPager(this.activity.viewPager);
                return courseFragment;
            }
            default:
                // getCount returns 1, so the pager only asks for position 0, and any other
                // position throws.
                throw new IllegalArgumentException("Unknown page adapter position:" + position);
        }
    }

    @Override
    public int getCount()
    {
        return 1;
    }
}

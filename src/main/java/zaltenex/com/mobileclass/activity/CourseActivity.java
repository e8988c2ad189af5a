/*
 * Hosts a one-page CustomViewPager that holds a CourseFragment. start passes the teacher flag as
 * an intent extra. onCreate reads the flag, defaulting to false, and finds the pager before
 * creating the adapter, because the adapter's getItem reads both isTeacher and viewPager from this
 * activity.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.widget.CustomViewPager;

public class CourseActivity
        extends BaseActivity
{
    CustomViewPager viewPager;
    boolean isTeacher = false;

    public static void start(Context context, boolean isTeacher)
    {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("isTeacher", isTeacher);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_calandar);
        this.isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        this.viewPager = ((CustomViewPager)findViewById(R.id.viewpager));
        this.viewPager.setAdapter(new CourseActivity$MyPagerAdapter(this));
    }
}

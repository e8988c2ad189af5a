/*
 * Shows a list built from a course's child entries in a mode set by a page type. start packs the
 * Course as a serializable extra together with the page type. onCreate needs both a course and a
 * nonzero type; otherwise it only shows the no-data layout. The adapter gets the type as its list
 * mode before the child courses are added, and the same type chooses the title-bar texts.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velrono.data.server.entity.Course;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.adapter.CourseLayerAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;

public class CourseLayerListActivity
        extends BaseActivity
{
    private CourseLayerAdapter adapter;
    private ListView listView;
    private int pageType;
    private RelativeLayout noDataLayout;
    private TitleBar titleBar;

    public static void start(Context context, Course course, int pageType)
    {
        Intent intent = new Intent(context, CourseLayerListActivity.class);
        intent.putExtra("course", course);
        intent.putExtra("currentPageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_layer_list);
        this.listView = ((ListView)findViewById(R.id.course_layer_list));
        this.titleBar = ((TitleBar)findViewById(R.id.title_bar));
        this.noDataLayout = ((RelativeLayout)findViewById(R.id.rl_no_data));
        Course course = (Course)getIntent().getSerializableExtra("course");
        this.pageType = getIntent().getIntExtra("currentPageType", 0);
        // Type 0 is the getIntExtra default, so a missing extra ends up in the no-data branch,
        // just like a missing course.
        if ((course != null) && (this.pageType != 0))
        {
            this.adapter = new CourseLayerAdapter(this);
            this.adapter.setListMode(this.pageType);
            this.adapter.addChildCourses(course);
            this.listView.setAdapter(this.adapter);
            switch (this.pageType)
            {
                // Only type 1 sets a right-button listener, and that listener opens type 2 for the
                // same course through CourseLayerListActivity$1.
                case 1:
                    this.titleBar.setTitle("作业");
                    this.titleBar.setRightText("错题记录");
                    this.titleBar.setLeftText("课程");
                    this.titleBar.setOnRightClickListener(new CourseLayerListActivity$1(this, course));
                    break;
                case 2:
                    this.titleBar.setTitle("错题记录");
                    this.titleBar.setRightText("");
                    this.titleBar.setLeftText("作业");
                    break;
                case 3:
                    this.titleBar.setTitle("往期直播");
                    this.titleBar.setRightText("");
                    this.titleBar.setLeftText("直播");
                    break;
                // Any other type still shows the list, but the title bar keeps the texts from the
                // layout.
                default:
                    break;
            }
        }
        else
        {
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}

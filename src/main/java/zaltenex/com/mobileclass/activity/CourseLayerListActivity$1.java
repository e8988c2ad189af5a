/*
 * Right-button handler for CourseLayerListActivity's page type 1: it logs a stat event and opens
 * another CourseLayerListActivity for the same course with page type 2, which sets no right-button
 * text.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.server.entity.Course;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.stat.StatAgent;

class CourseLayerListActivity$1
        implements TitleBar.OnRightClickListener
{
    final CourseLayerListActivity activity;
    final Course course;

    CourseLayerListActivity$1(CourseLayerListActivity activity, Course course)
    {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onRightClick(View view, TitleBar titleBar)
    {
        StatAgent.reportEvent(this.activity, "LearningCenter_Click_Homework_WrongRecords");
        CourseLayerListActivity.start(this.activity, this.course, 2);
    }
}

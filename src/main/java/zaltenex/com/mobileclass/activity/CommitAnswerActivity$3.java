/*
 * Class spinner listener: it records the picked class's course_id on the activity as the id to
 * submit, and shows a toast when that class is a trial lesson.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;

class CommitAnswerActivity$3
        implements AdapterView.OnItemSelectedListener
{
    final CommitAnswerActivity activity;

    CommitAnswerActivity$3(CommitAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        Course selectedCourse = (Course)parent.getAdapter().getItem(position);
        this.activity.selectedCourseId = selectedCourse.course_id;
        // resource 2 marks a trial lesson
        if (selectedCourse.resource == 2)
        {
            // The toast is only a warning and the selection stands; the submit handler rejects
            // trial classes later through isTrialCourse.
            String notice = this.activity.getResources().getString(R.string.trying_lesson_answer_commit_notice);
            ToastUtil.showText(this.activity, notice);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}

package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.db.entity.DBLesson;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivity;
import zaltenex.com.mobileclass.stat.StatAgent;

/**
 * Click handler for a lesson row's homework button: trial courses get a notice, lessons with
 * question ids open QuestionAnswerActivity, and all others get an empty-homework toast.
 */
class LessonListActivity$LessonListFragment$2 implements View.OnClickListener {

    final LessonListActivity$LessonListFragment fragment;

    LessonListActivity$LessonListFragment$2(LessonListActivity$LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The event is reported before any check, so taps on trial courses and on empty homework
        // are counted too.
        StatAgent.reportEvent(this.fragment.getActivity(), "Videolist_Do_Homework");
        // The view tag must hold an Integer, which is used directly as an index into the
        // fragment's lessons list.
        int position = ((Integer) view.getTag()).intValue();
        DBLesson lesson = this.fragment.lessons.get(position);
        if (this.fragment.tryingCourse) {
            ToastUtil.showText(this.fragment.getContext(), this.fragment.getResources().getString(R.string.trying_lesson_list_homework_notice));
        } else if (lesson != null && lesson.questionIds != null && lesson.questionIds.size() > 0) {
            QuestionAnswerActivity.startFromLesson(this.fragment.getActivity(), this.fragment.courseId, lesson, lesson.getHomeworkProgress());
        } else {
            ToastUtil.showText(this.fragment.getContext(), this.fragment.getResources().getString(R.string.lesson_list_homework_notice_empty));
        }

    }
}

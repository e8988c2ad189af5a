/*
 * Joins the lesson list from the server with the error map the activity already holds, building
 * one ErrorLessonList per lesson group that keeps only lessons with recorded errors. Groups left
 * with no such lessons are dropped, and if none remain the activity shows its empty state.
 * Otherwise the pager gets a new LessonPageAdapter over the activity's lessonLists, and the tabs
 * are tied to the pager. The progress dialog shown before the request is dismissed on completion
 * or on error.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.view.View;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.homework.bean.ErrorLesson;
import zaltenex.com.mobileclass.homework.bean.ErrorLessonList;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class WrongHomeworkListActivity$4 extends Subscriber<LessonListWithLogModel> {
    final WrongHomeworkListActivity activity;

    WrongHomeworkListActivity$4(WrongHomeworkListActivity activity) {
        this.activity = activity;
    }

    /**
     * A null response or a null list returns without touching the views; onCompleted still closes
     * the dialog.
     */
    public void handleLessonList(LessonListWithLogModel r) {
        if (r == null || r.lessonList == null) {
            return;
        }

        List<LessonListModel> lessonListModels = r.lessonList;
        if (lessonListModels.size() > 0) {
            for (int i = 0; i < lessonListModels.size(); i++) {
                LessonListModel m = lessonListModels.get(i);
                ErrorLessonList errorLessonList = new ErrorLessonList();
                // total is the group's count as reported by the model, not the number of lessons
                // kept below.
                errorLessonList.total = m.getCount();
                List<ErrorLesson> errorLessons = new ArrayList<>();
                for (DBLesson lesson : m.getLessons()) {
                    // Map keys are lesson ids as decimal strings, so the numeric id is turned into
                    // a string first; for example, lesson 42 looks up the key "42".
                    if (activity.errorsByLessonId.get(lesson.getLesson_id() + "") != null) {
                        ErrorLesson errorLesson = new ErrorLesson();
                        errorLesson.lesson = lesson;
                        errorLesson.errors = activity.errorsByLessonId.get("" + lesson.getLesson_id());
                        errorLessons.add(errorLesson);
                    }
                }
                errorLessonList.lessons = errorLessons;
                if (errorLessons.size() > 0) {
                    activity.lessonLists.add(errorLessonList);
                }
            }
        }
        if (activity.lessonLists == null || activity.lessonLists.size() <= 0) {
            activity.showEmptyState();
            return;
        }

        // Tabs are shown only when at least two groups have errors: one group gives GONE, and two
        // give VISIBLE.
        activity.mTabLayout.setVisibility(activity.lessonLists.size() < 2 ? View.GONE : View.VISIBLE);
        WrongHomeworkListActivity$LessonPageAdapter adapter = new WrongHomeworkListActivity$LessonPageAdapter(activity,
                activity.getSupportFragmentManager());
        // The adapter reads lessonLists lazily through getCount and getItem, so the list must be
        // complete before the adapter is attached here.
        activity.mViewPager.setAdapter(adapter);
        activity.mTabLayout.setViewPager(activity.mViewPager);
    }

    @Override
    public void onCompleted() {
        ProgressDialogUtil.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        YLog.error(this, e);
        ProgressDialogUtil.dismissProgressDialog();
        activity.mWarnNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(LessonListWithLogModel r) {
        handleLessonList(r);
    }
}

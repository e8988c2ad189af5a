package zaltenex.com.mobileclass.activity;

import com.velrono.data.models.LessonListWithLogModel;

import rx.functions.Func1;

/**
 * Filter for first() in loadLessons: it accepts a result only if that result has a non-empty
 * lesson list, so an empty server reply falls through to the database query in
 * LessonListActivity$4.
 */
class LessonListActivity$7 implements Func1<LessonListWithLogModel, Boolean> {

    final LessonListActivity activity;

    LessonListActivity$7(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(LessonListWithLogModel lessonListWithLogModel) {
        return lessonListWithLogModel != null
                && lessonListWithLogModel.lessonList != null
                && lessonListWithLogModel.lessonList.size() > 0;
    }
}

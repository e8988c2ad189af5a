/*
 * Builds the database fallback for the lesson list. On subscribe it queries stored lessons for the
 * activity's course and the current user, splits them into a type-1 list and a list of all other
 * types, and emits one LessonListWithLogModel before completing. loadLessons concatenates it after
 * the server request, so it runs only when the server gives no list that LessonListActivity$7
 * accepts.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class LessonListActivity$4 implements Observable.OnSubscribe<LessonListWithLogModel> {

    final LessonListActivity activity;

    LessonListActivity$4(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super LessonListWithLogModel> subscriber) {
        YLog.info(this, "Query dblesson from database!");
        List<DBLesson> dbLessons = DaoFactory.getInstance().getLessonDao()
                .queryBuilder().where(
                        DBLessonDao.Properties.Course_id.eq(Integer.valueOf(this.activity.courseId)),
                        DBLessonDao.Properties.UserId.eq(Integer.valueOf(UserHelper.getUserId()))).list();
        LessonListWithLogModel lessonList = new LessonListWithLogModel();
        List<LessonListModel> lessonListModels = new ArrayList<>(2);
        // With no stored rows the model is emitted with lessonList never assigned;
        // LessonListActivity$7 accepts only a non-null, non-empty lessonList, so first() then
        // fails and LessonListActivity$5 shows the no-data layout.
        if (dbLessons.size() > 0) {
            List<DBLesson> videoLessons = new ArrayList<>(0);
            List<DBLesson> otherLessons = new ArrayList<>(0);
            for (DBLesson lesson : dbLessons) {
                if (lesson.getLessonType() == 1) {
                    videoLessons.add(lesson);
                } else {
                    otherLessons.add(lesson);
                }
            }
            // The type-1 group is added first, so when both groups exist it becomes page 0;
            // onTabChanged maps page 0 to 1 on the same order.
            if (videoLessons.size() > 0) {
                lessonListModels.add(new LessonListModel(1, videoLessons));
            }
            if (otherLessons.size() > 0) {
                lessonListModels.add(new LessonListModel(0, otherLessons));
            }
            // The database has no last-lesson record, so LessonListActivity$5 skips saving a play
            // record for this result.
            lessonList.lastLesson = null;
            lessonList.lessonList = lessonListModels;
            subscriber.onNext(lessonList);
        } else {
            subscriber.onNext(lessonList);
        }

        subscriber.onCompleted();
    }
}

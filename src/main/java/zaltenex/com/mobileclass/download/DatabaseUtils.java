/*
 * Static lookups over the local lesson and download tables. Each finder queries the lesson DAO
 * with equality filters and returns the first match, or null when nothing matches.
 * queryDownloadedCourseIds runs raw SQL on download_file and returns the course ids it can parse
 * as integers.
 */
package zaltenex.com.mobileclass.download;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBDownloadFileDao;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtils {
    /**
     * Matches lesson id, course id and user id together.
     */
    public static DBLesson findLesson(int lesson_id, int course_id, int userId) {
        List<DBLesson> list = DaoFactory.getInstance().getLessonDao().queryBuilder().where(DBLessonDao.Properties.Lesson_id.eq(lesson_id),
                DBLessonDao.Properties.Course_id.eq(course_id), DBLessonDao.Properties.UserId.eq(userId)).list();
        return (list == null || list.isEmpty()) ? null : list.get(0);

    }

    /**
     * Same as findLesson, with lesson type as an extra filter.
     */
    public static DBLesson findLessonByType(int lesson_id, int course_id, int userId, int lessonType) {
        List<DBLesson> list = DaoFactory.getInstance().getLessonDao().queryBuilder().where(DBLessonDao.Properties.LessonType.eq(lessonType),
                DBLessonDao.Properties.Lesson_id.eq(lesson_id), DBLessonDao.Properties.Course_id.eq(course_id), DBLessonDao.Properties.UserId.eq(userId)).list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Nullable
    public static DBLesson findLessonByUserId(int lesson_id, long userId) {
        List<DBLesson> list = DaoFactory.getInstance().getLessonDao().queryBuilder().where(DBLessonDao.Properties.Lesson_id.eq(lesson_id),
                DBLessonDao.Properties.UserId.eq(userId)).list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }


    /**
     * 根据对应的课程ID参数，查询其中有已下载完成文件的课程，
     * 并返回这些课程的ID
     */
    public static List<Integer> queryDownloadedCourseIds(String digitalEnCourseIds, int userId) {
        // digitalEnCourseIds is placed into the SQL text as-is inside IN (...), so it must already
        // be a comma-separated list of numeric ids, such as "12,34". Only rows with state 5 count,
        // and GROUP BY returns each course id once. userId is not used in the query.
        String sql = "SELECT " + DBDownloadFileDao.Properties.Ext2.columnName + " FROM download_file WHERE "
                + DBDownloadFileDao.Properties.Ext2.columnName + " in ("
                + digitalEnCourseIds + ") AND " + DBDownloadFileDao.Properties.State.columnName
                + " = 5 group by " + DBDownloadFileDao.Properties.Ext2.columnName;
        // A null cursor gives an empty list.
        List alreadyDownloadCourses = new ArrayList();
        Cursor cursor = DaoFactory.getInstance().rawQuery(sql);
        if (cursor == null) {
            return alreadyDownloadCourses;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    // Each non-numeric id is skipped by the empty catch and the loop continues.
                    Integer courseId = Integer.valueOf(cursor.getString(0));
                    alreadyDownloadCourses.add(Integer.valueOf(courseId.intValue()));
                } catch (NumberFormatException e) {
                }
            }
        } catch (Throwable e) {
            // Any other failure is logged and the ids read so far are returned; finally closes the
            // cursor on every path.
            YLog.error("", e);
        } finally {
            cursor.close();
        }
        return alreadyDownloadCourses;
    }
}

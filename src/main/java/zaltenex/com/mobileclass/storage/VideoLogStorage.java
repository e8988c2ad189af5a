/*
 * Keeps one watch-log row per second category for the logged-in user, read and written through
 * VideoLogDao. saveLog either stamps a new log with the user and category, or copies its fields
 * onto the existing row. It then writes the result with insertOrReplace.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.VideoLogDao;
import com.velrono.data.server.entity.VideoLog;

import zaltenex.com.mobileclass.UserHelper;

public class VideoLogStorage extends AbsDbInterfaceImpl<VideoLogDao, VideoLog> {
    @Override
    public VideoLogDao getDao() {
        return DaoFactory.getInstance().getDaoSession().getVideoLogDao();
    }

    /**
     * Filters on the logged-in user, so each user has a separate row per category; returns null
     * when there is none.
     */
    public VideoLog getByCategory(int category) {
        return firstOf(
                getDao().queryBuilder()
                        .where(VideoLogDao.Properties.Second_category.eq(category),
                                VideoLogDao.Properties.UserId.eq(UserHelper.getUserId()))
                        .list());
    }

    public void saveLog(VideoLog videoLog, int category) {
        if (videoLog == null) {
            return;
        }
        VideoLog dbLog = getByCategory(category);
        if (dbLog == null) {
            // For a new log, the caller's object itself is stored, after the user id and category
            // are set on it.
            videoLog.setUserId(UserHelper.getUserId());
            videoLog.setSecond_category(category);
        } else {
            dbLog.setAll_time(videoLog.getAll_time());
            dbLog.setLatest_course_id(videoLog.getLatest_course_id());
            dbLog.setLatest_lesson_id(videoLog.getLatest_lesson_id());
            dbLog.setLatest_lesson_start_time(videoLog.getLatest_lesson_start_time());
            dbLog.setWeek_time(videoLog.getWeek_time());
            dbLog.setTitle(videoLog.getTitle());
            // Switches to the existing row so the write keeps its key and replaces it. Fields not
            // copied above keep their stored values, and the caller's object is not saved.
            videoLog = dbLog;
        }
        getDao().insertOrReplace(videoLog);
    }
}

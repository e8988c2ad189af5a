/*
 * Stores one playback position and duration per lesson id through VideoRecordDao, updating the
 * existing row or creating a new one. The lookups do not filter by user, so a lesson's record is
 * shared by whoever plays it.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.VideoRecordDao;
import com.velrono.data.server.entity.VideoRecord;

public class VideoRecordStorage extends AbsDbInterfaceImpl<VideoRecordDao, VideoRecord> {
    @Override
    public VideoRecordDao getDao() {
        return DaoFactory.getInstance().getDaoSession().getVideoRecordDao();
    }

    /**
     * Returns the first row for the lesson id, or null when none exists.
     */
    public VideoRecord getByLessonId(int lessonId) {
        return firstOf(getDao().queryBuilder()
                .where(VideoRecordDao.Properties.LessonId.eq(lessonId))
                .list());
    }

    public void saveRecord(int lessonId, long position, long duration) {
        VideoRecord videoRecord = getByLessonId(lessonId);
        if (videoRecord == null) {
            // A found record keeps its key, so insertOrReplace overwrites it; the new record
            // starts with a null first argument.
            videoRecord = new VideoRecord(null, lessonId, position, duration);
        } else {
            videoRecord.setPosition(position);
            videoRecord.setDuration(duration);
        }
        getDao().insertOrReplace(videoRecord);
    }
}

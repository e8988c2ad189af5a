/*
 * Reads and writes per-course playback records through a DAO taken from the shared DaoFactory
 * session. Every lookup returns the first row of a query, or null when nothing matches. saveRecord
 * updates the row for the logged-in user and course in place, or builds a new one. getLatestRecord
 * and getRecord sort by watch time descending, so the first row they return is the most recent.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.PlayRecordDao;
import com.velrono.data.server.entity.PlayRecord;

import zaltenex.com.mobileclass.UserHelper;

import java.util.List;

public class PlayRecordStorage {

    public PlayRecordDao getDao() {
        return DaoFactory.getInstance().getDaoSession().getPlayRecordDao();
    }

    /**
     * Returns null for a null or empty list and the first element otherwise, so callers read null
     * as no match.
     */
    public PlayRecord firstOf(List<PlayRecord> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Matches the course id against the logged-in user from UserHelper, not against any user id
     * passed in by a caller.
     */
    public PlayRecord getRecordByCid(int cid) {
        return firstOf(
                getDao().queryBuilder()
                        .where(PlayRecordDao.Properties.Cid.eq(cid),
                                PlayRecordDao.Properties.UserId.eq(UserHelper.getUserId())).list());
    }

    public void saveRecord(int lid, int cid, int eid, String userId, long position,
            String subjectProductId, String subjectProductName, String courseName, long watchTime,
            int watchType) {
        // The lookup uses the logged-in user, while a new record takes the userId argument. An
        // existing record keeps its stored user, cid and eid, and only the fields set below
        // change.
        PlayRecord record = getRecordByCid(cid);
        if (record == null) {
            record =
                    new PlayRecord(null, lid, cid, eid, userId, position, subjectProductId,
                            subjectProductName, courseName, watchTime, watchType);
        } else {
            record.setLid(lid);
            record.setPosition(position);
            // subjectProductId is written through setName here, not through a field named after
            // it.
            record.setName(subjectProductId);
            record.setSubjectName(subjectProductName);
            record.setCourseName(courseName);
            record.setWatchTime(watchTime);
            record.setWatchType(watchType);
        }
        // A found record still carries its key, so insertOrReplace overwrites that row instead of
        // adding a second one.
        getDao().insertOrReplace(record);
    }

    /**
     * Only rows with watchType 0 count here, and the newest watchTime comes first, so the result
     * is the latest such record or null.
     */
    public PlayRecord getLatestRecord(String userId) {
        return firstOf(getDao().queryBuilder()
                .where(PlayRecordDao.Properties.UserId.eq(userId), PlayRecordDao.Properties.WatchType.eq(0))
                .orderDesc(PlayRecordDao.Properties.WatchTime)
                .list());
    }

    /**
     * Also filters on eid and the given watchType, and returns the newest match or null.
     */
    public PlayRecord getRecord(String userId, int eid, int watchType) {
        return firstOf(getDao().queryBuilder()
                .where(PlayRecordDao.Properties.UserId.eq(userId), PlayRecordDao.Properties.Eid.eq(eid),
                        PlayRecordDao.Properties.WatchType.eq(watchType))
                .orderDesc(PlayRecordDao.Properties.WatchTime)
                .list());
    }
}

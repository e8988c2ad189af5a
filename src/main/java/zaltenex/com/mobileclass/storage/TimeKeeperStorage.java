/*
 * Persists lesson playback timing per lesson and user, converting between the player's
 * TimeKeeperBean and the DBTimeKeeperBean database entity. getTimeKeeperBean copies the first
 * matching row into a new player bean. saveBean copies a player bean onto the current user's
 * existing row, or onto a new entity, and writes it with insertOrReplace. firstOf and the base
 * behavior come from AbsDbInterfaceImpl.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBTimeKeeperBean;
import com.velrono.data.db.entity.DBTimeKeeperBeanDao;

import zaltenex.com.mobileclass.UserHelper;

import io.vov.vitamio.caidao.TimeKeeperBean;

public class TimeKeeperStorage extends AbsDbInterfaceImpl<DBTimeKeeperBeanDao, DBTimeKeeperBean> {

    @Override
    public DBTimeKeeperBeanDao getDao() {
        return DaoFactory.getInstance().getDaoSession().getDBTimeKeeperBeanDao();
    }

    /**
     * Returns the first row for this lesson and user, or null when there is none.
     */
    private DBTimeKeeperBean findBean(int lessonId, int userId) {
        return firstOf(
                getDao().queryBuilder()
                        .where(DBTimeKeeperBeanDao.Properties.LessonId.eq(lessonId),
                                DBTimeKeeperBeanDao.Properties.UserId.eq(userId))
                        .list());
    }

    /**
     * Returns null when no row exists. Otherwise it returns a separate copy, so edits to it reach
     * the database only through saveBean.
     */
    public TimeKeeperBean getTimeKeeperBean(int lessonId, int userId) {
        DBTimeKeeperBean dbBean = findBean(lessonId, userId);
        if (dbBean == null) {
            return null;
        }
        TimeKeeperBean bean = new TimeKeeperBean();
        bean.setCompleted(dbBean.getCompleted());
        bean.setCourseId(dbBean.getCourseId());
        bean.setCurrentPosition(dbBean.getCurrentPosition());
        bean.setCurrentTime(dbBean.getCurrentTime());
        bean.setTotalPlayTime(dbBean.getTotalPlayTime());
        bean.setLessonId(dbBean.getLessonId());
        bean.setUserId(dbBean.getUserId());
        return bean;
    }

    public void saveBean(TimeKeeperBean bean) {
        if (bean == null) {
            return;
        }
        // Overwrites the caller's bean with the logged-in user before the lookup, so any user id
        // the bean carried is discarded.
        bean.setUserId(UserHelper.getUserId());
        DBTimeKeeperBean dbBean = findBean(bean.getLessonId(), bean.getUserId());
        if (dbBean == null) {
            // A found entity keeps its key and insertOrReplace overwrites that row; a fresh entity
            // is added as a new row.
            dbBean = new DBTimeKeeperBean();
        }
        dbBean.setCompleted(bean.getCompleted());
        dbBean.setCourseId(bean.getCourseId());
        dbBean.setCurrentPosition(bean.getCurrentPosition());
        dbBean.setCurrentTime(bean.getCurrentTime());
        dbBean.setTotalPlayTime(bean.getTotalPlayTime());
        dbBean.setLessonId(bean.getLessonId());
        dbBean.setUserId(bean.getUserId());
        getDao().insertOrReplace(dbBean);
    }
}

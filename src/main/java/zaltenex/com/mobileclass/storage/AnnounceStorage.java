/*
 * Keeps server announcements in the local database, and every query is limited to the current user
 * id from UserHelper. saveAnnounces replaces the user's stored list while keeping read flags.
 * getPopupAnnounce picks one unread announcement flagged for popup. markAsRead and countUnread
 * work on the is_readed flag, where 0 means unread and markAsRead sets 1.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.AnnounceDao;
import com.velrono.data.server.entity.Announce;

import zaltenex.com.mobileclass.UserHelper;

import java.util.List;

public class AnnounceStorage {

    public Announce getAnnounceById(long id) {
        AnnounceDao announceDao = DaoFactory.getInstance().getDaoSession().getAnnounceDao();
        List<Announce> lst = announceDao.queryBuilder().where(AnnounceDao.Properties.Id.eq(id), AnnounceDao.Properties.UserId.eq(UserHelper.getUserId())).list();
        // Returns the first match, or null when the user has no announcement with that id.
        return lst != null && lst.size() > 0 ? lst.get(0) : null;
    }

    /**
     * Saving comes first, so the popup lookup sees the new list with its kept read flags.
     */
    public Announce saveAnnouncesAndGetPopup(List<Announce> announces) {
        saveAnnounces(announces);
        return getPopupAnnounce();
    }

    /**
     * 读取通告信息，按sort排序
     */
    public List<Announce> getAnnounces() {
        AnnounceDao announceDao = DaoFactory.getInstance().getDaoSession().getAnnounceDao();
        return announceDao.queryBuilder().where(AnnounceDao.Properties.UserId.eq(UserHelper.getUserId())).orderAsc(AnnounceDao.Properties.Sort).list();
    }

    /**
     * 获取需要弹出的未读公告
     */
    public Announce getPopupAnnounce() {
        AnnounceDao announceDao = DaoFactory.getInstance().getDaoSession().getAnnounceDao();
        // limit(1) has no ordering, so when several announcements match, the database decides
        // which one is returned.
        List<Announce> lst = announceDao.queryBuilder()
                .where(AnnounceDao.Properties.Is_readed.eq(0),
                        AnnounceDao.Properties.Is_pop.eq(1),
                        AnnounceDao.Properties.UserId.eq(UserHelper.getUserId())
                ).limit(1).list();
        return lst != null && lst.size() > 0 ? lst.get(0) : null;
    }

    /**
     * 把公告状态改为已读
     */
    public void markAsRead(long id) {
        // An unknown id, or one stored for another user, updates nothing.
        Announce announce = getAnnounceById(id);
        if (announce != null) {
            announce.setIs_readed(1);
            DaoFactory.getInstance().getDaoSession().getAnnounceDao().update(announce);
        }
    }

    public void saveAnnounces(List<Announce> announces) {
        // Null or empty input leaves the stored announcements untouched.
        if (announces == null || announces.size() <= 0) {
            return;
        }
        AnnounceDao announceDao = DaoFactory.getInstance().getDaoSession().getAnnounceDao();
        // The user's stored announcements are read before any delete, so their read flags are
        // still available to copy.
        List<Announce> saved = getAnnounces();
        for (Announce announce : announces) {
            for (Announce savedAnnounce : saved) {
                // Copies the stored read flag onto a matching incoming announcement, so a refresh
                // does not mark it unread again.
                if (announce.getId() == savedAnnounce.getId()) {
                    announce.setIs_readed(savedAnnounce.getIs_readed());
                }
                // Each stored announcement is deleted as the loop runs, so after the loop only the
                // incoming list remains.
                announceDao.delete(savedAnnounce);
            }
            announce.setUserId(UserHelper.getUserId());
        }
        // All announcements are written in one transaction, and rows with the same key are
        // overwritten.
        announceDao.insertOrReplaceInTx(announces);
    }

    /**
     * 统计未读公告量
     */
    public int countUnread() {
        return (int)DaoFactory.getInstance().getDaoSession().getAnnounceDao().queryBuilder()
                .where(AnnounceDao.Properties.Is_readed.eq(0), AnnounceDao.Properties.UserId.eq(UserHelper.getUserId())).count();
    }
}

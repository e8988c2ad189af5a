/*
 * Static helpers that read and write download records through the DAO obtained from DaoFactory.
 * Query results pass through DownloadFile.fromDbList, so callers get DownloadFile objects with the
 * host already parsed, and an empty list rather than null when nothing matches.
 */
package zaltenex.com.mobileclass.downloadcommon.db;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBDownloadFile;
import com.velrono.data.db.entity.DBDownloadFileDao;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.util.List;

public class DownloadDao {

    /**
     * The row id returned by the DAO insert is passed back unchanged.
     */
    public static long insert(DownloadFile file) {
        return DaoFactory.getInstance().getDownloadFileDao().insert(file);
    }

    public static List<DownloadFile> queryByFileType(int fileType) {
        List<DBDownloadFile> files = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(DBDownloadFileDao.Properties.FileType.eq(fileType))
                .list();
        return DownloadFile.fromDbList(files);
    }


    public static List<DownloadFile> queryByKey(String key) {
        List<DBDownloadFile> files = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(DBDownloadFileDao.Properties.Key.eq(key))
                .list();
        return DownloadFile.fromDbList(files);
    }

    /**
     * Records of the file type whose state is not 5, i.e. not finished.
     */
    public static List<DownloadFile> queryUnfinishedByFileType(int fileType){
        List<DBDownloadFile> files = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(DBDownloadFileDao.Properties.State.notEq(5),
                        DBDownloadFileDao.Properties.FileType.eq(fileType))
                .list();
        return DownloadFile.fromDbList(files);
    }


    public static void update(DownloadFile file) {
        DaoFactory.getInstance().getDownloadFileDao().update(file);
    }


    public static void delete(DownloadFile file) {
        // A null file is ignored, so a caller can pass a lookup result without checking it first;
        // update has no such guard.
        if (file != null){
            DaoFactory.getInstance().getDownloadFileDao().delete(file);
        }
    }

}

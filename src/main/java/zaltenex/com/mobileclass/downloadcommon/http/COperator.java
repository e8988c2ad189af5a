/*
 * Implements IOperator by forwarding each call to the matching static DownloadDao method, so
 * download tasks reach the database through an interface; delete keeps DownloadDao's null check.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import zaltenex.com.mobileclass.downloadcommon.db.DownloadDao;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.util.List;

public class COperator implements IOperator {

    public long insert(DownloadFile file) {
        return DownloadDao.insert(file);
    }

    public List<DownloadFile> queryByKey(String key) {
        return DownloadDao.queryByKey(key);
    }

    @Override
    public void updateFile(DownloadFile file) {
        DownloadDao.update(file);
    }

    public void delete(DownloadFile file) {
        DownloadDao.delete(file);
    }
}

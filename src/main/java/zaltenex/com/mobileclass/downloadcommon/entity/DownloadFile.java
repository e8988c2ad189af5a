/*
 * Extends the database download record with a serializable object that also carries the host of
 * its resource URL. fromDb copies every column of a loaded record into a new instance and derives
 * the host, and fromDbList does this for a whole query result. AbstractDownloadTask reads the host
 * through getHost2 and hands it to its connector as the Host header value.
 */
package zaltenex.com.mobileclass.downloadcommon.entity;

import android.net.Uri;

import com.velrono.data.db.entity.DBDownloadFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadFile extends DBDownloadFile implements Serializable {

    /**
     * Host is not a stored column; it is set only by fromDb, when the record has a resource URL,
     * or by an explicit setHost call.
     */
    private String host;

    public DownloadFile() {
        // The parent is built with null; fromDb then copies the real id from the source record.
        super(null);
    }

    public static DownloadFile fromDb(DBDownloadFile dbDownloadFile) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setId(dbDownloadFile.getId());
        downloadFile.setFileType(dbDownloadFile.getFileType());
        downloadFile.setState(dbDownloadFile.getState());
        downloadFile.setFileName(dbDownloadFile.getFileName());
        downloadFile.setFilePath(dbDownloadFile.getFilePath());
        downloadFile.setKey(dbDownloadFile.getKey());
        downloadFile.setResourceUrl(dbDownloadFile.getResourceUrl());
        downloadFile.setFileSize(dbDownloadFile.getFileSize());
        downloadFile.setHaveRead(dbDownloadFile.getHaveRead());
        downloadFile.setExt1(dbDownloadFile.getExt1());
        downloadFile.setExt2(dbDownloadFile.getExt2());
        downloadFile.setExt3(dbDownloadFile.getExt3());
        downloadFile.setExt4(dbDownloadFile.getExt4());
        downloadFile.setExt5(dbDownloadFile.getExt5());
        downloadFile.setExt6(dbDownloadFile.getExt6());
        downloadFile.setExt7(dbDownloadFile.getExt7());
        // The host is derived only when a URL is present; Uri.getHost can still return null, for
        // example for a URL without an authority part.
        if (dbDownloadFile.getResourceUrl() != null){
            Uri uri = Uri.parse(dbDownloadFile.getResourceUrl());
            downloadFile.setHost(uri.getHost());
        }

        return downloadFile;
    }

    public static List<DownloadFile> fromDbList(List<DBDownloadFile> list) {
        List<DownloadFile> retList = null;
        // A null input list yields an empty list, never null, so DownloadDao queries can be
        // iterated without a null check.
        if (list != null) {
            retList = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                retList.add(DownloadFile.fromDb(list.get(i)));
            }
        } else {
            retList = new ArrayList<>(0);
        }
        return retList;
    }

    public String getHost2() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}

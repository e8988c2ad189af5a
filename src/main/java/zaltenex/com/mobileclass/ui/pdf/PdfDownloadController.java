/*
 * Static helpers that start a PDF download and find its stored record. startDownload builds a
 * DownloadFile of type 3, queues it in DownloadService.downloadFiles and starts the service.
 * findDownloadFile queries the database by type 3 and the same key. Both build that key with
 * buildFileKey, so a record is found only while the same user id is current.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBDownloadFile;
import com.velrono.data.db.entity.DBDownloadFileDao;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.data.PdfBean;
import zaltenex.com.mobileclass.download.DownloadManager;
import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.utils.AppPathUtil;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class PdfDownloadController {


    public static DownloadFile startDownload(Context context, PdfBean pdfBean) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setResourceUrl(pdfBean.pdfUrl);
        long contentId = pdfBean.pdfId;
        // For pdfId 42 the directory is the PDF path plus "42/", the target path appends pdfName
        // to it, and for a URL ending in "/a.pdf" fileName is "a.pdf".
        String contentDir = AppPathUtil.getPdfPath(context) + contentId + "/";
        String filePath = contentDir + pdfBean.pdfName;
        String fileName = FilenameUtils.getName(pdfBean.pdfUrl);
        downloadFile.setFilePath(DownloadManager.buildSavePath(fileName,
                filePath, contentDir));
        downloadFile.setFileName(fileName);
        downloadFile.setKey(buildFileKey(contentId, pdfBean.pdfUrl));
        downloadFile.setFileType(3);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("download_file");
        // The file is queued in the static list before the service starts, because the intent
        // carries only the key.
        DownloadService.downloadFiles.add(downloadFile);
        intent.putExtra("download_info", downloadFile.getKey());
        context.startService(intent);
        return downloadFile;
    }

    /**
     * For user 7, content 42 and URL u the key is "7-pdf-42-u".
     */
    public static String buildFileKey(long contentId, String resourceUrl) {
        return UserHelper.getUserId() + "-pdf-" + contentId + "-"
                + resourceUrl;
    }

    public static DownloadFile findDownloadFile(Context context, PdfBean pdfBean) {
        List<DBDownloadFile> dbDownloadFiles = DaoFactory.getInstance()
                .getDownloadFileDao()
                .queryBuilder().where(DBDownloadFileDao.Properties.FileType.eq(3),
                        DBDownloadFileDao.Properties.Key.eq(buildFileKey(pdfBean.pdfId, pdfBean.pdfUrl)))
                .list();
        DownloadFile downLoadFile = null;
        // With several matches only the first is used; with none, null is returned.
        if (dbDownloadFiles != null && dbDownloadFiles.size() > 0) {
            downLoadFile = DownloadFile.fromDb(dbDownloadFiles.get(0));
        }
        return downLoadFile;
    }
}

/*
 * Starts, lists and removes e-book downloads, which are DownloadFile records with file type 1.
 * createDownload builds the record with its save path, state and key, puts it in DownloadService's
 * static list and starts the service with the key. The list methods read either the service's
 * download manager or the DAO, both filtered by file type 1. Deletion goes through the service's
 * manager, with failures shown as a toast and logged.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.db.entity.DBEBook;
import com.edu24lib.utils.ToastUtil;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.downloadcommon.db.DownloadDao;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.utils.AppPathUtil;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class EBookDownloadController {

    /*
     * 创建电子书下载任务
     */
    public static DownloadFile createDownload(Context context, DBEBook book) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setResourceUrl(book.getBookResourceUrl());
        String bookName = book.getBookName();
        int productId = book.getProductId();
        // The file name is the last segment of the resource URL, e.g. ".../books/a.pdf" gives
        // "a.pdf", and the directory is the e-book path plus the product id, e.g. product 12 gives
        // "<ebook path>12/".
        String fileName = FilenameUtils.getName(book.getBookResourceUrl());
        String prefix = AppPathUtil.getEbookPath(context) + productId + "/";
        String filePath = DownloadManager.buildSavePath(fileName, prefix + fileName, prefix);
        downloadFile.setFilePath(filePath);
        downloadFile.setFileName(bookName);
        downloadFile.setFileType(1);
        downloadFile.setState(2);
        // The key joins user id, product id and resource URL with dashes, e.g. user 7 and product
        // 12 give "7-12-" followed by the URL.
        downloadFile.setKey(UserHelper.getUserId() + "-" + book.getProductId() + "-" + book.getBookResourceUrl());

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("download_file");
        // The intent carries only the key, and the record is put into
        // DownloadService.downloadFiles before startService is called.
        DownloadService.downloadFiles.add(downloadFile);
        intent.putExtra("download_info", downloadFile.getKey());
        context.startService(intent);
        return downloadFile;
    }

    /*
     * 获取所有的电子书下载任务
     */
    public static List<DownloadFile> getAllDownloadFiles(Context context) {
        // Returns every e-book record in the database, not only unfinished ones.
        return DownloadDao.queryByFileType(1);
    }

    /*
     * 删除电子书
     */
    public static void deleteDownload(Context context, final DownloadFile downloadFile) {
        // 从manager取消任务
        if (downloadFile != null) {
            // A null file is ignored; any exception from the removal is caught, shown as a toast
            // and logged.
            try {
                DownloadService.getDownloadManager(context).removeDownload(downloadFile);
            } catch (Exception e) {
                ToastUtil.showText(context, "删除文件异常，请稍后重新尝试");
                YLog.error("EBookDownloadController", "delete download file error" + e.getMessage());
            }
        }
    }

    /*
     * 获取所有正在（或暂停状态下载中的电子书）
     */
    public static List<DownloadFile> getDownloadingFiles(Context context) {
        List<DownloadFile> beans = DownloadService.getDownloadManager(context).getDownloadFilesByType(1);
        // When the manager holds no e-book tasks, the list comes from the database's
        // unfinished-records query instead.
        if (beans.size() == 0) {
            // 下载队列为空时从数据库查询
            beans = DownloadDao.queryUnfinishedByFileType(1);
        }
        return beans;
    }
}

/*
 * Manages lesson video downloads, stored as download-file records with file type 2. Each record
 * keeps the course id in ext2 and the user id in ext3, and most queries here filter on those
 * columns. New lesson downloads are built here and handed at once to DownloadService. Pause,
 * resume, toggle and queue removal are passed on to the CommonDownloadManager that DownloadService
 * provides. The class also assembles the current user's courses from bought course ids and bought
 * live-class ids.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBDownloadFile;
import com.velrono.data.db.entity.DBDownloadFileDao;
import com.velrono.data.db.entity.DBDownloadFileDao.Properties;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.server.entity.Course;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.downloadcommon.db.DownloadDao;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.AppPathUtil;
import zaltenex.com.mobileclass.utils.EntityConvertUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Controller for downloading course videos
 */
public class VideoDownloadController {
    /**
     * Get a download file object represent for the given lesson.
     *
     * @param lessonInfo Lesson info. Cannot be {@code null}
     * @return A build up download file object. Download key is correspond lesson key.
     */
    @Deprecated
    public static DownloadFile createLessonDownloadFile(final Context context, final DBLesson lessonInfo) {
        // Uses the currently signed-in user's id as the owner of the download.
        int userId = UserHelper.getUserId();
        return createLessonDownloadFileForUser(context, lessonInfo, userId);
    }

    /**
     * Get a download file object represent for the given lesson.
     *
     * @param lessonInfo Lesson info. Cannot be {@code null}
     * @return A build up download file object. Download key is correspond lesson key.
     */
    public static DownloadFile createLessonDownloadFileForUser(final Context context, final DBLesson lessonInfo, int userId) {
        DownloadFile newFile = new DownloadFile();
        newFile.setResourceUrl(lessonInfo.getPak_url());
        newFile.setFileName(lessonInfo.getTitle());
        // File type 2 marks a video download. The queries below select on this same value.
        newFile.setFileType(2);

        // The stored file name is the last path segment of the lesson's pak URL, placed in the
        // video directory under a folder named after the course id. For course 12 the folder is
        // the video path followed by "12/".
        String fileName = FilenameUtils.getName(lessonInfo.getPak_url());
        String tempFileStoreDirPath = AppPathUtil.getVideoPath(context) + lessonInfo.getCourse_id() + '/';
        String fileStorePath = tempFileStoreDirPath + fileName;
        String filePath = DownloadManager.buildSavePath(fileName, fileStorePath, tempFileStoreDirPath);
        newFile.setFilePath(filePath);
        newFile.setState(2);
        newFile.setKey(lessonInfo.getDownloadKey());

        // The ext fields carry the lesson, course and user ids as strings. The course and user
        // queries below match on ext2 and ext3, so these must stay consistent.
        newFile.setExt1(String.valueOf(lessonInfo.getLesson_id()));
        newFile.setExt2(String.valueOf(lessonInfo.getCourse_id()));
        newFile.setExt3(String.valueOf(userId));

        //Also start download now
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("download_file");
        // The intent carries only the key, so the file object reaches the service through the
        // shared static downloadFiles list, which is filled before startService.
        DownloadService.downloadFiles.add(newFile);
        intent.putExtra("download_info", newFile.getKey());
        context.startService(intent);

        return newFile;
    }

    /**
     * Returns the first video record with this key, or null if there is none. It does not filter
     * by user.
     */
    public static DownloadFile findLessonDownloadByKey(String key) {
        List<DBDownloadFile> downloadFiles = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(Properties.Key.eq(key), Properties.FileType.eq(2))
                .list();

        if (downloadFiles != null && downloadFiles.size() > 0) {
            return DownloadFile.fromDb(downloadFiles.get(0));
        }

        return null;
    }

    /**
     * Covers all video downloads of the current user, whatever their state.
     */
    public static List<DownloadFile> listCurrentUserVideoDownloads() {
        List<DBDownloadFile> videoList = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(Properties.FileType.eq(2),
                        Properties.Ext3.eq(UserHelper.getUserId()))
                .list();
        return DownloadFile.fromDbList(videoList);
    }

    public static List<DownloadFile> listVideoDownloadsByCourse(int courseId) {
        List<DBDownloadFile> dbDownloadFiles = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(Properties.Ext2.eq(courseId),
                        Properties.Ext3.eq(UserHelper.getUserId()),
                        Properties.FileType.eq(2))
                .list();
        return DownloadFile.fromDbList(dbDownloadFiles);
    }

    /**
     * Deletes the records of this course for every user, since there is no ext3 filter, in a
     * single transaction.
     */
    public static void deleteDownloadsByCourse(int courseId) {
        DBDownloadFileDao downloadFileDao = DaoFactory.getInstance().getDownloadFileDao();
        List<DBDownloadFile> list = downloadFileDao.queryBuilder()
                .where(Properties.Ext2.eq(courseId),
                        Properties.FileType.eq(2))
                .list();
        downloadFileDao.deleteInTx(list);
    }

    /**
     * Pauses all download tasks.
     */
    public static void pauseDownloads(final Context context) {
        // Affects every task in the shared manager, not only this user's videos.
        CommonDownloadManager downloadManager = DownloadService.getDownloadManager(context);
        downloadManager.pauseAll(false);
    }

    /**
     * Deletes a download: takes it out of the download manager's queue, deletes its file and its
     * stored record.
     */
    public static void deleteDownload(final Context context, DownloadFile downloadFile) {
        CommonDownloadManager downloadManager = DownloadService.getDownloadManager(context);
        // removeFromQueue runs before DownloadDao.delete on the same file.
        downloadManager.removeFromQueue(downloadFile);
        DownloadDao.delete(downloadFile);
    }

    /**
     * Counts this user's video records whose state is not 5. State 5 is also the only state
     * listCompletedDownloadsByCourse returns.
     */
    public static int getDownloadingCount() {
        return (int) DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(Properties.State.notEq(5),
                        Properties.Ext3.eq(UserHelper.getUserId()),
                        Properties.FileType.eq(2)).count();
    }

    public static List<DownloadFile> listCompletedDownloadsByCourse(int courseId) {
        List<DBDownloadFile> list = DaoFactory.getInstance().getDownloadFileDao().queryBuilder()
                .where(Properties.Ext2.eq(courseId),
                        Properties.Ext3.eq(UserHelper.getUserId()),
                        Properties.State.eq(5),
                        Properties.FileType.eq(2))
                .list();
        return DownloadFile.fromDbList(list);
    }

    /**
     * Resumes the stored video download tasks that have not finished.
     */
    public static void resumeUnfinishedDownloads(Context context) {
        // Each returned record is resumed one at a time through resumeDownload.
        List<DownloadFile> pendingList = DownloadDao.queryUnfinishedByFileType(2);

        // Resumes downloads one by one through the download manager. An empty result does nothing.
        for (DownloadFile downloadFile : pendingList) {
            resumeDownload(context, downloadFile);
        }
    }

    /**
     * Pauses a waiting or running download, otherwise starts it again. See more on
     * {@link CommonDownloadManager#toggleDownload(DownloadFile)}
     */
    public static void toggleDownload(final Context context, DownloadFile file) {
        CommonDownloadManager downloadManager = DownloadService.getDownloadManager(context);
        downloadManager.toggleDownload(file);
    }

    /**
     * List courses of the current user.
     */
    public static List<Course> listCurrentUserCourses() {
        // Bought courses are added before live classes, so they come first in the returned list.
        List<Course> courseList = new ArrayList<>(0);

        int userId = UserHelper.getUserId();
        //Bought courses
        List<Integer> boughtIds = DatabaseUtils.queryDownloadedCourseIds(PrefStore.getInstance().getBoughtCourseIds(), userId);
        if (boughtIds != null && boughtIds.size() > 0) {
            List<Course> courses = DbStore.getInstance().getCourseStorage().getCoursesByIds(boughtIds);
            if (courses != null) {
                courseList.addAll(courses);
            }
        }

        //Live courses
        List<Integer> buyLiveCourseIds = DatabaseUtils.queryDownloadedCourseIds(PrefStore.getInstance().getBuyLiveCourseIds(), userId);
        if (buyLiveCourseIds != null && buyLiveCourseIds.size() > 0) {
            // Live classes are matched on their Video column against the returned ids, limited to
            // this user. Each is converted into a Course.
            List<DBLiveClass> liveClassList = DaoFactory.getInstance().getLiveClassDao().queryBuilder()
                    .where(DBLiveClassDao.Properties.Video.in(buyLiveCourseIds),
                            DBLiveClassDao.Properties.UserId.eq(userId))
                    .list();
            for (DBLiveClass liveClass : liveClassList) {
                courseList.add(EntityConvertUtils.convertLiveClass(liveClass.toLivcClass()));
            }
        }

        return courseList;
    }

    /**
     * Resumes a download from its saved progress.
     */
    public static void resumeDownload(final Context context, DownloadFile downloadFile) {
        // Uses the download manager held by DownloadService, the same one that the pause, toggle
        // and delete methods use.
        CommonDownloadManager downloadManager = DownloadService.getDownloadManager(context);
        downloadManager.resumeDownload(downloadFile);
    }
}

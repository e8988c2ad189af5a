/*
 * Serializable pairing of a DBLesson with a DownloadFile. Lesson metadata (ids, names, title,
 * order, study progress, validity) is read and written through the lesson, while size, progress,
 * path, URL and state go through the download file. Equality and hashCode depend only on the
 * lesson id, so two infos for the same lesson match in collections whatever their download
 * progress. isReadyRestart derives its answer from the file state alone.
 */
package zaltenex.com.mobileclass.download;

import com.velrono.data.db.entity.DBLesson;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    public static final int VALID_CODE_OK = 10;

    public static final int VALID_CODE_NO_OK = 20;

    private DBLesson mLesson; //课堂表

    private DownloadFile mDownloadFile; //下载文件表

    /**
     * Starts with an empty lesson and file so that every delegating getter and setter has an
     * object to call.
     */
    public DownloadInfo() {
        mLesson = new DBLesson();
        mDownloadFile = new DownloadFile();
    }

    /**
     * The given lesson is stored as passed, and a fresh empty DownloadFile is paired with it.
     */
    public DownloadInfo(DBLesson lesson) {
        this.mDownloadFile = new DownloadFile(); //下载文件表
        this.mLesson = lesson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadInfo)) return false;

        DownloadInfo that = (DownloadInfo) o;

        // Only the lesson id takes part, which keeps equals consistent with hashCode.
        if (this.getLessonId() != that.getLessonId()) return false;

        return true;
    }

    /*
    * 是否可以下载
    * */
    public int getCanDownLoad() {
        return mLesson.getCan_download();
    }


    public String getCategoryName() {
        return mLesson.getCategoryName();
    }

    /*
    * 课程名称
    * */
    public String getClassName() {
        return mLesson.getClassName();
    }


    /*
    * 课程id
    * */
    public int getClazzId() {
        return mLesson.getCourse_id();
    }


    /*
    * 下载文件表
    * */
    public DownloadFile getDownloadFile() {
        return mDownloadFile;
    }


    /*
    * 下载地址
    * */
    public String getDownloadUrl() {
        return mDownloadFile.getResourceUrl();
    }


    /**
     * 获取文件总大小
     */
    public long getFileLength() {
        // DownloadHolder divides progress by this value only when it is positive.
        return mDownloadFile.getFileSize();
    }


    /**
     * 获取资源文件名称
     */
    public String getFileName() {
        // The file name and the lesson title are one value: setFileName writes the lesson title,
        // which formatTitle also shows.
        return mLesson.getTitle();
    }

    public String getFileSavePath() {
        return mDownloadFile.getFilePath();
    }

    public long getId() {
        return mLesson.getId();
    }

    public DBLesson getLesson() {
        return mLesson;
    }

    public int getLessonId() {
        return mLesson.getLesson_id();
    }

    /*
    * 获取下载进度
    * */

    public long getProgress() {
        // The amount read so far, as stored on the DownloadFile. The holder divides it by
        // getFileLength to get the percentage.
        return mDownloadFile.getHaveRead();
    }

    public long getPublishDate() {
        return mLesson.getPublish_date();
    }


    public int getSortNumber() {
        return mLesson.getOrder();
    }

    public int getState() {
        return mDownloadFile.getState();
    }

    public int getStatus() {
        return mLesson.getStatus();
    }

    public int getStudyProgress() {
        return mLesson.getStudy_progress();
    }


    public int getUserId() {
        return mLesson.getUserId();
    }

    public int getValidCode() {
        return mLesson.getValidCode();
    }

    /**
     * Hashes the lesson id, the same value compared in equals.
     */
    @Override
    public int hashCode() {
        return getLessonId();
    }

    /**
     * True only for states outside 0 to 3 and 5. For example, state 4 (shown as paused) and any
     * unknown code return true, while 3 returns false.
     */
    public boolean isReadyRestart() {
        int i = getState();
        return i != 5
                && i != 0
                && i != 2
                && i != 1
                && i != 3;
    }

  /*
  *  保存分类名
  * */
    public void setCategoryName(String categoryName) {
        this.mLesson.setCategoryName(categoryName);
    }

 /*
 *
 * 保存课程名
 * */
    public void setClassName(String className) {
        this.mLesson.setClassName(className);
    }


    public void setClazzId(int id) {
        this.mLesson.setCourse_id(id);
    }

    public void setDownloadFile(DownloadFile downloadFile) {
        // A null argument is ignored, so mDownloadFile keeps a non-null value once construction
        // has set one.
        if (downloadFile != null) this.mDownloadFile = downloadFile;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadFile.setResourceUrl(downloadUrl);
    }


    /**
     * 设置文件总长度
     */
    public void setFileLength(long fileLength) {
        this.mDownloadFile.setFileSize(fileLength);
    }

    /**
     * 设置文件名
     */
    public void setFileName(String fileName) {
        this.mLesson.setTitle(fileName);
    }

    public void setFileSavePath(String fileSavePath) {
        this.mDownloadFile.setFilePath(fileSavePath);
    }

    public void setId(long id) {
        this.mLesson.setId(id);
    }

    public void setLesson(DBLesson lesson) {
        // Unlike setDownloadFile, this stores null without a check, and later lesson getters would
        // then throw.
        this.mLesson = lesson;
    }

    public void setLessonId(int lessonId) {
        this.mLesson.setLesson_id(lessonId);
    }

    /*
   * 设置相应的下载进度
   * */

    public void setProgress(long progress) {
        this.mDownloadFile.setHaveRead(progress);
    }


    public void setSortNumber(int sortNumber) {
        this.mLesson.setOrder(sortNumber);
    }

    /**
     * 设置下载状态
     */
    public void setState(int status) {
        this.mDownloadFile.setState(status);
    }


    public void setStudyProgress(int studyProgress) {
        this.mLesson.setStudy_progress(studyProgress);
    }

    public void setUserId(int userId) {
        this.mLesson.setUserId(userId);
    }

    public void setValidCode(int validCode) {
        this.mLesson.setValidCode(validCode);
    }

}

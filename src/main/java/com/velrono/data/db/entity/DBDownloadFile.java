/*
 * A plain stored record of one file download. It holds the row id, the type and state codes, local
 * and remote locations, the total size, bytes received so far, and seven free-form text slots.
 * Values come in through the full constructor or the setters, with no range checks. Only the
 * haveRead counter is guarded by the object's monitor. The other fields are read and written
 * without locking, so a task that changes them from another thread must arrange visibility itself.
 */
package com.velrono.data.db.entity;

/**
 * Stored download of one file. fileType is 1 for an e-book, 2 for a video and 3 for a PDF; state
 * runs 1 prepared, 2 started, 3 downloading, 4 stopped, 5 finished. The ext columns carry what the
 * file type needs (a video keeps lesson_id, course_id and userId in ext1 to ext3).
 */
public class DBDownloadFile {

    /**
     * Boxed so that null can mean "not yet inserted"; the DAO then leaves _id unbound and writes
     * the new row id back through setId.
     */
    private Long id;
    private int fileType;
    private int state;
    private String fileName;
    private String filePath;
    private String key;
    private String resourceUrl;
    private long fileSize;
    /**
     * Changed only through synchronized methods, so updates from several download tasks are never
     * lost and readers see the latest total.
     */
    private long haveRead;
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    private String ext7;

    /**
     * Base of the objects that drive a download through its states.
     */
    public static class DownloadState {
    }

    /**
     * Leaves id, the strings and the ext slots null and every int and long at 0.
     */
    public DBDownloadFile() {
    }

    public DBDownloadFile(Long id) {
        this.id = id;
    }

    /**
     * The parameter order must follow the column order that the DAO's readEntity passes. Many
     * neighbours share the type String, so two swapped arguments would still compile and silently
     * store values in the wrong slots.
     */
    public DBDownloadFile(Long id, int fileType, int state, String fileName, String filePath, String key,
                          String resourceUrl, long fileSize, long haveRead, String ext1, String ext2, String ext3,
                          String ext4, String ext5, String ext6, String ext7) {
        this.id = id;
        this.fileType = fileType;
        this.state = state;
        this.fileName = fileName;
        this.filePath = filePath;
        this.key = key;
        this.resourceUrl = resourceUrl;
        this.fileSize = fileSize;
        this.haveRead = haveRead;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
        this.ext4 = ext4;
        this.ext5 = ext5;
        this.ext6 = ext6;
        this.ext7 = ext7;
    }

    /**
     * Download tasks add each saved chunk here, so the count is guarded against concurrent
     * updates.
     */
    public synchronized void addHaveRead(long bytes) {
        // += on a long is a read followed by a write. Without the lock, two tasks could both read
        // 100 and add 10 and 20, and one would write 110 over 130. There is no overflow or
        // fileSize bound check.
        this.haveRead += bytes;
    }

    /**
     * Shares the same lock as addHaveRead, so a reset cannot land between another task's read and
     * write of the counter.
     */
    public synchronized void resetHaveRead() {
        this.haveRead = 0;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public String getExt6() {
        return ext6;
    }

    public String getExt7() {
        return ext7;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Synchronized because a plain read of a long is not guaranteed atomic, and without the lock
     * it might not see a write made by another thread.
     */
    public synchronized long getHaveRead() {
        return haveRead;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getState() {
        return state;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }

    public void setExt6(String ext6) {
        this.ext6 = ext6;
    }

    public void setExt7(String ext7) {
        this.ext7 = ext7;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Overwrites the counter outright. The DAO's in-place readEntity uses it to replace the
     * in-memory progress with the stored value.
     */
    public synchronized void setHaveRead(long haveRead) {
        this.haveRead = haveRead;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * Any int is accepted; nothing checks that state lies in the documented 1 to 5 range.
     */
    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Stores one message record linked to a uid, together with creation, update and reply times held
 * as Long values; it has no behavior beyond field access.
 */
package com.velrono.data.db.entity;

public class DBTeacherMessage {
    private Long id;
    private Long uid;
    private String message;
    /**
     * Times are plain numbers; this class neither converts nor checks them, so nothing makes
     * createDate precede updateDate.
     */
    private Long createDate;
    private Long updateDate;
    private Long feedbackDate; //回复时间

    public DBTeacherMessage() {
    }

    /**
     * Only the key is set; the message and all dates stay null.
     */
    public DBTeacherMessage(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, and any of them may be null, including id.
     */
    public DBTeacherMessage(Long id, Long uid, String message, Long createDate, Long updateDate, Long feedbackDate) {
        this.id = id;
        this.uid = uid;
        this.message = message;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.feedbackDate = feedbackDate;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Long getFeedbackDate() {
        return feedbackDate;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Long getUid() {
        return uid;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setFeedbackDate(Long feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }
}

/*
 * Holds one question record for a user: an id, title, status code and read flag, all boxed so each
 * can be left unset.
 */
package com.velrono.data.db.entity;

public class DBQuestion {

    /**
     * Local row key, separate from qId.
     */
    private Long id;
    private Long qId; //考试或者答疑 id
    private String title;
    /**
     * Raw integer code; its values are not defined in this class.
     */
    private Integer status;
    private Boolean read;//是否读过查看成绩之类
    private Long userId;

    public DBQuestion() {
    }

    public DBQuestion(Long id) {
        this.id = id;
    }

    /**
     * userId is the second parameter, ahead of qId, which differs from the order the fields are
     * declared in.
     */
    public DBQuestion(Long id, Long userId, Long qId, String title, Integer status, Boolean read) {
        this.id = id;
        this.userId = userId;
        this.qId = qId;
        this.title = title;
        this.status = status;
        this.read = read;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQId() {
        return qId;
    }

    public void setQId(Long qId) {
        this.qId = qId;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUserId() {
        return userId;
    }
    /**
     * The parameter is named user_id but sets userId.
     */
    public void setUserId(Long user_id) {
        this.userId = user_id;
    }
}

/*
 * A plain data holder for one stored answer option: a nullable row id, the topic id tid, and three
 * text fields, seq, content and contentJson. All are set through the constructors or setters
 * without checks.
 */
package com.velrono.data.db.entity;

/**
 * Stored answer option of a homework topic. tid is the server topic id; contentJson holds the
 * option's parsed content when it is known.
 */
public class DBHomeworkOption {

    /**
     * Null until the row is inserted, when the DAO writes back the id SQLite assigned.
     */
    private Long id;
    /**
     * Boxed, so an option may be stored with no topic; its TID column is then NULL.
     */
    private Long tid;
    private String seq;
    private String content;
    private String contentJson;

    public DBHomeworkOption() {
    }

    public DBHomeworkOption(Long id) {
        this.id = id;
    }

    /**
     * The parameter order must follow the column order the DAO's readEntity passes.
     */
    public DBHomeworkOption(Long id, Long tid, String seq, String content, String contentJson) {
        this.id = id;
        this.tid = tid;
        this.seq = seq;
        this.content = content;
        this.contentJson = contentJson;
    }

    public String getContent() {
        return content;
    }

    public String getContentJson() {
        return contentJson;
    }

    public Long getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public Long getTid() {
        return tid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }
}

/*
 * Holds one DBHomework row with nullable fields and a to-many list of DBHomeworkOption rows that
 * loads lazily. An entity becomes attached when __setDaoSession receives a session, and it keeps
 * that session together with the DBHomeworkDao taken from it. getOptions uses the session to query
 * options by this entity's id and caches the result until resetOptions clears it. delete, refresh
 * and update forward to the stored DAO. All of these throw DaoException while the entity is
 * detached, except getOptions once its list is already cached.
 */
package com.velrono.data.db.entity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DBHomework {

    /**
     * Primary key. getOptions passes it to _queryDBHomework_Options to select the matching option
     * rows.
     */
    private Long id;
    private Long userId;
    private Long courseId;
    private Long lessonId;
    private Long qid;
    private Long tid;
    private String seq;
    private Integer qType;
    private String content;
    private String contentJson;
    private String answerOption;
    private String analysisText;
    private String analysisJson;
    private String answerJson;
    private String answerDetailJson;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient DBHomeworkDao myDao;

    /**
     * A null value means the options are not loaded yet. getOptions fills the field and
     * resetOptions sets it back to null. The list is not written back to the database.
     */
    private List<DBHomeworkOption> options;

    /**
     * Constructors leave daoSession and myDao null. The entity stays detached until
     * __setDaoSession is called.
     */
    public DBHomework() {
    }

    public DBHomework(Long id) {
        this.id = id;
    }

    /**
     * Sets only the column fields. options stays null and loads on the first getOptions call.
     */
    public DBHomework(Long id, Long userId, Long courseId, Long lessonId, Long qid, Long tid, String seq, Integer qType, String content, String contentJson, String answerOption, String analysisText, String analysisJson, String answerJson, String answerDetailJson) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.qid = qid;
        this.tid = tid;
        this.seq = seq;
        this.qType = qType;
        this.content = content;
        this.contentJson = contentJson;
        this.answerOption = answerOption;
        this.analysisText = analysisText;
        this.analysisJson = analysisJson;
        this.answerJson = answerJson;
        this.answerDetailJson = answerDetailJson;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both references are set together from one argument. Passing null clears both, so delete,
        // refresh, update and an uncached getOptions then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBHomeworkDao() : null;
    }

    public String getAnalysisJson() {
        return analysisJson;
    }

    public String getAnalysisText() {
        return analysisText;
    }

    public String getAnswerDetailJson() {
        return answerDetailJson;
    }

    public String getAnswerJson() {
        return answerJson;
    }

    public String getAnswerOption() {
        return answerOption;
    }

    public String getContent() {
        return content;
    }

    public String getContentJson() {
        return contentJson;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getId() {
        return id;
    }

    public Long getLessonId() {
        return lessonId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DBHomeworkOption> getOptions() {
        // Uses double-checked loading. The query runs outside the lock, so two threads may both
        // query, but only the first list to reach the synchronized block is stored. Both callers
        // then return that same list.
        if (options == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Detachment is checked only when nothing is cached. A list loaded before the
                // session was cleared is still returned.
                throw new DaoException("Entity is detached from DAO context");
            }
            DBHomeworkOptionDao targetDao = daoSession.getDBHomeworkOptionDao();
            List<DBHomeworkOption> optionsNew = targetDao._queryDBHomework_Options(id);
            synchronized (this) {
                if (options == null) {
                    options = optionsNew;
                }
            }
        }
        return options;
    }

    public Integer getQType() {
        return qType;
    }

    public Long getQid() {
        return qid;
    }

    public String getSeq() {
        return seq;
    }

    public Long getTid() {
        return tid;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Guards on myDao rather than daoSession. Both are set together in __setDaoSession, so
        // either reference tells whether the entity is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from its row through the DAO. The cached options list is
        // not touched here.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetOptions() {
        // Synchronizes on the same lock that getOptions holds while it stores a list. A reset
        // therefore cannot interleave with that store, and the next getOptions call queries again.
        options = null;
    }

    public void setAnalysisJson(String analysisJson) {
        this.analysisJson = analysisJson;
    }

    public void setAnalysisText(String analysisText) {
        this.analysisText = analysisText;
    }

    public void setAnswerDetailJson(String answerDetailJson) {
        this.answerDetailJson = answerDetailJson;
    }

    public void setAnswerJson(String answerJson) {
        this.answerJson = answerJson;
    }

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Uses capital Q in the accessor names, matching getQType, while the field is named qType.
     */
    public void setQType(Integer qType) {
        this.qType = qType;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}

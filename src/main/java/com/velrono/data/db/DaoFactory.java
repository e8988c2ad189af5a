/*
 * Process-wide access point to the greenDAO session. The single instance comes from the holder
 * class, and its DaoSession must be set with setDaoSession before any other method is used. Each
 * getter forwards to the matching DAO on that session, and rawQuery runs SQL on the session's
 * database. Until a session is set, every getter and rawQuery throws a NullPointerException.
 */
package com.velrono.data.db;

import android.database.Cursor;

import com.velrono.data.db.entity.DBDownloadFileDao;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBHomeworkDao;
import com.velrono.data.db.entity.DBHomeworkOptionDao;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.db.entity.DBQuestionDao;
import com.velrono.data.db.entity.DBTeacherMessageDao;
import com.velrono.data.db.entity.DaoSession;

public class DaoFactory {
    private boolean initialized = false;

    private DaoSession daoSession;

    /**
     * The constructor is package-private so that the holder class in this package can build the
     * instance.
     */
    DaoFactory(){

    }

    public static DaoFactory getInstance(){
        return DaoFactory$SingletonHolder.instance;
    }

    /**
     * Runs the statement with no selection arguments, so every value must already be inside the
     * string. The caller owns the returned Cursor and must close it.
     */
    public Cursor rawQuery(String statement){
        return daoSession.getDatabase().rawQuery(statement,null);
    }

    /**
     * Replaces the session for every later DAO lookup. DAOs fetched earlier still point at the old
     * session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public DBQuestionDao getQuestionDao(){
        return daoSession.getDBQuestionDao();
    }

    public DBHomeworkDao getHomeworkDao(){
        return daoSession.getDBHomeworkDao();
    }

    public DBHomeworkOptionDao getHomeworkOptionDao(){
        return daoSession.getDBHomeworkOptionDao();
    }

    public DBLessonDao getLessonDao() {
        return daoSession.getDBLessonDao();
    }

    public DBLiveClassDao getLiveClassDao() {
        return daoSession.getDBLiveClassDao();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DBTeacherMessageDao getTeacherMessageDao() {
        return daoSession.getDBTeacherMessageDao();
    }

    public DBDownloadFileDao getDownloadFileDao() {
        return daoSession.getDBDownloadFileDao();
    }

    public DBEBookDao getEBookDao() {
        return daoSession.getDBEBookDao();
    }
}

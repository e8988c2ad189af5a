/*
 * Ties sixteen table DAOs to one database. The static helpers create or drop every table in a
 * fixed list, and the constructor registers every DAO class under one schema version. newSession
 * hands the collected configs to a DaoSession. OpenHelper creates all tables when the database
 * file is first made, and DevOpenHelper meets a version change by dropping every table and running
 * onCreate again.
 */
package com.velrono.data.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the sixteen DAOs: knows the schema version, creates and drops all tables, and opens
 * sessions on one database. A table added to DaoSession needs a line in createAllTables,
 * dropAllTables and the constructor.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it gives existing databases a stored version below the
     * new one, which triggers onUpgrade, and in DevOpenHelper that drops and recreates every
     * table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same ifNotExists flag reaches every table, so true lets this run again on a database
        // that already has some of the tables.
        AnnounceDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        DBDownloadFileDao.createTable(db, ifNotExists);
        DBEBookDao.createTable(db, ifNotExists);
        DBHomeworkDao.createTable(db, ifNotExists);
        DBHomeworkOptionDao.createTable(db, ifNotExists);
        DBLessonDao.createTable(db, ifNotExists);
        DBLiveClassDao.createTable(db, ifNotExists);
        DBQuestionDao.createTable(db, ifNotExists);
        DBTeacherMessageDao.createTable(db, ifNotExists);
        DBTimeKeeperBeanDao.createTable(db, ifNotExists);
        ExamTimeDao.createTable(db, ifNotExists);
        PlayRecordDao.createTable(db, ifNotExists);
        VideoLogDao.createTable(db, ifNotExists);
        VideoRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true each missing table is skipped; with false the first missing table
        // raises an error and the tables after it in this list are not dropped.
        AnnounceDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        DBDownloadFileDao.dropTable(db, ifExists);
        DBEBookDao.dropTable(db, ifExists);
        DBHomeworkDao.dropTable(db, ifExists);
        DBHomeworkOptionDao.dropTable(db, ifExists);
        DBLessonDao.dropTable(db, ifExists);
        DBLiveClassDao.dropTable(db, ifExists);
        DBQuestionDao.dropTable(db, ifExists);
        DBTeacherMessageDao.dropTable(db, ifExists);
        DBTimeKeeperBeanDao.dropTable(db, ifExists);
        ExamTimeDao.dropTable(db, ifExists);
        PlayRecordDao.dropTable(db, ifExists);
        VideoLogDao.dropTable(db, ifExists);
        VideoRecordDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface so both constructors
        // share one setup path.
        this(new StandardDatabase(db));
    }

    /**
     * Registering a DAO class builds its DaoConfig, which reads the class's TABLENAME and its
     * Properties.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnnounceDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(DBDownloadFileDao.class);
        registerDaoClass(DBEBookDao.class);
        registerDaoClass(DBHomeworkDao.class);
        registerDaoClass(DBHomeworkOptionDao.class);
        registerDaoClass(DBLessonDao.class);
        registerDaoClass(DBLiveClassDao.class);
        registerDaoClass(DBQuestionDao.class);
        registerDaoClass(DBTeacherMessageDao.class);
        registerDaoClass(DBTimeKeeperBeanDao.class);
        registerDaoClass(ExamTimeDao.class);
        registerDaoClass(PlayRecordDao.class);
        registerDaoClass(VideoLogDao.class);
        registerDaoClass(VideoRecordDao.class);
    }

    public DaoSession newSession() {
        // The default IdentityScopeType.Session makes one session hand back the same cached object
        // when the same key is loaded twice.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Every session shares this master's database and config map; only the identity scope
        // differs.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE without IF NOT EXISTS, which relies on onCreate
            // running only for a new database file; an existing table would make it fail.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them anew, so an upgrade loses the cached data. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop continue past any table the older schema never had, and
            // onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

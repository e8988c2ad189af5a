/*
 * Maps PlayRecord objects to rows of the PLAY_RECORD table for greenDAO's AbstractDao, which runs
 * its generic insert, update, load and delete calls through the hooks overridden here. Writing
 * goes through bindValues, which fills statement parameters from the entity's getters. Reading
 * goes through readEntity, which builds or refreshes an entity from a cursor row. The key is the
 * boxed id: readKey and getKey read it, and updateKeyAfterInsert writes it back once SQLite has
 * assigned it. Four orders must agree column for column: the CREATE TABLE list, the Properties
 * ordinals, the bind indices (ordinal plus one) and the cursor offsets.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.PlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_RECORD": the lessons each user played, with position and watch time.
 * USER_ID is a TEXT column here, unlike the other tables.
 */
public class PlayRecordDao extends AbstractDao<PlayRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_RECORD";

    /**
     * Properties of entity PlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * Boxed Long so that null can stand for an entity not yet inserted; it is the only
         * property marked as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lid = new Property(1, int.class, "lid", false, "LID");
        public final static Property Cid = new Property(2, int.class, "cid", false, "CID");
        public final static Property Eid = new Property(3, int.class, "eid", false, "EID");
        /**
         * Declared String, so binding uses bindString and reading uses getString, and a null
         * userId is stored as SQL NULL.
         */
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        /**
         * Primitive long, so it can never be null and its column is declared NOT NULL.
         */
        public final static Property Position = new Property(5, long.class, "position", false, "POSITION");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property SubjectName = new Property(7, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public final static Property WatchTime = new Property(9, long.class, "watchTime", false, "WATCH_TIME");
        public final static Property WatchType = new Property(10, int.class, "watchType", false, "WATCH_TYPE");
    }

    public PlayRecordDao(DaoConfig config) {
        super(config);
    }

    public PlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the constraint is empty, and SQLite then fails the statement if
        // PLAY_RECORD already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LID\" INTEGER NOT NULL ," + // 1: lid
                "\"CID\" INTEGER NOT NULL ," + // 2: cid
                "\"EID\" INTEGER NOT NULL ," + // 3: eid
                "\"USER_ID\" TEXT," + // 4: userId
                "\"POSITION\" INTEGER NOT NULL ," + // 5: position
                "\"NAME\" TEXT," + // 6: name
                "\"SUBJECT_NAME\" TEXT," + // 7: subjectName
                "\"COURSE_NAME\" TEXT," + // 8: courseName
                "\"WATCH_TIME\" INTEGER NOT NULL ," + // 9: watchTime
                "\"WATCH_TYPE\" INTEGER NOT NULL);"); // 10: watchType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite fails the DROP when the table is missing, so the caller must
        // know the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Each field goes to its ordinal plus one because statement parameters start at 1: id (ordinal
     * 0) is parameter 1, userId (ordinal 4) is parameter 5 and watchType (ordinal 10) is parameter
     * 11. Primitive fields are bound on every call; only id and the four String fields can be
     * skipped.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An entity that was never inserted has a null id, so this branch is skipped for it and
        // its key comes from updateKeyAfterInsert afterwards.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getEid());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getPosition());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(8, subjectName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
        stmt.bindLong(10, entity.getWatchTime());
        stmt.bindLong(11, entity.getWatchType());
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getEid());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getPosition());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(8, subjectName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
        stmt.bindLong(10, entity.getWatchTime());
        stmt.bindLong(11, entity.getWatchType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain table
        // query, larger when other columns come first. isNull is checked so that a NULL _id comes
        // back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Arguments follow the PlayRecord constructor's parameter order, and each one reads column
     * offset plus its ordinal; with offset 3, for example, name (ordinal 6) comes from column 9.
     * Only the nullable columns are guarded by isNull; the NOT NULL ones are read straight into
     * primitives.
     */
    @Override
    public PlayRecord readEntity(Cursor cursor, int offset) {
        PlayRecord entity = new PlayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // lid
            cursor.getInt(offset + 2), // cid
            cursor.getInt(offset + 3), // eid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getLong(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subjectName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // courseName
            cursor.getLong(offset + 9), // watchTime
            cursor.getInt(offset + 10) // watchType
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place, using the same offsets as the constructor path, and
     * overwrites every field including id.
     */
    @Override
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLid(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setEid(cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCourseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWatchTime(cursor.getLong(offset + 9));
        entity.setWatchType(cursor.getInt(offset + 10));
     }
    
    /**
     * rowId is the value SQLite returned for the insert, which for an INTEGER PRIMARY KEY column
     * is the _id itself. Storing it lets later updates and deletes of this same object find its
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayRecord entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * true, because the entity has setters, which the in-place readEntity and updateKeyAfterInsert
     * call to change an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

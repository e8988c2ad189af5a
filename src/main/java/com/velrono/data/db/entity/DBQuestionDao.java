/*
 * Stores DBQuestion objects in a six-column SQLite table and loads them back through greenDAO's
 * AbstractDao. Unlike DBLessonDao, every field here is a boxed type, so no column other than _id
 * is NOT NULL. Each value is bound only when non-null and read back as null when its column is
 * NULL. The read flag is kept as an INTEGER and rebuilt as a Boolean on load, and the row id
 * SQLite assigns on insert is copied into the entity.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBQUESTION": the Q&A questions of each user.
 */
public class DBQuestionDao extends AbstractDao<DBQuestion, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBQUESTION";

    /**
     * Properties of entity DBQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property QId = new Property(2, Long.class, "qId", false, "Q_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        /**
         * SQLite has no boolean type, so READ is declared INTEGER and bindValues writes 1 or 0
         * into it.
         */
        public final static Property Read = new Property(5, Boolean.class, "read", false, "READ");
    }

    public DBQuestionDao(DaoConfig config) {
        super(config);
    }

    public DBQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No column besides _id carries NOT NULL, matching the boxed field types that allow every
        // value to be null.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBQUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"Q_ID\" INTEGER," + // 2: qId
                "\"TITLE\" TEXT," + // 3: title
                "\"STATUS\" INTEGER," + // 4: status
                "\"READ\" INTEGER);"); // 5: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBQUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBQuestion entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        // Bind indices run one above the Properties ordinals, from id at index 1 to read at index
        // 6.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long qId = entity.getQId();
        if (qId != null) {
            stmt.bindLong(3, qId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer unboxes and widens to long for bindLong.
            stmt.bindLong(5, status);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            // true binds 1 and false binds 0; a null Boolean binds nothing, leaving READ as NULL,
            // a third state distinct from false.
            stmt.bindLong(6, read ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBQuestion entity) {
        // Uses the same indices and null checks as the overload above, so both methods must change
        // together when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long qId = entity.getQId();
        if (qId != null) {
            stmt.bindLong(3, qId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(6, read ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBQuestion readEntity(Cursor cursor, int offset) {
        // READ is decoded by comparing getShort with zero, so any non-zero value such as 2 gives
        // true, 0 gives false, and NULL gives null.
        DBQuestion entity = new DBQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // qId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // read
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBQuestion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // READ is decoded the same way as in the constructor path, so an entity refilled here
        // matches one built fresh from the same row.
        entity.setRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBQuestion entity, long rowId) {
        // Writing the assigned row id into the entity lets it be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBQuestion entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that DBQuestion rows may be updated in place by key.
        return true;
    }
    
}

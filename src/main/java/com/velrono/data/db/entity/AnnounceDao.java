package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.Announce;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * greenDAO data-access object that maps Announce objects to rows of the ANNOUNCE table.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into
 * insert or update statements in column order. The readEntity overloads and readKey read a row
 * back from a Cursor starting at a given column offset. Column order must agree across the CREATE
 * statement, both bindValues methods, both readEntity methods and the Properties ordinals, because
 * each of them addresses columns only by position.
 */
public class AnnounceDao extends AbstractDao<Announce, Long> {

    /**
     * The table name is also written literally inside the CREATE and DROP SQL, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "ANNOUNCE";

    public AnnounceDao(DaoConfig config) {
        super(config);
    }
    
    public AnnounceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The prefix ends with a space so that it joins cleanly. With ifNotExists true, this gives
        // CREATE TABLE IF NOT EXISTS "ANNOUNCE" (...), and with false it is plain CREATE TABLE
        // "ANNOUNCE" (...).
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"PUSH_TIME\" INTEGER NOT NULL ," + // 3: push_time
                "\"PULL_TIME\" INTEGER NOT NULL ," + // 4: pull_time
                "\"IS_READED\" INTEGER NOT NULL ," + // 5: is_readed
                "\"IS_POP\" INTEGER NOT NULL ," + // 6: is_pop
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"SORT\" INTEGER NOT NULL );"); // 8: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANNOUNCE\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes start at 1 while cursor columns start at 0, so column n in the CREATE comments
     * goes to index n+1. For example, push_time is column 3 and is bound at 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Announce entity) {
        // Clearing first ensures that a null title or content leaves that slot as SQL NULL, rather
        // than keeping a value from the statement's previous use.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getPush_time());
        stmt.bindLong(5, entity.getPull_time());
        stmt.bindLong(6, entity.getIs_readed());
        stmt.bindLong(7, entity.getIs_pop());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getSort());
    }

    /**
     * Same binding as the SQLiteStatement overload. The two must stay identical, or rows will
     * differ depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Announce entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getPush_time());
        stmt.bindLong(5, entity.getPull_time());
        stmt.bindLong(6, entity.getIs_readed());
        stmt.bindLong(7, entity.getIs_pop());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getSort());
    }

    /**
     * Returns null only for a null entity. Otherwise the entity's id is boxed, so a fresh entity
     * gives its default id instead of null.
     */
    @Override
    public Long getKey(Announce entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets greenDAO update existing rows from this entity and refresh it after
     * insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The offset is where this entity's columns begin in the cursor, which allows joined queries
     * with other columns in front. With an offset of 3, title is read from column 4 and sort from
     * column 11. A NULL title or content becomes a Java null, while the NOT NULL integer columns
     * are read directly.
     */
    @Override
    public Announce readEntity(Cursor cursor, int offset) {
        Announce entity = new Announce(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3), // push_time
            cursor.getLong(offset + 4), // pull_time
            cursor.getInt(offset + 5), // is_readed
            cursor.getInt(offset + 6), // is_pop
            cursor.getInt(offset + 7), // userId
            cursor.getInt(offset + 8) // sort
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object in place, using the same column positions as
     * the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, Announce entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPush_time(cursor.getLong(offset + 3));
        entity.setPull_time(cursor.getLong(offset + 4));
        entity.setIs_readed(cursor.getInt(offset + 5));
        entity.setIs_pop(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getInt(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
     }
    
    /**
     * Copies the SQLite row id into the entity. After an insert, its id matches the _id primary
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Announce entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * The key is the first column of this entity's block in the cursor, which is _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    

    /**
     * Properties of entity Announce.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its cursor position and its last argument is the SQL column
         * name. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Push_time = new Property(3, long.class, "push_time", false, "PUSH_TIME");
        public final static Property Pull_time = new Property(4, long.class, "pull_time", false, "PULL_TIME");
        public final static Property Is_readed = new Property(5, int.class, "is_readed", false, "IS_READED");
        public final static Property Is_pop = new Property(6, int.class, "is_pop", false, "IS_POP");
        public final static Property UserId = new Property(7, int.class, "userId", false, "USER_ID");
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
    }
}

/*
 * Persists VideoLog statistics rows in VIDEO_LOG through the same greenDAO hooks. bindValues
 * copies getters into statement parameters, the two readEntity methods copy a cursor row back, and
 * readKey, getKey and updateKeyAfterInsert handle the boxed _id. Apart from the key, only title
 * may be NULL; every other column is a primitive declared NOT NULL. The column order in
 * createTable, the Properties ordinals, the bind indices and the cursor offsets must stay in step.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.VideoLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_LOG": play statistics per user and second category.
 */
public class VideoLogDao extends AbstractDao<VideoLog, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_LOG";

    /**
     * Properties of entity VideoLog.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Second_category = new Property(1, int.class, "second_category", false, "SECOND_CATEGORY");
        /**
         * Here userId is an int stored in an INTEGER NOT NULL column, so it is bound with
         * bindLong, read with getInt and never null.
         */
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Week_time = new Property(3, long.class, "week_time", false, "WEEK_TIME");
        public final static Property All_time = new Property(4, long.class, "all_time", false, "ALL_TIME");
        public final static Property Latest_lesson_id = new Property(5, int.class, "latest_lesson_id", false, "LATEST_LESSON_ID");
        public final static Property Latest_course_id = new Property(6, int.class, "latest_course_id", false, "LATEST_COURSE_ID");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        /**
         * Last ordinal, 8, so it is parameter 9 and cursor offset 8.
         */
        public final static Property Latest_lesson_start_time = new Property(8, long.class, "latest_lesson_start_time", false, "LATEST_LESSON_START_TIME");
    }

    public VideoLogDao(DaoConfig config) {
        super(config);
    }

    public VideoLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, running this when VIDEO_LOG is already present makes SQLite raise
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SECOND_CATEGORY\" INTEGER NOT NULL ," + // 1: second_category
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"WEEK_TIME\" INTEGER NOT NULL ," + // 3: week_time
                "\"ALL_TIME\" INTEGER NOT NULL ," + // 4: all_time
                "\"LATEST_LESSON_ID\" INTEGER NOT NULL ," + // 5: latest_lesson_id
                "\"LATEST_COURSE_ID\" INTEGER NOT NULL ," + // 6: latest_course_id
                "\"TITLE\" TEXT," + // 7: title
                "\"LATEST_LESSON_START_TIME\" INTEGER NOT NULL);"); // 8: latest_lesson_start_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail when VIDEO_LOG does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_LOG\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are ordinal plus one: second_category is 2, title is 8 and
     * latest_lesson_start_time is 9. Only id and title can stay unbound; the seven primitive
     * fields are bound on every call.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoLog entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id marks a row not yet inserted, and parameter 1 is then left empty.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSecond_category());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getWeek_time());
        stmt.bindLong(5, entity.getAll_time());
        stmt.bindLong(6, entity.getLatest_lesson_id());
        stmt.bindLong(7, entity.getLatest_course_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getLatest_lesson_start_time());
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSecond_category());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getWeek_time());
        stmt.bindLong(5, entity.getAll_time());
        stmt.bindLong(6, entity.getLatest_lesson_id());
        stmt.bindLong(7, entity.getLatest_course_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getLatest_lesson_start_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null instead of a number; offset shifts every column when this
        // entity's columns do not start the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments are in VideoLog's parameter order, each read from offset plus its
     * ordinal; with offset 2, title (ordinal 7) is read from column 9.
     */
    @Override
    public VideoLog readEntity(Cursor cursor, int offset) {
        VideoLog entity = new VideoLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // second_category
            cursor.getInt(offset + 2), // userId
            cursor.getLong(offset + 3), // week_time
            cursor.getLong(offset + 4), // all_time
            cursor.getInt(offset + 5), // latest_lesson_id
            cursor.getInt(offset + 6), // latest_course_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.getLong(offset + 8) // latest_lesson_start_time
        );
        return entity;
    }
     
    /**
     * Uses the same column offsets as the constructor version but applies them through setters to
     * an existing object, so every field, including id, is replaced.
     */
    @Override
    public void readEntity(Cursor cursor, VideoLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSecond_category(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setWeek_time(cursor.getLong(offset + 3));
        entity.setAll_time(cursor.getLong(offset + 4));
        entity.setLatest_lesson_id(cursor.getInt(offset + 5));
        entity.setLatest_course_id(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLatest_lesson_start_time(cursor.getLong(offset + 8));
     }
    
    /**
     * rowId from the insert equals the new _id because _id is SQLite's INTEGER PRIMARY KEY;
     * writing it back ties this object to its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoLog entity) {
        // null for a null entity and for an entity still waiting for its first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * true, matching the setters that the in-place readEntity and updateKeyAfterInsert use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.VideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_RECORD": the resume position of each lesson.
 */
public class VideoRecordDao extends AbstractDao<VideoRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_RECORD";

    /**
     * Properties of entity VideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, int.class, "lessonId", false, "LESSON_ID");
        public final static Property Position = new Property(2, long.class, "position", false, "POSITION");
        public final static Property Duration = new Property(3, long.class, "duration", false, "DURATION");
    }

    public VideoRecordDao(DaoConfig config) {
        super(config);
    }

    public VideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_ID\" INTEGER NOT NULL ," + // 1: lessonId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"DURATION\" INTEGER NOT NULL);"); // 3: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoRecord entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonId());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getDuration());
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonId());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoRecord readEntity(Cursor cursor, int offset) {
        VideoRecord entity = new VideoRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // lessonId
            cursor.getLong(offset + 2), // position
            cursor.getLong(offset + 3) // duration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.getInt(offset + 1));
        entity.setPosition(cursor.getLong(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

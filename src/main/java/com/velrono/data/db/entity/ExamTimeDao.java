package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.ExamTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXAM_TIME": the exam date each user chose for a subject.
 */
public class ExamTimeDao extends AbstractDao<ExamTime, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "EXAM_TIME";

    /**
     * Properties of entity ExamTime.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Second_category = new Property(2, int.class, "second_category", false, "SECOND_CATEGORY");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ExamId = new Property(4, int.class, "examId", false, "EXAM_ID");
        public final static Property ObjectId = new Property(5, int.class, "objectId", false, "OBJECT_ID");
        public final static Property ExamTime = new Property(6, long.class, "examTime", false, "EXAM_TIME");
    }

    public ExamTimeDao(DaoConfig config) {
        super(config);
    }

    public ExamTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SECOND_CATEGORY\" INTEGER NOT NULL ," + // 2: second_category
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"EXAM_ID\" INTEGER NOT NULL ," + // 4: examId
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 5: objectId
                "\"EXAM_TIME\" INTEGER NOT NULL);"); // 6: examTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamTime entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSecond_category());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getExamId());
        stmt.bindLong(6, entity.getObjectId());
        stmt.bindLong(7, entity.getExamTime());
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamTime entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSecond_category());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getExamId());
        stmt.bindLong(6, entity.getObjectId());
        stmt.bindLong(7, entity.getExamTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamTime readEntity(Cursor cursor, int offset) {
        ExamTime entity = new ExamTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // second_category
            cursor.getInt(offset + 3), // categoryId
            cursor.getInt(offset + 4), // examId
            cursor.getInt(offset + 5), // objectId
            cursor.getLong(offset + 6) // examTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setSecond_category(cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setExamId(cursor.getInt(offset + 4));
        entity.setObjectId(cursor.getInt(offset + 5));
        entity.setExamTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExamTime entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamTime entity) {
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

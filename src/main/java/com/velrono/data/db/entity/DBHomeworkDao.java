/*
 * Maps DBHomework objects to rows of the DBHOMEWORK table for greenDAO's AbstractDao, keyed by the
 * Long _id column. createTable and dropTable issue the table DDL. On writes the base class calls
 * one of the two bindValues overloads, which fill statement parameters 1 to 15. On reads,
 * readEntity turns each cursor row back into an object. Column position is state shared by all of
 * these: the CREATE TABLE column order, the bind indexes (position plus one), the cursor offsets
 * and the Properties ordinals must agree, and after an insert updateKeyAfterInsert writes the new
 * row id back into the entity.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DBHOMEWORK".
*/
public class DBHomeworkDao extends AbstractDao<DBHomework, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the table name themselves instead of
     * using this constant, so renaming the table means changing each of them.
     */
    public static final String TABLENAME = "DBHOMEWORK";

    /**
     * Session handed to every entity in attachEntity; it stays null when the DAO is built with the
     * one-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through this DAO receive a null session.
     */
    public DBHomeworkDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference besides passing the session to the base class, because attachEntity
     * reads it from this field.
     */
    public DBHomeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite reports an error for an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite assign a
        // fresh id not used before in this table; no other column is NOT NULL, which is what lets
        // bindValues skip null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DBHOMEWORK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"LESSON_ID\" INTEGER," + // 3: lessonId
                "\"QID\" INTEGER," + // 4: qid
                "\"TID\" INTEGER," + // 5: tid
                "\"SEQ\" TEXT," + // 6: seq
                "\"Q_TYPE\" INTEGER," + // 7: qType
                "\"CONTENT\" TEXT," + // 8: content
                "\"CONTENT_JSON\" TEXT," + // 9: contentJson
                "\"ANSWER_OPTION\" TEXT," + // 10: answerOption
                "\"ANALYSIS_TEXT\" TEXT," + // 11: analysisText
                "\"ANALYSIS_JSON\" TEXT," + // 12: analysisJson
                "\"ANSWER_JSON\" TEXT," + // 13: answerJson
                "\"ANSWER_DETAIL_JSON\" TEXT);"); // 14: answerDetailJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBHOMEWORK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(DBHomework entity) {
        // The base class registers the entity first, then the entity is given this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, DBHomework entity) {
        // Statements are reused across entities, and SQLite keeps bindings until they are cleared;
        // without this, a null field would silently reuse the previous entity's value instead of
        // writing NULL.
        statement.clearBindings();
 
        // Bind index is the Properties ordinal plus one, because SQLite parameters are 1-based
        // while ordinals and cursor offsets start at 0.
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite assigns the
        // key; a non-null id inserts or updates with exactly that key.
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            statement.bindLong(2, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            statement.bindLong(3, courseId);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            statement.bindLong(4, lessonId);
        }
 
        Long qid = entity.getQid();
        if (qid != null) {
            statement.bindLong(5, qid);
        }
 
        Long tid = entity.getTid();
        if (tid != null) {
            statement.bindLong(6, tid);
        }
 
        // seq is stored as TEXT, unlike the numeric ids around it, so it goes through bindString.
        String seq = entity.getSeq();
        if (seq != null) {
            statement.bindString(7, seq);
        }
 
        // qType is an Integer widened to long by bindLong; readEntity reads it back with getInt,
        // so a qType of 3 is bound as 3 at index 8 and read as 3 from column 7.
        Integer qType = entity.getQType();
        if (qType != null) {
            statement.bindLong(8, qType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            statement.bindString(9, content);
        }
 
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            statement.bindString(10, contentJson);
        }
 
        String answerOption = entity.getAnswerOption();
        if (answerOption != null) {
            statement.bindString(11, answerOption);
        }
 
        String analysisText = entity.getAnalysisText();
        if (analysisText != null) {
            statement.bindString(12, analysisText);
        }
 
        String analysisJson = entity.getAnalysisJson();
        if (analysisJson != null) {
            statement.bindString(13, analysisJson);
        }
 
        String answerJson = entity.getAnswerJson();
        if (answerJson != null) {
            statement.bindString(14, answerJson);
        }
 
        String answerDetailJson = entity.getAnswerDetailJson();
        if (answerDetailJson != null) {
            statement.bindString(15, answerDetailJson);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * base class may call either, so both must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHomework entity) {
        // Cleared for the same reason as in the other overload: bindings left from a previous
        // entity would otherwise leak into nulls.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(4, lessonId);
        }
 
        Long qid = entity.getQid();
        if (qid != null) {
            stmt.bindLong(5, qid);
        }
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(6, tid);
        }
 
        String seq = entity.getSeq();
        if (seq != null) {
            stmt.bindString(7, seq);
        }
 
        Integer qType = entity.getQType();
        if (qType != null) {
            stmt.bindLong(8, qType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            stmt.bindString(10, contentJson);
        }
 
        String answerOption = entity.getAnswerOption();
        if (answerOption != null) {
            stmt.bindString(11, answerOption);
        }
 
        String analysisText = entity.getAnalysisText();
        if (analysisText != null) {
            stmt.bindString(12, analysisText);
        }
 
        String analysisJson = entity.getAnalysisJson();
        if (analysisJson != null) {
            stmt.bindString(13, analysisJson);
        }
 
        String answerJson = entity.getAnswerJson();
        if (answerJson != null) {
            stmt.bindString(14, answerJson);
        }
 
        String answerDetailJson = entity.getAnswerDetailJson();
        if (answerDetailJson != null) {
            stmt.bindString(15, answerDetailJson);
        }
    }

    /**
     * A null entity gives a null key instead of an exception; otherwise the key is the entity's
     * id, which is itself null before the first insert.
     */
    @Override
    public Long getKey(DBHomework entity) {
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
    
    /** @inheritdoc */
    @Override    
    public DBHomework readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0 qType comes
        // from column 7 and with offset 15 from column 22; checking isNull first keeps a SQL NULL
        // as a Java null.
        DBHomework entity = new DBHomework( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lessonId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // qid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // tid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // seq
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // qType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contentJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // answerOption
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // analysisText
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // analysisJson
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // answerJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // answerDetailJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBHomework entity, int offset) {
        // Fills an existing object in place with the same column mapping, overwriting every field,
        // including setting it to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLessonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSeq(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnswerOption(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAnalysisText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAnalysisJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAnswerJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAnswerDetailJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the entity's block, matching the _id position in
        // createTable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBHomework entity, long rowId) {
        // rowId is the id SQLite returned for the insert; for example, a returned 42 sets id to 42
        // and returns 42, so an entity inserted with a null id leaves with its new key.
        entity.setId(rowId);
        return rowId;
    }
    

    /**
       * Properties of entity DBHomework.<br/>
       * Can be used for QueryBuilder and for referencing column names.
    */
      public static class Properties {
        /**
         * The ordinal (0) equals the column position used in createTable, the cursor offset and
         * the bind index minus one; the true flag marks this as the primary key, stored in column
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Long.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(3, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property Qid = new Property(4, Long.class, "qid", false, "QID");
        public final static Property Tid = new Property(5, Long.class, "tid", false, "TID");
        public final static Property Seq = new Property(6, String.class, "seq", false, "SEQ");
        /**
         * Typed Integer, unlike the Long id columns, matching the getInt read in readEntity.
         */
        public final static Property QType = new Property(7, Integer.class, "qType", false, "Q_TYPE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property ContentJson = new Property(9, String.class, "contentJson", false, "CONTENT_JSON");
        public final static Property AnswerOption = new Property(10, String.class, "answerOption", false, "ANSWER_OPTION");
        public final static Property AnalysisText = new Property(11, String.class, "analysisText", false, "ANALYSIS_TEXT");
        public final static Property AnalysisJson = new Property(12, String.class, "analysisJson", false, "ANALYSIS_JSON");
        public final static Property AnswerJson = new Property(13, String.class, "answerJson", false, "ANSWER_JSON");
        public final static Property AnswerDetailJson = new Property(14, String.class, "answerDetailJson", false, "ANSWER_DETAIL_JSON");
      }
}

/*
 * Maps DBLesson objects to rows of one SQLite table and back, using greenDAO's AbstractDao as the
 * base. createTable defines 28 columns. bindValues writes an entity's fields into an insert or
 * update statement at bind indices 1 to 28, and readEntity reads a cursor row back at offsets 0 to
 * 27. Column order, Properties ordinals, bind indices and cursor offsets must therefore all agree,
 * and changing one without the others shifts every later field. SQLite assigns the id key on
 * insert, and updateKeyAfterInsert copies it back into the entity. Primitive fields map to NOT
 * NULL columns, while object fields may hold NULL.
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
 * DAO for table "DBLESSON". The list fields of DBLesson are stored through their string forms
 * (draftsStr, questionIdsStr, paragraphsStr).
 */
public class DBLessonDao extends AbstractDao<DBLesson, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBLESSON";

    /**
     * Properties of entity DBLesson.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag, and its column is named _id rather than the
         * upper-case form the other properties use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Primitive int fields like this one have no null state, which is why their columns are
         * NOT NULL and bindValues binds them without a null check.
         */
        public final static Property Lesson_id = new Property(2, int.class, "lesson_id", false, "LESSON_ID");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Order = new Property(4, int.class, "order", false, "ORDER");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        /**
         * Publish_date, CreateTime and UpdateTime are long fields, read back with getLong; the
         * other primitive fields are int and are read with getInt.
         */
        public final static Property Publish_date = new Property(6, long.class, "publish_date", false, "PUBLISH_DATE");
        public final static Property Is_prestudy = new Property(7, int.class, "is_prestudy", false, "IS_PRESTUDY");
        public final static Property Study_progress = new Property(8, int.class, "study_progress", false, "STUDY_PROGRESS");
        public final static Property Can_download = new Property(9, int.class, "can_download", false, "CAN_DOWNLOAD");
        public final static Property Hd_url = new Property(10, String.class, "hd_url", false, "HD_URL");
        public final static Property Md_url = new Property(11, String.class, "md_url", false, "MD_URL");
        public final static Property Sd_url = new Property(12, String.class, "sd_url", false, "SD_URL");
        public final static Property Pak_url = new Property(13, String.class, "pak_url", false, "PAK_URL");
        public final static Property Download_url = new Property(14, String.class, "download_url", false, "DOWNLOAD_URL");
        public final static Property UserId = new Property(15, int.class, "userId", false, "USER_ID");
        public final static Property Course_id = new Property(16, int.class, "course_id", false, "COURSE_ID");
        public final static Property Draft = new Property(17, String.class, "draft", false, "DRAFT");
        public final static Property LessonType = new Property(18, int.class, "lessonType", false, "LESSON_TYPE");
        public final static Property ClassName = new Property(19, String.class, "className", false, "CLASS_NAME");
        public final static Property CategoryName = new Property(20, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property HomeworkProgress = new Property(21, int.class, "homeworkProgress", false, "HOMEWORK_PROGRESS");
        public final static Property CreateTime = new Property(22, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(23, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ValidCode = new Property(24, int.class, "validCode", false, "VALID_CODE");
        /**
         * The last three columns hold the string forms of DBLesson's list fields; this DAO binds
         * and reads them as plain text and does no conversion itself.
         */
        public final static Property DraftsStr = new Property(25, String.class, "draftsStr", false, "DRAFTS_STR");
        public final static Property QuestionIdsStr = new Property(26, String.class, "questionIdsStr", false, "QUESTION_IDS_STR");
        public final static Property ParagraphsStr = new Property(27, String.class, "paragraphsStr", false, "PARAGRAPHS_STR");
    }

    public DBLessonDao(DaoConfig config) {
        super(config);
    }

    public DBLessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DBLESSON" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"LESSON_ID\" INTEGER NOT NULL ," + // 2: lesson_id
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"ORDER\" INTEGER NOT NULL ," + // 4: order
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"PUBLISH_DATE\" INTEGER NOT NULL ," + // 6: publish_date
                "\"IS_PRESTUDY\" INTEGER NOT NULL ," + // 7: is_prestudy
                "\"STUDY_PROGRESS\" INTEGER NOT NULL ," + // 8: study_progress
                "\"CAN_DOWNLOAD\" INTEGER NOT NULL ," + // 9: can_download
                "\"HD_URL\" TEXT," + // 10: hd_url
                "\"MD_URL\" TEXT," + // 11: md_url
                "\"SD_URL\" TEXT," + // 12: sd_url
                "\"PAK_URL\" TEXT," + // 13: pak_url
                "\"DOWNLOAD_URL\" TEXT," + // 14: download_url
                "\"USER_ID\" INTEGER NOT NULL ," + // 15: userId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 16: course_id
                "\"DRAFT\" TEXT," + // 17: draft
                "\"LESSON_TYPE\" INTEGER NOT NULL ," + // 18: lessonType
                "\"CLASS_NAME\" TEXT," + // 19: className
                "\"CATEGORY_NAME\" TEXT," + // 20: categoryName
                "\"HOMEWORK_PROGRESS\" INTEGER NOT NULL ," + // 21: homeworkProgress
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 22: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 23: updateTime
                "\"VALID_CODE\" INTEGER NOT NULL ," + // 24: validCode
                "\"DRAFTS_STR\" TEXT," + // 25: draftsStr
                "\"QUESTION_IDS_STR\" TEXT," + // 26: questionIdsStr
                "\"PARAGRAPHS_STR\" TEXT);"); // 27: paragraphsStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLesson entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        // SQL bind indices start at 1, one above the Properties ordinal: id at ordinal 0 binds at
        // index 1, and paragraphsStr at ordinal 27 binds at index 28.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable strings are bound only when present; an empty string is still bound and stored
        // as empty text, which stays distinct from NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Each primitive int is widened to long for bindLong and is always bound, matching its NOT
        // NULL column.
        stmt.bindLong(3, entity.getLesson_id());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getPublish_date());
        stmt.bindLong(8, entity.getIs_prestudy());
        stmt.bindLong(9, entity.getStudy_progress());
        stmt.bindLong(10, entity.getCan_download());
 
        String hd_url = entity.getHd_url();
        if (hd_url != null) {
            stmt.bindString(11, hd_url);
        }
 
        String md_url = entity.getMd_url();
        if (md_url != null) {
            stmt.bindString(12, md_url);
        }
 
        String sd_url = entity.getSd_url();
        if (sd_url != null) {
            stmt.bindString(13, sd_url);
        }
 
        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(14, pak_url);
        }
 
        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(15, download_url);
        }
        // userId and course_id sit between download_url and draft, at indices 16 and 17, matching
        // positions 15 and 16 in createTable.
        stmt.bindLong(16, entity.getUserId());
        stmt.bindLong(17, entity.getCourse_id());
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(18, draft);
        }
        stmt.bindLong(19, entity.getLessonType());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(20, className);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(21, categoryName);
        }
        // homeworkProgress and validCode are ints widened to long, while createTime and updateTime
        // at indices 23 and 24 are already long and bind unchanged.
        stmt.bindLong(22, entity.getHomeworkProgress());
        stmt.bindLong(23, entity.getCreateTime());
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getValidCode());
 
        // The three string-form list columns close the row at indices 26 to 28; a null string
        // leaves its column NULL, and readEntity turns that back into null.
        String draftsStr = entity.getDraftsStr();
        if (draftsStr != null) {
            stmt.bindString(26, draftsStr);
        }
 
        String questionIdsStr = entity.getQuestionIdsStr();
        if (questionIdsStr != null) {
            stmt.bindString(27, questionIdsStr);
        }
 
        String paragraphsStr = entity.getParagraphsStr();
        if (paragraphsStr != null) {
            stmt.bindString(28, paragraphsStr);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLesson entity) {
        // This overload takes Android's SQLiteStatement rather than greenDAO's wrapper, so a
        // change to any column's binding has to be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getLesson_id());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getPublish_date());
        stmt.bindLong(8, entity.getIs_prestudy());
        stmt.bindLong(9, entity.getStudy_progress());
        stmt.bindLong(10, entity.getCan_download());
 
        String hd_url = entity.getHd_url();
        if (hd_url != null) {
            stmt.bindString(11, hd_url);
        }
 
        String md_url = entity.getMd_url();
        if (md_url != null) {
            stmt.bindString(12, md_url);
        }
 
        String sd_url = entity.getSd_url();
        if (sd_url != null) {
            stmt.bindString(13, sd_url);
        }
 
        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(14, pak_url);
        }
 
        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(15, download_url);
        }
        stmt.bindLong(16, entity.getUserId());
        stmt.bindLong(17, entity.getCourse_id());
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(18, draft);
        }
        stmt.bindLong(19, entity.getLessonType());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(20, className);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(21, categoryName);
        }
        stmt.bindLong(22, entity.getHomeworkProgress());
        stmt.bindLong(23, entity.getCreateTime());
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getValidCode());
 
        String draftsStr = entity.getDraftsStr();
        if (draftsStr != null) {
            stmt.bindString(26, draftsStr);
        }
 
        String questionIdsStr = entity.getQuestionIdsStr();
        if (questionIdsStr != null) {
            stmt.bindString(27, questionIdsStr);
        }
 
        String paragraphsStr = entity.getParagraphsStr();
        if (paragraphsStr != null) {
            stmt.bindString(28, paragraphsStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, and offset lets the row start later in the cursor; with offset
        // 3 the id comes from column 3 and title from column 4. A NULL id returns null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLesson readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow offsets 0 to 27 in order. Nullable columns are checked
        // with isNull first so that NULL arrives as Java null rather than a default value.
        // Primitive columns are read directly, relying on their NOT NULL constraint.
        DBLesson entity = new DBLesson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // lesson_id
            cursor.getInt(offset + 3), // duration
            cursor.getInt(offset + 4), // order
            cursor.getInt(offset + 5), // status
            cursor.getLong(offset + 6), // publish_date
            cursor.getInt(offset + 7), // is_prestudy
            cursor.getInt(offset + 8), // study_progress
            cursor.getInt(offset + 9), // can_download
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hd_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // md_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sd_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pak_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // download_url
            cursor.getInt(offset + 15), // userId
            cursor.getInt(offset + 16), // course_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // draft
            cursor.getInt(offset + 18), // lessonType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // className
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // categoryName
            cursor.getInt(offset + 21), // homeworkProgress
            cursor.getLong(offset + 22), // createTime
            cursor.getLong(offset + 23), // updateTime
            cursor.getInt(offset + 24), // validCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // draftsStr
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // questionIdsStr
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // paragraphsStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBLesson entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offsets as the constructor path; every field is overwritten, so none of the entity's
        // earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLesson_id(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setPublish_date(cursor.getLong(offset + 6));
        entity.setIs_prestudy(cursor.getInt(offset + 7));
        entity.setStudy_progress(cursor.getInt(offset + 8));
        entity.setCan_download(cursor.getInt(offset + 9));
        entity.setHd_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMd_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSd_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPak_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownload_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.getInt(offset + 15));
        entity.setCourse_id(cursor.getInt(offset + 16));
        entity.setDraft(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLessonType(cursor.getInt(offset + 18));
        entity.setClassName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCategoryName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHomeworkProgress(cursor.getInt(offset + 21));
        entity.setCreateTime(cursor.getLong(offset + 22));
        entity.setUpdateTime(cursor.getLong(offset + 23));
        entity.setValidCode(cursor.getInt(offset + 24));
        entity.setDraftsStr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setQuestionIdsStr(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setParagraphsStr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBLesson entity, long rowId) {
        // After an insert, the row id SQLite assigned is written into the entity and also returned
        // as the key; a lesson inserted with a null id that gets row 42 afterwards carries id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLesson entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that DBLesson rows may be updated in place by key.
        return true;
    }
    
}

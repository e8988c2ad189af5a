/*
 * Maps Course objects to rows of the COURSE table and back, as greenDAO's AbstractDao keyed by the
 * Long _id. createTable and dropTable manage the schema. The two bindValues methods write an
 * entity into a statement at parameter index ordinal + 1, and readKey and the two readEntity
 * methods read a row at cursor offset + ordinal. Adding or moving a column therefore means
 * changing the Properties, the CREATE statement, both bind methods and both read methods together.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, so later updates
 * and deletes can find the row.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE": the courses of each user. course, children and isChecked are not
 * stored.
 */
public class CourseDao extends AbstractDao<Course, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * Id is the only key property (fourth argument true). As a Long it stays null until the
         * row is inserted, and its column is _id, not an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Course_id = new Property(1, int.class, "course_id", false, "COURSE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property First_category = new Property(3, int.class, "first_category", false, "FIRST_CATEGORY");
        public final static Property Second_category = new Property(4, int.class, "second_category", false, "SECOND_CATEGORY");
        public final static Property Category_id = new Property(5, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Class_type = new Property(6, int.class, "class_type", false, "CLASS_TYPE");
        public final static Property Category_name = new Property(7, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Second_category_name = new Property(8, String.class, "second_category_name", false, "SECOND_CATEGORY_NAME");
        public final static Property Start_time = new Property(9, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(10, long.class, "end_time", false, "END_TIME");
        public final static Property Is_expired = new Property(11, int.class, "is_expired", false, "IS_EXPIRED");
        public final static Property Sign_status = new Property(12, int.class, "sign_status", false, "SIGN_STATUS");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property Level = new Property(14, int.class, "level", false, "LEVEL");
        /**
         * The one double property, so its column is REAL and it is bound and read with the double
         * methods.
         */
        public final static Property Show_priority = new Property(15, double.class, "show_priority", false, "SHOW_PRIORITY");
        /**
         * The Java name userId differs from the column USER_ID. Queries built from this property
         * use the column name.
         */
        public final static Property UserId = new Property(16, int.class, "userId", false, "USER_ID");
        public final static Property Resource = new Property(17, int.class, "resource", false, "RESOURCE");
    }

    public CourseDao(DaoConfig config) {
        super(config);
    }

    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table
        // leaves it unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: course_id
                "\"NAME\" TEXT," + // 2: name
                "\"FIRST_CATEGORY\" INTEGER NOT NULL ," + // 3: first_category
                "\"SECOND_CATEGORY\" INTEGER NOT NULL ," + // 4: second_category
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 5: category_id
                "\"CLASS_TYPE\" INTEGER NOT NULL ," + // 6: class_type
                "\"CATEGORY_NAME\" TEXT," + // 7: category_name
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 8: second_category_name
                "\"START_TIME\" INTEGER NOT NULL ," + // 9: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 10: end_time
                "\"IS_EXPIRED\" INTEGER NOT NULL ," + // 11: is_expired
                "\"SIGN_STATUS\" INTEGER NOT NULL ," + // 12: sign_status
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"LEVEL\" INTEGER NOT NULL ," + // 14: level
                "\"SHOW_PRIORITY\" REAL NOT NULL ," + // 15: show_priority
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userId
                "\"RESOURCE\" INTEGER NOT NULL);"); // 17: resource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one Course through greenDAO's DatabaseStatement
     * wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so an insert writes NULL to _id and SQLite assigns
        // the id. A set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, so property ordinal n binds at n + 1. For example, course_id
        // (ordinal 1) binds at 2 and resource (ordinal 17) at 18.
        stmt.bindLong(2, entity.getCourse_id());
 
        // name and the two category names are the only nullable text columns; every other field is
        // a primitive, bound every time to its NOT NULL column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getFirst_category());
        stmt.bindLong(5, entity.getSecond_category());
        stmt.bindLong(6, entity.getCategory_id());
        stmt.bindLong(7, entity.getClass_type());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(8, category_name);
        }
 
        String second_category_name = entity.getSecond_category_name();
        if (second_category_name != null) {
            stmt.bindString(9, second_category_name);
        }
        // The times are longs and go through bindLong and getLong unchanged. The int fields are
        // widened for bindLong and read back with getInt.
        stmt.bindLong(10, entity.getStart_time());
        stmt.bindLong(11, entity.getEnd_time());
        stmt.bindLong(12, entity.getIs_expired());
        stmt.bindLong(13, entity.getSign_status());
        stmt.bindLong(14, entity.getType());
        stmt.bindLong(15, entity.getLevel());
        // The only value bound as a double, keeping the fraction in the REAL column.
        stmt.bindDouble(16, entity.getShow_priority());
        stmt.bindLong(17, entity.getUserId());
        stmt.bindLong(18, entity.getResource());
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        // Any index change must be made in both overloads, or rows written through the two
        // statement types would hold different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourse_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getFirst_category());
        stmt.bindLong(5, entity.getSecond_category());
        stmt.bindLong(6, entity.getCategory_id());
        stmt.bindLong(7, entity.getClass_type());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(8, category_name);
        }
 
        String second_category_name = entity.getSecond_category_name();
        if (second_category_name != null) {
            stmt.bindString(9, second_category_name);
        }
        stmt.bindLong(10, entity.getStart_time());
        stmt.bindLong(11, entity.getEnd_time());
        stmt.bindLong(12, entity.getIs_expired());
        stmt.bindLong(13, entity.getSign_status());
        stmt.bindLong(14, entity.getType());
        stmt.bindLong(15, entity.getLevel());
        stmt.bindDouble(16, entity.getShow_priority());
        stmt.bindLong(17, entity.getUserId());
        stmt.bindLong(18, entity.getResource());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row at offset. A NULL _id gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor by position in column order, each read at offset +
        // ordinal. With offset 3, as when the row sits after other columns in a join, name is read
        // from cursor column 5 and resource from column 20.
        Course entity = new Course( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // course_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // first_category
            cursor.getInt(offset + 4), // second_category
            cursor.getInt(offset + 5), // category_id
            cursor.getInt(offset + 6), // class_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // second_category_name
            cursor.getLong(offset + 9), // start_time
            cursor.getLong(offset + 10), // end_time
            cursor.getInt(offset + 11), // is_expired
            cursor.getInt(offset + 12), // sign_status
            cursor.getInt(offset + 13), // type
            cursor.getInt(offset + 14), // level
            cursor.getDouble(offset + 15), // show_priority
            cursor.getInt(offset + 16), // userId
            cursor.getInt(offset + 17) // resource
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Refreshes an existing entity in place with the same offsets as the constructor form.
        // Every field is overwritten, and nullable text columns that are NULL set the field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_id(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirst_category(cursor.getInt(offset + 3));
        entity.setSecond_category(cursor.getInt(offset + 4));
        entity.setCategory_id(cursor.getInt(offset + 5));
        entity.setClass_type(cursor.getInt(offset + 6));
        entity.setCategory_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSecond_category_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStart_time(cursor.getLong(offset + 9));
        entity.setEnd_time(cursor.getLong(offset + 10));
        entity.setIs_expired(cursor.getInt(offset + 11));
        entity.setSign_status(cursor.getInt(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setLevel(cursor.getInt(offset + 14));
        entity.setShow_priority(cursor.getDouble(offset + 15));
        entity.setUserId(cursor.getInt(offset + 16));
        entity.setResource(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite makes the row id, so rowId equals the stored
        // _id. Writing it back lets a later update or delete of this same object reach its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Course entity) {
        // Returns null both for a null entity and for one never inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing COURSE rows, not only insert them.
        return true;
    }
    
}

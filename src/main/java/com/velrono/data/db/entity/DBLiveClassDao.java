/*
 * Maps DBLiveClass objects to the 20-column DBLIVE_CLASS SQLite table on top of greenDAO's
 * AbstractDao, with Long keys. greenDAO calls bindValues to fill insert and update statements,
 * updateKeyAfterInsert to store the generated row id, and readEntity or readKey to build objects
 * from query cursors. Four places encode the same column order and must change together: the
 * CREATE TABLE text, the bind indices, the cursor offsets and the Properties ordinals. Bind
 * indices are 1-based and cursor positions 0-based, so column n is bound at n + 1 and read at
 * offset + n.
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
 * DAO for table "DBLIVE_CLASS".
 */
public class DBLiveClassDao extends AbstractDao<DBLiveClass, Long> {

    /**
     * Table name as used in the SQL below; it is unquoted here while the statements quote it.
     */
    public static final String TABLENAME = "DBLIVE_CLASS";

    public DBLiveClassDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also takes the session and hands it to the base class along with the table
     * config.
     */
    public DBLiveClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a constraint; every other column accepts NULL, which is what lets
        // bindValues leave null fields unbound. AUTOINCREMENT makes SQLite hand out ids that are
        // not reused after rows are deleted.
        String sql = "CREATE TABLE " + constraint + "\"DBLIVE_CLASS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"CLS_ID\" INTEGER," + // 2: cls_id
                "\"CNAME\" TEXT," + // 3: cname
                "\"CATEGORY_ID\" INTEGER," + // 4: category_id
                "\"FIRST_CATEGORY\" INTEGER," + // 5: first_category
                "\"CATEGORY_NAME\" TEXT," + // 6: category_name
                "\"SECOND_CATEGORY\" INTEGER," + // 7: second_category
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 8: second_category_name
                "\"TOPID\" INTEGER," + // 9: topid
                "\"SID\" INTEGER," + // 10: sid
                "\"START_TIME\" INTEGER," + // 11: start_time
                "\"END_TIME\" INTEGER," + // 12: end_time
                "\"OUT_LINE\" TEXT," + // 13: out_line
                "\"SIGN_STATUS\" INTEGER," + // 14: sign_status
                "\"VIDEO\" INTEGER," + // 15: video
                "\"GOODS_START_TIME\" INTEGER," + // 16: goods_start_time
                "\"GOODS_END_TIME\" INTEGER," + // 17: goods_end_time
                "\"IS_EXPIRED\" INTEGER," + // 18: is_expired
                "\"RESOURCE\" INTEGER);"; // 19: resource
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Counterpart of createTable; ifExists adds IF EXISTS, so dropping a table that is not
        // there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLIVE_CLASS\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose placeholders follow the column order, for greenDAO's own statement
     * abstraction.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLiveClass entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without the clear it would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite assigns a new key for the
        // INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields are widened to long for bindLong; every index here is the Property
        // ordinal plus one, so userId with ordinal 1 is bound at 2.
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Integer cls_id = entity.getCls_id();
        if (cls_id != null) {
            stmt.bindLong(3, cls_id);
        }

        // Text columns use bindString and, like the numbers, are skipped when null so the column
        // reads back as NULL.
        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(4, cname);
        }

        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(5, category_id);
        }

        Integer first_category = entity.getFirst_category();
        if (first_category != null) {
            stmt.bindLong(6, first_category);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(7, category_name);
        }

        Integer second_category = entity.getSecond_category();
        if (second_category != null) {
            stmt.bindLong(8, second_category);
        }

        String second_category_name = entity.getSecond_category_name();
        if (second_category_name != null) {
            stmt.bindString(9, second_category_name);
        }

        Long topid = entity.getTopid();
        if (topid != null) {
            stmt.bindLong(10, topid);
        }

        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(11, sid);
        }

        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(12, start_time);
        }

        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(13, end_time);
        }

        String out_line = entity.getOut_line();
        if (out_line != null) {
            stmt.bindString(14, out_line);
        }

        Integer sign_status = entity.getSign_status();
        if (sign_status != null) {
            stmt.bindLong(15, sign_status);
        }

        Integer video = entity.getVideo();
        if (video != null) {
            stmt.bindLong(16, video);
        }

        Long goods_start_time = entity.getGoods_start_time();
        if (goods_start_time != null) {
            stmt.bindLong(17, goods_start_time);
        }

        Long goods_end_time = entity.getGoods_end_time();
        if (goods_end_time != null) {
            stmt.bindLong(18, goods_end_time);
        }

        Integer is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindLong(19, is_expired);
        }

        // Highest index: resource has ordinal 19 and is bound at parameter 20.
        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(20, resource);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; the two overloads must stay identical, index
     * for index, or rows would differ depending on which one greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLiveClass entity) {
        // Same reason as in the other overload: without the clear, stale bindings would survive
        // for null fields.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Integer cls_id = entity.getCls_id();
        if (cls_id != null) {
            stmt.bindLong(3, cls_id);
        }

        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(4, cname);
        }

        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(5, category_id);
        }

        Integer first_category = entity.getFirst_category();
        if (first_category != null) {
            stmt.bindLong(6, first_category);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(7, category_name);
        }

        Integer second_category = entity.getSecond_category();
        if (second_category != null) {
            stmt.bindLong(8, second_category);
        }

        String second_category_name = entity.getSecond_category_name();
        if (second_category_name != null) {
            stmt.bindString(9, second_category_name);
        }

        Long topid = entity.getTopid();
        if (topid != null) {
            stmt.bindLong(10, topid);
        }

        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(11, sid);
        }

        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(12, start_time);
        }

        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(13, end_time);
        }

        String out_line = entity.getOut_line();
        if (out_line != null) {
            stmt.bindString(14, out_line);
        }

        Integer sign_status = entity.getSign_status();
        if (sign_status != null) {
            stmt.bindLong(15, sign_status);
        }

        Integer video = entity.getVideo();
        if (video != null) {
            stmt.bindLong(16, video);
        }

        Long goods_start_time = entity.getGoods_start_time();
        if (goods_start_time != null) {
            stmt.bindLong(17, goods_start_time);
        }

        Long goods_end_time = entity.getGoods_end_time();
        if (goods_end_time != null) {
            stmt.bindLong(18, goods_end_time);
        }

        Integer is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindLong(19, is_expired);
        }

        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(20, resource);
        }
    }

    /**
     * Called after an insert with SQLite's row id; storing it on the entity makes a later update
     * or delete of the same object target that row. Example: the first insert into a new table
     * gives rowId 1, so getId() then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBLiveClass entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null rather than an exception; an entity not yet inserted also yields
     * null because its id is unset.
     */
    @Override
    public Long getKey(DBLiveClass entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells greenDAO these entities may be changed in place, including the key written back by
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads one row starting at offset, so the 20 columns can sit anywhere in a wider result, such
     * as after another entity's columns; with offset 0 the resource value comes from position 19.
     * Arguments are passed in the full constructor's parameter order.
     */
    @Override
    public DBLiveClass readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a SQL NULL as a Java null instead of relying on what getInt or
        // getLong return for NULL, so unset values round-trip unchanged.
        DBLiveClass entity = new DBLiveClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cls_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cname
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // category_id
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // first_category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category_name
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // second_category
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // second_category_name
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // topid
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // start_time
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // end_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // out_line
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sign_status
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // video
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // goods_start_time
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // goods_end_time
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // is_expired
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // resource
        );
        return entity;
    }

    /**
     * Refreshes an existing object through its setters, using the same offsets as the
     * constructor-based overload; every field is overwritten, with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, DBLiveClass entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCls_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFirst_category(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCategory_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSecond_category(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSecond_category_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTopid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setStart_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setEnd_time(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setOut_line(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSign_status(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVideo(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setGoods_start_time(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setGoods_end_time(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIs_expired(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setResource(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
    }

    /**
     * Reads only the key at position offset + 0 and leaves the rest of the row alone.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /**
     * Properties of entity DBLiveClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the key, and it maps to _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal equals the column's position in CREATE TABLE and in readEntity; query
         * conditions built on these properties use the column names given here.
         */
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Cls_id = new Property(2, Integer.class, "cls_id", false, "CLS_ID");
        public final static Property Cname = new Property(3, String.class, "cname", false, "CNAME");
        public final static Property Category_id = new Property(4, Integer.class, "category_id", false, "CATEGORY_ID");
        public final static Property First_category = new Property(5, Integer.class, "first_category", false, "FIRST_CATEGORY");
        public final static Property Category_name = new Property(6, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Second_category = new Property(7, Integer.class, "second_category", false, "SECOND_CATEGORY");
        public final static Property Second_category_name = new Property(8, String.class, "second_category_name", false, "SECOND_CATEGORY_NAME");
        /**
         * Topid and Sid are Long while several other ids are Integer, matching the use of getLong
         * versus getInt in readEntity.
         */
        public final static Property Topid = new Property(9, Long.class, "topid", false, "TOPID");
        public final static Property Sid = new Property(10, Long.class, "sid", false, "SID");
        public final static Property Start_time = new Property(11, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(12, Long.class, "end_time", false, "END_TIME");
        public final static Property Out_line = new Property(13, String.class, "out_line", false, "OUT_LINE");
        public final static Property Sign_status = new Property(14, Integer.class, "sign_status", false, "SIGN_STATUS");
        public final static Property Video = new Property(15, Integer.class, "video", false, "VIDEO");
        public final static Property Goods_start_time = new Property(16, Long.class, "goods_start_time", false, "GOODS_START_TIME");
        public final static Property Goods_end_time = new Property(17, Long.class, "goods_end_time", false, "GOODS_END_TIME");
        public final static Property Is_expired = new Property(18, Integer.class, "is_expired", false, "IS_EXPIRED");
        public final static Property Resource = new Property(19, Integer.class, "resource", false, "RESOURCE");
    }
}

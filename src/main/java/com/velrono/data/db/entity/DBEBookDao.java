/*
 * Maps DBEBook objects to the SQLite table DBEBOOK through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's 18 fields into
 * statement parameters 1 to 18. readKey and both readEntity methods read columns offset+0 to
 * offset+17 back into an entity. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity. Four places must list the columns in the same order: the CREATE TABLE text, the bind
 * indexes, the cursor offsets and the Property ordinals. Adding or reordering a column means
 * changing all four together.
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
 * DAO for table "DBEBOOK".
*/
public class DBEBookDao extends AbstractDao<DBEBook, Long> {

    /**
     * Table name shared by the SQL strings below, which also spell it out literally.
     */
    public static final String TABLENAME = "DBEBOOK";


    /**
     * Both constructors hand the config to AbstractDao. The second one also links the DAO to a
     * DaoSession.
     */
    public DBEBookDao(DaoConfig config) {
        super(config);
    }
    
    public DBEBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it apart from the quoted name. With
        // ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "DBEBOOK" (, and with
        // false it starts CREATE TABLE "DBEBOOK" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" carries a constraint. INTEGER PRIMARY KEY AUTOINCREMENT turns a NULL id into
        // a fresh rowid and never reuses a deleted one. Every other column accepts NULL and
        // duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"BOOK_TYPE\" INTEGER," + // 3: bookType
                "\"FIRST_CATEGORY\" INTEGER," + // 4: firstCategory
                "\"SECOND_CATEGORY\" INTEGER," + // 5: secondCategory
                "\"CATEGORY_ID\" INTEGER," + // 6: categoryId
                "\"SCH_ID\" INTEGER," + // 7: schId
                "\"PRODUCT_ID\" INTEGER," + // 8: productId
                "\"PRODUCT_NAME\" TEXT," + // 9: productName
                "\"BOOK_CONVER_URL\" TEXT," + // 10: bookConverUrl
                "\"BOOK_PUBLISH_TIME\" INTEGER," + // 11: bookPublishTime
                "\"IS_TRY\" INTEGER," + // 12: isTry
                "\"BOOK_RESOURCE_URL\" TEXT," + // 13: bookResourceUrl
                "\"SORT\" INTEGER," + // 14: sort
                "\"USER_ID\" INTEGER," + // 15: userId
                "\"START_TIME\" INTEGER," + // 16: startTime
                "\"END_TIME\" INTEGER);"); // 17: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. In either
        // case the drop deletes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based, so the field at column index n binds to parameter n+1. For example,
     * bookName is column 2 and parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBook entity) {
        // Clearing first matters because the statement may be reused. Any parameter skipped below
        // for a null field becomes NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // If id is null, parameter 1 stays NULL and SQLite picks the key. If id is set, it is
        // written as given, so a plain insert fails when a row with that key already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            // Integer fields are widened to long by bindLong and narrowed back with getInt in
            // readEntity.
            stmt.bindLong(2, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            // String fields go to TEXT columns through bindString. A null string is skipped and
            // left NULL by the earlier clearBindings.
            stmt.bindString(3, bookName);
        }
 
        Integer bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindLong(4, bookType);
        }
 
        Integer firstCategory = entity.getFirstCategory();
        if (firstCategory != null) {
            stmt.bindLong(5, firstCategory);
        }
 
        Integer secondCategory = entity.getSecondCategory();
        if (secondCategory != null) {
            stmt.bindLong(6, secondCategory);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(7, categoryId);
        }
 
        Integer schId = entity.getSchId();
        if (schId != null) {
            stmt.bindLong(8, schId);
        }
 
        Integer productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(9, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(10, productName);
        }
 
        String bookConverUrl = entity.getBookConverUrl();
        if (bookConverUrl != null) {
            stmt.bindString(11, bookConverUrl);
        }
 
        Long bookPublishTime = entity.getBookPublishTime();
        if (bookPublishTime != null) {
            // Long fields such as bookPublishTime are bound without conversion.
            stmt.bindLong(12, bookPublishTime);
        }
 
        Integer isTry = entity.getIsTry();
        if (isTry != null) {
            stmt.bindLong(13, isTry);
        }
 
        String bookResourceUrl = entity.getBookResourceUrl();
        if (bookResourceUrl != null) {
            stmt.bindString(14, bookResourceUrl);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(15, sort);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(17, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(18, endTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload one for one. Both overloads must bind the same field
     * at the same index. If only one were edited, rows written through the other path would store
     * different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBook entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        Integer bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindLong(4, bookType);
        }
 
        Integer firstCategory = entity.getFirstCategory();
        if (firstCategory != null) {
            stmt.bindLong(5, firstCategory);
        }
 
        Integer secondCategory = entity.getSecondCategory();
        if (secondCategory != null) {
            stmt.bindLong(6, secondCategory);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(7, categoryId);
        }
 
        Integer schId = entity.getSchId();
        if (schId != null) {
            stmt.bindLong(8, schId);
        }
 
        Integer productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(9, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(10, productName);
        }
 
        String bookConverUrl = entity.getBookConverUrl();
        if (bookConverUrl != null) {
            stmt.bindString(11, bookConverUrl);
        }
 
        Long bookPublishTime = entity.getBookPublishTime();
        if (bookPublishTime != null) {
            stmt.bindLong(12, bookPublishTime);
        }
 
        Integer isTry = entity.getIsTry();
        if (isTry != null) {
            stmt.bindLong(13, isTry);
        }
 
        String bookResourceUrl = entity.getBookResourceUrl();
        if (bookResourceUrl != null) {
            stmt.bindString(14, bookResourceUrl);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(15, sort);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(17, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(18, endTime);
        }
    }

    /**
     * Reads the key from the first of this entity's columns. The offset lets a cursor hold other
     * columns before them. A NULL _id comes back as null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity with the constructor, in column order: for example, with offset 0,
     * column 2 becomes bookName. Each isNull check keeps a NULL column as null instead of turning
     * it into a number through getInt or getLong.
     */
    @Override
    public DBEBook readEntity(Cursor cursor, int offset) {
        DBEBook entity = new DBEBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // bookType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // firstCategory
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // secondCategory
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // categoryId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // schId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // productId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bookConverUrl
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // bookPublishTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isTry
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookResourceUrl
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sort
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // startTime
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // endTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including setting to null any field whose
     * column is NULL, so no stale value from the object survives.
     */
    @Override
    public void readEntity(Cursor cursor, DBEBook entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFirstCategory(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSecondCategory(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCategoryId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSchId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setProductId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setProductName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBookConverUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBookPublishTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIsTry(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBookResourceUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSort(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setStartTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setEndTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /**
     * Stores the row id that SQLite returned into the entity. Later update or delete calls for
     * this object then target that row, and the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBEBook entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and also returns null for an entity that
     * has not been inserted yet.
     */
    @Override
    public Long getKey(DBEBook entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets AbstractDao run update() and refresh on DBEBook rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Properties of entity DBEBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
      /**
       * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
       * The ordinal equals the cursor offset and the bind index minus one: BookId has ordinal 1,
       * column BOOK_ID, cursor offset+1 and bind parameter 2. Only Id is marked as the primary
       * key.
       */
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property BookId = new Property(1, Integer.class, "bookId", false, "BOOK_ID");
      public static final Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
      public static final Property BookType = new Property(3, Integer.class, "bookType", false, "BOOK_TYPE");
      public static final Property FirstCategory = new Property(4, Integer.class, "firstCategory", false, "FIRST_CATEGORY");
      public static final Property SecondCategory = new Property(5, Integer.class, "secondCategory", false, "SECOND_CATEGORY");
      public static final Property CategoryId = new Property(6, Integer.class, "categoryId", false, "CATEGORY_ID");
      public static final Property SchId = new Property(7, Integer.class, "schId", false, "SCH_ID");
      public static final Property ProductId = new Property(8, Integer.class, "productId", false, "PRODUCT_ID");
      public static final Property ProductName = new Property(9, String.class, "productName", false, "PRODUCT_NAME");
      public static final Property BookConverUrl = new Property(10, String.class, "bookConverUrl", false, "BOOK_CONVER_URL");
      public static final Property BookPublishTime = new Property(11, Long.class, "bookPublishTime", false, "BOOK_PUBLISH_TIME");
      public static final Property IsTry = new Property(12, Integer.class, "isTry", false, "IS_TRY");
      public static final Property BookResourceUrl = new Property(13, String.class, "bookResourceUrl", false, "BOOK_RESOURCE_URL");
      public static final Property Sort = new Property(14, Integer.class, "sort", false, "SORT");
      public static final Property UserId = new Property(15, Integer.class, "userId", false, "USER_ID");
      public static final Property StartTime = new Property(16, Long.class, "startTime", false, "START_TIME");
      public static final Property EndTime = new Property(17, Long.class, "endTime", false, "END_TIME");
    }
}

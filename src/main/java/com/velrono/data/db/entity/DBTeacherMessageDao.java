/*
 * Maps DBTeacherMessage objects to rows of the DBTEACHER_MESSAGE SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable build the schema statements. bindValues writes an
 * entity's six fields into a prepared statement in column order. readEntity, readKey and
 * updateKeyAfterInsert carry row data and the generated row id back into entities. Every column is
 * nullable, so each field is bound or read only when it is non-null, and a field left unbound
 * after clearBindings is stored as NULL.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBTeacherMessageDao
  extends AbstractDao<DBTeacherMessage, Long>
{
  /**
   * Must stay identical to the quoted table name in the CREATE and DROP statements below.
   */
  public static final String TABLENAME = "DBTEACHER_MESSAGE";
  
  public DBTeacherMessageDao(DaoConfig config)
  {
    super(config);
  }
  
  public DBTeacherMessageDao(DaoConfig config, DaoSession session)
  {
    super(config, session);
  }
  
  public static void createTable(Database database, boolean ifNotExists)
  {
    String prefix = "CREATE TABLE ";
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // The column order here (_id, UID, MESSAGE, CREATE_DATE, UPDATE_DATE, FEEDBACK_DATE) must
    // match bind indexes 1 to 6 and cursor offsets 0 to 5 below. When no id is bound, the
    // AUTOINCREMENT key lets SQLite assign one.
    database.execSQL(prefix + constraint + "\"DBTEACHER_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"UID\" INTEGER," + "\"MESSAGE\" TEXT," + "\"CREATE_DATE\" INTEGER," + "\"UPDATE_DATE\" INTEGER," + "\"FEEDBACK_DATE\" INTEGER);");
  }
  
  public static void dropTable(Database database, boolean ifExists)
  {
    String sql = "DROP TABLE ";
    if (ifExists) {
      sql = "DROP TABLE IF EXISTS ";
    }
    database.execSQL(sql + "\"DBTEACHER_MESSAGE\"");
  }
  
  protected final void bindValues(SQLiteStatement statement, DBTeacherMessage entity)
  {
    // Without clearing, a null field would keep whatever value was bound to that index on an
    // earlier use of the same statement, instead of being written as NULL.
    statement.clearBindings();
    Long id = entity.getId();
    if (id != null) {
      statement.bindLong(1, id.longValue());
    }
    Long uid = entity.getUid();
    if (uid != null) {
      statement.bindLong(2, uid.longValue());
    }
    String message = entity.getMessage();
    if (message != null) {
      statement.bindString(3, message);
    }
    Long createDate = entity.getCreateDate();
    if (createDate != null) {
      statement.bindLong(4, createDate.longValue());
    }
    Long updateDate = entity.getUpdateDate();
    if (updateDate != null) {
      statement.bindLong(5, updateDate.longValue());
    }
    Long feedbackDate = entity.getFeedbackDate();
    if (feedbackDate != null) {
      statement.bindLong(6, feedbackDate.longValue());
    }
  }
  
  /**
   * Same binding as the SQLiteStatement overload, but through greenDAO's Database abstraction.
   * When a column is added, both overloads and createTable must change together.
   */
  protected final void bindValues(DatabaseStatement statement, DBTeacherMessage entity)
  {
    statement.clearBindings();
    Long id = entity.getId();
    if (id != null) {
      statement.bindLong(1, id.longValue());
    }
    Long uid = entity.getUid();
    if (uid != null) {
      statement.bindLong(2, uid.longValue());
    }
    String message = entity.getMessage();
    if (message != null) {
      statement.bindString(3, message);
    }
    Long createDate = entity.getCreateDate();
    if (createDate != null) {
      statement.bindLong(4, createDate.longValue());
    }
    Long updateDate = entity.getUpdateDate();
    if (updateDate != null) {
      statement.bindLong(5, updateDate.longValue());
    }
    Long feedbackDate = entity.getFeedbackDate();
    if (feedbackDate != null) {
      statement.bindLong(6, feedbackDate.longValue());
    }
  }
  
  /**
   * Returns null both for a null entity and for an entity whose id has not been set yet.
   */
  public Long getKey(DBTeacherMessage entity)
  {
    if (entity != null) {
      return entity.getId();
    }
    return null;
  }
  
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * offset is the cursor index of the _id column, so with offset 2 the message is read from column
   * 4. The isNull checks turn SQL NULLs into Java null rather than the value getLong or getString
   * would give for them.
   */
  public DBTeacherMessage readEntity(Cursor cursor, int offset)
  {
    Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    Long uid = cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1));
    String message = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    Long createDate = cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3));
    Long updateDate = cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4));
    Long feedbackDate = cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5));
    return new DBTeacherMessage(id, uid, message, createDate, updateDate, feedbackDate);
  }
  
  /**
   * Refills an existing entity in place from the same column layout. A field whose column is NULL
   * is set to null, not left with its old value.
   */
  public void readEntity(Cursor cursor, DBTeacherMessage entity, int offset)
  {
    entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setUid(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
    entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setCreateDate(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
    entity.setUpdateDate(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
    entity.setFeedbackDate(cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)));
  }
  
  /**
   * Reads only the key column at offset, and returns null when that column is NULL.
   */
  public Long readKey(Cursor cursor, int offset)
  {
    if (cursor.isNull(offset + 0)) {
      return null;
    }
    return Long.valueOf(cursor.getLong(offset + 0));
  }
  
  /**
   * Receives the row id SQLite assigned on insert and stores it in the entity, so that getKey
   * finds it afterwards. The same id is returned as the key.
   */
  protected final Long updateKeyAfterInsert(DBTeacherMessage entity, long rowId)
  {
    entity.setId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }
}

/*
 * Maps DBTimeKeeperBean objects to the DBTIME_KEEPER_BEAN table through greenDAO's AbstractDao,
 * with the column descriptors in the nested Properties class. Only the id may be null. The other
 * seven columns are declared NOT NULL and carried as primitives, so they are bound and read
 * without null checks. Inserts go through bindValues, and the generated row id comes back through
 * updateKeyAfterInsert. Queries go through readEntity, which builds a new bean or refills an
 * existing one from cursor columns starting at a given offset.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class DBTimeKeeperBeanDao
  extends AbstractDao<DBTimeKeeperBean, Long>
{
  public static final String TABLENAME = "DBTIME_KEEPER_BEAN";
  
  public DBTimeKeeperBeanDao(DaoConfig config)
  {
    super(config);
  }
  
  public DBTimeKeeperBeanDao(DaoConfig config, DaoSession session)
  {
    super(config, session);
  }
  
  public static void createTable(Database database, boolean ifNotExists)
  {
    String prefix = "CREATE TABLE ";
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Every column except _id is NOT NULL, in step with the primitive bean fields that bindValues
    // always binds.
    database.execSQL(prefix + constraint + "\"DBTIME_KEEPER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"LESSON_ID\" INTEGER NOT NULL ," + "\"COURSE_ID\" INTEGER NOT NULL ," + "\"COMPLETED\" INTEGER NOT NULL ," + "\"CURRENT_TIME\" INTEGER NOT NULL ," + "\"CURRENT_POSITION\" INTEGER NOT NULL ," + "\"TOTAL_PLAY_TIME\" INTEGER NOT NULL ," + "\"USER_ID\" INTEGER NOT NULL );");
  }
  
  public static void dropTable(Database database, boolean ifExists)
  {
    String sql = "DROP TABLE ";
    if (ifExists) {
      sql = "DROP TABLE IF EXISTS ";
    }
    database.execSQL(sql + "\"DBTIME_KEEPER_BEAN\"");
  }
  
  /**
   * Binds the id at index 1 only when it is set; indexes 2 to 8 follow the createTable column
   * order.
   */
  protected final void bindValues(SQLiteStatement statement, DBTimeKeeperBean bean)
  {
    statement.clearBindings();
    Long id = bean.getId();
    if (id != null) {
      statement.bindLong(1, id.longValue());
    }
    // Primitive fields are bound without checks, and their int values widen to long for bindLong.
    statement.bindLong(2, bean.getLessonId());
    statement.bindLong(3, bean.getCourseId());
    statement.bindLong(4, bean.getCompleted());
    statement.bindLong(5, bean.getCurrentTime());
    statement.bindLong(6, bean.getCurrentPosition());
    statement.bindLong(7, bean.getTotalPlayTime());
    statement.bindLong(8, bean.getUserId());
  }
  
  /**
   * Mirror of the SQLiteStatement overload for greenDAO's Database abstraction. Its bind indexes
   * must stay in step with that overload and with createTable.
   */
  protected final void bindValues(DatabaseStatement statement, DBTimeKeeperBean bean)
  {
    statement.clearBindings();
    Long id = bean.getId();
    if (id != null) {
      statement.bindLong(1, id.longValue());
    }
    statement.bindLong(2, bean.getLessonId());
    statement.bindLong(3, bean.getCourseId());
    statement.bindLong(4, bean.getCompleted());
    statement.bindLong(5, bean.getCurrentTime());
    statement.bindLong(6, bean.getCurrentPosition());
    statement.bindLong(7, bean.getTotalPlayTime());
    statement.bindLong(8, bean.getUserId());
  }
  
  /**
   * Null for a null bean or for a bean whose id has not been assigned.
   */
  public Long getKey(DBTimeKeeperBean bean)
  {
    if (bean != null) {
      return bean.getId();
    }
    return null;
  }
  
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * Only offset+0 is null-checked. Columns offset+1 to offset+7 go straight into the constructor
   * in its argument order; for example, with offset 0, column 4 becomes currentTime and column 7
   * becomes userId.
   */
  public DBTimeKeeperBean readEntity(Cursor cursor, int offset)
  {
    Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    return new DBTimeKeeperBean(id, cursor.getInt(offset + 1), cursor.getInt(offset + 2), cursor.getInt(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5), cursor.getLong(offset + 6), cursor.getInt(offset + 7));
  }
  
  /**
   * Overwrites every field of the given bean, id included, using the same column layout as the
   * constructor path.
   */
  public void readEntity(Cursor cursor, DBTimeKeeperBean bean, int offset)
  {
    bean.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    bean.setLessonId(cursor.getInt(offset + 1));
    bean.setCourseId(cursor.getInt(offset + 2));
    bean.setCompleted(cursor.getInt(offset + 3));
    bean.setCurrentTime(cursor.getLong(offset + 4));
    bean.setCurrentPosition(cursor.getLong(offset + 5));
    bean.setTotalPlayTime(cursor.getLong(offset + 6));
    bean.setUserId(cursor.getInt(offset + 7));
  }
  
  /**
   * Returns null when the _id column at offset is NULL, otherwise its value as a Long.
   */
  public Long readKey(Cursor cursor, int offset)
  {
    if (cursor.isNull(offset + 0)) {
      return null;
    }
    return Long.valueOf(cursor.getLong(offset + 0));
  }
  
  /**
   * Stores the row id SQLite assigned on insert into the bean and returns the same value as the
   * key.
   */
  protected final Long updateKeyAfterInsert(DBTimeKeeperBean bean, long rowId)
  {
    bean.setId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

    /**
     * Column descriptors whose first argument is the ordinal, equal to the cursor offset and one
     * less than the bind index. Integer.TYPE and Long.TYPE mark primitive properties. Id uses the
     * boxed Long.class and is the only one flagged as the primary key.
     */
    public static class Properties
    {
      public static final Property Completed = new Property(3, Integer.TYPE, "completed", false, "COMPLETED");
      public static final Property CourseId = new Property(2, Integer.TYPE, "courseId", false, "COURSE_ID");
      public static final Property CurrentPosition = new Property(5, Long.TYPE, "currentPosition", false, "CURRENT_POSITION");
      public static final Property CurrentTime = new Property(4, Long.TYPE, "currentTime", false, "CURRENT_TIME");
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property LessonId = new Property(1, Integer.TYPE, "lessonId", false, "LESSON_ID");
      public static final Property TotalPlayTime = new Property(6, Long.TYPE, "totalPlayTime", false, "TOTAL_PLAY_TIME");
      public static final Property UserId = new Property(7, Integer.TYPE, "userId", false, "USER_ID");
    }
}

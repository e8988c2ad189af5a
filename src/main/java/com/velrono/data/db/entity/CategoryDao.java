/*
 * greenDAO data-access object that stores Category objects in the CATEGORY table, with the same
 * structure as AnnounceDao. The table is created or dropped by the static methods and written by
 * the two matching bindValues overloads. Rows are read back by readEntity and readKey from a
 * cursor offset. Everything addresses columns by position, so the CREATE column order, the bind
 * indexes (position plus one), the cursor offsets and the Properties ordinals must all change
 * together. The boolean selected field is stored as an INTEGER holding 1 or 0.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class CategoryDao extends AbstractDao<Category, Long> {

    /**
     * This value must match the quoted table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "CATEGORY";

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing table is left alone. With false, creating over an
        // existing table makes execSQL fail.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parent_id
                "\"PARENT_IDS\" TEXT," + // 3: parent_ids
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"SELECTED\" INTEGER NOT NULL ," + // 5: selected
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 6: is_show
                "\"SORT\" INTEGER NOT NULL );"); // 7: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Clearing the bindings keeps a null name or parent_ids as SQL NULL when the statement is
        // reused, since those slots are skipped below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getParent_id());
 
        String parent_ids = entity.getParent_ids();
        if (parent_ids != null) {
            stmt.bindString(4, parent_ids);
        }
        stmt.bindLong(5, entity.getLevel());
        // SQLite has no boolean column type, so true is written as 1 and false as 0. The read side
        // treats any nonzero value as true.
        stmt.bindLong(6, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(7, entity.getIs_show());
        stmt.bindLong(8, entity.getSort());
    }

    /**
     * This must mirror the SQLiteStatement overload exactly. The same entity then yields the same
     * row whichever statement type greenDAO binds.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getParent_id());
 
        String parent_ids = entity.getParent_ids();
        if (parent_ids != null) {
            stmt.bindString(4, parent_ids);
        }
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(7, entity.getIs_show());
        stmt.bindLong(8, entity.getSort());
    }

    /**
     * A null entity gives a null key. Any other entity returns its id, boxed.
     */
    @Override
    public Long getKey(Category entity) {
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
    
    /**
     * Columns are read from the offset onward. With an offset of 2, name comes from column 3 and
     * sort from column 9. The text columns map NULL to a Java null, and selected becomes true for
     * any nonzero stored value, so 2 also reads as true.
     */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // parent_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parent_ids
            cursor.getInt(offset + 4), // level
            cursor.getShort(offset + 5) != 0, // selected
            cursor.getInt(offset + 6), // is_show
            cursor.getInt(offset + 7) // sort
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object from the row, field by field, at the same positions the
     * constructor-based overload uses.
     */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_id(cursor.getInt(offset + 2));
        entity.setParent_ids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setSelected(cursor.getShort(offset + 5) != 0);
        entity.setIs_show(cursor.getInt(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
     }
    
    /**
     * After an insert, the SQLite row id is written back so the entity carries the key that was
     * stored.
     */
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Column offset+0 holds _id, matching the Id property's ordinal of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give cursor positions for query building. The last argument is the SQL column
         * name, and Id alone is flagged as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parent_id = new Property(2, int.class, "parent_id", false, "PARENT_ID");
        public final static Property Parent_ids = new Property(3, String.class, "parent_ids", false, "PARENT_IDS");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        /**
         * Declared as boolean.class even though the column is INTEGER. Queries on this property
         * therefore compare against the 1/0 encoding.
         */
        public final static Property Selected = new Property(5, boolean.class, "selected", false, "SELECTED");
        public final static Property Is_show = new Property(6, int.class, "is_show", false, "IS_SHOW");
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
    }
}

/*
 * Maps DBDownloadFile objects to rows of download_file for greenDAO's AbstractDao, which calls
 * these hooks. bindValues fills insert and update statements, readKey and readEntity turn cursor
 * rows back into objects, and updateKeyAfterInsert stores the new row id on the object. One column
 * order runs through createTable, Properties, both bindValues versions (bind index is ordinal plus
 * one) and readEntity (cursor position is offset plus ordinal). A new column must take the same
 * position in all of them. Primitive fields map to NOT NULL INTEGER columns, while id and the
 * strings may be NULL.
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
 * DAO for table "download_file": one row per e-book, video or PDF download. The table name is
 * lower case because raw SQL (DatabaseUtils) names it so.
 */
public class DBDownloadFileDao extends AbstractDao<DBDownloadFile, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "download_file";

    /**
     * Properties of entity DBDownloadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileType = new Property(1, int.class, "fileType", false, "FILE_TYPE");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property ResourceUrl = new Property(6, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property FileSize = new Property(7, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property HaveRead = new Property(8, long.class, "haveRead", false, "HAVE_READ");
        public final static Property Ext1 = new Property(9, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(10, String.class, "ext2", false, "EXT2");
        public final static Property Ext3 = new Property(11, String.class, "ext3", false, "EXT3");
        public final static Property Ext4 = new Property(12, String.class, "ext4", false, "EXT4");
        public final static Property Ext5 = new Property(13, String.class, "ext5", false, "EXT5");
        public final static Property Ext6 = new Property(14, String.class, "ext6", false, "EXT6");
        public final static Property Ext7 = new Property(15, String.class, "ext7", false, "EXT7");
    }

    /**
     * Builds the DAO without a session.
     */
    public DBDownloadFileDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with its DaoSession.
     */
    public DBDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing table does nothing instead of
        // throwing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"download_file\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 1: fileType
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"FILE_PATH\" TEXT," + // 4: filePath
                "\"KEY\" TEXT," + // 5: key
                "\"RESOURCE_URL\" TEXT," + // 6: resourceUrl
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 7: fileSize
                "\"HAVE_READ\" INTEGER NOT NULL ," + // 8: haveRead
                "\"EXT1\" TEXT," + // 9: ext1
                "\"EXT2\" TEXT," + // 10: ext2
                "\"EXT3\" TEXT," + // 11: ext3
                "\"EXT4\" TEXT," + // 12: ext4
                "\"EXT5\" TEXT," + // 13: ext5
                "\"EXT6\" TEXT," + // 14: ext6
                "\"EXT7\" TEXT);"); // 15: ext7
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"download_file\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are 1-based, so a property with ordinal n binds at n + 1; for example FileSize,
     * ordinal 7, binds at index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDownloadFile entity) {
        // A reused statement keeps old values, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A set id is written as given. An entity that already carries an id therefore keeps that
        // key on insert rather than receiving a new one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, so a value never set is stored as 0, which satisfies
        // the NOT NULL columns.
        stmt.bindLong(2, entity.getFileType());
        stmt.bindLong(3, entity.getState());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(7, resourceUrl);
        }
        stmt.bindLong(8, entity.getFileSize());
        // Goes through the synchronized getter, so the value bound is a consistent total at this
        // moment. Chunks added after this line are not part of the write.
        stmt.bindLong(9, entity.getHaveRead());
 
        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(10, ext1);
        }
 
        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(11, ext2);
        }
 
        String ext3 = entity.getExt3();
        if (ext3 != null) {
            stmt.bindString(12, ext3);
        }
 
        String ext4 = entity.getExt4();
        if (ext4 != null) {
            stmt.bindString(13, ext4);
        }
 
        String ext5 = entity.getExt5();
        if (ext5 != null) {
            stmt.bindString(14, ext5);
        }
 
        String ext6 = entity.getExt6();
        if (ext6 != null) {
            stmt.bindString(15, ext6);
        }
 
        String ext7 = entity.getExt7();
        if (ext7 != null) {
            stmt.bindString(16, ext7);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDownloadFile entity) {
        // Cleared first for the same reason as in the DatabaseStatement version: a reused
        // statement would otherwise keep the previous entity's values in slots that are skipped
        // here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileType());
        stmt.bindLong(3, entity.getState());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(7, resourceUrl);
        }
        stmt.bindLong(8, entity.getFileSize());
        stmt.bindLong(9, entity.getHaveRead());
 
        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(10, ext1);
        }
 
        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(11, ext2);
        }
 
        String ext3 = entity.getExt3();
        if (ext3 != null) {
            stmt.bindString(12, ext3);
        }
 
        String ext4 = entity.getExt4();
        if (ext4 != null) {
            stmt.bindString(13, ext4);
        }
 
        String ext5 = entity.getExt5();
        if (ext5 != null) {
            stmt.bindString(14, ext5);
        }
 
        String ext6 = entity.getExt6();
        if (ext6 != null) {
            stmt.bindString(15, ext6);
        }
 
        String ext7 = entity.getExt7();
        if (ext7 != null) {
            stmt.bindString(16, ext7);
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns begin in the cursor, so the
     * same code works when they do not start at position 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBDownloadFile readEntity(Cursor cursor, int offset) {
        // The arguments run in column order, matching the constructor's parameters. The NOT NULL
        // columns are read with getInt or getLong without an isNull check; the nullable ones map
        // SQL NULL to Java null.
        DBDownloadFile entity = new DBDownloadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fileType
            cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resourceUrl
            cursor.getLong(offset + 7), // fileSize
            cursor.getLong(offset + 8), // haveRead
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ext2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ext3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ext4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ext5
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ext6
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // ext7
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBDownloadFile entity, int offset) {
        // Refreshes an existing instance in place with the same offsets. Every field is replaced,
        // including haveRead, so progress added in memory but not yet saved is overwritten by the
        // stored count.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileType(cursor.getInt(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResourceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileSize(cursor.getLong(offset + 7));
        entity.setHaveRead(cursor.getLong(offset + 8));
        entity.setExt1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExt2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExt3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExt4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExt5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExt6(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExt7(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBDownloadFile entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so later updates and deletes can
        // find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBDownloadFile entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored rows by key instead of only inserting
        // and deleting them.
        return true;
    }
    
}

package com.bratevik.db;

import com.bratevik.db.impl.RowDataImp;
import com.bratevik.db.impl.RowImpl;
import com.bratevik.jni.YYSdk;

/**
 * Read access to the native SDK's tables: database, then table, then one row read through
 * YYSdk.getRow. A row the SDK does not have reads as empty, so every field takes its default.
 */
public class DCHelper {

    public static Database openOrCreateDatabase(int dbId) {
        return new Database(dbId);
    }

    public static class Database {
        private final int mDbId;

        Database(int dbId) {
            mDbId = dbId;
        }

        public Table getTable(int tableId) {
            return new Table(mDbId, tableId);
        }
    }

    public static class Table {
        private final int mDbId;
        private final int mTableId;

        Table(int dbId, int tableId) {
            mDbId = dbId;
            mTableId = tableId;
        }

        public IRow getRow(int key) {
            byte[] data = YYSdk.getRow(mDbId, mTableId, key);
            RowDataImp row = new RowDataImp();
            row.unmarshall(data == null ? new byte[0] : data);
            return new RowImpl(row);
        }
    }
}

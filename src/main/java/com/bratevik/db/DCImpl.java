/*
 * Reads the user id column from the fixed-key row of the login-info table in database 0.
 */
package com.bratevik.db;

public class DCImpl {
	public static int getUserId(){
		return DCHelper.openOrCreateDatabase(ProtoTable.PROTO_DB_ID).
		getTable(ProtoTable$TABLE_ID.E_TBL_LOGINUINFO.ordinal()).
		getRow(ProtoTable.ONE_DIM_KEY).
		getInt32(ProtoTable$LOGINUINFO.dwUid.ordinal());
	}

}

/*
 * Shared constants: the database id and row key used by DCImpl and LoginData.
 */
package com.bratevik.db;

public class ProtoTable {
	public final static int PROTO_DB_ID = 0;
	public final static int ONE_DIM_KEY = 1;

}

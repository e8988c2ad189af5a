package com.bratevik.db;

/**
 * Tables of the native SDK's database; the ordinal is the table id passed to YYSdk.getRow.
 */
public enum ProtoTable$TABLE_ID {
    E_TBL_LOGINUINFO
}

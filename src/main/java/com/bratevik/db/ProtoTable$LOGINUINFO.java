package com.bratevik.db;

/**
 * Fields of the login table; the ordinal is the field key in the row.
 */
public enum ProtoTable$LOGINUINFO {
    dwUid,
    blobCookie,
    strToken
}

package com.bratevik.db;

/**
 * One row of a native SDK table; a missing field reads as its default.
 */
public interface IRow {
    void dump();

    byte[] getBlob(int key);

    boolean getBool(int key);

    byte getByte(int key);

    int getInt32(int key);

    String getString(int key);
}

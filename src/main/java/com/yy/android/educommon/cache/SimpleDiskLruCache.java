/*
 * Stores each entry as one Java-serialized file found again by hashing its key, so no index is
 * kept. Every public method is synchronized on the single instance. get refreshes a file's
 * modification time, the only recency record that trimToSize consults after each put.
 */
package com.yy.android.educommon.cache;

import android.content.Context;
import android.util.Log;

import com.yy.android.educommon.utils.Hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Process-wide cache of Serializable objects kept as files in the app's cache directory, one file
 * per key (named after the key's MD5). When the files grow past MAX_SIZE the least recently used
 * ones are deleted. An entry that cannot be read back counts as missing.
 */
public class SimpleDiskLruCache {

    private static final String TAG = "SimpleDiskLruCache";
    private static final String DIR_NAME = "simple_disk_cache";
    /**
     * 5 MiB, or 5,242,880 bytes, compared against the summed lengths of all files in the
     * directory.
     */
    private static final long MAX_SIZE = 5 * 1024 * 1024;
    private static SimpleDiskLruCache instance;

    private final File directory;

    private SimpleDiskLruCache(Context context) {
        directory = new File(context.getCacheDir(), DIR_NAME);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
    }

    /**
     * The first caller fixes the directory; later calls return that same instance whatever context
     * they pass, and the application context is kept when there is one.
     */
    public static synchronized SimpleDiskLruCache getInstance(Context context) {
        if (instance == null) {
            instance = new SimpleDiskLruCache(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private File fileFor(String key) {
        return new File(directory, Hash.md5(key));
    }

    /** True when an entry is stored under the key. */
    public synchronized boolean contains(String key) {
        return key != null && fileFor(key).isFile();
    }

    /** The object stored under the key, or null. */
    public synchronized Object get(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            Object value = in.readObject();
            // Touching the file marks it as recently used, so trimToSize deletes it only after
            // entries that have not been read or written since.
            file.setLastModified(System.currentTimeMillis());
            return value;
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Log.w(TAG, "unreadable entry " + key, e);
            // Corrupt or incompatible data is removed so that it is not read and logged again, and
            // contains then reports the entry as absent.
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(fileIn);
        }
    }

    /** Stores the value under the key, replacing what was there; null removes the entry. */
    public synchronized void put(String key, Serializable value) {
        if (key == null) {
            return;
        }
        File file = fileFor(key);
        if (value == null) {
            file.delete();
            return;
        }
        // The directory may have been removed since construction, and the constructor's mkdirs
        // result was not checked.
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        ObjectOutputStream out = null;
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(file);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(value);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot store entry " + key, e);
            closeQuietly(out);
            closeQuietly(fileOut);
            // Both streams are closed before the partial file is deleted; clearing out keeps the
            // finally block from closing it again.
            out = null;
            file.delete();
        } finally {
            closeQuietly(out);
        }
        trimToSize();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Deletes the least recently modified file until the total fits. The entry just written is
        // newest, so it goes last, yet an entry above 5 MiB on its own is deleted too: a 6 MiB put
        // removes every older file and then itself.
        while (total > MAX_SIZE) {
            File oldest = null;
            for (File f : files) {
                if (f.exists() && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            // Null once every listed file is gone, which ends the loop even if the lengths did not
            // add up.
            if (oldest == null) {
                return;
            }
            total -= oldest.length();
            oldest.delete();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}

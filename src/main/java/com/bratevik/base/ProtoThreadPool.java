package com.bratevik.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background jobs (the HTTP GETs the native side asks for) off the event thread.
 */
public class ProtoThreadPool {
    private static ProtoThreadPool sInstance;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ProtoThreadPool() {
    }

    public static synchronized ProtoThreadPool getInstance() {
        if (sInstance == null) {
            sInstance = new ProtoThreadPool();
        }
        return sInstance;
    }

    public void addTask(Runnable task) {
        if (task != null) {
            mExecutor.execute(task);
        }
    }
}

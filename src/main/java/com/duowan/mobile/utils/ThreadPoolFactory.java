/*
 * Each call builds a new cached thread pool; none is shared between callers.
 */
package com.duowan.mobile.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {
    public static ExecutorService getCachedThreadPool() {
        return Executors.newCachedThreadPool();
    }
}

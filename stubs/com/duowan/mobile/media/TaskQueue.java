// Stand-in for the media SDK's TaskQueue (com.duowan.mobile.media), the Java thread and executor on
// which the native media library (libyymedia, through MediaInterface) schedules its own tasks and
// runs them back in native code. With no native library no task is ever queued; the calls only
// keep the queue's state.
package com.duowan.mobile.media;

public class TaskQueue {
    private boolean mStarted = false;

    public synchronized void startQueue() {
        mStarted = true;
    }

    public synchronized void putToQueue(long key, int type, int arg1, int arg2, int arg3) {
    }

    public synchronized void putToExecutor(long key, int type, int arg1, int arg2) {
    }

    public synchronized void cancelTask(long key) {
    }

    public synchronized void release() {
        mStarted = false;
    }
}

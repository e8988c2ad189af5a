/*
 * Shares one partial wake lock among many users by counting references. Each caller takes a
 * WakeLocker from newLocker(); acquire() and release() on it change the manager's count at most
 * once each. The platform lock is taken when the count rises from zero and let go when it falls
 * back to zero. Count changes and lock replacement all run under the private lock object.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.content.Context;
import android.os.PowerManager;

/**
 * 获取和释放WakeLock。
 */
public class WakeLockManager {
    private static WakeLockManager instance = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Zero-length array used only as the monitor for wakeLock and refCount.
     */
    private byte[] lock = new byte[0];
    private int refCount = 0;

    public static class WakeLocker {
        private WakeLockManager manager;
        /**
         * Keeps one locker from counting twice; e.g. acquire() twice then release() once leaves
         * the count where it started.
         */
        private boolean held;

        public WakeLocker(WakeLockManager manager) {
            this.manager = manager;
        }

        public synchronized void acquire() {
            if (!held) {
                manager.updateRefCount(true);
                held = true;
            }
        }

        public synchronized void release() {
            if (held) {
                manager.updateRefCount(false);
                held = false;
            }
        }
    }

    /**
     * Builds the lock from the application context, so the singleton holds no shorter-lived
     * context.
     */
    public static WakeLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new WakeLockManager();
            instance.initWakeLock(context.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
        }
        return instance;
    }

    /**
     * If an older lock is held, it is released and the new one is acquired, so the swap keeps the
     * held state. A SecurityException is ignored and can leave wakeLock null, which
     * updateRefCount() then treats as a no-op.
     */
    private void initWakeLock(Context context, int wakeLockLevelAndFlag) {
        synchronized (lock) {
            try {
                boolean isWakeLockHeld = false;
                if (wakeLock != null) {
                    if (wakeLock.isHeld()) {
                        isWakeLockHeld = true;
                        wakeLock.release();
                    }
                    wakeLock = null;
                }
                PowerManager powerManager = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(wakeLockLevelAndFlag
                                | PowerManager.ON_AFTER_RELEASE,
                        WakeLockManager.class.getName());
                // Platform reference counting is off, so one release() frees the lock; refCount
                // does the counting instead.
                wakeLock.setReferenceCounted(false);
                if (isWakeLockHeld) {
                    wakeLock.acquire();
                }
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * With two lockers, the first acquire moves 0 to 1 and takes the lock and the second moves 1
     * to 2; releases bring it to 1 and then to 0, which frees the lock.
     */
    private void updateRefCount(boolean acquire) {
        synchronized (lock) {
            try {
                if (wakeLock != null) {
                    if (acquire) {
                        if (refCount++ == 0 && !wakeLock.isHeld())
                            wakeLock.acquire();
                    } else {
                        if (--refCount == 0 && wakeLock.isHeld())
                            wakeLock.release();
                    }
                }
            } catch (SecurityException e) {
            }
        }
    }

    public WakeLocker newLocker() {
        return new WakeLocker(this);
    }
}

package com.norletix.video;

import com.duowan.mobile.utils.YLog;

/**
 * Statistics of the media library's health: whether its native libraries were tried and loaded
 * (with MediaVideoImp's init code), how the signalling logins went, and the native calls that
 * failed. Each result is logged and kept for the life of the process.
 */
public class CrashStatics {
    private static final String TAG = "CrashStatics";

    public static class StatWrapper {
        private final MediaVideoImp mediaVideo;
        private boolean loadAttempted = false;
        private int initResult = -1;
        private int loginSuccessCount = 0;
        private int loginFailureCount = 0;
        private int crashCount = 0;

        public StatWrapper(MediaVideoImp mediaVideo) {
            this.mediaVideo = mediaVideo;
        }

        public synchronized void setLoadAttempted(boolean attempted) {
            loadAttempted = attempted;
        }

        /**
         * 0 is success; otherwise the code MediaVideoImp.init computed (library base plus cause).
         */
        public synchronized void reportInitResult(int code) {
            initResult = code;
            YLog.info(TAG, "media init result %d, load attempted %b", code, loadAttempted);
        }

        public synchronized void reportLoginResult(boolean success) {
            if (success) {
                loginSuccessCount++;
            } else {
                loginFailureCount++;
            }
            YLog.info(TAG, "login result %b, success %d, failure %d", success, loginSuccessCount, loginFailureCount);
        }

        /**
         * A native call that failed to link, with the error text.
         */
        public synchronized void report(String crashInfo) {
            crashCount++;
            YLog.error(TAG, "native call failed (%d): %s", crashCount, crashInfo);
        }

    }
}

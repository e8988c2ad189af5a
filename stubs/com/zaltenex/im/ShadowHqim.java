// Stand-in for libhqim, the customer-service IM's native side (not to be had here): Robolectric
// shadows of IMService's and IMLog's native methods. No IM server exists: a login is taken (code
// 0) and nothing arrives; there are no assistants, conversations, history or unread messages, the
// entrance stays hidden, and a message sent goes nowhere.
package com.zaltenex.im;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ShadowHqim {

    @Implements(IMService.class)
    public static class Service {
        private static long instances;

        @Implementation
        protected long nativeInit(int appId, byte[] appKey, byte[] appSecret, int role) {
            return ++instances;
        }

        @Implementation
        protected int nativeUninit(long instance) {
            return 0;
        }

        @Implementation
        protected int nativeLogin(long instance, long appId, long uid, byte[] token, long roomId, long channelId) {
            return 0;
        }

        @Implementation
        protected int nativeAnonymousLogin(long instance, long appId, byte[] appKey, long roomId, long channelId) {
            return 0;
        }

        @Implementation
        protected int nativeLogout(long instance) {
            return 0;
        }

        @Implementation
        protected void nativeCloseConversation(long instance, long talker) {
        }

        @Implementation
        protected byte[] nativeGetAssistantList(long instance) {
            return "[]".getBytes();
        }

        @Implementation
        protected long nativeGetAssistantUid(long instance) {
            return 0;
        }

        @Implementation
        protected byte[] nativeGetDetailUnreadMessageCount(long instance) {
            return "[]".getBytes();
        }

        @Implementation
        protected int nativeGetMessageMaxLength(long instance) {
            return 500;
        }

        @Implementation
        protected int nativeGetTotalUnreadMessageCount(long instance) {
            return 0;
        }

        @Implementation
        protected byte[] nativeGetUserInfo(long instance, long uid) {
            return null;
        }

        @Implementation
        protected boolean nativeIsMultiTalkEnable(long instance) {
            return false;
        }

        @Implementation
        protected boolean nativeIsNoMoreHistoryMessage(long instance, long talker) {
            return true;
        }

        @Implementation
        protected byte[] nativeOpenConversation(long instance, long talker) {
            return null;
        }

        @Implementation
        protected int nativeQueryHistoryMessage(long instance, long talker) {
            return 0;
        }

        @Implementation
        protected void nativeResendMessage(long instance, long talker, long reqSeq) {
        }

        @Implementation
        protected byte[] nativeSendMessage(long instance, long talker, byte[] content) {
            return null;
        }

        @Implementation
        protected void nativeSetNetworkStatus(long instance, int status) {
        }

        @Implementation
        protected boolean nativeShouldShowEntrance(long instance) {
            return false;
        }
    }

    @Implements(IMLog.class)
    public static class LogLevel {
        @Implementation
        protected static void nativeSetLogLevel(int level) {
        }
    }
}

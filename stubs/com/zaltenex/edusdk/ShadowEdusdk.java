// Stand-in for libedusdk, the native side of the classroom's "suite" and "growth" protocols (not to
// be had here): Robolectric shadows of SuiteService's and GrowthService's native methods. No suite
// or growth server sits behind the signalling channel, so nothing is sent or decoded: a suite login
// is accepted (answered on the main looper, as the native side answers later) in a room where no
// teacher has begun the class: teacher uid 0, no teaching app, no class permissions, no notices,
// nobody on the platform or with a hand up; growth knows no exercises and no top students. A run
// acts as the teacher with beginClass: the class begins with a teaching app in use.
package com.zaltenex.edusdk;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ShadowEdusdk {
    private static long contexts;

    @Implements(SuiteService.class)
    public static class Suite {
        /** The suite logged in to the class, which the teacher's acts reach. */
        private static Suite room;
        @RealObject
        private SuiteService real;
        private int teacherUid;
        private int appId;

        /** Acts as the teacher uid: begins the class with the teaching app (an AppId) in use. */
        public static void beginClass(final int uid, final int app) {
            final Suite suite = room;
            suite.teacherUid = uid;
            suite.appId = app;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(suite.real, "onClassBegin", ClassParameter.from(int.class, uid));
                    ReflectionHelpers.callInstanceMethod(suite.real, "onTeachingAppUse", ClassParameter.from(int.class, app));
                }
            });
        }

        @Implementation
        protected long nativeInit(String cooUrl) {
            return ++contexts;
        }

        @Implementation
        protected void nativeUninit(long context) {
            if (room == this) {
                room = null;
            }
        }

        @Implementation
        protected int nativeGetAppId(long context) {
            return appId;
        }

        @Implementation
        protected void nativeOnServiceData(long context, byte[] data) {
        }

        @Implementation
        protected void nativeLogin(long context, long productId, long userId, long token) {
            room = this;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(real, "onLoginResp", ClassParameter.from(int.class, 0));
                }
            });
        }

        @Implementation
        protected boolean nativeGetClassPermission(long context, int pei) {
            return false;
        }

        @Implementation
        protected int nativeGetTeacherUid(long context) {
            return teacherUid;
        }

        @Implementation
        protected int[] nativeGetPlatformList(long context) {
            return new int[0];
        }

        @Implementation
        protected int[] nativeGetHandupList(long context) {
            return new int[0];
        }

        @Implementation
        protected void nativeSendBalloon(long context, int toUserId) {
        }

        @Implementation
        protected void nativeHandup(long context) {
        }

        @Implementation
        protected void nativeCancelHandup(long context) {
        }

        @Implementation
        protected void nativeGetVncToken(long context) {
        }

        @Implementation
        protected byte[] nativeGetShareWebUrl(long context) {
            return new byte[0];
        }

        @Implementation
        protected boolean nativeIsTeacherCameraOn(long context) {
            return false;
        }

        @Implementation
        protected boolean nativeIsShareWebOn(long context) {
            return false;
        }

        @Implementation
        protected boolean nativeIsUserHandup(long context, long userId) {
            return false;
        }

        @Implementation
        protected void nativeAddTlight(long context, int uid, String nick) {
        }

        @Implementation
        protected void nativeDelTlight(long context, int uid) {
        }

        @Implementation
        protected void nativeReportProductPurchase(long context, int[] productIds, String scenes) {
        }

        @Implementation
        protected byte[] nativeGetNoticeList(long context) {
            return "[]".getBytes();
        }
    }

    @Implements(GrowthService.class)
    public static class Growth {
        @Implementation
        protected long nativeInit(int growthId, int growthExtraId) {
            return ++contexts;
        }

        @Implementation
        protected void nativeUninit(long context) {
        }

        @Implementation
        protected void nativeOnServiceData(long context, int svcId, byte[] data) {
        }

        @Implementation
        protected void nativeLogin(long context, long userId, long sid, long ssid) {
        }

        @Implementation
        protected void nativeSetTeacherUid(long context, int teacherUid) {
        }

        @Implementation
        protected boolean nativeIsXueBa(long context, long userId) {
            return false;
        }

        @Implementation
        protected void nativeQueryUserInfo(long context, int userId) {
        }

        @Implementation
        protected void nativeCommitAnswer(long context, String answer) {
        }
    }
}

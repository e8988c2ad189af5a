// Stand-in for libedusdk, the native side of the classroom's "suite" and "growth" protocols (not to
// be had here): Robolectric shadows of SuiteService's and GrowthService's native methods. No suite
// or growth server sits behind the signalling channel, so nothing is sent or decoded: the stand-in
// keeps one room, the session this client joins (from the launcher, the session on air), whose
// teacher (TEACHER_UID) has begun the class with the student whiteboard as teaching app. Logins are
// accepted and answered with the room's hand-up and platform lists and growth's ready. A run or test
// acts as the teacher with the static methods below (begin and end the class, post a notice, push
// goods, push an exercise and publish its answer, open hand-ups and take a raised hand onto the
// platform). Answers and acts run later on the main looper, as the native side's callbacks do. A
// raised hand joins the hand-up list while hand-ups are open; committed answers are kept.
package com.zaltenex.edusdk;

import android.os.Handler;
import android.os.Looper;

import com.zaltenex.liveclass.AppId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShadowEdusdk {
    /** The teacher of the session on air. */
    public static final int TEACHER_UID = 2000001;
    /** Classroom behaviours of the teacher: hand-ups open, talk with the students on the platform. */
    static final int HANDUP = 2;
    static final int PLATFORM = 3;
    /** Class permission of the students on the platform: their camera. */
    static final int CAMERA = 5;

    private static long contexts;
    private static SuiteService suite;
    private static GrowthService growth;

    // the room: this client's uid, sid and ssid, the teacher, notices, lists, permissions, exercise
    private static long uid;
    private static long sid;
    private static long ssid;
    private static int teacherUid;
    private static int behaviour;
    private static JSONArray notices = new JSONArray();
    private static List<Integer> handups = new ArrayList<Integer>();
    private static List<Integer> platform = new ArrayList<Integer>();
    private static Map<Integer, Boolean> permissions = new HashMap<Integer, Boolean>();
    private static int pushes;
    private static long exerciseId;
    private static int exerciseType;
    private static Map<Long, String> answers = new HashMap<Long, String>();

    /** The teacher begins the class. */
    public static void beginClass() {
        act(() -> {
            teacherUid = TEACHER_UID;
            suite("onClassBegin", ClassParameter.from(int.class, TEACHER_UID));
        });
    }

    /** The teacher ends the class: hand-ups, platform and permissions end with it, and go out emptied. */
    public static void endClass() {
        act(() -> {
            if (behaviour != 0) {
                suite("onClassroomBehaviorEnd", ClassParameter.from(int.class, behaviour));
            }
            teacherUid = 0;
            behaviour = 0;
            handups.clear();
            platform.clear();
            lists();
            permissions.clear();
            suite("onClassPermissionUpdate", ClassParameter.from(int[].class, new int[]{CAMERA}),
                    ClassParameter.from(boolean[].class, new boolean[]{false}));
            suite("onClassEnd", ClassParameter.from(int.class, TEACHER_UID));
        });
    }

    /** The teacher posts a notice; the room's notices go out together. */
    public static void postNotice(String text, String link) {
        act(() -> {
            try {
                notices.put(new JSONObject().put("id", notices.length() + 1).put("enable", true)
                        .put("link", link).put("text", text));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            suite("onClassNoticeUpdate", ClassParameter.from(byte[].class, notices.toString().getBytes()));
        });
    }

    /** The teacher pushes goods (course ids) to the class. */
    public static void pushGoods(int... goodsIds) {
        act(() -> {
            JSONObject push = new JSONObject();
            try {
                push.put("teacher_uid", teacherUid).put("class_id", sid).put("lesson_id", ssid)
                        .put("context", "push-" + ++pushes).put("products_id", new JSONArray(goodsIds));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            suite("onProductPushEnable", ClassParameter.from(boolean.class, true),
                    ClassParameter.from(long.class, pushes), ClassParameter.from(byte[].class, push.toString().getBytes()));
        });
    }

    /** The teacher pushes an exercise: type 0 is answered in text, 2 to 5 by choosing one of that many. */
    public static void pushExercise(int type) {
        act(() -> {
            exerciseId++;
            exerciseType = type;
            answers.clear();
            growth("onProgressChanged", ClassParameter.from(long.class, exerciseId),
                    ClassParameter.from(int.class, type), ClassParameter.from(int.class, 0));
        });
    }

    /** The teacher publishes the answer of the exercise ("1" to "5" for A to E). */
    public static void publishAnswer(String answer) {
        act(() -> growth("onDetailChanged", ClassParameter.from(long.class, exerciseId),
                ClassParameter.from(int.class, exerciseType), ClassParameter.from(int.class, 0),
                ClassParameter.from(byte[].class, answer.getBytes())));
    }

    /** The answers committed to the current exercise, by uid. */
    public static Map<Long, String> answers() {
        return answers;
    }

    /** The teacher opens hand-ups. */
    public static void openHandups() {
        act(() -> {
            behaviour = HANDUP;
            suite("onClassroomBehaviorBegin", ClassParameter.from(int.class, HANDUP));
            lists();
        });
    }

    /**
     * The teacher takes the first raised hand onto the platform: hand-ups end, the talk with the
     * platform begins, and the student there may use the camera.
     */
    public static void acceptHandup() {
        act(() -> {
            platform.add(0, handups.remove(0));
            suite("onClassroomBehaviorEnd", ClassParameter.from(int.class, behaviour));
            lists();
            behaviour = PLATFORM;
            suite("onClassroomBehaviorBegin", ClassParameter.from(int.class, PLATFORM));
            permissions.put(CAMERA, true);
            suite("onClassPermissionUpdate", ClassParameter.from(int[].class, new int[]{CAMERA}),
                    ClassParameter.from(boolean[].class, new boolean[]{true}));
        });
    }

    private static void lists() {
        suite("onHandupStudentUpdate", ClassParameter.from(int[].class, array(handups)));
        suite("onPlatformStudentUpdate", ClassParameter.from(int[].class, array(platform)));
    }

    private static int[] array(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /** Runs on the main looper, later, as the native side raises its callbacks. */
    private static void act(Runnable act) {
        new Handler(Looper.getMainLooper()).post(act);
    }

    private static void suite(String callback, ClassParameter<?>... args) {
        ReflectionHelpers.callInstanceMethod(suite, callback, args);
    }

    private static void growth(String callback, ClassParameter<?>... args) {
        ReflectionHelpers.callInstanceMethod(growth, callback, args);
    }

    @Implements(SuiteService.class)
    public static class Suite {
        @RealObject
        private SuiteService real;

        @Implementation
        protected long nativeInit(String cooUrl) {
            suite = real;
            teacherUid = TEACHER_UID;
            behaviour = 0;
            notices = new JSONArray();
            handups.clear();
            platform.clear();
            permissions.clear();
            return ++contexts;
        }

        @Implementation
        protected void nativeUninit(long context) {
        }

        @Implementation
        protected int nativeGetAppId(long context) {
            return teacherUid > 0 ? AppId.STUDENT : 0;
        }

        @Implementation
        protected void nativeOnServiceData(long context, byte[] data) {
        }

        @Implementation
        protected void nativeLogin(long context, long productId, long userId, long token) {
            uid = productId;
            sid = userId;
            ssid = token;
            act(() -> {
                suite("onLoginResp", ClassParameter.from(int.class, 0));
                lists();
            });
        }

        @Implementation
        protected boolean nativeGetClassPermission(long context, int pei) {
            return Boolean.TRUE.equals(permissions.get(pei));
        }

        @Implementation
        protected int nativeGetTeacherUid(long context) {
            return teacherUid;
        }

        @Implementation
        protected int[] nativeGetPlatformList(long context) {
            return array(platform);
        }

        @Implementation
        protected int[] nativeGetHandupList(long context) {
            return array(handups);
        }

        @Implementation
        protected void nativeSendBalloon(long context, int toUserId) {
        }

        @Implementation
        protected void nativeHandup(long context) {
            act(() -> {
                boolean open = behaviour == HANDUP && !handups.contains((int) uid);
                if (open) {
                    handups.add((int) uid);
                }
                suite("onHandupResp", ClassParameter.from(int.class, open ? 0 : 1));
                lists();
            });
        }

        @Implementation
        protected void nativeCancelHandup(long context) {
            act(() -> {
                handups.remove((Integer) (int) uid);
                suite("onCancelHandupResp", ClassParameter.from(int.class, 0));
                lists();
            });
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
            return handups.contains((int) userId);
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
            return notices.toString().getBytes();
        }
    }

    @Implements(GrowthService.class)
    public static class Growth {
        @RealObject
        private GrowthService real;

        @Implementation
        protected long nativeInit(int growthId, int growthExtraId) {
            growth = real;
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
            act(() -> growth("onReady"));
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
            answers.put(uid, answer);
        }
    }
}

// Stand-in for libhqim, the customer-service IM's native side (not to be had here): Robolectric
// shadows of IMService's and IMLog's native methods. No IM server exists; this one keeps the
// room's assistants and the logged-in user's conversations in memory, and answers on the main
// looper through IMService's callbacks, as the native side does. A login with a token is taken
// (onLoginSuccess, then the room's assistants through onRoomInfoChange; with more than one the
// user may pick one), one without is refused (onLoginFail). The entrance shows while an assistant
// is on duty. A message to an assistant on duty is sent (status 0, then 2), to anyone else it
// fails (1). A run acts as the assistants once the user is logged in: addAssistant puts one on
// duty (onCSListChange) and answer sends the user an assistant's message (onNewMessageNotify),
// unread until its conversation is opened. All messages come with the conversation, so there is
// no older history.
package com.zaltenex.im;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShadowHqim {

    /** Acts as customer service: puts an assistant on duty in the room. */
    public static void addAssistant(long uid, String nickName) {
        Service.room.assistants.put(uid, nickName);
        Service.room.callback("onCSListChange", "{\"userList\":" + Service.room.assistantList() + "}");
    }

    /** Acts as the assistant uid: sends the user logged in to IM the text. */
    public static void answer(long uid, String text) {
        Service room = Service.room;
        String message = Service.message(++Service.messageIds, uid, room.uid, text, 2);
        room.conversation(uid).add(message);
        if (room.talker != uid) {
            room.unread.merge(uid, 1, Integer::sum);
        }
        room.callback("onNewMessageNotify", "[" + message + "]");
    }

    @Implements(IMService.class)
    public static class Service {
        private static long instances;
        /** The IM the user is logged in to, which the assistants' acts reach. */
        private static Service room;
        private static long messageIds;
        @RealObject
        private IMService real;
        private long uid;
        /** Assistants on duty, uid to nick name. */
        private final Map<Long, String> assistants = new LinkedHashMap<>();
        /** The open conversation's talker, 0 when none is open. */
        private long talker;
        private final Map<Long, List<String>> conversations = new HashMap<>();
        private final Map<Long, Integer> unread = new LinkedHashMap<>();

        private String assistantList() {
            StringBuilder list = new StringBuilder("[");
            for (Map.Entry<Long, String> assistant : assistants.entrySet()) {
                list.append(list.length() > 1 ? "," : "").append("{\"uid\":").append(assistant.getKey())
                        .append(",\"nickName\":").append(JSONObject.quote(assistant.getValue())).append(",\"status\":1}");
            }
            return list.append(']').toString();
        }

        private static String message(long id, long from, long to, String content, int status) {
            return "{\"id\":" + id + ",\"type\":1,\"fromUid\":" + from + ",\"toUid\":" + to + ",\"sendTime\":"
                    + System.currentTimeMillis() / 1000 + ",\"content\":" + JSONObject.quote(content)
                    + ",\"reqSeq\":" + id + ",\"status\":" + status + "}";
        }

        private List<String> conversation(long talker) {
            return conversations.computeIfAbsent(talker, k -> new ArrayList<>());
        }

        private void callback(final String name, final ClassParameter<?>... params) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(real, name, params);
                }
            });
        }

        private void callback(String name, String json) {
            callback(name, ClassParameter.from(byte[].class, json.getBytes()));
        }

        @Implementation
        protected long nativeInit(int appId, byte[] appKey, byte[] appSecret, int role) {
            return ++instances;
        }

        @Implementation
        protected int nativeUninit(long instance) {
            nativeLogout(instance);
            return 0;
        }

        @Implementation
        protected int nativeLogin(long instance, long appId, long uid, byte[] token, long roomId, long channelId) {
            if (token.length == 0) {
                callback("onLoginFail", ClassParameter.from(int.class, 401), ClassParameter.from(long.class, uid),
                        ClassParameter.from(byte[].class, "token required".getBytes()));
                return 0;
            }
            this.uid = uid;
            room = this;
            callback("onLoginSuccess");
            callback("onRoomInfoChange", "{\"enableMultiTalk\":" + (assistants.size() > 1) + ",\"userList\":"
                    + assistantList() + "}");
            return 0;
        }

        @Implementation
        protected int nativeAnonymousLogin(long instance, long appId, byte[] appKey, long roomId, long channelId) {
            return 0;
        }

        @Implementation
        protected int nativeLogout(long instance) {
            if (room == this) {
                room = null;
            }
            return 0;
        }

        @Implementation
        protected void nativeCloseConversation(long instance, long talker) {
            this.talker = 0;
        }

        @Implementation
        protected byte[] nativeGetAssistantList(long instance) {
            return assistantList().getBytes();
        }

        @Implementation
        protected long nativeGetAssistantUid(long instance) {
            return assistants.isEmpty() ? 0 : assistants.keySet().iterator().next();
        }

        @Implementation
        protected byte[] nativeGetDetailUnreadMessageCount(long instance) {
            StringBuilder counts = new StringBuilder("[");
            for (Map.Entry<Long, Integer> count : unread.entrySet()) {
                counts.append(counts.length() > 1 ? "," : "").append("{\"uid\":").append(count.getKey())
                        .append(",\"count\":").append(count.getValue()).append('}');
            }
            return counts.append(']').toString().getBytes();
        }

        @Implementation
        protected int nativeGetMessageMaxLength(long instance) {
            return 500;
        }

        @Implementation
        protected int nativeGetTotalUnreadMessageCount(long instance) {
            int total = 0;
            for (int count : unread.values()) {
                total += count;
            }
            return total;
        }

        @Implementation
        protected byte[] nativeGetUserInfo(long instance, long uid) {
            String nickName = assistants.get(uid);
            return nickName == null ? null
                    : ("{\"uid\":" + uid + ",\"nickName\":" + JSONObject.quote(nickName) + ",\"status\":1}").getBytes();
        }

        @Implementation
        protected boolean nativeIsMultiTalkEnable(long instance) {
            return assistants.size() > 1;
        }

        @Implementation
        protected boolean nativeIsNoMoreHistoryMessage(long instance, long talker) {
            return true;
        }

        @Implementation
        protected byte[] nativeOpenConversation(long instance, long talker) {
            this.talker = talker;
            unread.remove(talker);
            return ("[" + String.join(",", conversation(talker)) + "]").getBytes();
        }

        @Implementation
        protected int nativeQueryHistoryMessage(long instance, long talker) {
            callback("onQueryHistoryMessageSuccess", "{\"isNoMoreData\":true,\"partnerId\":" + talker + "}");
            return 0;
        }

        @Implementation
        protected void nativeResendMessage(long instance, long talker, long reqSeq) {
        }

        @Implementation
        protected byte[] nativeSendMessage(long instance, long talker, byte[] content) {
            long id = ++messageIds;
            String text = new String(content);
            String sent = message(id, uid, talker, text, assistants.containsKey(talker) ? 2 : 1);
            conversation(talker).add(sent);
            callback("onMessageStatusChange", sent);
            return message(id, uid, talker, text, 0).getBytes();
        }

        @Implementation
        protected void nativeSetNetworkStatus(long instance, int status) {
        }

        @Implementation
        protected boolean nativeShouldShowEntrance(long instance) {
            return room == this && !assistants.isEmpty();
        }
    }

    @Implements(IMLog.class)
    public static class LogLevel {
        @Implementation
        protected static void nativeSetLogLevel(int level) {
        }
    }
}

/*
 * Wraps a native IM instance handle and exposes login, conversation, message and unread-count
 * calls on it. The constructor creates the native instance and registers a connectivity receiver.
 * destroy() undoes both and must come last, since every other method passes mInstance to native
 * code. Native results and the package-private on* callbacks carry JSON in byte arrays. These are
 * decoded into User and Message objects and, for callbacks, sent to every listener in mListeners.
 * Connectivity broadcasts go through EventHandler and reach native code only when the derived
 * status differs from the last one.
 */
package com.zaltenex.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMService {
    public enum Role {
        Student,
        CustomerService,
    }

    private static final String TAG = "LC:IM";

    static {
        try {
            System.loadLibrary("hqim");
        } catch (UnsatisfiedLinkError e) {
            IMLog.e(TAG, "load whiteboard shared library fail: " + e.getMessage());
        }
    }

    private long mInstance;
    private Context mContext;
    // 0: disconnected, 1: wifi, 2: other network
    private int mNetworkStatus = 1;

    /**
     * Holds the YY uid from login(); relogin() replays it.
     */
    private long mYYUid;
    private long mUid;
    private String mToken;
    private long mSid;
    private long mSubSid;

    /**
     * Copy-on-write set: each dispatch loop iterates a snapshot, so a listener may add or remove
     * listeners during a callback, and adding the same listener twice keeps one entry.
     */
    private CopyOnWriteArraySet<IMListener> mListeners = new CopyOnWriteArraySet<IMListener>();

    /**
     * Created with Handler's no-argument constructor while IMService is being built, so it uses
     * the constructing thread's Looper and network updates run on that thread.
     */
    IMService.EventHandler mEventHandler = new IMService.EventHandler(this);

    private BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast posts message 101 after 100 ms. A burst of broadcasts
            // posts one message each, but doUpdateNetworkStatus returns early when the status has
            // not changed.
            mEventHandler.sendEmptyMessageDelayed(101, 100);
        }
    };

    /**
     * Holds the service only weakly, so a queued message does not keep an otherwise unreachable
     * IMService alive; a message arriving after the service is collected does nothing.
     */
    static class EventHandler extends Handler {
        private WeakReference<IMService> serviceRef;

        public EventHandler(IMService service) {
            super();
            serviceRef = new WeakReference<IMService>(service);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101 && this.serviceRef.get() != null) {
                this.serviceRef.get().doUpdateNetworkStatus();
            }
        }
    }

    /**
     * appKey and appSecret are passed as default-charset bytes, and role as its ordinal (Student
     * 0, CustomerService 1); the application context, not the caller's, registers the receiver.
     */
    public IMService(Context context, int appId, String appKey, String appSecret, Role role) {
        IMLog.i(TAG, "init, " + appId + ", " + appKey + ", " + role);
        mContext = context.getApplicationContext();
        mInstance = nativeInit(appId, appKey.getBytes(), appSecret.getBytes(), role.ordinal());
        registerNetworkBroadcastListener();
    }

    /**
     * Maps connectivity to 0 (none), 1 (Wi-Fi) or 2 (other). For example, moving from Wi-Fi to
     * mobile gives 2, which differs from the stored 1 and is sent to native code; a second
     * broadcast with the same result returns early.
     */
    final void doUpdateNetworkStatus() {
        // destroy() nulls mContext, but a message 101 posted before that can still be delivered;
        // this check turns such a late call into a logged no-op.
        if (mContext == null) {
            IMLog.w(TAG, "doUpdateNetworkStatus with context is null");
            return;
        }

        int status = 0;
        if (Network.isNetworkConnected(mContext)) {
            if (Network.getNetworkType(mContext) == Network.Type.WIFI) {
                status = 1;
            } else {
                status = 2;
            }
        }

        if (status == mNetworkStatus) {
            return;
        }
        mNetworkStatus = status;

        this.nativeSetNetworkStatus(mInstance, mNetworkStatus);
    }

    private native int nativeAnonymousLogin(long instance, long appId, byte[] appKey, long roomId, long channelId);

    private native void nativeCloseConversation(long instance, long talker);

    private native byte[] nativeGetAssistantList(long instance);

    private native long nativeGetAssistantUid(long instance);

    private native byte[] nativeGetDetailUnreadMessageCount(long instance);

    private native int nativeGetMessageMaxLength(long instance);

    private native int nativeGetTotalUnreadMessageCount(long instance);

    private native byte[] nativeGetUserInfo(long instance, long uid);

    private native long nativeInit(int appId, byte[] appKey, byte[] appSecret, int role);

    private native boolean nativeIsMultiTalkEnable(long instance);

    private native boolean nativeIsNoMoreHistoryMessage(long instance, long talker);

    private native int nativeLogin(long instance, long appId, long uid, byte[] token, long roomId, long channelId);

    private native int nativeLogout(long instance);

    private native byte[] nativeOpenConversation(long instance, long talker);

    private native int nativeQueryHistoryMessage(long instance, long talker);

    private native void nativeResendMessage(long instance, long talker, long reqSeq);

    private native byte[] nativeSendMessage(long instance, long talker, byte[] content);

    private native void nativeSetNetworkStatus(long instance, int status);

    private native boolean nativeShouldShowEntrance(long instance);

    private native int nativeUninit(long instance);

    private void registerNetworkBroadcastListener() {
        IMLog.d(TAG, "registerNetworkBroadcastListener");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The same receiver object must be passed to unregisterReceiver later, which
        // unregisterNetworkBroadcastListener does.
        mContext.registerReceiver(mNetworkBroadcastReceiver, intentFilter);
    }

    private void unregisterNetworkBroadcastListener() {
        IMLog.d(TAG, "unregisterNetworkBroadcastListener");
        mContext.unregisterReceiver(mNetworkBroadcastReceiver);
    }

    public void addListener(IMListener listener) {
        mListeners.add(listener);
    }

    /**
     * Unlike login(), this stores nothing, so relogin() does not repeat an anonymous login.
     */
    public int anonymousLogin(long appId, String appKey, long roomId, long channelId) {
        IMLog.i(TAG, "anonymousLogin " + roomId + ", " + channelId);
        return nativeAnonymousLogin(mInstance, appId, appKey.getBytes(), roomId, channelId);
    }

    public void closeConversation(long talker) {
        IMLog.i(TAG, "closeConversation " + talker);
        nativeCloseConversation(mInstance, talker);
    }

    /**
     * The receiver is unregistered while mContext is still set. Listeners are cleared before
     * uninit, so any callback after this point reaches no one.
     */
    public int destroy() {
        IMLog.i(TAG, "uninit");
        unregisterNetworkBroadcastListener();
        mContext = null;
        mListeners.clear();
        return nativeUninit(mInstance);
    }

    /**
     * A user is enabled only when its uid appears as a key in the unread-count map, even with a
     * count of 0. For example, the map {7: 0} enables user 7 and disables user 9. A parse error
     * partway through keeps the users already added.
     */
    public List<User> getAssistantList() {
        List<User> list = new ArrayList<User>();

        byte[] bytes = nativeGetAssistantList(mInstance);
        if (bytes != null) {
            String json = new String(bytes);
            IMLog.d(TAG, "getAssistantList: " + json);
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(User.fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                IMLog.w(TAG, "parse getAssistantList fail: " + json);
            }
        }

        Map<Long, Integer> unreadCounts = getDetailUnreadMessageCount();
        for (User user : list) {
            user.setEnabled(unreadCounts.containsKey(user.getUid()));
        }

        return list;
    }

    public long getAssistantUid() {
        return nativeGetAssistantUid(mInstance);
    }

    /**
     * Expects an array of {uid, count} objects, and a repeated uid keeps its last count. On null
     * bytes or a parse error, it returns whatever was collected so far, possibly empty but never
     * null.
     */
    public Map<Long, Integer> getDetailUnreadMessageCount() {
        Map<Long, Integer> result = new HashMap<Long, Integer>();

        byte[] bytes = nativeGetDetailUnreadMessageCount(mInstance);
        if (bytes != null) {
            String json = new String(bytes);
            IMLog.d(TAG, "getDetailUnreadMessageCount: " + json);
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    long uid = object.getLong("uid");
                    int count = object.getInt("count");
                    result.put(uid, count);
                }
            } catch (JSONException e) {
                IMLog.w(TAG, "parse getDetailUnreadMessageCount fail: " + json);
            }
        } else {
            IMLog.w(TAG, "getDetailUnreadMessageCount return null");
        }

        return result;
    }

    public int getMessageMaxLength() {
        return nativeGetMessageMaxLength(mInstance);
    }

    public int getTotalUnreadMessageCount() {
        return nativeGetTotalUnreadMessageCount(mInstance);
    }

    /**
     * Returns null when native code returns nothing or the JSON does not parse as a user object.
     */
    public User getUserInfo(long uid) {
        byte[] bytes = nativeGetUserInfo(mInstance, uid);
        if (bytes != null) {
            String json = new String(bytes);
            IMLog.d(TAG, "getUserInfo: " + json);
            try {
                return User.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                IMLog.w(TAG, "parse getUserInfo fail: " + json);
            }
        }

        return null;
    }

    public boolean isMultiTalkEnable() {
        return nativeIsMultiTalkEnable(mInstance);
    }

    public boolean isNoMoreHistoryMessage(long talker) {
        return nativeIsNoMoreHistoryMessage(mInstance, talker);
    }

    /**
     * Stores every argument so that relogin() can repeat the same native call.
     */
    public int login(long yyUid, long uid, String token, long sid, long subSid) {
        IMLog.i(TAG, "login " + uid + ", " + sid + ", " + subSid);
        mYYUid = yyUid;
        mUid = uid;
        mToken = token;
        mSid = sid;
        mSubSid = subSid;
        return nativeLogin(mInstance, yyUid, uid, token.getBytes(), sid, subSid);
    }

    public int logout() {
        IMLog.i(TAG, "logout");
        return nativeLogout(mInstance);
    }

    void onBeKickOut(long uid, byte[] data) {
    }

    /**
     * A missing userList gives listeners an empty list; a parse error notifies no listener at all.
     */
    void onCSListChange(byte[] data) {
        if (data == null) {
            IMLog.w(TAG, "onCSListChange data is null");
            return;
        }

        String json = new String(data);
        IMLog.i(TAG, "onCSListChange: " + json);
        try {
            JSONObject object = new JSONObject(json);

            List<User> cs = new ArrayList<User>();
            if (object.has("userList")) {
                JSONArray array = object.getJSONArray("userList");
                for (int i = 0; i < array.length(); i++) {
                    cs.add(User.fromJson(array.getJSONObject(i)));
                }
            }

            for (IMListener listener : mListeners) {
                listener.onCSListChange(cs);
            }
        } catch (JSONException e) {
            IMLog.w(TAG, "parse onCSListChange fail: " + json);
        }
    }

    void onConnectionBroken() {
    }

    void onForceSwitchConversation(long newTalker) {
        IMLog.i(TAG, "onForceSwitchConversation " + newTalker);
        for (IMListener listener : mListeners) {
            listener.onForceSwitchConversation(newTalker);
        }
    }

    /**
     * When data is null, msg stays null in both the log line and the listener call.
     */
    void onLoginFail(int code, long uid, byte[] data) {
        String msg = null;
        if (data != null) {
            msg = new String(data);
        }
        IMLog.w(TAG, "onLoginFail: " + code + "," + uid + ", " + msg);
        for (IMListener listener : mListeners) {
            listener.onLoginFail(code, uid, msg);
        }
    }

    void onLoginStateChange(int state) {
    }

    void onLoginSuccess() {
        IMLog.i(TAG, "onLoginSuccess");
        for (IMListener listener : mListeners) {
            listener.onLoginSuccess();
        }
    }

    /**
     * Decodes a single message object; if it fails to parse, no listener is called.
     */
    void onMessageStatusChange(byte[] data) {
        if (data == null) {
            IMLog.w(TAG, "onMessageStatusChange data is null");
            return;
        }

        try {
            Message message = Message.fromBytes(data);
            for (IMListener listener : mListeners) {
                listener.onMessageStatusChange(message);
            }
        } catch (JSONException e) {
            IMLog.w(TAG, "parse onMessageStatusChange data fail: " + new String(data));
        }
    }

    /**
     * The payload is a JSON array; every element must parse before any listener is notified, so
     * one bad element drops the whole batch.
     */
    void onNewMessageNotify(byte[] data) {
        if (data == null) {
            IMLog.w(TAG, "onNewMessageNotify data is null");
            return;
        }

        String json = new String(data);
        IMLog.d(TAG, "onNewMessageNotify: " + json);
        try {
            List<Message> messages = new ArrayList<Message>();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                messages.add(Message.fromJson(array.getJSONObject(i)));
            }
            for (IMListener listener : mListeners) {
                listener.onNewMessageNotify(messages);
            }
        } catch (JSONException e) {
            IMLog.w(TAG, "parse onNewMessageNotify fail: " + json);
        }
    }

    void onQueryHistoryMessageFail(int code, byte[] data) {
        String msg = null;
        if (data != null) {
            msg = new String(data);
        }

        IMLog.w(TAG, "onQueryHistoryMessageFail " + code + ", " + msg);
        for (IMListener listener : mListeners) {
            listener.onQueryHistoryMessageFail(code, msg);
        }
    }

    /**
     * isNoMoreData and partnerId are required and msgList is optional. For example,
     * {"isNoMoreData":true,"partnerId":5} delivers (true, 5, empty list).
     */
    void onQueryHistoryMessageSuccess(byte[] data) {
        if (data == null) {
            IMLog.w(TAG, "onQueryHistoryMessageSuccess data is null");
            return;
        }

        String json = new String(data);
        IMLog.d(TAG, "onQueryHistoryMessageSuccess: " + json);
        try {
            JSONObject object = new JSONObject(json);

            boolean noMoreMessage = object.getBoolean("isNoMoreData");
            long talker = object.getLong("partnerId");

            List<Message> messages = new ArrayList<Message>();
            if (object.has("msgList")) {
                JSONArray array = object.getJSONArray("msgList");
                for (int i = 0; i < array.length(); i++) {
                    messages.add(Message.fromJson(array.getJSONObject(i)));
                }
            }

            for (IMListener listener : mListeners) {
                listener.onQueryHistoryMessageSuccess(noMoreMessage, talker, messages);
            }
        } catch (JSONException e) {
            IMLog.w(TAG, "parse onQueryHistoryMessageSuccess fail: " + json);
        }
    }

    void onQueryRoomInfoFail(int code, byte[] data) {
        String msg = null;
        if (data != null) {
            msg = new String(data);
        }
        IMLog.w(TAG, "onQueryRoomInfoFail " + code + ", " + msg);
        for (IMListener listener : mListeners) {
            listener.onQueryRoomInfoFail(code, msg);
        }
    }

    /**
     * Only enableMultiTalk reaches listeners. It is required, so a payload without it takes the
     * parse-failure path.
     */
    void onRoomInfoChange(byte[] data) {
        if (data == null) {
            IMLog.w(TAG, "onRoomInfoChange data is null");
            return;
        }

        String json = new String(data);
        IMLog.i(TAG, "onRoomInfoChange: " + json);
        try {
            JSONObject object = new JSONObject(json);

            boolean enableMultiTalk = object.getBoolean("enableMultiTalk");

            List<User> cs = new ArrayList<User>();
            if (object.has("userList")) {
                JSONArray array = object.getJSONArray("userList");
                for (int i = 0; i < array.length(); i++) {
                    cs.add(User.fromJson(array.getJSONObject(i)));
                }
            }

            for (IMListener listener : mListeners) {
                listener.onRoomInfoChange(enableMultiTalk);
            }
        } catch (JSONException e) {
            IMLog.w(TAG, "parse onRoomInfoChange fail: " + json);
        }
    }

    /**
     * Listeners are told about the talker even when native code returns null or the JSON fails to
     * parse; the returned list is then empty or partial.
     */
    public List<Message> openConversation(long talker) {
        IMLog.i(TAG, "openConversation " + talker);
        byte[] bytes = nativeOpenConversation(mInstance, talker);
        List<Message> details = new ArrayList<Message>();
        if (bytes != null) {
            String json = new String(bytes);
            IMLog.d(TAG, "openConversation: " + json);
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    details.add(Message.fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                IMLog.w(TAG, "parse openConversation fail: " + json);
            }
        } else {
            IMLog.w(TAG, "openConversation return null");
        }

        for (IMListener listener : mListeners) {
            listener.onOpenConversation(talker);
        }

        return details;
    }

    public int queryHistoryMessage(long talker) {
        IMLog.i(TAG, "queryHistoryMessage " + talker);
        return nativeQueryHistoryMessage(mInstance, talker);
    }

    /**
     * Replays the last login() arguments, so login() must have run first, because mToken is
     * dereferenced here.
     */
    public int relogin() {
        return nativeLogin(mInstance, mYYUid, mUid, mToken.getBytes(), mSid, mSubSid);
    }

    public void removeListener(IMListener listener) {
        mListeners.remove(listener);
    }

    public void resendMessage(long talker, long reqSeq) {
        nativeResendMessage(mInstance, talker, reqSeq);
    }

    /**
     * content is sent as default-charset bytes. The method returns null when native code gives no
     * bytes or the bytes do not parse.
     */
    public Message sendMessage(long talker, String content) {
        IMLog.i(TAG, "sendMessage " + talker + ", " + content);
        Message message = null;
        byte[] bytes = nativeSendMessage(mInstance, talker, content.getBytes());
        if (bytes != null) {
            try {
                message = Message.fromBytes(bytes);
            } catch (JSONException e) {
                IMLog.w(TAG, "parse sendMessage fail: " + new String(bytes));
            }
        }
        return message;
    }

    /**
     * Sends status straight to native code without updating mNetworkStatus, so the next
     * connectivity broadcast is compared against the older stored value.
     */
    public void setNetworkStatus(int status) {
        IMLog.i(TAG, "setNetworkStatus " + status);
        this.nativeSetNetworkStatus(mInstance, status);
    }

    public boolean shouldShowntrance() {
        return nativeShouldShowEntrance(mInstance);
    }
}

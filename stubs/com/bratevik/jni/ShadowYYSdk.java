// Stand-in for libsignalsdk, the signalling SDK's native host (not to be had here): a Robolectric
// shadow of YYSdk's native methods. It reads the requests the Java layer marshalls and answers
// login, join, sub-channel info, online count, chat control and text chat through YYSdk.onEvent
// (on the main looper, as the native side answers later), with the same marshalling. It signs in
// any account (one uid per account), counts this client as the channel's only member, and keeps the
// login table row the Java layer reads with getRow. Every other request goes unanswered.
package com.bratevik.jni;

import android.os.Handler;
import android.os.Looper;

import com.bratevik.base.Marshallable;
import com.bratevik.db.ProtoTable$LOGINUINFO;
import com.bratevik.db.ProtoTable$TABLE_ID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Map;

@Implements(YYSdk.class)
public class ShadowYYSdk {
    private static YYSdk sdk;
    private static final Map<String, Integer> uids = new HashMap<String, Integer>();
    private static String account = "";
    private static int uid;
    private static int topSid;
    private static int subSid;

    @RealObject
    private YYSdk real;

    @Implementation
    protected void InitSDK() {
        sdk = real;
    }

    @Implementation
    protected static void DeInitSDK() {
        sdk = null;
    }

    @Implementation
    protected static int getLocalSockPort() {
        return 0;
    }

    @Implementation
    protected static byte[] getAllRows(int db, int table) {
        return new byte[0];
    }

    @Implementation
    protected static byte[] queryInfo(int mod, int kind, int channel) {
        return null;
    }

    /**
     * The login row (int32 section: the uid; blob section: the cookie the media session prepares
     * with), or no row before a sign-in.
     */
    @Implementation
    protected static byte[] getRow(int db, int table, int key) {
        if (uid == 0 || table != ProtoTable$TABLE_ID.E_TBL_LOGINUINFO.ordinal()) {
            return new byte[0];
        }
        Marshallable row = new Marshallable();
        row.pushInt(1);
        row.pushInt(ProtoTable$LOGINUINFO.dwUid.ordinal());
        row.pushInt(uid);
        row.pushInt(0);
        row.pushInt(0);
        row.pushInt(1);
        row.pushInt(ProtoTable$LOGINUINFO.blobCookie.ordinal());
        row.pushBytes(("cookie-" + uid).getBytes());
        row.pushInt(0);
        return row.marshall();
    }

    @Implementation
    protected static int sendRequest(int modType, int reqType, byte[] data) {
        Marshallable in = new Marshallable();
        in.unmarshall(data);
        if (modType == 0 && reqType == 1) {
            login(in);
        } else if (modType == 1 && reqType == 1) {
            join(in);
        } else if (modType == 1 && reqType == 3 && in.popInt() == topSid) {
            topSid = 0;
            subSid = 0;
        } else if (modType == 1 && reqType == 17) {
            subChannelInfo(in);
        } else if (modType == 1 && reqType == 7) {
            onlineCount(in);
        } else if (modType == 1 && reqType == 112) {
            chatCtrl(in);
        } else if (modType == 4 && reqType == 4) {
            textChat(in);
        }
        return 0;
    }

    // LoginReqLogin: passport, password, type, token, props, ctx.
    private static void login(Marshallable in) {
        String passport = in.popString16();
        boolean anonymous = passport.isEmpty();
        account = passport;
        uid = 0;
        if (!anonymous) {
            if (!uids.containsKey(passport)) {
                uids.put(passport, 1000001 + uids.size());
            }
            uid = uids.get(passport);
        }
        Marshallable res = new Marshallable();
        res.pushInt(200);
        res.pushInt(0);
        res.pushBool(anonymous);
        res.pushInt(0x0100007F);
        send(0, 1, res);
        if (!anonymous) {
            Marshallable info = new Marshallable();
            info.pushInt(1);
            info.pushInt(1);
            info.pushInt(uid);
            info.pushInt(0);
            send(0, 11, info);
        }
    }

    // SessJoinReq: asid, subsid, props, then sid and ctx.
    private static void join(Marshallable in) {
        int asid = in.popInt();
        int sub = in.popInt();
        skipProps(in);
        int sid = in.popInt();
        topSid = sid;
        subSid = sub;
        Marshallable res = sessHeader(in.popString16(), sid, asid);
        res.pushBool(true);
        res.pushInt(200);
        res.pushInt(sid);
        res.pushInt(asid);
        res.pushInt(sub);
        send(1, 10001, res);
    }

    // SessGetSubChInfoReq: subsids, all flag, keys, sid, ctx. Each sub channel has free mic and
    // no text limits.
    private static void subChannelInfo(Marshallable in) {
        int[] subs = in.popIntArray();
        in.popBool();
        in.popShortArray();
        int sid = in.popInt();
        Marshallable res = sessHeader(in.popString16(), sid, sid);
        res.pushInt(subs.length);
        String[][] values = {{"275", "1"}, {"288", "0"}, {"289", "0"}, {"295", "0"}, {"297", "0"}};
        for (int sub : subs) {
            res.pushInt(values.length + 1);
            res.pushInt(257);
            res.pushBytes(String.valueOf(sub).getBytes());
            for (String[] kv : values) {
                res.pushInt(Integer.parseInt(kv[0]));
                res.pushBytes(kv[1].getBytes());
            }
        }
        send(1, 10015, res);
    }

    // SessOnlineReq: root sid, sid, ctx.
    private static void onlineCount(Marshallable in) {
        in.popInt();
        int sid = in.popInt();
        boolean inChannel = sid == topSid && topSid != 0;
        Marshallable res = sessHeader(in.popString16(), sid, sid);
        res.pushBool(true);
        res.pushInt(inChannel ? 1 : 0);
        res.pushInt(inChannel ? 1 : 0);
        if (inChannel) {
            res.pushInt(subSid);
            res.pushInt(1);
        }
        send(1, 10006, res);
    }

    // SessUserChatCtrlReq: uid, subsid, sid, ctx. Nothing is disabled.
    private static void chatCtrl(Marshallable in) {
        int user = in.popInt();
        int sub = in.popInt();
        int sid = in.popInt();
        Marshallable res = sessHeader(in.popString16(), sid, sid);
        res.pushInt(sid);
        res.pushInt(sub);
        res.pushInt(user);
        res.pushBool(false);
        res.pushBool(false);
        res.pushBool(false);
        send(1, 10040, res);
    }

    // SvcTextChatReq: svc type, sid, subsid, length, UTF-16LE text, ext info, ext props, ctx.
    // The sender is told it went out; the channel then shows the text, with role 25 (member).
    private static void textChat(Marshallable in) {
        in.popInt();
        int sid = in.popInt();
        int sub = in.popInt();
        in.popInt();
        byte[] text = in.popBytes32();
        Map<Integer, byte[]> ext = new HashMap<Integer, byte[]>();
        int size = in.popInt();
        for (int i = 0; i < size; i++) {
            int key = in.popShort();
            ext.put(key, in.popBytes());
        }
        skipProps(in);
        String ctx = in.popString16();
        Marshallable res = sessHeader(ctx, sid, sid);
        res.pushInt(sid);
        res.pushInt(sub);
        res.pushInt(0);
        send(1, 10030, res);

        ext.put(2, "25".getBytes());
        Marshallable onText = sessHeader("", sid, sid);
        onText.pushInt(sub);
        onText.pushInt(uid);
        onText.pushString16(account);
        onText.pushBytes32(text);
        onText.pushInt(ext.size());
        for (Map.Entry<Integer, byte[]> e : ext.entrySet()) {
            onText.pushShort(e.getKey().shortValue());
            onText.pushBytes(e.getValue());
        }
        send(1, 3, onText);
    }

    private static void skipProps(Marshallable in) {
        int n = in.popInt();
        for (int i = 0; i < n; i++) {
            in.popInt();
            in.popBytes();
        }
    }

    private static Marshallable sessHeader(String ctx, int sid, int asid) {
        Marshallable m = new Marshallable();
        m.pushString16(ctx);
        m.pushInt(sid);
        m.pushInt(asid);
        return m;
    }

    private static void send(final int mod, final int evt, Marshallable m) {
        final byte[] bytes = m.marshall();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.onEvent(mod, evt, bytes);
                }
            }
        });
    }
}

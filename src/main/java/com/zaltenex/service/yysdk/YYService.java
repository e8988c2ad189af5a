/*
 * Wraps the protocol SDK singleton from IProtoMgr for login, service data and channel sessions,
 * turning its events into YYListener callbacks. init must run first: it configures the SDK and
 * builds one YYHandler on the context's main Looper. That handler goes into a private handler
 * manager which the login and service modules then watch. joinChannel adds the session module as a
 * further watcher and stores the channel ids that queryChannelInfo and joinChannelWithMultiKick
 * reuse. Shared state is the own uid from message 10011, the stored ids, the kick context and a
 * counter for the repeating online request that queryChannelInfo starts.
 */
package com.zaltenex.service.yysdk;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.mobile.YYApp;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.util.NumberUtils;
import com.yy.mobile.YYHandler;
import com.yy.mobile.YYHandlerMgr;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.ISession;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.outlet.SDKParam;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessRequest;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class YYService {
    /**
     * What-value that EventHandler maps back to sendOnlineRequest.
     */
    private static final int MSG_SEND_ONLINE_REQ = 101;

    private YYHandlerMgr handlerMgr = new YYHandlerMgr();

    CopyOnWriteArraySet<YYListener> listeners = new CopyOnWriteArraySet<>();

    int uid;
    private long topSid;
    private long subSid;
    private YYHandler handler;

    /**
     * Saved from message 20017 and cleared on a successful join; joinChannelWithMultiKick refuses
     * to run while it is null.
     */
    byte[] kickContext = null;

    /**
     * Grows by one per online request and goes into the request context, so each request carries a
     * distinct context string.
     */
    private int helloCount = 0;

    private WeakEventHandler eventHandler = new EventHandler().setTarget(this);

    /**
     * 注册YY SDK服务监听器
     */
    private void registerHandler (Context context) {

        // Each annotated method is routed by its message number once the handler manager is
        // watched by the matching SDK module.
        handler = new YYHandler(context.getMainLooper()) {

            @MessageHandler(message = 10001)
            public void handlerLoginRes(LoginEvent.LoginResEvent loginRes) {
                Log.i("LC:YYService", "login result " + loginRes.rescode);

                // 200 is the only success code; the error text is built for each listener from
                // both result codes.
                boolean isSuccess = loginRes.rescode == 200;
                for (YYListener lis : listeners) {
                    String message = YYUtils.getLoginErrorMessage(loginRes.rescode, loginRes.udbRes);
                    lis.onLoginResult(isSuccess, loginRes.rescode, loginRes.udbRes, message);
                }
            }

            @MessageHandler(message = 10011)
            public void handlerMyInfo(LoginEvent.ETMyInfo myinfo){
                Log.i("LC:YYService", "onMyInfo uid: " + myinfo.uinfo.getIntVal(1));
                // The kick-off and tuoren handlers compare against this uid, so their events are
                // ignored until this message arrives.
                uid = myinfo.uinfo.getIntVal(1);

            }

            @MessageHandler(message = 20001)
            public void handlerChannelJoin(SessEvent.ETSessJoinRes joinRes) {
                Log.i("LC:YYService", "join channel result " + joinRes.mErrId);

                // Success needs both the flag and code 200; only then is the saved kick context
                // dropped, so a later joinChannelWithMultiKick is refused until a new one arrives.
                boolean success = joinRes.mSuccess && joinRes.mErrId == 200;
                if (success){
                    kickContext = null;
                }
                for (YYListener lis : listeners) {
                    String message = YYUtils.getChannelJoinMessage(joinRes.mErrId);
                    lis.onChannelJoinResult(success, joinRes.mErrId, message);
                }
            }

            @MessageHandler(message = 1)
            public void handlerOnSvcData(SvcEvent.ETSvcData svcData) {
                Log.d("LC:YYService","on service data "+ svcData.mSvcType);

                for (YYListener lis : listeners) {
                    lis.onSvcData(svcData.mSvcType, svcData.mData);
                }
            }

            @MessageHandler(message = 20016)
            public void onKickOff(SessEvent.ETSessKickoff kickOff){
                CLog.debugFormat("LC:YYService", "ChannelMessage onKickOff uid:%d reason:%d", kickOff.uid);
                // Only a kick aimed at this user is reported; the ban time is shown in whole
                // minutes by integer division, so secs 150 shows as 2.
                if (kickOff.uid == uid) {
                    String reason = new String(kickOff.reason);
                    String message = "\u60a8\u88ab\u7ba1\u7406\u5458\u8bf7\u51fa\u8bfe\u5802," + kickOff.secs/60 + "\u5206\u949f\u5185\u65e0\u6cd5\u8fdb\u5165\u3002\n\u7406\u7531:" + reason;
                    for (YYListener lis : listeners) {
                        lis.onKickOff(3, message, false);
                    }
                }
            }

            @MessageHandler(message = 10019)
            public void onLoginKickOff(LoginEvent.ETLoginKickoff loginKickOff){
                for (YYListener lis : listeners) {
                    lis.onKickOff(4, "\u60a8\u7684\u5e10\u53f7\u5728\u522b\u5904\u767b\u5f55\uff0c\u60a8\u88ab\u8feb\u4e0b\u7ebf\u3002", false);
                }
            }
            @MessageHandler(message = 20017)
            public void onMultiKick(SessEvent.ETSessMultiKick tuoren){
                // This is the one kick callback that passes true for canUseReservedCtx, and its
                // context is kept for joinChannelWithMultiKick.
                kickContext = tuoren.mKickContext;
                for (YYListener lis : listeners) {
                    lis.onKickOff(4, "\u60a8\u5df2\u7528\u5176\u4ed6\u65b9\u5f0f\u8fdb\u5165\u8bfe\u5802\uff0c\u662f\u5426\u9000\u51fa\u5176\u4ed6\u800c\u4ece\u6b64\u7ec8\u7aef\u8fdb\u5165\uff1f", true);
                }
            }

            @MessageHandler(message = 20018)
            public void onMultiKickNtf(SessEvent.ETSessMultiKickNtf tuoren){
                for (YYListener lis : listeners) {
                    lis.onKickOff(2, "\u60a8\u5df2\u7528\u5176\u4ed6\u65b9\u5f0f\u8fdb\u5165\u8bfe\u5802\uff0c\u6b64\u7ec8\u7aef\u88ab\u8feb\u9000\u51fa\uff01", false);
                }
            }


            @MessageHandler(message = 20014)
            public void onTuoRen(SessEvent.ETSessTuoRen tuoren){
                // Acts only for this user; pid is converted to long before being passed on.
                if (tuoren.uid == uid) {
                    long pid = NumberUtils.toLong(tuoren.pid);
                    for (YYListener lis : listeners) {
                        lis.onTuoRen(pid);
                    }
                }
            }
        };

        handlerMgr.add(handler);
    }

    /**
     * Strings become bytes with the platform default charset. The SDK is initialized before the
     * handler is built, and the handler is in the manager before the login and service modules
     * start watching it.
     */
    public void init(Context context, String platformId, String appVersion, String logPath) {
        SDKParam.AppInfo appInfo = new SDKParam.AppInfo();
        appInfo.appname = platformId.getBytes(); // appid
        appInfo.appVer = appVersion.getBytes(); // 版本号
        appInfo.terminalType = 131073;
        appInfo.logPath = logPath.getBytes(); // bratevik sdk 日志路径
        IProtoMgr.instance().init(context.getApplicationContext(), appInfo, null);
        registerHandler(context);
        IProtoMgr.instance().getLogin().watch(this.handlerMgr);
        IProtoMgr.instance().getSvc().watch(this.handlerMgr);

        Map<Integer, Integer> mediaCfgs = new HashMap<Integer, Integer>();
        mediaCfgs.put(101, 100);
        mediaCfgs.put(201, 100);
        mediaCfgs.put(105, 5);
        mediaCfgs.put(307, 1);
        IProtoMgr.instance().getMedia().setConfigs(AppId.MEDIA, mediaCfgs);

        YYApp.gContext = context.getApplicationContext();

    }

    public void addListener(YYListener listener) {
        listeners.add(listener);
    }

    public void login(String username, String password) {
        Log.i("LC:YYService","login");
        // The password goes through the SDK's getPasswdSha1 and the result bytes are made into a
        // String with the default charset before the request is built.
        byte[] pwd = IProtoMgr.instance().getLogin().getPasswdSha1(password);
        String passwdWithSha1 = new String(pwd);

        SDKParam.LoginInfo loginOpt = new SDKParam.LoginInfo();
        loginOpt.account = username;
        loginOpt.passwd = passwdWithSha1;

        LoginRequest.LoginReqLogin loginReq = new LoginRequest.LoginReqLogin(loginOpt.account, loginOpt.passwd);
        String loginReqCtx = "yyeduapp_login_context";
        loginReq.setCtx(loginReqCtx);
        IProtoMgr.instance().getLogin().sendRequest(loginReq);
    }

    /**
     * Unlike login, this takes an already hashed password and sends it as given, with login type
     * 255 and the token bytes set on the same request type.
     */
    public void loginWithToken(String account, String passwdSha1, String token) {
        LoginRequest.LoginReqLogin loginReq = new LoginRequest.LoginReqLogin(account, passwdSha1);
        String loginReqCtx = "yyeduapp_login_context";
        loginReq.setCtx(loginReqCtx);
        loginReq.setLoginType(255);
        loginReq.set3rdPartyToken(token.getBytes());
        IProtoMgr.instance().getLogin().sendRequest(loginReq);
    }

    public void subscribeServices(int[] svcs) {
        Log.i("LC:YYService","subscribe services");

        final SvcRequest.SvcSubscribeReq svcSubReq = new SvcRequest.SvcSubscribeReq(svcs);
        IProtoMgr.instance().getSvc().sendRequest(svcSubReq);
    }

    public void logout() {
        Log.i("LC:YYService","loginout");
        LoginRequest.LoginReqLogout logoutReq = new LoginRequest.LoginReqLogout();
        IProtoMgr.instance().getLogin().sendRequest(logoutReq);
    }

    /**
     * 加入多端踢人信息
     */
    public void joinChannelWithMultiKick(){
        Log.i("LC:YYService","join channel with multi kick");

        // Rejoins only when joinChannel has stored both ids and message 20017 has supplied a kick
        // context; otherwise it just logs a warning.
        if (topSid > 0 && subSid > 0 && kickContext != null){
            SparseArray<byte[]> kickCtx = new SparseArray<byte[]>();
            kickCtx.put(1, kickContext);
            kickCtx.put(2, "1".getBytes());

            IProtoMgr.instance().getSess().join((int)topSid, (int)subSid, kickCtx, "appctx-001".getBytes());
            // The session module is watched again after joining, as in joinChannel.
            IProtoMgr.instance().getSess().watch(handlerMgr);
        }else{
            Log.w("LC:YYService","data is not available, join channel white multi kick fail!");
        }
    }

    /**
     * The ids are stored before joining so later calls can reuse them; they are narrowed to int
     * for the SDK, keeping the low 32 bits.
     */
    public void joinChannel(long sid, long ssid) {
        this.topSid = sid;
        this.subSid = ssid;

        Log.i("LC:YYService","join channel");
        IProtoMgr.instance().getSess().join((int)sid, (int)ssid,null, "appctx-001".getBytes());

        IProtoMgr.instance().getSess().watch(this.handlerMgr);
    }

    public int getUid(){
        return uid;
    }

    /**
     * Requests info for the top channel and for the one stored sub-channel, then starts the online
     * request loop.
     */
    public void queryChannelInfo(){

            SessRequest.SessGetChInfoReq chInfoReq = new SessRequest.SessGetChInfoReq((int) topSid);
            IProtoMgr.instance().getSess().sendRequest(chInfoReq);
            int[] p = new int[1];
            p[0] = (int) this.subSid;
            SessRequest.SessGetSubChInfoReq subChInfoReq = new SessRequest.SessGetSubChInfoReq((int) topSid, p, true);
            IProtoMgr.instance().getSess().sendRequest(subChInfoReq);

            sendOnlineRequest();
    }

    /**
     * Any pending repeat is removed before a new one is scheduled. Each call sends a request whose
     * context carries the count, so the third call uses "hello mobileYY 3", and then schedules the
     * next call 10000 ms later, keeping the loop going every 10 seconds.
     */
    final void sendOnlineRequest(){
        eventHandler.removeMessages(MSG_SEND_ONLINE_REQ);

        this.helloCount++;

        SessRequest.SessOnlineReq onlineReq = new SessRequest.SessOnlineReq((int) topSid, (int)topSid);
        onlineReq.setCtx("hello mobileYY " + this.helloCount);
        IProtoMgr.instance().getSess().sendRequest(onlineReq);

        eventHandler.sendEmptyMessageDelayed(MSG_SEND_ONLINE_REQ, 10000);
    }

    /**
     * Leaves media before the session and then stops watching session events; the login and
     * service watches stay until release.
     */
    public void leaveChannel() {
        Log.i("LC:YYService","leave channel");
        IProtoMgr.instance().getMedia().leave();
        IProtoMgr.instance().getSess().leave();
        IProtoMgr.instance().getSess().revoke(this.handlerMgr);
    }

    public void sendData(int svcType, long mainChannelId, long subChannelId, byte[] data) {
        Log.i("LC:YYService","sendData svcType:" + svcType);
        // Channel ids are narrowed to int as in joinChannel.
        SvcRequest.SvcDataReq svcReq = new SvcRequest.SvcDataReq(svcType, (int)mainChannelId, (int)subChannelId, data);
        IProtoMgr.instance().getSvc().sendRequest(svcReq);
    }

    public YYHandlerMgr getHandlerMgr() {
        return handlerMgr;
    }

    public IMediaVideo getMedia() {
        return IProtoMgr.instance().getMedia();
    }

    public ISession getSess() {
        return IProtoMgr.instance().getSess();
    }

    /**
     * Clears listeners and revokes the login and service watches. eventHandler becomes null, so
     * sendOnlineRequest must not run after this.
     */
    public void release() {
        eventHandler.clear();
        eventHandler = null;

        listeners.clear();
        IProtoMgr.instance().getLogin().revoke(handlerMgr);
        IProtoMgr.instance().getSvc().revoke(handlerMgr);

    }

    /**
     * Maps MSG_SEND_ONLINE_REQ to sendOnlineRequest on the target service, which schedules its own
     * next call; other codes are ignored.
     */
    static class EventHandler extends WeakEventHandler<YYService> {
        @Override
        public void onMessage(YYService suiteService, int what) {
            switch (what) {
                case MSG_SEND_ONLINE_REQ:
                    suiteService.sendOnlineRequest();
                    break;
                default:
                    break;
            }
        }
    }

}

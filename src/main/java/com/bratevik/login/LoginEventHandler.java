/*
 * Turns raw login-module events into typed LoginEvent objects and routes them. LoginImpl.onEvent
 * passes module-0 events to onEvent, where a switch on evtType picks a handler. Most handlers
 * unmarshal buf into a new event and call LoginImpl.sendEvent, which delivers it to each
 * registered watcher. Some types also go to the media side through
 * IProtoMgr.instance().getMedia().onSignal2MediaEvent, and two go only there. Type 3 refreshes the
 * UAuth ticket store and tells no watcher, and type 5 runs an HTTP GET on ProtoThreadPool instead
 * of the calling thread.
 */
package com.bratevik.login;

import com.duowan.mobile.uauth.UAuth;
import com.duowan.mobile.utils.YLog;
import com.bratevik.base.ProtoThreadPool;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.LoginEvent;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * the purpose of this class is to handle login events.
 *
 */
public class LoginEventHandler {

    /**
     * Raw events arrive here only for module 0, because LoginImpl.onEvent drops every other
     * module. Each handler below decodes buf into its own LoginEvent type and delivers it through
     * mLogin.sendEvent.
     */
    private LoginImpl mLogin;

    // constructor
    public LoginEventHandler(LoginImpl login) {
        // LoginImpl builds this handler in its own constructor, so mLogin is set before LoginImpl
        // can pass on any event.
        mLogin = login;
    }

    /**
     * Event types with no case are ignored without a log or an event. Types 999 and 10004 reach
     * only the media side, never the login watchers.
     */
    public void onEvent(int modType, int evtType, byte[] buf) {
        // evtType alone picks the handler. modType is passed on only to handlers that take it, and
        // only the media forwarding reads it.
        switch (evtType) {
        case 1:
            onLoginRes(modType, evtType, buf);
            break;

        case 2:
            onLogout(buf);
            break;

        case 8:
            onRecvSvcData(buf);
            break;

        case 11:
            onGetMyInfo(buf);
            break;

        case 12:
            onSyncList(buf);
            break;

        case 13:
            onUserLogo(buf);
            break;

        case 14:
            onLoginPicCode(buf);
            break;

        case 15:
            onIMUInfo(buf);
            break;

        case 16:
            onUInfoModRes(buf);
            break;

        case 17:
            onAddSListRes(buf);
            break;

        case 18:
            onRemoveSListRes(buf);
            break;

        case 19:
            onLoginKickoff(buf);
            break;

        case 20:
            onLinkConnErr(buf);
            break;

        case 30:
            onAnonymLoginRes(buf);
            break;

        case 7:
            onDCChanged(buf);
            break;

        case 3:
            onAuthUpdate(buf);
            break;

        case 1000:
            onDbgData(buf);
            break;

        case 23:
            onLeaveGuildRes(buf);
            break;

        case 22:
            onMultiReqChannelInfoRes(buf);
            break;

        case 5:
            onSendHttpData(buf);
            break;

        case 25:
            onRefreshPicCode(buf);
            break;

        case 26:
            onDynamicToken(buf);
            break;

        case 27:
            onDynamicTokenErr(buf);
            break;

        case 28:
            onSmsCodeRes(buf);
            break;

        case 29:
            onGetMyInfoAnonym(buf);
            break;

        case 31:
            onGetMyChanListRes(buf);
            break;

        case 999:
        case 10004:
            // buf goes on undecoded, so no LoginEvent object is built for these two types.
            IProtoMgr.instance().getMedia().onSignal2MediaEvent(modType, evtType, buf);
            break;
        case 10002:
        	onTransmitData(modType, evtType, buf);
        	break;
        case 10005:
        	onPingSdkWithDataBinRes(modType, evtType, buf);
        	break;
        case 10006:
        	onReportApRtt(modType, evtType, buf);
        	break;
        case 33:
        	{
                // Type 33 is decoded for the watchers and also sent raw to the media side; the
                // media side is told first.
                LoginEvent.ETLoginAuth2Res loginAuth2Res = new LoginEvent.ETLoginAuth2Res();
                loginAuth2Res.unmarshal(buf);
                IProtoMgr
                .instance()
                .getMedia()
                .onSignal2MediaEvent(modType, evtType, buf);
                mLogin.sendEvent(loginAuth2Res);
                YLog.info("YYSDK", "handle login auth2 response");
        	}
            break;
        case 32:
        {
        	// Types 32 and 34 go only to the login watchers; the media side is not told.
        	LoginEvent.ETLoginAuth2GetSMSRes ETLoginAuth2GetSMSRes = new LoginEvent.ETLoginAuth2GetSMSRes();
        	ETLoginAuth2GetSMSRes.unmarshal(buf);
        	mLogin.sendEvent(ETLoginAuth2GetSMSRes);
        }
        	break;
        case 34:
        {
        	LoginEvent.ETLoginAuth2RefreshPicCodeRes refreshPicCodeRes = new LoginEvent.ETLoginAuth2RefreshPicCodeRes();
        	refreshPicCodeRes.unmarshal(buf);
        	mLogin.sendEvent(refreshPicCodeRes);
        }
        	break;
        case 10007:
        	onRegCheckUserExistRes(modType, evtType, buf);
        	break;
        case 10008:
        	onRegRequestSmsRes(modType, evtType, buf);
        	break;
        case 10009:
        	onRegVerifySmsRes(modType, evtType, buf);
        	break;
        case 10010:
        	onRegRegistorRes(modType, evtType, buf);
        	break;
        }
    }

    private void onPingSdkWithDataBinRes(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginPingSdkWithDataBinRes res = new LoginEvent.ETLoginPingSdkWithDataBinRes();
    	// The event is decoded before resTime is stamped, so the stamp marks when this thread
    	// handled the reply. With reqTime and cppRecvTime it spans the round trip up to this
    	// point.
    	res.unmarshall(buf);
        res.resTime = System.currentTimeMillis();
        // A null binData is logged as length 0, so the log line cannot throw on an empty payload.
        YLog.info(
        		"YYSDK",
        		"LoginEventHandler::onPingSdkWithDataBinRes: reqTime:" +
        		res.reqTime + ", cppRecvTime:" + res.cppRecvTime + ", resTime:" + res.resTime + ", data len:" +
        		(res.binData != null ? res.binData.length : 0)
        );
    	// Watchers get the event before the media side. The media side gets res.marshall(), which
    	// re-encodes the event after resTime is set, instead of the original buf.
    	mLogin.sendEvent(res);
    	IProtoMgr.instance().getMedia().onSignal2MediaEvent(modType, evtType, res.marshall());
    }

    private void onReportApRtt(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginReportApRtt res = new LoginEvent.ETLoginReportApRtt();
    	res.unmarshall(buf);
    	mLogin.sendEvent(res);
    	// As with type 10005, the media side gets the re-encoded event rather than buf, and only
    	// after the watchers.
    	IProtoMgr.instance().getMedia().onSignal2MediaEvent(modType, evtType, res.marshall());
    }

    private void onUserLogo(byte[] buf) {
        LoginEvent.ETUInfoLogo evt = new LoginEvent.ETUInfoLogo();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 1
    public void onLoginRes(int modType, int evtType, byte[] buf) {
        LoginEvent.LoginResEvent resEvt = new LoginEvent.LoginResEvent();
        resEvt.unmarshall(buf);

        // Only rescode 200 loads LoginData, reports user activity and forwards the raw buf to the
        // media side. For any other code all three are skipped. The flag passed to the report is
        // true for a named login and false for an anonymous one.
        if (resEvt.rescode == 200) {
            LoginData.getInstance().load();
            mLogin.mProtoMgr.getReport().notifyUserActiveStats(!resEvt.isAnonymous);
            IProtoMgr.instance()
                    .getMedia().onSignal2MediaEvent(modType, evtType, buf);
        }
        YLog.info("YYSDK", "loginImpl logineventHandler isAnony=" + resEvt.isAnonymous);
        // Anonymous results are logged but never given to watchers, whatever the rescode. For
        // example, rescode 200 with isAnonymous true loads LoginData, reports false and tells the
        // media side, but sends no event.
        if(!resEvt.isAnonymous) {
            mLogin.sendEvent(resEvt);
        }
    }

    // 0 event: 2
    public void onLogout(byte[] buf) {
        LoginEvent.ETLogout evt = new LoginEvent.ETLogout();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 8
    public void onRecvSvcData(byte[] buf) {
        LoginEvent.LoginSvcData evt = new LoginEvent.LoginSvcData();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 11
    public void onGetMyInfo(byte[] buf) {
        LoginEvent.ETMyInfo evt = new LoginEvent.ETMyInfo();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 29
    public void onGetMyInfoAnonym(byte[] buf) {
    	LoginEvent.ETMyInfoAnonym evt = new LoginEvent.ETMyInfoAnonym();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 31
    public void onGetMyChanListRes(byte[] buf) {
    	LoginEvent.ETMyChanList evt = new LoginEvent.ETMyChanList();
    	evt.unmarshall(buf);
    	mLogin.sendEvent(evt);
    }

    public void onGetUInfoKeyVal(byte[] buf) {
        LoginEvent.ETUInfoKeyVal evt = new LoginEvent.ETUInfoKeyVal();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    public void onGetUserInfo(byte[] buf) {
        LoginEvent.ETUserInfoRes evt = new LoginEvent.ETUserInfoRes();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 12
    public void onSyncList(byte[] buf) {
        LoginEvent.ETListKeyVal evt = new LoginEvent.ETListKeyVal();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 14
    public void onLoginPicCode(byte[] buf) {
    	LoginEvent.ETPicCode evt = new LoginEvent.ETPicCode();
    	evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 25
    public void onRefreshPicCode(byte[] buf) {
    	LoginEvent.ETRefreshPicCode evt = new LoginEvent.ETRefreshPicCode();
    	evt.unmarshal(buf);
    	mLogin.sendEvent(evt);
    }

    // 0 event: 15
    public void onIMUInfo(byte[] buf) {
        LoginEvent.ETIMUInfoKeyVal evt = new LoginEvent.ETIMUInfoKeyVal();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event: 10002
    public void onTransmitData(int modType, int evtType, byte[] buf) {
    	// Here the media side gets the raw buf before the watchers get the decoded event. Types
    	// 10005 and 10006 use the opposite order.
    	IProtoMgr.instance().getMedia().onSignal2MediaEvent(modType, evtType, buf);
    	LoginEvent.ETLoginTransmitData evt = new LoginEvent.ETLoginTransmitData();
        evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    /**
     * Types 10007 to 10010 are decoded and delivered only to watchers, and the media side is not
     * told. modType and evtType are taken but not read.
     */
    private void onRegCheckUserExistRes(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginRegCheckUserExistRes res = new LoginEvent.ETLoginRegCheckUserExistRes();
    	res.unmarshall(buf);
    	mLogin.sendEvent(res);
    }

    private void onRegRequestSmsRes(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginRegRequestSmsRes res = new LoginEvent.ETLoginRegRequestSmsRes();
    	res.unmarshall(buf);
    	mLogin.sendEvent(res);
    }

    private void onRegVerifySmsRes(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginRegVerifySmsRes res = new LoginEvent.ETLoginRegVerifySmsRes();
    	res.unmarshall(buf);
    	mLogin.sendEvent(res);
    }

    private void onRegRegistorRes(int modType, int evtType, byte[] buf) {
    	LoginEvent.ETLoginRegRegistorRes res = new LoginEvent.ETLoginRegRegistorRes();
    	res.unmarshall(buf);
    	mLogin.sendEvent(res);
    }

    // 0 event: 16
    public void onUInfoModRes(byte[] buf) {
        LoginEvent.ETUInfoModRes evt = new LoginEvent.ETUInfoModRes();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 17
    public void onAddSListRes(byte[] buf) {
        LoginEvent.ETAddSListRes evt = new LoginEvent.ETAddSListRes();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 18
    public void onRemoveSListRes(byte[] buf) {
        LoginEvent.ETRemoveSListRes evt = new LoginEvent.ETRemoveSListRes();
        evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event: 19
    public void onLoginKickoff(byte[] buf) {
        LoginEvent.ETLoginKickoff evt = new LoginEvent.ETLoginKickoff();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event:20
    public void onLinkConnErr(byte[] buf) {
        LoginEvent.ETLoginLinkConnErr evt = new LoginEvent.ETLoginLinkConnErr();
        evt.unmarshall(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event 30
    public void onAnonymLoginRes(byte[] buf) {
    	LoginEvent.AnonymLoginResEvent evt = new LoginEvent.AnonymLoginResEvent();
    	evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event 7
    private void onDCChanged(byte[] buf) {
    	LoginEvent.LoginDCChanged evt = new LoginEvent.LoginDCChanged();
    	evt.unmarshall(buf);

        mLogin.sendEvent(evt);
    }

    // 0 event 3
    public void onAuthUpdate(byte[] buf) {
        LoginEvent.LoginUauthUpdate evt = new LoginEvent.LoginUauthUpdate();
        evt.unmarshall(buf);

        // Stored UAuth data is cleared before the new ticket is set, so nothing from earlier
        // credentials remains. passport and passwd are turned into Strings with the platform
        // default charset.
        UAuth.clearData();
        UAuth.setTicket(new String(evt.passport), new String(evt.passwd),
                evt.ticket);
    }

    // 0 event 1000
    public void onDbgData(byte[] buf) {
        LoginEvent.ETDebugStatus evt = new LoginEvent.ETDebugStatus();
        evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event 23
    public void onLeaveGuildRes(byte[] buf) {
    	LoginEvent.ETLeaveGuildRes evt = new LoginEvent.ETLeaveGuildRes();
    	evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event 22
    public void onMultiReqChannelInfoRes(byte[] buf) {
    	LoginEvent.ETMultiReqChannelInfoRes evt = new LoginEvent.ETMultiReqChannelInfoRes();
    	evt.unmarshal(buf);
    	mLogin.sendEvent(evt);
    }

    // 0 event 5
    public void onSendHttpData(byte[] buf) {
        // data is final so the Runnable below can capture it. Decoding happens here on the event
        // thread, and only the network call is deferred to the pool.
        final LoginEvent.LoginSendHttpData data = new LoginEvent.LoginSendHttpData();
        data.unmarshall(buf);

        // fire-and-forget GET of "url?data"; the response is not read
        ProtoThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;

                try {
                    // The URL is the url bytes, a '?', then the data bytes, with no encoding. For
                    // example, url "base" and data "a=1" give "base?a=1".
                    URL url = new URL(new String(data.url) + "?" +
                            new String(data.data));
                    connection = (HttpURLConnection) url.openConnection();
                    // Connect and read timeouts of 5000 ms each bound how long one pool thread can
                    // be held by a slow server.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);

                    // Calling getInputStream is what sends the request. The stream it returns is
                    // dropped, and the connection is released by disconnect in the finally block.
                    connection.getInputStream();
                } catch (Exception e) {
                    // Any failure, such as a malformed URL, a timeout or an HTTP error status, is
                    // printed and dropped. No event reports it to watchers.
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    // 0 event 26
    public void onDynamicToken(byte[] buf) {
        LoginEvent.ETDynamicToken evt = new LoginEvent.ETDynamicToken();

        evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event 27
    public void onDynamicTokenErr(byte[] buf) {
        LoginEvent.ETDynamicTokenErr evt = new LoginEvent.ETDynamicTokenErr();

        evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }

    // 0 event 28
    public void onSmsCodeRes(byte[] buf) {
    	LoginEvent.ETSmsCodeRes evt = new LoginEvent.ETSmsCodeRes();
        evt.unmarshal(buf);
        mLogin.sendEvent(evt);
    }
}

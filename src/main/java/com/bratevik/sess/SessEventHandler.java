/*
 * Routes session packets by event type to handlers that each build a fresh event object, fill it
 * with unmarshall and give it to SessionImpl.sendEvent. A few handlers first change session state:
 * a successful join rebinds the session ids and sets the sub-channel id, and tuoRen and a
 * change-folder result of 200 set the sub-channel id. In each of these cases the change comes
 * before watchers are notified, so they see the new id. Mic packets are not sent to watchers here
 * but handed, with their sub-type, to a SessMicEventHelper built on the same session.
 */
package com.bratevik.sess;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessMicEvent;
import com.bratevik.outlet.SessMicEvent$ETSessMic;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes session packets, chosen by evtType, into SessEvent objects and passes them to
 * SessionImpl's watchers. Join, change-folder, tuoRen, kickoff and raw-protocol packets are also
 * forwarded unchanged to the media module.
 */
public class SessEventHandler {
    /**
     * Gets the raw mic packet bytes and the mic sub-type from onMicEvent.
     */
    SessMicEventHelper mMicEvtHelper;
    SessionImpl mSess;

    /**
     * The helper is built on the same session, so both this handler and the helper deliver through
     * one SessionImpl.
     */
    public SessEventHandler(SessionImpl sess) {
        mSess = sess;
        mMicEvtHelper = new SessMicEventHelper(mSess);
    }

    /**
     * Private, and reached only through onEvent for type 10060; the decoded result goes to
     * watchers unchanged.
     */
    private void onGetUserPermRes(final byte[] data) {
        SessEvent.ETSessGetUserPermRes res = new SessEvent.ETSessGetUserPermRes();
        res.unmarshall(data);
        mSess.sendEvent(res);
    }

    private void onUpdateUserPerm(final byte[] data) {
        SessEvent.ETSessUpdateUserPerm evt = new SessEvent.ETSessUpdateUserPerm();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    private List<Integer> toListInteger(short[] ids) {
        List<Integer> list = new ArrayList<Integer>();
        for (short id : ids) {
            list.add((int) id);
        }
        return list;
    }

    /**
     * Like most handlers here, the event is a new object per packet and carries whatever
     * unmarshall read from data; nothing is checked before watchers get it.
     */
    public void onAddSubChannel(byte[] data) {
        SessEvent.ETAddSubChannel evt = new SessEvent.ETAddSubChannel();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onAdminList(byte[] data) {
        SessEvent.ETAdminList evt = new SessEvent.ETAdminList();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * A result other than 200 still reaches watchers but leaves the sub-channel id alone and is
     * not forwarded to media. With 200 the sub id is set from mSid and media gets the original
     * bytes, both before watchers are told.
     */
    public void onChangeFolderRes(int modType, int evtType, byte[] data) {
        SessEvent.ETChangeFolderRes res = new SessEvent.ETChangeFolderRes();
        res.unmarshall(data);
        if (res.mRes == 200) {
            mSess.setSubSid(res.mSid);
            IProtoMgr.instance().getMedia()
                .onSignal2MediaEvent(modType, evtType, data);
        }
        mSess.sendEvent(res);
    }

    public void onChannelRolers(byte[] data) {
        SessEvent.ETSessChannelRolers event = new SessEvent.ETSessChannelRolers();
        event.unmarshall(data);
        mSess.sendEvent(event);
    }

    /**
     * modType matters only to handlers that forward to media. The evtType alone picks the
     * handler. Unlisted types are dropped, and 10007 is only logged.
     */
    public void onEvent(int modType, int evtType, byte[] data) {
        // Case labels are not in numeric order. A switch matches by value, so order does not
        // matter, but each type may appear only once or the class will not compile.
        switch (evtType) {
            case 35:
                onGetChannelInfo(data);
                break;
            case 10001:
                onJoinChannelRes(modType, evtType, data);
                break;
            case 10003:
                onMediaProxyInfo(data);
                break;
            case 10004:
                onVideoProxyInfo(data);
                break;
            case 10014:
                onTuoRen(modType, evtType, data);
                break;
            case 10006:
                onlineStat(data);
                break;
            case 3:
                onText(data);
                break;
            case 36:
                onRecvSvcData(data);
                break;
            case 10012:
                onGetUInfo(data);
                break;
            case 10013:
                onGetUInfoPage(data);
                break;
            case 10015:
                onGetSubChInfo(data);
                break;
            case 10011:
                onGetChInfoKeyVal(data);
                break;
            case 39:
                onChangeFolderRes(modType, evtType, data);
                break;
            case 10017:
                onSessMultiKick(data);
                break;
            case 10018:
                onSessMultiKickNtf(data);
                break;
            case 10016:
                onSessKickoff(modType, evtType, data);
                break;
            case 10030:
                onTextChatSvcResultRes(data);
                break;
            case 10032:
                onSessPInfoChanged(data);
                break;
            case 10031:
                onGetRawProtoInfo(modType, evtType, data);
                break;
            case 10043:
                onSessSetUserSpeakable(data);
                break;
            case 10042:
                onSessSetChannelText(data);
                break;
            case 10041:
                onSessDisableVoiceText(data);
                break;
            case 10040:
                onSessUserChatCtrl(data);
                break;
            case 10044:
                onUpdateChanelMember(data);
                break;
            case 10045:
                onChannelRolers(data);
                break;
            case 10046:
                onOneChatText(data);
                break;
            case 10047:
                onOneChatAuth(data);
                break;
            case 10048:
                onAdminList(data);
                break;
            case 10049:
                onUpdateChannelInfoFail(data);
                break;
            case 10050:
                onKickToSubChannel(data);
                break;
            case 10051:
                onKickOffChannel(data);
                break;
            case 10052:
                onRequestOperRes(data);
                break;
            case 10053:
                onRecvImg(data);
                break;
            case 10057:
                onPushChannelAdmin(data);
                break;
            case 10054:
                onPushChannelUser(data);
                break;
            case 10055:
                onAddSubChannel(data);
                break;
            case 10056:
                onRemoveSubChannel(data);
                break;
            case 10058:
                onSubChAdminList(data);
                break;
            case 10059:
                onSubChDisableInfo(data);
                break;
            case 10060:
                onGetUserPermRes(data);
                break;
            case 10061:
                onUpdateUserPerm(data);
                break;
            // Mic packets go to the helper instead of straight to watchers.
            case 10002:
                onMicEvent(data);
                break;
            case 10007:
                YLog.info("proto", "rev app add");
                break;
            default:
                break;
        }
    }

    public void onGetChInfoKeyVal(final byte[] data) {
        SessEvent.ETGetChInfoKeyVal evt = new SessEvent.ETGetChInfoKeyVal();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onGetChannelInfo(final byte[] data) {
        SessEvent.ETonChannelInfo evt = new SessEvent.ETonChannelInfo();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Forwarding happens for every packet of this type and uses the original data, not a
     * re-encoding of evt; media is called before watchers.
     */
    public void onGetRawProtoInfo(int modType, int evtType, byte[] data) {
        SessEvent.ETSessProtoPacket evt = new SessEvent.ETSessProtoPacket();
        evt.unmarshall(data);
        IProtoMgr.instance().getMedia()
            .onSignal2MediaEvent(modType, evtType, data);
        mSess.sendEvent(evt);
    }

    public void onGetSubChInfo(final byte[] data) {
        SessEvent.ETGetSubChInfoKeyVal evt = new SessEvent.ETGetSubChInfoKeyVal();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onGetUInfo(final byte[] data) {
        SessEvent.ETSessUInfo evt = new SessEvent.ETSessUInfo();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onGetUInfoPage(final byte[] data) {
        SessEvent.ETSessUInfoPage evt = new SessEvent.ETSessUInfoPage();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Media is told and watchers are notified whether or not the join succeeded; only the id
     * updates depend on mSuccess.
     */
    public void onJoinChannelRes(int modType, int evtType, byte[] data) {
        SessEvent.ETSessJoinRes res = new SessEvent.ETSessJoinRes();
        res.unmarshall(data);
        // When mSuccess is false the earlier root sid, asid and sub id stay. When it is true,
        // rebind runs before setSubSid, and both run before media and watchers are called.
        if (res.mSuccess) {
            mSess.rebind(res.mRootSid, res.mAsid);
            mSess.setSubSid(res.mSubSid);
        }
        IProtoMgr.instance().getMedia()
            .onSignal2MediaEvent(modType, evtType, data);
        mSess.sendEvent(res);
    }

    public void onMediaProxyInfo(byte[] data) {
        SessEvent.ETSessMediaProxyInfo evt = new SessEvent.ETSessMediaProxyInfo();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onVideoProxyInfo(byte[] data) {
        SessEvent.ETSessVideoProxyInfo evt = new SessEvent.ETSessVideoProxyInfo();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onKickOffChannel(byte[] data) {
        SessEvent.EKickOffChannel evt = new SessEvent.EKickOffChannel();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onKickToSubChannel(byte[] data) {
        SessEvent.EKickToSubChannel evt = new SessEvent.EKickToSubChannel();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * The packet is decoded here only to read micEvtType. The helper receives the original bytes
     * along with that sub-type, and no watcher is called from this method.
     */
    public void onMicEvent(byte[] data) {
        final SessMicEvent$ETSessMic evt = new SessMicEvent$ETSessMic();
        evt.unmarshall(data);
        mMicEvtHelper.handle(evt.micEvtType(), data);
    }

    /**
     * One-to-one chat auth and text events pass straight through without touching session state.
     */
    public void onOneChatAuth(byte[] data) {
        SessEvent.ETOneChatAuth evt = new SessEvent.ETOneChatAuth();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onOneChatText(byte[] data) {
        SessEvent.ETOneChatText evt = new SessEvent.ETOneChatText();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Pushed admin and online-user lists go straight to watchers.
     */
    public void onPushChannelAdmin(byte[] data) {
        SessEvent.ETPushChannelAdmin evt = new SessEvent.ETPushChannelAdmin();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onPushChannelUser(byte[] data) {
        SessEvent.ETPushOnlineUser evt = new SessEvent.ETPushOnlineUser();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onRecvImg(byte[] data) {
        SessEvent.ERecvImg evt = new SessEvent.ERecvImg();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onRecvSvcData(final byte[] data) {
        SessEvent.ETSessSvcData evt = new SessEvent.ETSessSvcData();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onRemoveSubChannel(byte[] data) {
        SessEvent.ETRemoveSubChannel evt = new SessEvent.ETRemoveSubChannel();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onRequestOperRes(byte[] data) {
        SessEvent.ERequestOperRes evt = new SessEvent.ERequestOperRes();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessDisableVoiceText(byte[] data) {
        SessEvent.ETSessDisableVoiceText evt = new SessEvent.ETSessDisableVoiceText();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Unlike the other forwarding handlers, this one notifies watchers before media.
     */
    public void onSessKickoff(int modType, int evtType, byte[] data) {
        SessEvent.ETSessKickoff evt = new SessEvent.ETSessKickoff();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
        IProtoMgr.instance().getMedia()
            .onSignal2MediaEvent(modType, evtType, data);
    }

    /**
     * Multi-kick and its notify variant are separate event classes, and neither changes session
     * state here.
     */
    public void onSessMultiKick(byte[] data) {
        SessEvent.ETSessMultiKick evt = new SessEvent.ETSessMultiKick();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessMultiKickNtf(final byte[] data) {
        SessEvent.ETSessMultiKickNtf evt = new SessEvent.ETSessMultiKickNtf();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessPInfoChanged(byte[] data) {
        SessEvent.ETSessPInfoChanged evt = new SessEvent.ETSessPInfoChanged();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessSetChannelText(byte[] data) {
        SessEvent.ETSessSetChannelText evt = new SessEvent.ETSessSetChannelText();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessSetUserSpeakable(byte[] data) {
        SessEvent.ETSessSetUserSpeakable evt = new SessEvent.ETSessSetUserSpeakable();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSessUserChatCtrl(byte[] data) {
        SessEvent.ETSessUserChatCtrl evt = new SessEvent.ETSessUserChatCtrl();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * A bare pass-through to the media module that builds no event and notifies no watcher; the
     * switch in onEvent does not call it.
     */
    public void onSignal2MediaEvent(int modType, int evtType, byte[] data) {
        IProtoMgr.instance().getMedia().onSignal2MediaEvent(modType, evtType, data);
    }

    public void onSubChDisableInfo(byte[] data) {
        SessEvent.ETGetSubChannelDisableInfoRes evt = new SessEvent.ETGetSubChannelDisableInfoRes();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onSubChAdminList(byte[] data) {
        SessEvent.ETSubChAdminList evt = new SessEvent.ETSubChAdminList();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onText(final byte[] data) {
        SessEvent.ETSessOnText evt = new SessEvent.ETSessOnText();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    public void onTextChatSvcResultRes(byte[] data) {
        SessEvent.ETTextChatSvcResultRes evt = new SessEvent.ETTextChatSvcResultRes();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * The sub id is set from evt.pid without any result check, unlike the change-folder path, and
     * media receives the bytes before watchers do.
     */
    public void onTuoRen(int modType, int evtType, final byte[] data) {
        SessEvent.ETSessTuoRen evt = new SessEvent.ETSessTuoRen();
        evt.unmarshall(data);
        mSess.setSubSid(evt.pid);
        IProtoMgr.instance().getMedia()
            .onSignal2MediaEvent(modType, evtType, data);
        mSess.sendEvent(evt);
    }

    public void onUpdateChanelMember(byte[] data) {
        SessEvent.ETSessUpdateChanelMember evt = new SessEvent.ETSessUpdateChanelMember();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Type 10049 arrives here as an EUpdateChInfo, so watchers must match on that class rather
     * than on this method's name.
     */
    public void onUpdateChannelInfoFail(byte[] data) {
        SessEvent.EUpdateChInfo evt = new SessEvent.EUpdateChInfo();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * Handles type 10006; the online count goes to watchers and no session state changes.
     */
    public void onlineStat(final byte[] data) {
        SessEvent.ETSessOnlineCount evt = new SessEvent.ETSessOnlineCount();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }
}

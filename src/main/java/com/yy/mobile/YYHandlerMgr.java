/*
 * Forwards protocol events from the SDK to registered YYHandler objects as numbered messages.
 * onEvent, the watcher callback, reads the event's module and type codes and casts the event to
 * its concrete class. It then calls notify2UIThread with a fixed message id and a payload: the
 * event, one field from it, or nothing. notify2UIThread walks the handler set and sends a fresh
 * Message to each handler whose canHandleMessage accepts the id, with the varargs array as obj.
 * Handlers live in the one shared instance returned by instance(), and add and remove change which
 * handlers the next dispatch reaches.
 */
package com.yy.mobile;

import android.os.Message;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.ISessWatcher;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.LoginEvent.ETAddSListRes;
import com.bratevik.outlet.LoginEvent.ETLoginKickoff;
import com.bratevik.outlet.LoginEvent.ETLoginTransmitData;
import com.bratevik.outlet.LoginEvent.ETRemoveSListRes;
import com.bratevik.outlet.LoginEvent.LoginResEvent;
import com.bratevik.outlet.LoginEvent.LoginSvcData;
import com.bratevik.outlet.ReportEvent;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessEvent.EKickOffChannel;
import com.bratevik.outlet.SessEvent.EKickToSubChannel;
import com.bratevik.outlet.SessEvent.ERecvImg;
import com.bratevik.outlet.SessEvent.ERequestOperRes;
import com.bratevik.outlet.SessEvent.ETAddSubChannel;
import com.bratevik.outlet.SessEvent.ETAdminList;
import com.bratevik.outlet.SessEvent.ETGetChInfoKeyVal;
import com.bratevik.outlet.SessEvent.ETGetSubChInfoKeyVal;
import com.bratevik.outlet.SessEvent.ETGetSubChannelDisableInfoRes;
import com.bratevik.outlet.SessEvent.ETOneChatAuth;
import com.bratevik.outlet.SessEvent.ETOneChatText;
import com.bratevik.outlet.SessEvent.ETPushChannelAdmin;
import com.bratevik.outlet.SessEvent.ETPushOnlineUser;
import com.bratevik.outlet.SessEvent.ETRemoveSubChannel;
import com.bratevik.outlet.SessEvent.ETSessChannelRolers;
import com.bratevik.outlet.SessEvent.ETSessDisableVoiceText;
import com.bratevik.outlet.SessEvent.ETSessGetUserPermRes;
import com.bratevik.outlet.SessEvent.ETSessKickoff;
import com.bratevik.outlet.SessEvent.ETSessMediaProxyInfo;
import com.bratevik.outlet.SessEvent.ETSessMultiKick;
import com.bratevik.outlet.SessEvent.ETSessMultiKickNtf;
import com.bratevik.outlet.SessEvent.ETSessOnText;
import com.bratevik.outlet.SessEvent.ETSessOnlineCount;
import com.bratevik.outlet.SessEvent.ETSessPInfoChanged;
import com.bratevik.outlet.SessEvent.ETSessSetChannelText;
import com.bratevik.outlet.SessEvent.ETSessSetUserSpeakable;
import com.bratevik.outlet.SessEvent.ETSessTuoRen;
import com.bratevik.outlet.SessEvent.ETSessUInfo;
import com.bratevik.outlet.SessEvent.ETSessUInfoPage;
import com.bratevik.outlet.SessEvent.ETSessUpdateChanelMember;
import com.bratevik.outlet.SessEvent.ETSessUpdateUserPerm;
import com.bratevik.outlet.SessEvent.ETSessUserChatCtrl;
import com.bratevik.outlet.SessEvent.ETSessVideoProxyInfo;
import com.bratevik.outlet.SessEvent.ETSubChAdminList;
import com.bratevik.outlet.SessEvent.ETTextChatSvcResultRes;
import com.bratevik.outlet.SessEvent.EUpdateChInfo;
import com.bratevik.outlet.SessMicEvent;
import com.bratevik.outlet.SessMicEvent$ETSessMic;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcEvent$evtType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class YYHandlerMgr implements ISessWatcher, IWatcher {
    private static final String TAG = "YYSDK";
    /**
     * Created by instance() on its first call and null until then.
     */
    private static YYHandlerMgr m_instance = null;
    /**
     * Copy-on-write set, so iteration in notify2UIThread runs over a snapshot. A handler added or
     * removed during a dispatch neither breaks that loop nor changes which handlers it reaches.
     * Because this is a set, a handler added twice still gets each message once.
     */
    private CopyOnWriteArraySet<YYHandler> mHandlers = new CopyOnWriteArraySet<YYHandler>();

    /**
     * Returns the shared manager, creating it on the first call; every later call returns that
     * same object, so all callers work with one handler set.
     */
    public static YYHandlerMgr instance() {
        if (m_instance == null) {
            m_instance = new YYHandlerMgr();
        }

        return m_instance;
    }

    /**
     * Registers a handler for later dispatches; it receives only the ids for which its
     * canHandleMessage returns true.
     */
    public void add(YYHandler handler) {
        mHandlers.add(handler);
    }

    /**
     * Unregisters a handler; removing one that was never added leaves the set unchanged. A
     * dispatch that is already iterating keeps its snapshot, so the handler can still get that one
     * message.
     */
    public void remove(YYHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * Sends an id with no payload. The cast passes a null array rather than an empty one, so
     * receivers see msg.obj as null; report event 6 below takes this path.
     */
    public boolean notify2UIThread(int msgId) {
        return notify2UIThread(msgId, (Object[]) null);
    }

    /**
     * Delivers msgId to each registered handler that accepts it and returns true whether or not
     * any handler took it. The varargs array itself becomes msg.obj, so a single payload arrives
     * wrapped. For example, notify2UIThread(20003, text) gives each receiver an Object[] of length
     * 1 whose element 0 is text, and notify2UIThread(10007, type) gives an Object[] holding a
     * boxed Integer.
     */
    public boolean notify2UIThread(int msgId, Object... arg) {
        Iterator<YYHandler> ite = mHandlers.iterator();
        YYHandler handler = null;
        while (ite.hasNext()) {
            handler = ite.next();
            if (handler.canHandleMessage(msgId)) {
                // Each accepting handler gets its own Message, because one Android Message cannot
                // be queued twice. Only the obj array is shared between them, so a receiver that
                // changes its contents changes them for the others as well.
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.obj = arg;
                handler.sendMessage(msg);
            }
        }
        return true;
    }

    // Maps SDK events to UI message ids by module: 0 login, 1 session, 3 report, 4 service.
    @Override
    public void onEvent(ProtoEvent event) {
        // Service module: message ids here are 1, 3 and 5, not the five- and six-digit ids used by
        // the other modules, and each event is forwarded whole as element 0 of msg.obj.
        if (event.modType() == 4) {
            switch (event.eventType()) {
            case SvcEvent$evtType.ETSVC_SERVICE_DATA:
                notify2UIThread(1, (SvcEvent.ETSvcData)event);
                break;
            case SvcEvent$evtType.ETSVC_CHANNEL_STATE:
                notify2UIThread(3, (SvcEvent.ETSvcChannelState)event);
                break;
            case SvcEvent$evtType.ETSVC_OPERATE_RES:
                notify2UIThread(5, (SvcEvent.ETSvcOperateRes)event);
                break;
            default:
                break;
            }
        } // svc
        else if (event.modType() == 1) {
            // Session module: for most types the message id is the event type plus 10000, so type
            // 10014 becomes 20014. Each cast relies on the type code matching the event's class; a
            // mismatch throws ClassCastException out of onEvent.
            switch (event.eventType()) {
            case 10001:
                notify2UIThread(20001, (SessEvent.ETSessJoinRes)event);
                break;
            case 10002:
                SessMicEvent$ETSessMic micEvt = (SessMicEvent$ETSessMic)event;
                YLog.info(TAG, "EVENT_SESS_MIC MicEvtType=" + micEvt.micEvtType());
                // Every mic event is logged above, but only types 3 to 21 and 23 are forwarded as
                // message 20002; type 22 and any other value stop here with no message.
                switch (micEvt.micEvtType()) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                    notify2UIThread(20002, micEvt);
                    break;
                default:
                    break;
                }
                break;
            case 10003:
                SessEvent.ETSessMediaProxyInfo mediaProxyInfo = (ETSessMediaProxyInfo)event;
                break;
            case 10004:
                SessEvent.ETSessVideoProxyInfo videoProxyInfo = (ETSessVideoProxyInfo)event;
                break;
            case 10006:
                notify2UIThread(20006, (ETSessOnlineCount)event);
                break;
            case 10011:
                notify2UIThread(20011, (ETGetChInfoKeyVal)event);
                break;
            case 10012:
                notify2UIThread(20012, (ETSessUInfo)event);
                break;
            case 10013:
                notify2UIThread(20013, (ETSessUInfoPage)event);
                break;
            case 10014:
                ETSessTuoRen tuoRen = (ETSessTuoRen)event;
                YLog.debug(TAG, "get tuoren msg uid " + tuoRen.uid + " admin" + tuoRen.admin
                        + " to" + tuoRen.pid);
                notify2UIThread(20014, tuoRen);
                break;
            case 10015:
                // chInfos is read for the log line before the message is sent, so this case needs
                // that array to be present for 20015 to go out.
                ETGetSubChInfoKeyVal subChKver = (ETGetSubChInfoKeyVal)event;
                YLog.info(TAG, "kelvin onGetSubChInfo subCh size="
                        + subChKver.chInfos.length);
                notify2UIThread(20015, subChKver);
                break;
            case 10016:
                // Here the message is sent before the log string is built, so receivers get 20016
                // even if assembling the log text fails; case 10014 above logs first instead.
                ETSessKickoff kickoff = (ETSessKickoff)event;
                notify2UIThread(20016, kickoff);
                YLog.debug(TAG, "get sess kickoff uid" + kickoff.uid + " sid"
                        + kickoff.sid + " amdin"
                        + kickoff.admin + " toCh" + kickoff.toCh + " reason"
                        + new String(kickoff.reason));
                break;
            case 10017:
                ETSessMultiKick multiKick = (ETSessMultiKick)event;
                YLog.info(TAG, "ETSessMultiKick sid=" + multiKick.mSid
                    + " context=" + multiKick.mKickContext);
                notify2UIThread(20017, multiKick);
                break;
                
            case 10018:
                ETSessMultiKickNtf multiKickNtf = (ETSessMultiKickNtf)event;
                YLog.info(TAG, "ETSessMultiKickNtf uid=" + multiKickNtf.mUid 
                    + " sid=" + multiKickNtf.mSid + " toCh=" + multiKickNtf.mToCh
                    + " reason=" + new String(multiKickNtf.mReason));
                notify2UIThread(20018, multiKickNtf);
                break;
            // Types 3 and 39 are low numbers but still follow the plus-10000 rule, giving 20003
            // and 20039.
            case 3:
                ETSessOnText text = (ETSessOnText)event;
                notify2UIThread(20003, text);
                break;
            case 39:
                notify2UIThread(20039, (SessEvent.ETChangeFolderRes)event);
                break;
            case 10030:
                ETTextChatSvcResultRes txtChatRt = (ETTextChatSvcResultRes)event;
                notify2UIThread(20030, txtChatRt);
                break;
            case 10032:
                ETSessPInfoChanged pinfo = (ETSessPInfoChanged)event;
                notify2UIThread(20032, pinfo);
                break;
            case 10040:
                ETSessUserChatCtrl ctrl = (ETSessUserChatCtrl)event;
                notify2UIThread(20040, ctrl);
                break;
            case 10041:
                ETSessDisableVoiceText disableTxt = (ETSessDisableVoiceText)event;
                notify2UIThread(20041, disableTxt);
                break;
            case 10042:
                ETSessSetChannelText setChTxt = (ETSessSetChannelText)event;
                notify2UIThread(20042, setChTxt);
                break;
            case 10043:
                ETSessSetUserSpeakable setUserSpeak = (ETSessSetUserSpeakable)event;
                notify2UIThread(20043, setUserSpeak);
                break;
            case 10044:
                ETSessUpdateChanelMember upChMember = (ETSessUpdateChanelMember)event;
                notify2UIThread(20044, upChMember);
                break;
            case 10045:
                ETSessChannelRolers chRoler = (ETSessChannelRolers)event;
                notify2UIThread(20045, chRoler);
                break;
            case 10046:
                ETOneChatText oneChat = (ETOneChatText)event;
                notify2UIThread(20046, oneChat);
                break;
                
            case 10047:
                ETOneChatAuth oneChatAuth = (ETOneChatAuth)event;
                notify2UIThread(20047, oneChatAuth);
                break;
            case 10048:
                ETAdminList adminList = (ETAdminList)event;
                notify2UIThread(20048, adminList);
                break;
            case 10049:
                EUpdateChInfo updateChInfo = (EUpdateChInfo)event;
                notify2UIThread(20049, updateChInfo);
                break;
            case 10050:
                EKickToSubChannel kickToSubCh = (EKickToSubChannel)event;
                notify2UIThread(20050, kickToSubCh);
                break;
            case 10051:
                EKickOffChannel kickOffCh = (EKickOffChannel)event;
                notify2UIThread(20051, kickOffCh);
                break;
            case 10052:
                ERequestOperRes requestOper = (ERequestOperRes)event;
                notify2UIThread(20052, requestOper);
                break;
            case 10053:
                ERecvImg recvImg = (ERecvImg)event;

                notify2UIThread(20053, recvImg);
                break;
            case 10054:
                ETPushOnlineUser pushOnlineUsers = (ETPushOnlineUser)event;
                notify2UIThread(20054, pushOnlineUsers);
                break;
            case 10055:
                ETAddSubChannel addSubChannel = (ETAddSubChannel)event;
                notify2UIThread(20055, addSubChannel);
                break;
            case 10056:
                ETRemoveSubChannel removeSubChannel = (ETRemoveSubChannel)event;
                notify2UIThread(20056, removeSubChannel);
                break;
            case 10057:
                ETPushChannelAdmin channelAdmin = (ETPushChannelAdmin)event;
                notify2UIThread(20057, channelAdmin);
                break;
            case 10058:
                ETSubChAdminList subChAdminList = (ETSubChAdminList)event;
                notify2UIThread(20058, subChAdminList);
                break;

            case 10059:
                ETGetSubChannelDisableInfoRes chDisableInfo = (ETGetSubChannelDisableInfoRes)event;
                notify2UIThread(20059, chDisableInfo);
                break;
            case 10060:
                ETSessGetUserPermRes getUserPerm = (ETSessGetUserPermRes)event;
                notify2UIThread(20060, getUserPerm);
                break;
            case 10061:
                ETSessUpdateUserPerm updateUserPerm = (ETSessUpdateUserPerm)event;
                notify2UIThread(20061, updateUserPerm);
                break;
            default:
                break;
            }// switch
        } // sess
        else if (event.modType() == 0) {
            // Login module: ids are mostly 10000 plus the event type, so type 1 gives 10001 and
            // type 31 gives 10031. Several cases below break this rule, so check the case itself,
            // not the formula, when wiring a receiver.
            switch (event.eventType()) {
            case 1:
                notify2UIThread(10001, (LoginResEvent) event);
                break;
            case 8:
                notify2UIThread(10008, (LoginSvcData) event);
                break;
            case 7:
                // Only the int field is forwarded, boxed as an Integer at element 0 of msg.obj,
                // not the event object.
                int type = ((LoginEvent.LoginDCChanged)event).type;
                notify2UIThread(10007, type);
                break;
            case 11:
                notify2UIThread(10011, (LoginEvent.ETMyInfo) event);
                break;
            case 12:
                notify2UIThread(10012, (LoginEvent.ETListKeyVal) event);
                break;
            case 13:
                notify2UIThread(10013, (LoginEvent.ETUInfoLogo) event);
                break;
            case 14:
                notify2UIThread(10014, (LoginEvent.ETPicCode) event);
                break;
            case 15:
                notify2UIThread(10015, (LoginEvent.ETIMUInfoKeyVal) event);
                break;
            case 16:
                notify2UIThread(10016, (LoginEvent.ETUInfoModRes) event);
                break;
            case 17: {
                ETAddSListRes addRes = (ETAddSListRes)event;
                notify2UIThread(10017, addRes);
                YLog.info(TAG, "ETLOGIN_ADD_SLIST_RES sid=" + addRes.sid + " nick=" + new String(addRes.nick));
                break;
            }
            case 18: {
                ETRemoveSListRes removeRes = (ETRemoveSListRes)event;
                notify2UIThread(10018, removeRes);
                YLog.info(TAG, "ETLOGIN_REMOVE_SLIST_RES sid=" + removeRes.sid);
                break;
            }
            case 19: {
                ETLoginKickoff kickoff = (ETLoginKickoff)event;
                notify2UIThread(10019, kickoff);
                YLog.info(TAG, "ETLoginKickoff reason=" + new String(kickoff.strReason)
                        + " uReason=" + kickoff.uReason);
                break;
            }
            case 20: {
                // Type 20 is sent as 10021, not 10020; 10020 is used for event type 10002 below.
                notify2UIThread(10021, (LoginEvent.ETLoginLinkConnErr) event);
                break;
            }
            case 10002: {
                ETLoginTransmitData transmitData = (ETLoginTransmitData)event;
                // Event type 10002 is sent as message 10020, and the message goes out before the
                // uri is logged.
                notify2UIThread(10020, transmitData);
                YLog.info(TAG, "ETLOGIN_TRANSMIT_DATA uri=" + transmitData.uri);
                break;
            }
            case 22: {
                notify2UIThread(10022, (LoginEvent.ETMultiReqChannelInfoRes) event);
                break;
            }
            case 23: {
                notify2UIThread(10023, (LoginEvent.ETLeaveGuildRes) event);
                break;
            }
            case 25: {
                notify2UIThread(10025, (LoginEvent.ETRefreshPicCode)event);
                break;
            }
            case 26: {
        	notify2UIThread(10026, (LoginEvent.ETDynamicToken)event);
                break;
        	}
            case 27: {
        	notify2UIThread(10027, (LoginEvent.ETDynamicTokenErr)event);
                break;
            }
            case 28: {
        	notify2UIThread(10028, (LoginEvent.ETSmsCodeRes)event);
                break;
            }
            case 29: {
        	notify2UIThread(10029, (LoginEvent.ETMyInfoAnonym)event);
                break;
            }
            case 30: {
        	notify2UIThread(10030, (LoginEvent.AnonymLoginResEvent)event);
                break;
            }

            case 31: {
        	notify2UIThread(10031, (LoginEvent.ETMyChanList)event);
                break;
            }
            case 32: {
                // Types 32 and 33 use the six-digit ids 110001 and 110002, not 10032 and 10033.
                notify2UIThread(110001, (LoginEvent.ETLoginAuth2GetSMSRes)event);
                break;
            }
            case 33: {
                notify2UIThread(110002, (LoginEvent.ETLoginAuth2Res)event);
                break;
            }
            case 10006: {
                // Login types 10005 to 10010 map to 100000 plus the type, so 10006 becomes 110006
                // and 10010 becomes 110010.
                notify2UIThread(110006, (LoginEvent.ETLoginReportApRtt)event);
                break;
            }
            case 10005: {
                notify2UIThread(110005, (LoginEvent.ETLoginPingSdkWithDataBinRes)event);
                break;
            }
            case 10007: {
                notify2UIThread(110007, (LoginEvent.ETLoginRegCheckUserExistRes)event);
                break;
            }
            case 10008: {
                notify2UIThread(110008, (LoginEvent.ETLoginRegRequestSmsRes)event);
                break;
            }
            case 10009: {
                notify2UIThread(110009, (LoginEvent.ETLoginRegVerifySmsRes)event);
                break;
            }
            case 10010: {
                notify2UIThread(110010, (LoginEvent.ETLoginRegRegistorRes)event);
                break;
            }
            case 1000: {
                // Type 1000 is sent as 11000 with only the status field as payload, boxed at
                // element 0 of msg.obj.
                notify2UIThread(11000, ((LoginEvent.ETDebugStatus)event).status);
                break;
            }
            default:
                break;
            } // switch
        } // login
        else if (event.modType() == 3) {
            // Report module: the id is 30000 plus the event type. Types 1 and 3 forward a single
            // field, types 4 and 7 the event itself, and type 6 no payload.
            switch (event.eventType()) {
            case 1: {
                ReportEvent.ETCrashSig crashSig = (ReportEvent.ETCrashSig)event;
                // The signal value, not the event, goes into msg.obj, and the log line follows the
                // send.
                notify2UIThread(30001, crashSig.signal);
                YLog.info(TAG, "ETREPORT_CRASH_SIG signal=" + crashSig.signal);
                break;
            }
            case 3: {
                ReportEvent.ETStatus status = (ReportEvent.ETStatus)event;
                notify2UIThread(30003, status.status);
                YLog.info(TAG, "ETREPORT_STATUS status=" + status.status);
                break;
            }
            case 4: {
                ReportEvent.ETReportTimeout timeout = (ReportEvent.ETReportTimeout)event;
                notify2UIThread(30004, timeout);
                YLog.info(TAG, "ETREPORT_PROTO_TO context=" + timeout.context);
                break;
            }
            case 6: {
                // With no extra arguments this calls the one-argument overload, so msg.obj is null
                // for 30006.
                notify2UIThread(30006);
                YLog.info(TAG, "ETREPORT_LINK_NOT_READY");
                break;
            }
            case 7: {
        	// The whole event is forwarded; receivers read it from element 0 of msg.obj.
        	notify2UIThread(30007, (ReportEvent.ETReportUserActiveStats)event);
            YLog.info(TAG, "onUserActiveStats");
                break;
            }
            default:
                break;
            }
        } // report
    }
}

/*
 * Tracks the local user's microphone status in a class session and passes each change on to
 * registered MicListener objects. Two event sources feed it. One is a YYHandler built on the main
 * Looper that receives channel messages through the handler manager. The other is a SuiteListener
 * added to the SuiteService that reports hand-up replies and student lists. init registers both
 * and release removes them; setChannel supplies the uid and channel ids that the handler filters
 * against and that isOnMic and isSpeakable look up. State lives in the mic state, the enabled flag
 * and three uid lists, each changed through a setter that then notifies listeners.
 */
package com.zaltenex.service.mic;

import android.os.Looper;

import com.zaltenex.edusdk.SuiteListener;
import com.zaltenex.edusdk.SuiteListenerImpl;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.CLog;
import com.yy.mobile.YYHandler;
import com.yy.mobile.YYHandlerMgr;
import com.bratevik.outlet.SessEvent;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class MicService {
    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners inside a callback
     * without disturbing the current loop; adding the same listener twice keeps one entry.
     */
    CopyOnWriteArraySet<MicListener> listeners = new CopyOnWriteArraySet<>();

    SuiteService suiteService;
    private SuiteListener suiteListener;
    private YYHandler handler;

    // 当前上麦状态
    private int micState = 0;
    // 当前我是否可以说话
    private boolean micEnabled = true;
    private List<Integer> micUids = new ArrayList<>(); // 在麦学生 uid列表
    private List<Integer> speakUids = new ArrayList<>(); // 可以说话的学生uid列表
    private List<Integer> queueUids = new ArrayList<>(); // 排麦学生 uid列表
    long topSid;
    long subSid;
    int topSidInt;
    int subSidInt;
    int uid;
    private YYHandlerMgr handlerMgr;

    /**
     * Acts only on a real change. A new state also empties the mic and speak lists without sending
     * list updates, so listeners learn of it only through onMicStateChanged. Values used in this
     * class are 0, 1 and 2, set by the channel-info handler and the classroom behavior callbacks.
     */
    private void setMicState(int micState) {
        if (this.micState != micState) {
            micUids.clear(); // 清空麦上用户ID
            speakUids.clear(); // 清空可以说话用户ID
            this.micState = micState;
            for (MicListener lis : listeners) {
                lis.onMicStateChanged(micState);
            }
        }
    }

    /**
     * Replaces the contents rather than the list itself, so a reference handed out by getMicUids
     * keeps seeing the current users; listeners receive that same live list.
     */
    private void setMicUids(List<Integer> uids){
        micUids.clear();
        micUids.addAll(uids);
        // 通知麦上用户更新
        for (MicListener lis : listeners) {
            lis.onMicUidsUpdated(this.micUids);
        }
    }

    /**
     * Adds uids when set is true and removes them when false, then notifies listeners either way,
     * even when nothing changed. Adding skips uids already present, so the list holds no
     * duplicates and removal can stop at the first match; for example speakUids [3, 7] with set
     * true and [7, 9] becomes [3, 7, 9], and then set false with [3] leaves [7, 9].
     */
    private void  updateSpeakable(boolean set, int[] uidsArr ) {
        if (set) {
            // 添加可发言权限的用户，刷新新麦可以说话用户列表
            for (int newUid : uidsArr) {
                // 用户可说话ID列表中不包含，则添加
                boolean bFound = false;
                for (Integer uid : speakUids) {
                    if (newUid == uid) {
                        bFound = true;
                        break;
                    }
                }
                if (!bFound) {
                    speakUids.add(newUid);
                }
            }
        } else {
            // 移除用户发言权限，刷新对应麦可以说话用户的列表
            for (int removeUid : uidsArr) {
                for (int index = 0; index < speakUids.size(); index++) {
                    // removeUid is a primitive, so the stored Integer is unboxed and compared by
                    // value, not by reference.
                    if (speakUids.get(index) == removeUid) {
                        // remove(int) removes by position, which is why the loop tracks an index
                        // instead of removing by value.
                        speakUids.remove(index);
                        break;
                    }
                }
            }
        }
        // 通知可说话用户列表更新
            for (MicListener lis : listeners) {
                lis.onSpeakUidsUpdated(speakUids);
            }

    }


    /**
     * Same replace-in-place pattern as setMicUids, so the list from getQueueUids reflects later
     * updates.
     */
    private void setQueueUids(List<Integer> uids){
        queueUids.clear();
        queueUids.addAll(uids);
        // 通知排麦用户更新
            for (MicListener lis : listeners) {
                lis.onQueueUidsUpdated(queueUids);
            }
    }


    /**
     * Undoes what init registered: the suite listener always, and the handler only when both the
     * manager and the handler exist.
     */
    public void release() {
        suiteService.removeListener(suiteListener);
        suiteService = null;
        suiteListener = null;

        if (null != handlerMgr && handler!=null){
            handlerMgr.remove(handler);
            handlerMgr = null;
            handler = null;
        }

    }

    /**
     * The handlers drop any event whose ids or uid do not match these fields, so this must be set
     * before channel events arrive.
     */
    public void setChannel(int myuid, long sid, long ssid){
        uid = myuid;
        topSid = sid;
        subSid = ssid;
        // Events carry int ids, so the channel ids are narrowed once here; the cast keeps the low
        // 32 bits, so a sid of 5 stays 5 and matches an event id of 5.
        topSidInt = (int) topSid;
        subSidInt = (int) subSid;

    }

    /**
     * Registers the channel handler with hmgr and a listener on suiteService, so both must be
     * non-null at this call.
     */
    public void init(YYHandlerMgr hmgr, SuiteService suiteService){
        handlerMgr = hmgr;
        this.suiteService = suiteService;
        registerHandlers();

    }


    /**
     * Listeners hear only real flips, so repeated enable or disable events stay silent.
     */
    public void setMicEnabled(boolean micEnabled) {
        if (this.micEnabled != micEnabled) {
            this.micEnabled = micEnabled;
            for (MicListener lis : listeners) {
                lis.onMicEnabledChanged(micEnabled);
            }
        }
    }

    public boolean addListener(MicListener listener) {
        return listeners.add(listener);
    }

    /**
     * Does nothing after release, because release sets suiteService to null.
     */
    public void handup() {
        if (suiteService != null) {
            suiteService.handup();
        }
    }

    public boolean removeListener(MicListener listener) {
        return listeners.remove(listener);
    }

    private void registerHandlers(){

        // Methods below are routed by the message number in their annotation; they take effect
        // only once the handler is added to handlerMgr.
        handler = new YYHandler(Looper.getMainLooper()) {
            @YYHandler.MessageHandler(message = 20041)
            public void onDisableVoiceText(SessEvent.ETSessDisableVoiceText voiceText){
                CLog.debug("LC:MicService", "ChannelMessage onDisableVoiceText Type: " + voiceText.mType + " Disable: " + voiceText.mDisable + " UID: " + voiceText.mUid);

                // Ignores events for other channels or other users.
                if (topSidInt != voiceText.mTopSid || subSidInt != voiceText.mSubSid || uid != voiceText.mUid) {
                    return;
                }

                // Only type 0 is acted on; other types are just logged above. mDisable true turns
                // the local mic off.
                switch (voiceText.mType) {
                    case 0:
                    {
                        setMicEnabled(voiceText.mDisable ? false : true);
                        break;
                    }
                }
            }

            @YYHandler.MessageHandler(message = 20043)
            public void onSetUserSpeakable(SessEvent.ETSessSetUserSpeakable set){
                CLog.debug("LC:MicService", "ChannelMessage onSetUserSpeakable set: " + set.mSet);

                // Only the channel is checked here, not the uid, because the event carries a list
                // of uids.
                if (set.mTopSid != topSidInt || set.mSubSid != subSidInt) {
                    return;
                }
                updateSpeakable(set.mSet, set.mUids);

            }

            @YYHandler.MessageHandler(message = 20015)
            public void onSubChInfo( SessEvent.ETGetSubChInfoKeyVal subChInfoVal){
                CLog.debug("LC:MicService",  "ChannelMessage get onSubChInfo sid " +  topSid + " ch size " + subChInfoVal.chInfos.length);

                for (SessEvent.ChInfoKeyVal chInfo : subChInfoVal.chInfos) {
                    CLog.debug("LC:MicService",  "get onSubChInfo sid " +  topSid + "chInfos size " + chInfo.strVal.size());
                    // Each entry is matched by the sub-channel id stored under key 257, parsed as
                    // a long and compared with subSid; entries for other sub-channels are skipped.
                    String sid = new String(chInfo.getStrVal(257));
                    try{
                        long ssid = Long.parseLong(sid);
                        if (ssid == subSid) {
                            String micStat = new String(chInfo.getStrVal(275));
                            // The value under key 275 maps inversely: 0 sets state 1, 1 sets state
                            // 0, and other values or an empty string leave the state alone.
                            if (!TextUtils.isEmpty(micStat))
                            {
                                int micState = Integer.parseInt(micStat);
                                if (micState == 0) {
                                    setMicState(1);
                                } else if (micState == 1) {
                                    setMicState(0);
                                }
                            }
                        }
                    }catch (Exception e) {
                        String errStr =  "onSubChInfo parseLong exception sid=" + sid;
                        CLog.info("LC:MicService", errStr);
                    }
                }
            }

            @YYHandler.MessageHandler(message = 20040)
            public void onUserChatCtrl(SessEvent.ETSessUserChatCtrl userChatCtrl){
                // Unlike onDisableVoiceText, this applies without checking channel or uid.
                setMicEnabled(userChatCtrl.mDisableVoice ? false : true);
            }


        };
        handlerMgr.add(handler);

        // Hand-up replies pass through to listeners unchanged, while student lists go through the
        // setters so the stored copies stay current before listeners are told.
        suiteListener = new SuiteListenerImpl() {
            @Override
            public void onHandupResp(int resp) {
                for (MicListener lis : listeners) {
                    lis.onHandupResp(resp);
                }
            }

            @Override
            public void onCancelHandupResp(int resp) {
                for (MicListener lis : listeners) {
                    lis.onCancelHandupResp(resp);
                }
            }

            @Override
            public void onHandupStudentUpdate(List<Integer> uids) {
                setMicUids(uids);
            }

            @Override
            public void onPlatformStudentUpdate(List<Integer> uids) {
                setQueueUids(uids);
            }

            @Override
            public void onClassroomBehaviorBegin(int type) {
                // Changes state only when a teacher uid above 0 is known and the type is 2 or 3;
                // begin sets state 2 and end sets state 0.
                if (suiteService.getTeacherUid() > 0) {
                    if (type == 2 || type == 3) {
                        setMicState(2);
                    }
                }
            }

            @Override
            public void onClassroomBehaviorEnd(int type) {
                if (suiteService.getTeacherUid() > 0) {
                    if (type == 2 || type == 3) {
                        setMicState(0);
                    }
                }
            }
        };
        suiteService.addListener(suiteListener);

    }

    public int getMicState() {
        return micState;
    }

    public void cancelHandup() {
        suiteService.cancelHandup();
    }

    /**
     * Linear scan of micUids for the uid given to setChannel; before any setChannel call that uid
     * is 0.
     */
    public boolean isOnMic() {
        boolean isOnMic = false;
        for (int uid1 : micUids) {
            if (uid1 == uid) {
                isOnMic = true;
                break;
            }
        }
        return isOnMic;
    }

    /**
     * Same scan over speakUids, which updateSpeakable keeps free of duplicates.
     */
    public boolean isSpeakable(){
        boolean speakable = false;
        for (int uid1 : speakUids) {
            if (uid1 == uid) {
                speakable = true;
                break;
            }
        }
        return speakable;
    }

    public boolean isMicEnabled(){
        return micEnabled;
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later updates and any changes
     * they make reach this service.
     */
    public List<Integer> getMicUids() {
        return micUids;
    }


    public List<Integer> getQueueUids() {
        return queueUids;
    }

}

/*
 * Routes incoming mic payloads by integer type to per-type handlers that decode the bytes into
 * typed events and push them to the session. The constructor builds the type-to-handler table
 * once, passing itself to each handler so they can reach mSess. Then handle looks up the type and
 * runs the matching handler.
 */
package com.bratevik.sess;

import android.util.SparseArray;

import com.bratevik.outlet.SessMicEvent$SessMicEvtType;

public class SessMicEventHelper {

    /**
     * Session that every registered handler reads through its owner at dispatch time, so replacing
     * it redirects all later events.
     */
    public SessionImpl mSess;

    /**
     * Dispatch table keyed by event-type constant; SparseArray.put replaces any earlier entry, so
     * if two constants shared a value the later registration would win.
     */
    SparseArray<ISessMicEventHandler> mHandler = new SparseArray<>();

    public SessMicEventHelper(SessionImpl sess) {
        mSess = sess;


        mHandler.put(SessMicEvent$SessMicEvtType.MIC_SYNC, new SessMicEventHelper$onMicSync(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_DISABLE, new SessMicEventHelper$onMicDisable(this));

        mHandler.put(SessMicEvent$SessMicEvtType.MIC_DRAG, new SessMicEventHelper$onMicDrag(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_LEAVE, new SessMicEventHelper$onMicLeav(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_ADD, new SessMicEventHelper$onMicAdd(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_ADDBATCH, new SessMicEventHelper$onMicAddBatch(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_KICKOFF, new SessMicEventHelper$onMicKick(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_DOUBLETIME, new SessMicEventHelper$onMicDoubleTime(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_MUTE, new SessMicEventHelper$onMicMute(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_MOVE, new SessMicEventHelper$onMicMove(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_TURN, new SessMicEventHelper$onMicTurn(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_TIMEOUT, new SessMicEventHelper$onMicTimeout(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_CHANGE, new SessMicEventHelper$onMicChange(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_MOVE2TOP, new SessMicEventHelper$onMicMove2Top(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_OVER_MIC_USER_MAX, new SessMicEventHelper$onOverMicUserMax(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_OPERA_FAILED, new SessMicEventHelper$onMicOperaFailed(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_MUTI_INVITE, new SessMicEventHelper$onMutiInvite(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_REPLY_MUTI_INVITE, new SessMicEventHelper$onReMutiInvite(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_PUSH_TO_MUTI_MIC, new SessMicEventHelper$onPush2MutiMic(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_OVER_MUTI_MIC_LIMIT, new SessMicEventHelper$onOverMutiLimit(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_TOP_MUTI_MIC_LEAVE, new SessMicEventHelper$onTopMutiMicLeave(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_TIME_CHANGE, new SessMicEventHelper$onMicTimeChange(this));
        mHandler.put(SessMicEvent$SessMicEvtType.MIC_CLEAR, new SessMicEventHelper$onMicKickAll(this));
    }

    /**
     * Looks up the handler for type and lets it unmarshall data and send the event; for example, a
     * MIC_CLEAR type reaches the kick-all handler.
     */
    public void handle(int type, byte[] data) {
        ISessMicEventHandler handler = mHandler.get(type);
        // SparseArray.get returns null for an unregistered type, so unknown types are dropped
        // silently with no event sent.
        if (handler != null) {
            handler.onMicEvent(data, this);
        }
    }
}

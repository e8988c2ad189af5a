package com.bratevik.sess;

import android.util.SparseArray;

/**
 * Dispatches raw mic event payloads by integer type code to one handler each; every handler gets
 * this helper as its owner.
 */
public class SessMicEventHelper {

    public SessionImpl mSess;

    /**
     * Keyed by event type. Codes need not be contiguous or ordered; a repeated key would replace
     * the earlier handler.
     */
    SparseArray<ISessMicEventHandler> mHandler = new SparseArray<>();

    public SessMicEventHelper(SessionImpl sess) {
        mSess = sess;


        mHandler.put(4, new SessMicEventHelper$onMicSync(this));
        mHandler.put(5, new SessMicEventHelper$onMicDisable(this));

        mHandler.put(11, new SessMicEventHelper$onMicDrag(this));
        mHandler.put(10, new SessMicEventHelper$onMicLeav(this));
        mHandler.put(2, new SessMicEventHelper$onMicAdd(this));
        mHandler.put(3, new SessMicEventHelper$onMicAddBatch(this));
        mHandler.put(6, new SessMicEventHelper$onMicKick(this));
        mHandler.put(7, new SessMicEventHelper$onMicDoubleTime(this));
        mHandler.put(12, new SessMicEventHelper$onMicMute(this));
        mHandler.put(14, new SessMicEventHelper$onMicMove(this));
        mHandler.put(8, new SessMicEventHelper$onMicTurn(this));
        mHandler.put(9, new SessMicEventHelper$onMicTimeout(this));
        mHandler.put(1, new SessMicEventHelper$onMicChange(this));
        mHandler.put(15, new SessMicEventHelper$onMicMove2Top(this));
        mHandler.put(16, new SessMicEventHelper$onOverMicUserMax(this));
        mHandler.put(23, new SessMicEventHelper$onMicOperaFailed(this));
        mHandler.put(17, new SessMicEventHelper$onMutiInvite(this));
        mHandler.put(18, new SessMicEventHelper$onReMutiInvite(this));
        mHandler.put(19, new SessMicEventHelper$onPush2MutiMic(this));
        mHandler.put(20, new SessMicEventHelper$onOverMutiLimit(this));
        mHandler.put(21, new SessMicEventHelper$onTopMutiMicLeave(this));
        mHandler.put(22, new SessMicEventHelper$onMicTimeChange(this));
        mHandler.put(13, new SessMicEventHelper$onMicKickAll(this));
    }

    public void handle(int type, byte[] data) {
        // Unknown types return null here and the payload is dropped without being parsed.
        ISessMicEventHandler handler = mHandler.get(type);
        if (handler != null) {
            handler.onMicEvent(data, this);
        }
    }
}

/*
 * Mic request 28 with command 12, then the mDown flag, then the uid, then the base sid and
 * context. The sid the constructor takes first is pushed last, by the base class. The deprecated
 * form omits the sid, which stays 0 until setSid is called.
 */
package com.bratevik.outlet;

public class SessRequest$SessMoveQueueReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public boolean mDown;
    public int mUid;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_MOVE_QUEUE;

    public SessRequest$SessMoveQueueReq(int sid, boolean down, int uid) {
        this.mDown = down;
        this.mUid = uid;
        this.setSid(sid);
    }

    @Deprecated
    public SessRequest$SessMoveQueueReq(boolean down, int uid) {
        this.mDown = down;
        this.mUid = uid;
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushBool(this.mDown);
        this.pushInt(this.mUid);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

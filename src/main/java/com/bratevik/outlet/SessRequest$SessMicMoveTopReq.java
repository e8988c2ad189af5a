/*
 * Mic request 28 with command 4 followed by muid, the same layout as the kick-off and tuoren mic
 * requests. The deprecated constructor takes only the uid and leaves the sid at 0.
 */
package com.bratevik.outlet;

public class SessRequest$SessMicMoveTopReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_MOVE_TOP;
    public int muid;

    @Deprecated
    public SessRequest$SessMicMoveTopReq(int uid) {
        this.muid = uid;
    }

    public SessRequest$SessMicMoveTopReq(int sid, int uid) {
        this.muid = uid;
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushInt(this.muid);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

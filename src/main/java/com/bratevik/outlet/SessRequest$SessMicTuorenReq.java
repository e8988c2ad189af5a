/*
 * Mic request 28 with command 3 followed by muid, the same layout as the kick-off and move-top mic
 * requests. The deprecated constructor takes only the uid and leaves the sid at 0.
 */
package com.bratevik.outlet;

public class SessRequest$SessMicTuorenReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_TUOREN;
    public int muid;

    @Deprecated
    public SessRequest$SessMicTuorenReq(int uid) {
        this.muid = uid;
    }

    public SessRequest$SessMicTuorenReq(int sid, int uid) {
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

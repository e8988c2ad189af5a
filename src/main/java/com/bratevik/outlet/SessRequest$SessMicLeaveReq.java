/*
 * Mic request 28 carrying only command 1 ahead of the base sid and context. The deprecated
 * constructor leaves the sid at 0.
 */
package com.bratevik.outlet;

public class SessRequest$SessMicLeaveReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_LEAVE_MIC;

    @Deprecated
    public SessRequest$SessMicLeaveReq() {}

    public SessRequest$SessMicLeaveReq(int sid) {
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

/*
 * Mic request 28 with command 6 and nothing else in its payload. The deprecated no-argument
 * constructor leaves the sid at 0.
 */
package com.bratevik.outlet;

public class SessRequest$SessMicDoubleTimeReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_DOUBLE_TIME;

    @Deprecated
    public SessRequest$SessMicDoubleTimeReq() {}

    public SessRequest$SessMicDoubleTimeReq(int sid) {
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

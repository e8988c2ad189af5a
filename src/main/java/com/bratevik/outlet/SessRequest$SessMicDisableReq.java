/*
 * Builds mic request 28 with command 7 followed by the disable flag. The deprecated constructor
 * skips the sid, leaving it at 0 unless setSid is called. mic_cmd is public and can be reassigned
 * before marshall().
 */
package com.bratevik.outlet;

public class SessRequest$SessMicDisableReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_DISABLE;
    boolean mdisable;

    public SessRequest$SessMicDisableReq(int sid, boolean disable) {
        this.mdisable = disable;
        this.setSid(sid);
    }

    @Deprecated
    public SessRequest$SessMicDisableReq(boolean disable) {
        this.mdisable = disable;
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushBool(this.mdisable);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

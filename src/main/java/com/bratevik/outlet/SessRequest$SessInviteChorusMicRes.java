/*
 * Builds the reply to a chorus-mic invitation as mic request 28 with command 10, followed by res
 * and mic_first. No constructor sets those two fields, so callers assign them before marshall().
 */
package com.bratevik.outlet;

public class SessRequest$SessInviteChorusMicRes extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_first;
    private int mic_cmd = SessRequest$MicCmdType.MIC_CMD_INVITE_CHORUS_RES;
    public int res;

    @Deprecated
    public SessRequest$SessInviteChorusMicRes() {}

    public SessRequest$SessInviteChorusMicRes(int sid) {
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushInt(this.res);
        this.pushInt(this.mic_first);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

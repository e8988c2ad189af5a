/*
 * Mic request 28 with command 5 followed by the mute flag, then sid and context. The deprecated
 * constructor takes only the flag and leaves the sid at 0 until setSid.
 */
package com.bratevik.outlet;

public class SessRequest$SessMicMuteReq extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public int mic_cmd = SessRequest$MicCmdType.MIC_CMD_MUTE;
    public boolean mute;

    public SessRequest$SessMicMuteReq(int sid, boolean b) {
        this.mute = b;
        this.setSid(sid);
    }

    @Deprecated
    public SessRequest$SessMicMuteReq(boolean b) {
        this.mute = b;
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushBool(this.mute);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

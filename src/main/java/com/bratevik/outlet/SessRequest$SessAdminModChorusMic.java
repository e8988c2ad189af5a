/*
 * Builds the administrator chorus-mic change as mic request 28 with command 11. After the command
 * it pushes the bAdd flag, invitee and mic_first, and the base then adds sid and context. The
 * deprecated constructor leaves the sid at 0.
 */
package com.bratevik.outlet;

public class SessRequest$SessAdminModChorusMic extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public boolean bAdd;
    public int invitee;
    public int mic_first;
    private int mic_cmd = SessRequest$MicCmdType.MIC_CMD_ADMIN_MODCHORUS;

    @Deprecated
    public SessRequest$SessAdminModChorusMic() {}

    public SessRequest$SessAdminModChorusMic(int sid) {
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mic_cmd);
        this.pushBool(this.bAdd);
        this.pushInt(this.invitee);
        this.pushInt(this.mic_first);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

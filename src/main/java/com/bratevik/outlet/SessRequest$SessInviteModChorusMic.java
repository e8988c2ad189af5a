/*
 * Builds a chorus-mic invitation as mic request 28 with command 9. The layout (command, bAdd,
 * invitee, mic_first) matches SessAdminModChorusMic, which differs only in using command 11.
 */
package com.bratevik.outlet;

public class SessRequest$SessInviteModChorusMic extends SessRequest$SessBaseReq {
    public static final int rtype = 28;
    public boolean bAdd;
    public int invitee;
    public int mic_first;
    private int mic_cmd = SessRequest$MicCmdType.MIC_CMD_INVITE_MODCHORUS;

    @Deprecated
    public SessRequest$SessInviteModChorusMic() {}

    public SessRequest$SessInviteModChorusMic(int sid) {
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

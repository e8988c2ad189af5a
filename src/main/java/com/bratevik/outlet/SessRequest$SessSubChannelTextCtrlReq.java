/*
 * Builds a sub-channel text control request: the sub-channel id, then the control value, then sid
 * and context.
 */
package com.bratevik.outlet;

public class SessRequest$SessSubChannelTextCtrlReq extends SessRequest$SessBaseReq {
    /**
     * Intended mTextCtrl values, but marshall() pushes whatever int is set without checking. They
     * are static and not final, so reassigning one changes it for every user of the class.
     */
    public static int ALLUSER_TEXT_DISABLE = 2;
    public static int ALLUSER_TEXT_ENABLE = 1;
    public static int GUEST_TEXT_DISABLE = 3;
    private static final int rtype = 126;
    public int mSubSid;
    public int mTextCtrl;

    public SessRequest$SessSubChannelTextCtrlReq(int sid, int subSid, int textCtrl) {
        this.mSubSid = subSid;
        this.mTextCtrl = textCtrl;
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        this.pushInt(this.mTextCtrl);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

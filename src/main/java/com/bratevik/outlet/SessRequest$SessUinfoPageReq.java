/*
 * Requests user info for one sub-channel: its id, a position and a count, then the base fields.
 * The constructor takes no sid, so it stays 0 unless setSid is called.
 */
package com.bratevik.outlet;

public class SessRequest$SessUinfoPageReq extends SessRequest$SessBaseReq {
    public static final int rtype = 16;
    public int mNum;
    public int mPos;
    public int mSubSid;

    public SessRequest$SessUinfoPageReq(int subSid, int pos, int num) {
        this.mSubSid = subSid;
        this.mPos = pos;
        this.mNum = num;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        this.pushInt(this.mPos);
        this.pushInt(this.mNum);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

/*
 * Base of the session requests. Each subclass pushes its own fields first and then calls
 * marshall() here, which appends the sid and the context string before handing off to ProtoReq.
 * Context defaults to "".
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoReq;

public class SessRequest$SessBaseReq extends ProtoReq {
    public static final int mtype = 1;
    protected String mContext = "";
    protected int mSid;

    public byte[] marshall() {
        this.pushInt(this.mSid);
        this.pushString16(this.mContext);
        return super.marshall();
    }

    public int modType() {
        return 1;
    }

    public void setCtx(String ctx) {
        this.mContext = ctx;
    }

    public void setSid(int sid) {
        this.mSid = sid;
    }
}

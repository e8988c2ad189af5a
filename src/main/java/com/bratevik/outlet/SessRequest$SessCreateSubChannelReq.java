/*
 * Builds a request to create a sub-channel under parent pid. The wire order is name, limit, pub,
 * passwd, pid, qc, template id, then sid and context, which is not the constructor's argument
 * order. limit and pub stay false unless the public fields are set before marshall().
 */
package com.bratevik.outlet;

public class SessRequest$SessCreateSubChannelReq extends SessRequest$SessBaseReq {
    private static final int rtype = 118;
    public boolean limit = false;
    public byte[] name;
    public boolean pub = false;
    /**
     * Read from SDKParam.VoiceQC.quality when the object is constructed, not when it is
     * marshalled.
     */
    public int qc = SDKParam.VoiceQC.quality;
    public byte[] passwd = null;
    public int pid;
    public int mTemplatedId;

    public SessRequest$SessCreateSubChannelReq(int sid, byte[] name, int pid, int templatedId, byte[] passwd) {
        this.name = name;
        this.pid = pid;
        this.mTemplatedId = templatedId;
        this.passwd = passwd;
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushBytes(this.name);
        this.pushBool(this.limit);
        this.pushBool(this.pub);
        this.pushBytes(this.passwd);
        this.pushInt(this.pid);
        this.pushInt(this.qc);
        this.pushInt(this.mTemplatedId);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

package com.bratevik.outlet;

import android.util.SparseArray;

/**
 * Joins channel sid at subchannel subsid. Optional properties are keyed by the JOIN_REQ_
 * constants.
 */
public class SessRequest$SessJoinReq extends SessRequest$SessBaseReq {
    public static final int JOIN_REQ_CONTEXT = 1;
    public static final int JOIN_REQ_MULTI_KICK = 2;
    public static final int JOIN_REQ_PASSWD = 0;
    public static final int rtype = 1;
    private int mAsid;
    /**
     * SparseArray keeps its keys sorted, so properties go out in ascending key order whatever
     * order setProps was called in.
     */
    private SparseArray<byte[]> mProps = new SparseArray<>();
    private int mSubsid;

    public SessRequest$SessJoinReq(int sid, int asid, int subsid) {
        this.mSid = sid;
        this.mAsid = asid;
        this.mSubsid = subsid;
    }

    /**
     * Layout is asid, subsid, property count, then a key int and a byte array per property. With
     * no props only a 0 count follows. For example, passwd and context give 2, 0, <passwd>, 1,
     * <ctx>.
     */
    public byte[] marshall() {
        this.pushInt(this.mAsid);
        this.pushInt(this.mSubsid);
        int numProperties = this.mProps.size();
        this.pushInt(numProperties);
        for (int i = 0; i < numProperties; i++) {
            int key = this.mProps.keyAt(i);
            this.pushInt(key);
            this.pushBytes(this.mProps.get(key));
        }
        return super.marshall();
    }

    public int reqType() {
        return 1;
    }

    /**
     * Null values are skipped, so the count counts only real entries. Setting the same type again
     * replaces its value.
     */
    public void setProps(int type, byte[] passwd) {
        if (passwd != null) {
            this.mProps.put(type, passwd);
        }
    }
}

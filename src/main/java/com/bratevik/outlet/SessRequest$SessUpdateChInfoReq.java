/*
 * Builds a channel info update: the sub-channel id, the property count, then each property as a
 * short key with its bytes, then sid and context.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class SessRequest$SessUpdateChInfoReq extends SessRequest$SessBaseReq {
    public static final int rtype = 113;
    private SparseArray<byte[]> mProps = new SparseArray<>();
    private int mSubSid;

    public SessRequest$SessUpdateChInfoReq(int sid, int subSid) {
        this.mSid = sid;
        this.mSubSid = subSid;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        int size = this.mProps.size();
        this.pushInt(size);
        for (int i = 0; i < size; i++) {
            int key = this.mProps.keyAt(i);
            // SparseArray keeps keys in ascending order, so setProps(3, a) then setProps(1, b)
            // pushes key 1 before key 3. setProps only takes shorts, so this cast loses nothing.
            this.pushShort((short) key);
            this.pushBytes(this.mProps.get(key));
        }
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }

    /**
     * Null values are ignored and not counted. Setting the same type twice keeps only the last
     * bytes.
     */
    public void setProps(short type, byte[] passwd) {
        if (passwd != null) {
            this.mProps.put(type, passwd);
        }
    }
}

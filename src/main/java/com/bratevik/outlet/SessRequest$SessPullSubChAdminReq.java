/*
 * Builds a request over a list of sub-channel ids: the count, then each id as an int, then sid and
 * context.
 */
package com.bratevik.outlet;

import java.util.ArrayList;

public class SessRequest$SessPullSubChAdminReq extends SessRequest$SessBaseReq {
    public static final int rtype = 30;
    public ArrayList<Integer> mSubSids = new ArrayList<>();

    public SessRequest$SessPullSubChAdminReq(int sid, ArrayList<Integer> subsids) {
        this.mSid = sid;
        // Copies the ids, so later edits to the caller's list do not change this request. A null
        // list throws NullPointerException.
        for (Integer subsid : subsids) {
            this.mSubSids.add(subsid);
        }
    }

    public byte[] marshall() {
        // mSubSids is public and may be set to null; that case pushes a count of 0 and no ids. A
        // null element fails when pushInt unboxes it.
        if (this.mSubSids == null) {
            this.pushInt(0);
        } else {
            this.pushInt(this.mSubSids.size());
            for (Integer subsid : this.mSubSids) {
                this.pushInt(subsid);
            }
        }
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}

/*
 * Parses a count, followed by that many pairs of sub-channel id and role, into mRolers.
 */
package com.bratevik.outlet;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.Marshallable;

import java.util.ArrayList;
import java.util.List;

public class SessQuery$SessUserRole extends Marshallable {
    public List<SessEvent$SubChannelRoler> mRolers = new ArrayList<>();

    @Override
    public void unmarshall(byte[] pk) {
        try {
            super.unmarshall(pk);
            int total = popInt();
            // A zero or negative count yields an empty list; if a pop throws midway, the pairs
            // already added stay and the error is only logged.
            for (int i = 0; i < total; i++) {
                SessEvent$SubChannelRoler r = new SessEvent$SubChannelRoler();
                r.mSubSid = popInt();
                r.mRoler = popShort();
                this.mRolers.add(r);
            }
        } catch (Exception e) {
            YLog.error("YYSDK", "exception on SessUserRole.unmarshall e=%s", e.toString());
        }
    }
}

/*
 * Parses a mutiMicList query reply that holds only a uid int array.
 */
package com.bratevik.outlet;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.ProtoPacket;

import java.util.ArrayList;
import java.util.List;

public class SessQuery$SessMutiMicInfo extends ProtoPacket {
    public List<Integer> uids = new ArrayList<>();

    @Override
    public void unmarshall(byte[] pk) {
        // A reply under 10 bytes is skipped, leaving uids empty.
        if (pk.length >= 10) {
            super.unmarshall(pk);
            try {
                // If this pop throws, the error is logged and uids stays empty.
                int[] tmpUids = popIntArray();
                for (int i : tmpUids) {
                    this.uids.add(Integer.valueOf(i));
                }
            } catch (Exception e) {
                YLog.error("YYSDK", "exception on SessMutiMicInfo.unmarshall e=%s", e.toString());
            }
        }
    }
}

/*
 * Parses a micList query reply: a uid int array, then a time int.
 */
package com.bratevik.outlet;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.ProtoPacket;

import java.util.ArrayList;
import java.util.List;

public class SessQuery$SessMicInfo extends ProtoPacket {
    public int time;
    public List<Integer> uids = new ArrayList<>();

    @Override
    public void unmarshall(byte[] pk) {
        // A reply under 10 bytes is ignored, so uids stays empty and time stays 0.
        if (pk.length >= 10) {
            super.unmarshall(pk);
            try {
                int[] tmpUids = popIntArray();
                // This is read before the uids are copied, so a failed pop leaves uids empty.
                this.time = popInt();
                for (int i : tmpUids) {
                    this.uids.add(Integer.valueOf(i));
                }
            } catch (Exception e) {
                YLog.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
            }
        }
    }
}

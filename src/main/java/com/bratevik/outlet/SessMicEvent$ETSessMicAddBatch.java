/*
 * Batch add event: forces a micList refresh, then copies a trailing int array into uids, which is
 * kept apart from the refreshed micList.
 */
package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

public class SessMicEvent$ETSessMicAddBatch extends SessMicEvent$ETSessMic {
    public List<Integer> uids = new ArrayList<>();

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        int[] tmpUids = popIntArray();
        for (int i : tmpUids) {
            this.uids.add(Integer.valueOf(i));
        }
    }
}

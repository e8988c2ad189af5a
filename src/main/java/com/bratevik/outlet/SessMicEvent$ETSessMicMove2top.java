/*
 * Move2top event: refreshes micList, then reads admin, uid, from and to as four ints in that
 * packet order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicMove2top extends SessMicEvent$ETSessMic {
    public int admin = 0;
    public int uid = 0;
    public int from = 0;
    public int to = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin = popInt();
        this.uid = popInt();
        this.from = popInt();
        this.to = popInt();
    }
}

/*
 * Kick event: the base parse refreshes micList from the SDK before admin_uid and uid are read, in
 * that order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicKick extends SessMicEvent$ETSessMic {
    public int admin_uid = 0;
    public int uid = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin_uid = popInt();
        this.uid = popInt();
    }
}

/*
 * Push2MutiMic event: refreshes mutiMicList during the base parse, then reads the admin int and
 * the add boolean.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicPush2MutiMic extends SessMicEvent$ETSessMic {
    public int admin = 0;
    public boolean add = false;

    @Override
    public boolean isMutiMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin = popInt();
        this.add = popBool();
    }
}

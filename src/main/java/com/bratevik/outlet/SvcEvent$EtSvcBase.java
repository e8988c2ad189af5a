/*
 * Base of the service events: modType returns 4, and unmarshall replaces the constructor's
 * mEvtType with the next int read.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class SvcEvent$EtSvcBase extends ProtoEvent {
    int mEvtType;

    @Override
    public int modType() {
        return 4;
    }

    @Override
    public int eventType() {
        return this.mEvtType;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.mEvtType = popInt();
    }
}

package com.bratevik.outlet;

public class SvcEvent$ETSvcChannelState extends SvcEvent$EtSvcBase {
    /**
     * Values are not in connection order: CONNECTED is 5 but READY is 2, so don't compare states
     * by size.
     */
    public static final int STATE_CONNECTED = 5;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_ERROR = 4;
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 2;
    public static final int STATE_RECONNECTING = 3;
    public int state;

    public SvcEvent$ETSvcChannelState() {
        this.mEvtType = 4;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.state = popInt();
    }
}

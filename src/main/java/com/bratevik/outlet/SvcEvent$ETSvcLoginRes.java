package com.bratevik.outlet;

public class SvcEvent$ETSvcLoginRes extends SvcEvent$EtSvcBase {
    /**
     * Package-private, so code outside com.bratevik.outlet cannot read it.
     */
    int mResCode;

    public SvcEvent$ETSvcLoginRes() {
        this.mEvtType = SvcEvent$evtType.ETSVC_LOGIN_RES;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.mResCode = popInt();
    }
}

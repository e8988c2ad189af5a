package com.bratevik.outlet;

public class SvcEvent$ETSvcSubscribeRes extends SvcEvent$EtSvcBase {
    public int[] mFailSvcTypes;
    public int[] mSuccessTypes;

    public SvcEvent$ETSvcSubscribeRes() {
        this.mEvtType = 2;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        // The success list precedes the failure list, unlike the field declaration order.
        this.mSuccessTypes = popIntArray();
        this.mFailSvcTypes = popIntArray();
    }
}

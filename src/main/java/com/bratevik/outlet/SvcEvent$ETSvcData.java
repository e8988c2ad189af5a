package com.bratevik.outlet;

public class SvcEvent$ETSvcData extends SvcEvent$EtSvcBase {
    public byte[] mData;
    public int mSvcType;

    public SvcEvent$ETSvcData() {
        this.mEvtType = 1;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        // The service type is read before the payload; swapping them misreads both.
        this.mSvcType = popInt();
        this.mData = popBytes32();
    }
}

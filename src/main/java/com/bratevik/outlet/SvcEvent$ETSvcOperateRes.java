package com.bratevik.outlet;

public class SvcEvent$ETSvcOperateRes extends SvcEvent$EtSvcBase {
    public static final int NO_LOGIN = 1;
    public static final int SUCCESS = 0;
    public String context;
    public int resCode;

    public SvcEvent$ETSvcOperateRes() {
        this.mEvtType = 5;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        // context is read before resCode; reversing the pops misreads both fields.
        this.context = popString16UTF8();
        this.resCode = popInt();
    }
}

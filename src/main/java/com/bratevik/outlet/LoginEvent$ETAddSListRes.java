package com.bratevik.outlet;

public class LoginEvent$ETAddSListRes extends LoginEvent$LoginBaseEvent {
    public int sid;
    public int asid;
    public int pid;
    public byte[] nick;
    public int ownerid;
    public boolean bLimit;

    public LoginEvent$ETAddSListRes() {
        mEvtType = 17;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // Fields are popped in wire order; nick sits between pid and ownerid, so keep this order.
        sid = popInt();
        asid = popInt();
        pid = popInt();
        nick = popBytes();
        ownerid = popInt();
        bLimit = popBool();
    }
}

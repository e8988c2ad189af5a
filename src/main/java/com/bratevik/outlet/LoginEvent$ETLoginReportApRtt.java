package com.bratevik.outlet;

public class LoginEvent$ETLoginReportApRtt extends LoginEvent$LoginBaseEvent {
    public int rtt;
    public int recvTime;
    public int apIp;
    public int innerUri;
    public boolean noRes;

    public LoginEvent$ETLoginReportApRtt() {
        mEvtType = 10006;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // All values are 32-bit ints except the trailing noRes flag.
        rtt = popInt();
        recvTime = popInt();
        apIp = popInt();
        innerUri = popInt();
        noRes = popBool();
    }
}

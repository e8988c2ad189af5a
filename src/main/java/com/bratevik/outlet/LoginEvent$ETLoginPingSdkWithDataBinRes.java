package com.bratevik.outlet;

public class LoginEvent$ETLoginPingSdkWithDataBinRes extends LoginEvent$LoginBaseEvent {
    // tickTime 相关
    public long reqTime;  // svc返回的请求时有符号数
    public long cppRecvTime; // 包到cpp收到的时刻
    public long resTime;  // svc返回的回应时有符号数
    public byte[] binData;

    public LoginEvent$ETLoginPingSdkWithDataBinRes() {
        mEvtType = 10005;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // Three 64-bit times (request, receive, response) come before the binary payload.
        reqTime = popInt64();
        cppRecvTime = popInt64();
        resTime = popInt64();
        binData = popBytes();
    }
}

package com.bratevik.outlet;

public class LoginEvent$ETLoginAuth2RefreshPicCodeRes extends LoginEvent$LoginBaseEvent {
    public int _srvResCode; //value=0 udb _errcode=0
    public int _errcode;//document错误码 , udb 或注册系统返回错误码
    public byte[] _errmsg = null;
    public byte[] _pic = null;
    public SDKParam$UDBSessionData _session_data = new SDKParam$UDBSessionData();

    public LoginEvent$ETLoginAuth2RefreshPicCodeRes() {
        mEvtType = 34;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        _srvResCode = popInt();
        _errcode = popInt();
        _errmsg = popBytes();
        _pic = popBytes();
        // Session data is read last, straight from the marshalling buffer.
        _session_data.popMarshallable(this.getMshBuffer());
    }
}

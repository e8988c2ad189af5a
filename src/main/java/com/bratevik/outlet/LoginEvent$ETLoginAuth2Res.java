package com.bratevik.outlet;

public class LoginEvent$ETLoginAuth2Res extends LoginEvent$LoginBaseEvent {
    public int _srvResCode;             // value = 0 ,如果获取着了svc的真正响应值则等于svc，可用此值是否获得真正响应
    public int _udbResCode;             // value = 0 ,如果获取着了udb的真正响应值则等于udb
    public byte[] _errmsg = null;
    public byte[] _description = null;
    public int _strategy; //if equal 1 need show pic verifiction.
    public byte[] _pic = null;
    public LoginEvent$proto_login_data _login_data = null;
    public byte[] _ticket = null;
    public byte[] _cookies = null;
    public SDKParam$UDBSessionData _session_data = new SDKParam$UDBSessionData();
    public int 		_myIp;	// 登录成功后返回的自己的外网ip

    public boolean isSuccess() {
        // Success needs a service code of 200 or 0 and a UDB code of 0; for example, 200 with UDB
        // code 5 fails.
        return ((_srvResCode == 200 || _srvResCode == 0) && _udbResCode == 0);

    }

    public LoginEvent$ETLoginAuth2Res() {
        mEvtType = 33;
        _login_data = new LoginEvent$proto_login_data();
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        _srvResCode = popInt();
        _udbResCode = popInt();
        _errmsg = popBytes();
        _description = popBytes();
        _strategy = popInt();
        _pic = popBytes();
        // _login_data is created in the constructor, so it is never null here.
        _login_data.popMarshallable(getMshBuffer());
        _ticket = popBytes();
        _cookies = popBytes();
        _session_data.unmarshall(this.getBuffer());
        // _myIp is read after the session data; swapping them would mix up both values.
        _myIp = popInt();
    }
}

package com.bratevik.outlet;

public class LoginEvent$ETLoginAuth2GetSMSRes extends LoginEvent$LoginBaseEvent {
    public int _srvResCode;             // value = 0 ,如果获取着了svc的真正响应值则等于svc，可用此值是否获得真正响应
    public int _proto_ver;                //0：手机，1：pc
    public byte[] _context = null;        //上下文
    public int _errcode;                //udb返回的错误码，没有发短信时是udb返回的，已经发短信时是注册系统返回的
    public byte[] _errmsg = null;             //错误描述UTF8
    public byte[] _description = null;        //错误描述UTF8
    public SDKParam$UDBSessionData _session_data = new SDKParam$UDBSessionData();//会话数据，用户登录时用到

    public LoginEvent$ETLoginAuth2GetSMSRes() {
        mEvtType = 32;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        _srvResCode = popInt();
        _proto_ver = popInt();
        _context = popBytes();
        _errcode = popInt();			//udb返回的错误码，没有发短信时是udb返回的，已经发短信时是注册系统返回的
        _errmsg = popBytes();
        _description = popBytes();
        // Session data is decoded from this event's buffer, so it must stay after _description.
        _session_data.unmarshall(this.getBuffer());
    }
}

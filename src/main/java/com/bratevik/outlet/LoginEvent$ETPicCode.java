package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

//返回图片验证码请求或刷新返回
public class LoginEvent$ETPicCode extends LoginEvent$LoginBaseEvent {

    public final static int RES_REQUEST_PICCODE = 0;            // 请求验证码
    public final static int RES_VERIFY_PICCODE_FAIL = 1;        // 请求验证码或者验证请求失败

    public int resCode;                    // 返回结果code

    public byte[] picId;

    public byte[] picCode;

    public byte[] reason;

    public List<byte[]> wrapContext;


    public LoginEvent$ETPicCode() {
        mEvtType = 14;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);

        picId = popBytes();
        picCode = popBytes();
        reason = popBytes();
        // wrapContext
        int sizeOfwrapContext = popInt();
        // Unlike the keyed maps elsewhere, null entries are kept in wrapContext.
        wrapContext = new ArrayList<byte[]>();
        for (int i = 0; i < sizeOfwrapContext; i++) {
            byte[] v = popBytes();
            wrapContext.add(v);
        }
        //resCode
        resCode = popInt();
    }
}

package com.bratevik.outlet;

public class LoginRequest$TransmitDataViaSignalTunel extends LoginRequest$LoginBaseReq
{
    public static final int rtype = LoginRequest$reqType.LOGIN_REQ_TRANSMIT_VIA_SIGNAL;
    public String mdstSrvName = null;
    /**
     * Wrapping defaults to true.
     */
    public boolean mbWrapperRouter = true;
    public int minnerUri = 0;
    public byte[] mpayload = null;

    public LoginRequest$TransmitDataViaSignalTunel(String dstSrv, boolean bWrapRouter, int inner, byte[] payLoad) {
        mdstSrvName = dstSrv;
        mbWrapperRouter = bWrapRouter;
        minnerUri = inner;
        mpayload = payLoad;
    }

    /**
     * Order is destination name, wrap flag, minnerUri, payload, then the base context.
     */
    @Override
    public byte[] marshall() {
        this.pushString16(mdstSrvName);
        this.pushBool(mbWrapperRouter);
        this.pushInt(minnerUri);
        this.pushBytes(mpayload);
        return super.marshall();
    }

    @Override
    public int reqType() {
        return rtype;
    }
}

/*
 * Builds a push token register or unregister request. marshall pushes the device id and token
 * bytes, then the cmd byte (CMD_REGISTER 0 or CMD_UNREGISTER 1), then the platform byte, which
 * defaults to 0.
 */
package com.bratevik.outlet;

public class LoginRequest$TransmitPushToken extends LoginRequest$LoginBaseReq
{
    public static final int rtype = LoginRequest$reqType.LOGIN_REQ_TRANSMIT_PUSH_TOKEN;
    public byte[] btDeviceId;
    public byte[] btTokenId;
    public static final byte CMD_REGISTER = 0;
    public static final byte CMD_UNREGISTER = 1;
    public byte cmd;
    public byte platform = 0;
    
    @Override
    public byte[] marshall() {
        this.pushBytes(btDeviceId);
        this.pushBytes(btTokenId);
        this.pushByte(cmd);
        this.pushByte(platform);
        return super.marshall();
    }

    @Override
    public int reqType() {
        return rtype;
    }
}

package com.bratevik.outlet;

public class LoginRequest$ConfigDbgAPReq extends LoginRequest$LoginBaseReq {
	public static final int rtype = LoginRequest$reqType.CONFIG_DEBUG_AP_REQ;
	public static final byte DBG_SIGNAL = 0x01;
	public static final byte DBG_SVC = 0x02;
	public static final byte DBG_DISABLE = 0x00;
	public byte mDbgMode ;
	public byte[] mSignalApIp = "".getBytes();
	public byte[] mSignalApPort = "".getBytes();
	public byte[] mSvcApIp = "".getBytes();
	public byte[] mSvcApPort = "".getBytes();
	
	/**
	 * Modes are ORed into mDbgMode, so DBG_SIGNAL followed by DBG_SVC gives 0x03. Any other mode,
	 * DBG_DISABLE included, changes nothing.
	 */
	public void configSignalAp(byte btMode, byte[] btSignalIps, byte[] btPorts){
		 if (btMode == DBG_SIGNAL) {
			 mDbgMode |= btMode;
			 mSignalApIp = btSignalIps;
			 mSignalApPort = btPorts;
		 } else if (btMode == DBG_SVC) {
			 mDbgMode |= btMode;
			 mSvcApIp = btSignalIps;
			 mSvcApPort = btPorts;
		 }
		
	}
	
	@Override
	public byte[] marshall() {
		pushByte(mDbgMode);
		pushBytes(mSignalApIp);
		pushBytes(mSignalApPort);
		pushBytes(mSvcApIp);
		pushBytes(mSvcApPort);
		return super.marshall();
	}


	@Override
	public int reqType() {
		return rtype;
	}
}

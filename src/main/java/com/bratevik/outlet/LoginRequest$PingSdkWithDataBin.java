package com.bratevik.outlet;

public class LoginRequest$PingSdkWithDataBin extends LoginRequest$LoginBaseReq {
	    public static final int rtype = LoginRequest$reqType.LOGIN_PING_SDK;
	    public byte[] binData = null;
	    public long reqTime;
	    
		/**
		 * reqTime comes from the caller and is not read from the clock.
		 */
		public LoginRequest$PingSdkWithDataBin(long reqTm, byte[] btData) {
			reqTime = reqTm;
			binData = btData;
		}

		/**
		 * The time comes first, then the data, then the base context.
		 */
		@Override
		public byte[] marshall() {
			pushInt64(reqTime);
			pushBytes(binData);
			
			return super.marshall();
		}


		@Override
		public int reqType() {
			return rtype;
		}
}

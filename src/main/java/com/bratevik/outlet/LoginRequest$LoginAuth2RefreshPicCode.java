/*
 * Builds a picture-code refresh request whose only payload is the session data. marshall creates
 * an empty UDBSessionData when none was set, and then lets the session write into this request's
 * buffer.
 */
package com.bratevik.outlet;

public class LoginRequest$LoginAuth2RefreshPicCode extends LoginRequest$LoginBaseReq
    {
    	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_AUTHV2_REFRESH_PICCODE;
    	public SDKParam.UDBSessionData _session_data = null;

		@Override
		public byte[] marshall()
		{
			if (null == this._session_data)
			{
				this._session_data = new SDKParam.UDBSessionData();
			}
			this._session_data.pushMarshallable(this.getMshBuffer());
			return super.marshall();
		}

		@Override
		public int reqType()
		{
			return rtype;
		}

    }

/*
 * Builds an SMS-code login request. marshall pushes the mobile number and the SMS code, then the
 * session data, then the property map as a count followed by key/bytes pairs in ascending key
 * order.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class LoginRequest$LoginAuthV2MobileSMSReq extends LoginRequest$LoginBaseReq
    {
    	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_AUTHV2_LOGIN_MOBILE_SMS;

		public byte[] _mobile  = null;
		public byte[] _smscode = null;
		public SDKParam.UDBSessionData _session_data = new SDKParam.UDBSessionData();
    	private SparseArray<byte[]> mProps = new SparseArray<byte[]>();
    	
		@Override
		public byte[] marshall()
		{
			pushBytes(_mobile);
			pushBytes(_smscode);

			// _session_data is public and may have been set to null after construction, so an
			// empty session is recreated here before use.
			if (null == this._session_data)
			{
				this._session_data = new SDKParam.UDBSessionData();
			}
			this._session_data.pushMarshallable(this.getMshBuffer());
			
			int nSize = mProps.size();
			pushInt(nSize);
			for(int i=0;i<nSize;i++)
			{
				int nKey = mProps.keyAt(i);
				pushInt(nKey);
				pushBytes(mProps.get(nKey));
			}
			return super.marshall();
		}

		@Override
		public int reqType() {
			return rtype;
		}
    }

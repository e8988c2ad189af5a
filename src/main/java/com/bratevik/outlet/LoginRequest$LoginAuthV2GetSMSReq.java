/*
 * Builds a request for an SMS code sent to a mobile number, tagged with an SMSTYPE_ value. The
 * constructor substitutes an empty UDBSessionData for a null one, because marshall calls into the
 * session without a null check. marshall pushes the mobile, the type, the session and then the
 * property map as a count and key/bytes pairs.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class LoginRequest$LoginAuthV2GetSMSReq extends LoginRequest$LoginBaseReq
    {
    	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_AUTHV2_GET_SMS;

    	public static final int SMSTYPE_REGISTER_OR_LOGIN    = 1;
    	public static final int SMSTYPE_LOGIN_OR_MODIFY_PASSWD     = 2;

		public byte[] _mobile = null;
		/**
		 * Defaults to 1 (SMSTYPE_REGISTER_OR_LOGIN), but the only constructor always overwrites it
		 * with smsType.
		 */
		public int    _type   = 1;
		public SDKParam.UDBSessionData _session_data = null;
		
    	private SparseArray<byte[]> mProps = new SparseArray<byte[]>();

		public LoginRequest$LoginAuthV2GetSMSReq(byte[] mobile, int smsType, SDKParam.UDBSessionData session_data)
		{
			this._mobile = mobile;
			this._type = smsType;
			this._session_data = session_data;
			if (null == this._session_data)
			{
				this._session_data = new SDKParam.UDBSessionData();
			}
		}
		@Override
		public byte[] marshall()
		{
			this.pushBytes(_mobile);
			this.pushInt(_type);
			_session_data.pushMarshallable(this.getMshBuffer());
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
    };

/*
 * Builds a credit-based login request. marshall first fills in an empty session object if none was
 * set and writes the session into this request's buffer. It then pushes _stra_token, _strategy,
 * _intenalUid and _credit, followed by the property map.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class LoginRequest$LoginAuthV2Credit extends LoginRequest$LoginBaseReq
    {
    	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_AUTHV2_LOGIN_CREDIT;
    	
		public SDKParam.UDBSessionData _session_data = null;
		public int _strategy = 0;
		public byte[] _stra_token = null;
		public long _intenalUid = 0;
		public byte[] _credit = null;
		
    	private SparseArray<byte[]> mProps = new SparseArray<byte[]>();
		
		@Override
		public byte[] marshall()
		{
			if (null == this._session_data)
			{
				this._session_data = new SDKParam.UDBSessionData();
			}
			this._session_data.pushMarshallable(this.getMshBuffer());
			this.pushBytes32(_stra_token);
			this.pushInt(_strategy);
			this.pushInt64(_intenalUid);
			this.pushBytes32(_credit);
			// The map goes out as a count and then one key plus its bytes per entry, in ascending
			// key order because SparseArray.keyAt returns keys sorted.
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

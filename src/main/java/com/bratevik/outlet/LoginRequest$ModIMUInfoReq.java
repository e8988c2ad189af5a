/*
 * Builds a user-info modification request from key/value properties collected through setProps. A
 * repeated key replaces the earlier value.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

/**
 * @struct
 * 修改用户信息
 */
public class LoginRequest$ModIMUInfoReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_MOD_UINFO;
	
	SparseArray<byte[]> mProps = new SparseArray<byte[]>();
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		int nSize = mProps.size();
		pushInt(nSize);
		for(int i=0;i<nSize;i++)
		{
			// Each key is narrowed to a 16-bit short on the wire even though setProps accepts an
			// int. Keys are visited in ascending order.
			short nKey = (short)mProps.keyAt(i);
			pushShort(nKey);
			pushBytes(mProps.get(nKey));
		}
		return super.marshall();
	}
	
	public void setProps(int key, byte[] value) {
		mProps.put(key, value);
	}
}

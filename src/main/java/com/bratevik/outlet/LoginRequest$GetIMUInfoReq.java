/*
 * Builds a batch user-info request. marshall pushes the get-all flag, then the uid array, then the
 * property list as an entry count followed by each entry's bytes, so an empty list writes just 0.
 */
package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

/***
 * @struct
 * 批量请求用户信息
 */
public class LoginRequest$GetIMUInfoReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_IM_UINFO; 
	
	public boolean mGetall;
	public int[] mUids;
	public List<byte[]> mProps = new ArrayList<byte[]>();
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushBool(mGetall);
		pushIntArray(mUids);
		pushInt(mProps.size());
		for(int i=0;i<mProps.size();i++)
		{
			pushBytes(mProps.get(i));
		}
		return super.marshall();
	}
	
}

/*
 * Builds a batch channel info request that maps each top-level channel id to a ChannSubIdSet of
 * sub-channel ids. marshall pushes the need-all flag, then the map as a count plus a top id and
 * sub-id array per entry, and then the requested property keys.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

/**
 * @struct
 * 批量获取频道信息请求
 *
 */
public class LoginRequest$MultiChannelInfoReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_MULTI_CHANNEL_INFO;
	
	public SparseArray<LoginRequest$ChannSubIdSet> mTopId2SubSids = new SparseArray<LoginRequest$ChannSubIdSet>();
	public short[] mPropKeySet = null;
	public boolean mNeedAllProp = false;
	
	public LoginRequest$MultiChannelInfoReq()
	{
	}
	
	public LoginRequest$MultiChannelInfoReq(boolean needAllProp, short[] reqPropKeys, SparseArray<LoginRequest$ChannSubIdSet> idSet)
	{
		mNeedAllProp = needAllProp;
		mTopId2SubSids = idSet;
		mPropKeySet = reqPropKeys; 
	}
	
	@Override
	public int reqType() {
		return rtype;
	}
	

	@Override
	public byte[] marshall() 
	{
		pushBool(mNeedAllProp);
		// A null map is sent as count 0. Entries go out in ascending top-id order, so keys 3 and 1
		// are written as 1 then 3. Each value must be non-null, since its mSubSids is read
		// directly.
		int setSize = mTopId2SubSids!=null?mTopId2SubSids.size():0;
		pushInt(setSize);
		for(int i=0;i<setSize;i++)
		{
			int topSid = mTopId2SubSids.keyAt(i);
			LoginRequest$ChannSubIdSet sidset = mTopId2SubSids.valueAt(i);
			pushInt(topSid);
			pushIntArray(sidset.mSubSids);
		}
		pushShortArray(mPropKeySet);
		return super.marshall();
	}
}

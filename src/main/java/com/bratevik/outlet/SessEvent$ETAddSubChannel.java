package com.bratevik.outlet;

import android.util.SparseArray;

//派发新增频道事件
public class SessEvent$ETAddSubChannel extends SessEvent$ETSessBase {
	/** 持聊组ID int */
	public int mTopSid;
	/** 子频道ID int	*/
	public int mSubSid;
	/**  创建者的uid	int	*/
	public int mCreator;
	/** 带有频道信息的kv	kv[short:svar]	*/
	public SparseArray<byte[]> mProps = new SparseArray<byte[]>();
	

	public SessEvent$ETAddSubChannel(){
		mEvtType = 10055;
	}
	
	/**
	 * mProps is filled, not replaced, on each call.
	 */
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		
		mTopSid = popInt();
		mSubSid = popInt();
		mCreator = popInt();
		final int size = popInt();
		for(int i = 0; i < size; ++i){
			// Keys are 16-bit on the wire. The widening to int sign-extends, so keys of 0x8000 and
			// above become negative.
			short k = popShort();
			byte[] v = popBytes();
			// Null values are skipped, so get(k) returning null means the key was absent or empty.
			if(v != null)
				mProps.put(k, v);
		}
	}
}

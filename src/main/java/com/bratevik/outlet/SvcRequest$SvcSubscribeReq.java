package com.bratevik.outlet;

/**
 * 增加订阅的业务，应答消息类型为SvcAck
 * 
 * 
 */
public class SvcRequest$SvcSubscribeReq extends SvcRequest$SvcBaseReq {

	/**
	 * Subscribe and cancel requests share this layout: an int array, then the context string.
	 */
	public SvcRequest$SvcSubscribeReq(int[] appids) {
		mAppIds = appids;

	}

	@Override
	public byte[] marshall() {
		// The id array is written before the context string.
		pushIntArray(mAppIds);
		return super.marshall();
	}

	@Override
	public int reqType() {
		return SvcRequest$reqType.SVC_REQ_SUBSCRIBE_SVC;
	}

	public int[] mAppIds;
	public final static int rtype = SvcRequest$reqType.SVC_REQ_SUBSCRIBE_SVC;
};

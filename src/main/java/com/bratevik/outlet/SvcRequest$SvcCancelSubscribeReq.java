package com.bratevik.outlet;

/**
 * 取消订阅的业务，应答消息类型为SvcAck
 * 
 * 
 */
public class SvcRequest$SvcCancelSubscribeReq extends SvcRequest$SvcBaseReq {

	/**
	 * The array is stored as given, not copied.
	 */
	public SvcRequest$SvcCancelSubscribeReq(int[] appids) {
		mAppIds = appids;
	}

	public int[] mAppIds;

	@Override
	public byte[] marshall() {
		// The id list goes before the context string. Subscribe requests use the same layout.
		pushIntArray(mAppIds);
		return super.marshall();
	}

	@Override
	public int reqType() {
		return SvcRequest$reqType.SVC_REQ_CANCEL_SUBSCRIBE_SVC;
	}

	public final static int rtype = SvcRequest$reqType.SVC_REQ_CANCEL_SUBSCRIBE_SVC;
}

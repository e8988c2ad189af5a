package com.bratevik.outlet;

/**
 * 访问个性服务\出访问服务的请求.
 * 
 *
 */
public class SvcRequest$SvcDataReq extends SvcRequest$SvcBaseReq {

	/**
	 * msid and mSubSid are only meaningful for services tied to a channel or sub-channel.
	 */
	public SvcRequest$SvcDataReq(int svctype, int sid, int subsid, byte[] udbuf) {
		mSvcType = svctype;
		msid = sid;
		mSubSid = subsid;
		mData = udbuf;

	}

	/**
	 * Leaves the sub-channel id at 0, for services keyed only by channel or by nothing.
	 */
	public SvcRequest$SvcDataReq(int svctype, int sid, byte[] udbuf) {
		mSvcType = svctype;
		msid = sid;
		mSubSid = 0;
		mData = udbuf;

	}

	public int mSvcType;// 应用程序定义的业务类型\业务ID
	public int msid;// 频道ID（当业务类型为频道相关的业务，且上下行总是以频道为标识时，此字段有效）
	public int mSubSid;// 子频道ID（当业务类型为频道相关的业务，且上下行总是以子频道为标识时，此字段也必须正确提供）
	public byte[] mData;

	@Override
	public byte[] marshall() {
		// Wire order is type, channel, sub-channel, data, then context. The receiver reads them in
		// this order.
		pushInt(mSvcType);// 应用程序定义的业务类型
		pushInt(msid);// 频道ID
		pushInt(mSubSid);// 子频道ID
		pushBytes32(mData);// Data串
		return super.marshall();
	}

	@Override
	public int reqType() {
		return SvcRequest$reqType.SVC_REQ_SERVICEDATA;
	}

	public final static int rtype = SvcRequest$reqType.SVC_REQ_SERVICEDATA;

}

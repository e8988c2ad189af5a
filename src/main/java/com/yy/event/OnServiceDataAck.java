/*
 * Decodes service application data by popping top sid, service type and a byte block, in that
 * order.
 */
package com.yy.event;

// 新服务应用信息
public class OnServiceDataAck extends YYChannelMsgBase {
	public int mTopSid;
	public int mSvcType;
	public String mData;

	@Override()
	public void unmarshall(byte[] src) {
		super.unmarshall(src);
		mTopSid = popInt();
		mSvcType = popInt();
		byte[] data = popBytes32();
		// The bytes become a String through the platform default charset, so non-ASCII text
		// depends on the device encoding.
		mData = new String(data);
	}

	@Override()
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_SERVICE_DATA_ACK;
	}
}

/*
 * Decodes the answer to stopping live video, which carries only a success flag popped after the
 * base unmarshall.
 */
package com.yy.event;

public class OnVideoStopAck extends YYChannelMsgBase {

	public boolean mSuccess;

	@Override()
	public void unmarshall(byte[] src) {
		super.unmarshall(src);
		
		mSuccess = popBool();
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_LIVESHOW_ON_VIDEO_STOP_ACK;
	}
}

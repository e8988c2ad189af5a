/*
 * Decodes the channel description answer, a single success flag popped after the base unmarshall;
 * the flag stays false until then.
 */
package com.yy.event;

public class VideoDescriptionAck extends YYChannelMsgBase {
	public boolean mSuccess = false;

	@Override
	public void unmarshall(byte[] src) {
		super.unmarshall(src);
		mSuccess = popBool();
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_LIVESHOW_ON_VIDOE_DESCRIPTION_ACK;
	}
}

/*
 * Decodes the video-room query answer: after the base unmarshall runs, a success flag and then the
 * top sid are popped in that wire order.
 */
package com.yy.event;

public class OnQueryVideoRoomAck extends YYChannelMsgBase {
	public boolean mSuccess = false;
	public int top_sid = 0;

	@Override
	public void unmarshall(byte[] src) {
		super.unmarshall(src);

		mSuccess = popBool();
		top_sid = popInt();
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_LIVESHOW_ONQUERY_VIDEO_ROOM_ACK;
	}
}

/*
 * Decodes a video violation notice by popping a message string and then a must-stop flag; before
 * decoding, the defaults are empty text and true.
 */
package com.yy.event;

public class VideoPunishiNotify extends YYChannelMsgBase {
	public String msg = "";
	public boolean must_stop = true;

	@Override
	public void unmarshall(byte[] src) {
		super.unmarshall(src);

		msg = popString16();
		must_stop = popBool();
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_LIVESHOW_ON_VIDEO_PUNISH_NOTIFY;
	}
}

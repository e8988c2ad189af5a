/*
 * Decodes a video size change as two ints, width then height, popped in that order after the base
 * unmarshall.
 */
package com.yy.event;

public class VideoSizeChangeNotify extends YYChannelMsgBase {
	public int width;
	public int height;

	@Override
	public void unmarshall(byte[] src) {
		super.unmarshall(src);

		width = popInt();
		height = popInt();
	}

	@Override()
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_VIDEO_SIZE_CHANGE;
	}
}

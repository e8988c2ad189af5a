/*
 * Decodes a server video-stream notice holding one int, the stream count, popped after the base
 * unmarshall; toString reports that count.
 */
package com.yy.event;

// 服务器通知视频流信息
public class SessionVideoStreamNotify extends YYChannelMsgBase {
	
	public int streamCount;

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_VIDEO_STREAM_NOTIFY;
	}
	
	@Override
	public String toString() {
		return "SessionVideoStreamNotify streamCount=" + streamCount;
	}

	@Override
	public void unmarshall(byte[] src) {
		super.unmarshall(src);
		streamCount = popInt();
	}
}

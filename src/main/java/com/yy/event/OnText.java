/*
 * Decodes a channel text message by popping sid, nickname and raw text bytes in wire order after
 * the base unmarshall.
 */
package com.yy.event;

import java.io.UnsupportedEncodingException;

public class OnText extends YYChannelMsgBase {
	public int sid;
	public String nickname;
	public String text;

	@Override() public void unmarshall(byte[] src) {
		super.unmarshall(src);
		sid = popInt();
		nickname = popString16();
		byte[] bytes = popBytes();
		try {
			// The text bytes are decoded as UTF-16 little-endian; if that charset were
			// unsupported, text would stay null after the stack trace.
			text = new String(bytes, "utf-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override() public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_ONTEXT;
	}
}

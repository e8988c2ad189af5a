package com.bratevik.outlet;

import java.io.UnsupportedEncodingException;

public class SessEvent$ETOneChatText extends SessEvent$ETSessBase {
	
	/** 发端uid	int	*/
	public int from;
	/** 文本	string	*/
	public String text;
	/** 昵称	string	*/
	public String nick;
	
	public SessEvent$ETOneChatText(){
		mEvtType = 10046;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		from = popInt();
		// The two strings use different encodings: text is UTF-16LE, nick is UTF-8.
		byte[] t = popBytes();
		byte[] n = popBytes();
		// Both charsets are standard on every Java platform.
		try {
			text = new String(t, "utf-16LE");
			nick = new String(n, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}

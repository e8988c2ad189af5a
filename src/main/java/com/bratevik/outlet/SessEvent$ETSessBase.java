/*
 * Base of the session events. Each subclass constructor sets the event code in mEvtType, and
 * modType returns 1 for all of them. unmarshall reads the context string, top sid and asid right
 * after super.unmarshall, so every subclass must call it before popping its own fields.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class SessEvent$ETSessBase extends ProtoEvent {
	int mEvtType;
	/** 上下文	*/
	String mContext;
	/** 顶级频道sid */
	int sessEventTopSid;
	/** 频道asid */
	int sessEventASid;
	
	@Override
	public int eventType(){
		return mEvtType;
	}
	
	/** 会话模块 */
	@Override
	public int modType(){
		return 1;
	}
	
	public int getTopSid() {
		return sessEventTopSid;
	}
	
	public int getASid() {
		return sessEventASid;
	}
	
	public String getCtx() {
		return mContext;
	}
	
	@Override
	public void unmarshall(byte[] data) {		
		super.unmarshall(data);
		mContext = popString16UTF8();
		sessEventTopSid = popInt();
		sessEventASid = popInt();
	}			
}

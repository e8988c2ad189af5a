package com.bratevik.outlet;

/**
 * 多端登录的踢人响应
 */
public class SessEvent$ETSessMultiKick extends SessEvent$ETSessBase {
	
	/**被踢人所在的sid	uint32			*/
	public int mSid;
	/**踢人上下文	string			*/
	public byte[] mKickContext;
	
	public SessEvent$ETSessMultiKick(){
		mEvtType = 10017;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		// The sid is read first, followed by the kick context byte block.
		super.unmarshall(data);
		mSid = popInt();
		mKickContext = popBytes();
	}
}

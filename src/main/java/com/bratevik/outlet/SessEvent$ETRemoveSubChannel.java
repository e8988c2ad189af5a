package com.bratevik.outlet;

//派发删除频道事件
public class SessEvent$ETRemoveSubChannel extends SessEvent$ETSessBase {
	/** 持聊组ID int */
	public int mTopSid;
	/** 删除者的uid	int	*/
	public int mUid;
	/**  子频道ID	int	*/
	public int mSubSid;
	/** 祖先频道id	int	*/
	public int mPid;
	

	public SessEvent$ETRemoveSubChannel(){
		mEvtType = 10056;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		
		// Payload order is top sid, deleting uid, sub-channel id, ancestor id, one int each.
		mTopSid = popInt();
		mUid = popInt();
		mSubSid = popInt();
		mPid = popInt();
	}
	
}

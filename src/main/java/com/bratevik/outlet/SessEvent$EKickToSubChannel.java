package com.bratevik.outlet;

/** 踢出到子公聊频道的事件 */
public class SessEvent$EKickToSubChannel extends SessEvent$ETSessBase {
	/** 持聊组ID */
	public int mTopSid;
	/** 管理员ID*/
	public int mAdmin;
	/**  被踢人ID */	
	public int mBeKicked;
	/** 被踢前所在的子频道 */
	public int mFromSid;
	/** 被踢、踢到的目标频道 */
	public int mToSubSid;
	/** 屏蔽的时长，单位秒，小于等于0表示永久 */
	public int mSecs;
	/** 踢的原因*/
	public byte[] mReason = null;
	
	public SessEvent$EKickToSubChannel(){
		mEvtType = 10050;
	}
	
	/**
	 * Fields are read in declaration order. mReason is the trailing byte block.
	 */
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		// Reads begin after the base header that super.unmarshall consumed.
		mTopSid = popInt();
		mAdmin = popInt();
		mBeKicked = popInt();
		mFromSid = popInt();
		mToSubSid = popInt();
		mSecs = popInt();
		mReason = popBytes();
	}
}

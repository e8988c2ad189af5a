package com.bratevik.outlet;

/** 踢出到主公聊频道的事件 */
public class SessEvent$EKickOffChannel extends SessEvent$ETSessBase {
	/** 持聊组ID */
	public int mTopSid;
	/** 被踢人所在的子频道 */
	public int mSubSid;
	/**  被踢人ID */
	public int mBeKicked;
	/** 管理员ID*/
	public int mAdmin;
	/** 被踢、踢到的目标频道 */
	public int mToSubSid;
	/** 屏蔽的时长，单位秒，小于等于0表示永久 */
	public int mSecs;
	/** 踢的原因*/
	public byte[] mReason = null;

	public SessEvent$EKickOffChannel(){
		mEvtType = 10051;
	}

	/**
	 * Wire order differs from field order: mToSubSid comes before mAdmin and mBeKicked.
	 */
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		// Reads begin after the base header that super.unmarshall consumed.
		mTopSid = popInt();
		mSubSid = popInt();
		mToSubSid = popInt();
		mAdmin = popInt();
		mBeKicked = popInt();
		mSecs = popInt();
		mReason = popBytes();
	}
}

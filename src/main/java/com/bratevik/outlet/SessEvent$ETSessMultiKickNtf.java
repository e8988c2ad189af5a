package com.bratevik.outlet;

/**
 * 踢人push
 */
public class SessEvent$ETSessMultiKickNtf extends SessEvent$ETSessBase {

	/**踢人或封号的id	uint32			*/
	public int mUid;
	/**被踢人所在的sid	uint32			*/
	public int mSid;
	/**踢入到目标频道subsid			*/
	public int mToCh;
	/**踢入原因	string			*/
	public byte[] mReason;
	
	public SessEvent$ETSessMultiKickNtf(){
		mEvtType = 10018;
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		// Three ints in field order, then the reason as a byte block.
		mUid = popInt();
		mSid = popInt();
		mToCh = popInt();
		mReason = popBytes();
	}
}

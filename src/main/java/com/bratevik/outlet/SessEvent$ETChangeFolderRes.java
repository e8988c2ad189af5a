package com.bratevik.outlet;

public class SessEvent$ETChangeFolderRes extends SessEvent$ETSessBase {
	
	public int mRes;
	public int mUid;
	public int mSid;
	
	public SessEvent$ETChangeFolderRes(){
		mEvtType = 39;				
	}
	
	@Override
	public String toString(){
		return "ETChangeFolderRes res:" + mRes + " uid " + mUid + " subsid " + mSid;
	}

	/**
	 * Wire order is uid, sid, result. toString prints the result first.
	 */
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		
		mUid = popInt();
		mSid = popInt();
		mRes = popInt();
	}
}

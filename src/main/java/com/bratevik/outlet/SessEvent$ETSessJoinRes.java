package com.bratevik.outlet;

/** mainSid, subSid加入结果 */
public class SessEvent$ETSessJoinRes extends SessEvent$ETSessBase {	
	public boolean mSuccess;
	public int mErrId;
	public int mRootSid;
	public int mAsid;
	public int mSubSid;
	
	public SessEvent$ETSessJoinRes(){
		mEvtType = 10001;
	}
	
	@Override
	public String toString(){
		// mAsid is left out of this text.
		return "ETSessJoinRes suc:" + mSuccess + ", errId:" + mErrId + ", rootSid:" + mRootSid + ", subSid" + mSubSid;
	}
	
	@Override
	public void unmarshall(byte[] data) {		
		super.unmarshall(data);
		// Success flag first, then four ints in field order.
		mSuccess = popBool();
		mErrId = popInt();
		mRootSid = popInt();
		mAsid = popInt();
		mSubSid = popInt();
	}
}

package com.bratevik.outlet;

public class SessEvent$ETSessGetUserPermRes extends SessEvent$ETSessBase {
	public int mUid;
	public long mPermission;
	
	public SessEvent$ETSessGetUserPermRes(){
		mEvtType = 10060;
	}
	
	@Override
	public void unmarshall(byte[] data) {		
		super.unmarshall(data);
		
		mUid = popInt();
		mPermission = popInt64();
	}
	
	/**
	 * perm is widened to long with sign extension, so a negative perm also tests bits 32 to 63.
	 */
	public boolean hasPerm(int perm) {
		return (mPermission & perm) != 0;
	}
}

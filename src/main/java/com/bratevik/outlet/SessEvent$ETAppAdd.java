/*
 * Event 10007: after the shared session fields, its payload is one int array, stored in mAppIds.
 */
package com.bratevik.outlet;

public class SessEvent$ETAppAdd extends SessEvent$ETSessBase {
	public int[] mAppIds;
	
	public SessEvent$ETAppAdd(){
		mEvtType = 10007;				
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		
		mAppIds = popIntArray();
	}
}

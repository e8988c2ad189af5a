/*
 * Event 10008: after the shared session fields, its payload is one int array, stored in mAppIds.
 */
package com.bratevik.outlet;

public class SessEvent$ETAppDel extends SessEvent$ETSessBase {
	public int[] mAppIds;
	
	public SessEvent$ETAppDel(){
		mEvtType = 10008;				
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		
		mAppIds = popIntArray();
	}
}

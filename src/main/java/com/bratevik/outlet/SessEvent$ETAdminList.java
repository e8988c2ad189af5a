package com.bratevik.outlet;

//派发管理员列表事件
public class SessEvent$ETAdminList extends SessEvent$ETSessBase {
	
	public int topsid;
	public int[] admin;

	public SessEvent$ETAdminList(){
		mEvtType = 10048;				
	}
	
	@Override
	public void unmarshall(byte[] data) {
		// Payload is the top sid followed by an int array of admin uids.
		super.unmarshall(data);
		topsid = popInt();
		admin = popIntArray();
	}
}

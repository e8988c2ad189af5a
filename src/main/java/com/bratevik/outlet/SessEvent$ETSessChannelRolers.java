package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

public class SessEvent$ETSessChannelRolers extends SessEvent$ETSessBase {
	public int mTopSid;
	public int mUid;

	public List<SessEvent$SubChannelRoler> mRolers;

	/**
	 * mRolers is created once, so repeated unmarshall calls append to it.
	 */
	public SessEvent$ETSessChannelRolers() {
		mRolers = new ArrayList<SessEvent$SubChannelRoler>();
		mEvtType = 10045;
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		mTopSid = popInt();
		mUid = popInt();
		final int size = popInt();
		// Each entry is two ints, sub sid then role, kept in wire order.
		for (int i = 0; i < size; ++i) {
			SessEvent$SubChannelRoler roler = new SessEvent$SubChannelRoler();
			roler.mSubSid = popInt();
			roler.mRoler = popInt();
			mRolers.add(roler);
		}
	}
}

/*
 * Decodes the answer to starting live video: a success flag and then six ints, popped after the
 * base unmarshall in exactly the field order below.
 */
package com.yy.event;

public class OnVideoStartAck extends YYChannelMsgBase {
	
	public int top_sid = 0;	// 频道top sid
	public int sub_sid = 0;	// 频道sub sid
	public boolean mSuccess;
	public int max_viewer_count = 1;
	public int im_invite_max_count = 1;
	/**
	 * These defaults hold only until unmarshall overwrites all seven fields; skipping one pop
	 * would shift every later value into the wrong field.
	 */
	public int im_invite_min_interval = Integer.MAX_VALUE;
	public int app_id = 0;

	@Override()
	public void unmarshall(byte[] src) {
		super.unmarshall(src);

		mSuccess = popBool();
		top_sid = popInt();
		sub_sid = popInt();
		max_viewer_count = popInt();
		im_invite_max_count = popInt();
		im_invite_min_interval = popInt();
		app_id = popInt();
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_LIVESHOW_ON_VIDEO_START_ACK;
	}
}

/*
 * Holds a sub-channel user-list answer; unmarshall ignores src, so its public fields are set only
 * by direct assignment.
 */
package com.yy.event;

import com.yy.model.Member;

import java.util.List;

public class OnLineMembers extends YYChannelMsgBase {
    public int subsid;
    public int offset;
    public int total;
	public List<Member> ms;

	@Override() public void unmarshall(byte[] src) {
	}

	@Override() public YYChannelMessageCode messageCode() {
		 return YYChannelMessageCode.MSG_CHANNEL_SUB_USER_LIST_ACK;
	}
}

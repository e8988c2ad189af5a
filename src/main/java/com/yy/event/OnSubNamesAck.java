/*
 * Holds the requested sids and a root Item for a sub-channel name lookup; unmarshall ignores src,
 * so both fields are set directly.
 */
package com.yy.event;

import com.yy.model.Item;

import java.util.List;

/**
 * 根据sids获取返回的子频道信息
 */
public class OnSubNamesAck extends YYChannelMsgBase {
	public List<Integer> sids;
	public Item root;
	@Override
	public void unmarshall(byte[] src) {
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_SUB_NAMES_ACK;
	}
}

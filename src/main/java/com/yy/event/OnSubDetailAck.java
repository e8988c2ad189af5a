/*
 * Holds one channel Item for a sid lookup; unmarshall ignores src, so mItem is set directly.
 */
package com.yy.event;

import com.yy.model.Item;

/**
 * 根据sid查找返回频道信息
 */
public class OnSubDetailAck extends YYChannelMsgBase {
	public Item mItem;
	@Override
	public void unmarshall(byte[] src) {
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_SUB_DETAIL_ACK;
	}
}

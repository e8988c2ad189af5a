/*
 * Holds a sub-channel tree rooted at mItem; unmarshall ignores src, so the tree is assigned
 * directly.
 */
package com.yy.event;

import com.yy.model.Item;

/**
 * 获取子频道的树
 */
public class OnSubTreeReady extends YYChannelMsgBase {
	public Item mItem;
	@Override
	public void unmarshall(byte[] src) {
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_SUB_TREE_READY;
	}
}
